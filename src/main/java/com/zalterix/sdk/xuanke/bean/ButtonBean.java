package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * 按钮返回
 *
 */
public class ButtonBean implements Serializable {
    /**
     * Keep this value unchanged, or button objects serialized earlier will no longer load.
     */
    private static final long serialVersionUID = 1L;
    private String btnName;
    private String btnPic;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String type;//按钮类型

    public String getBtnName()
    {
        return btnName;
    }

    public void setBtnName(String btnName)
    {
        this.btnName = btnName;
    }

    public String getBtnPic()
    {
        return btnPic;
    }

    public void setBtnPic(String btnPic)
    {
        this.btnPic = btnPic;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

}
