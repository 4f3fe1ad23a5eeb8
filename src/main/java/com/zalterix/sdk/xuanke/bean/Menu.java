package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 第一层json
 *
 */
public class Menu implements Serializable
{
    private static final long serialVersionUID = 3L;
    private  ArrayList<RichStyleBaseBean> menu;

    public  ArrayList<RichStyleBaseBean> getMenu()
    {
        return menu;
    }

    public void setMenu( ArrayList<RichStyleBaseBean> menu)
    {
        this.menu = menu;
    }
    /**
     * Throws a NullPointerException if menu was never set.
     */
    @Override
    public String toString()
    {
        return menu.toString();
    }

}
