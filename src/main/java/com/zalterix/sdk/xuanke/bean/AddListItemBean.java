package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * 图文列表项
 *
 */
public class AddListItemBean implements Serializable {
    /**
     * Changing this value makes previously serialized items fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String  photoPath;//图片路径
    /**
     * Starts as an empty string, so a new item returns "" rather than null; setContext can still
     * store null.
     */
    private String context = "";//段落或标题文字内容
    private int nowIndex;//标记
    private String    richtext;
    /**
     * Width and height are kept as text; nothing here parses or checks them.
     */
    private String width;
    private String height;
    private String mark;//标识


    /**
     * Stays 0 until setVoiceTime is called.
     */
    private long voiceTime;
    private String voiceLocalPath;//本地路径
    private String voiceNetPath;//网络路径



    private String photoFullPath;//图片本地路径

    public String getRichtext()
    {
        return richtext;
    }

    public void setRichtext(String richtext)
    {
        this.richtext = richtext;
    }

    public long getVoiceTime()
    {
        return voiceTime;
    }

    public void setVoiceTime(long voiceTime)
    {
        this.voiceTime = voiceTime;
    }

    public String getVoiceLocalPath()
    {
        return voiceLocalPath;
    }

    public void setVoiceLocalPath(String voiceLocalPath)
    {
        this.voiceLocalPath = voiceLocalPath;
    }

    public String getVoiceNetPath()
    {
        return voiceNetPath;
    }

    public void setVoiceNetPath(String voiceNetPath)
    {
        this.voiceNetPath = voiceNetPath;
    }

    public String getPhotoPath()
    {
        return photoPath;
    }

    public void setPhotoPath(String photoPath)
    {
        this.photoPath = photoPath;
    }

    public String getContext()
    {
        return context;
    }

    public void setContext(String context)
    {
        this.context = context;
    }

    public int getNowIndex()
    {
        return nowIndex;
    }

    public void setNowIndex(int nowIndex)
    {
        this.nowIndex = nowIndex;
    }

    public String getPhotoFullPath()
    {
        return photoFullPath;
    }

    public void setPhotoFullPath(String photoFullPath)
    {
        this.photoFullPath = photoFullPath;
    }

    public String getWidth()
    {
        return width;
    }

    public void setWidth(String width)
    {
        this.width = width;
    }

    public String getHeight()
    {
        return height;
    }

    public void setHeight(String height)
    {
        this.height = height;
    }

    public String getMark()
    {
        return mark;
    }

    public void setMark(String mark)
    {
        this.mark = mark;
    }



}
