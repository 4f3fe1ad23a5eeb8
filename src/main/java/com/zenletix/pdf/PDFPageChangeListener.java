package com.zenletix.pdf;

/**
 * 当前浏览页面
 * 
 */
public interface PDFPageChangeListener
{
    /**
     * Receives the 1-based page number computed in currentPageChanged.
     */
    public void pageChange(int page);
    /**
     * Called once after the document opens, if a listener has been set.
     */
    public void pageCount(int count);
}
