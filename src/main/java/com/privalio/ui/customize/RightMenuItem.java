package com.privalio.ui.customize;

import android.widget.AdapterView;

public class RightMenuItem
{
	/**
	 * An id of -1 is only a field default. Every constructor sets id.
	 */
	private int id = -1;
	private int icon;
	private String iconUrl;
	private String content = null;
	private String jsMethod;
	private AdapterView.OnItemClickListener clickListener = null;
	public RightMenuItem(int id,int icon,String content){
		// Items made from a resource have no icon URL and no jsMethod, so both getters return
		// null.
		this(id,icon,null,content,null);
	}

	/**
	 * Items made from a URL get -1 as their icon, so getDrawable returns -1 for them.
	 */
	public RightMenuItem(int id,String iconUrl,String content,String jsMethod){
		this(id,-1,iconUrl,content,jsMethod);
	}

	public RightMenuItem(int id,int icon,String iconUrl,String content,String jsMethod){
		this.id     = id;
		this.icon   = icon;
		this.iconUrl= iconUrl;
		this.content= content;
		this.jsMethod = jsMethod;
	}

	/**
	 * 设置元素的点击事件
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		this.clickListener = listener;
	}

	/**
	 * 获取元素的点击事件
	 */
	public AdapterView.OnItemClickListener getItemClickListener(){
		return this.clickListener;
	}


    public int getItemId()
    {
        return this.id;
    }
    public int getDrawable()
    {
        return this.icon;
    }
    public String getIconUrl()
    {
        return this.iconUrl;
    }
    public String getContent()
    {
        return this.content;
    }
    public String getJsMethod()
    {
        return this.jsMethod;
    }
}
