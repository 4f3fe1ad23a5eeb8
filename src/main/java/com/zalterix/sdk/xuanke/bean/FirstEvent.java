package com.zalterix.sdk.xuanke.bean;

/**
 * Unlike most beans here, this class is not Serializable.
 */
public class FirstEvent {
    private String thum;
    private String videoFile;
    private String times;
    /**
     * Both flags start at 1, and neither constructor changes them.
     */
    private int isPullOrRefresh = 1;
    private int isCanLoadMore = 1;

    public FirstEvent() {
    }
    /**
     * The argument is stored as thum, and every other String field stays null.
     */
    public FirstEvent(String list) {
        this.thum = list;
    }
    public String getThum()
    {
        return thum;
    }
    public void setThum(String thum)
    {
        this.thum = thum;
    }
    public String getVideoFile()
    {
        return videoFile;
    }
    public void setVideoFile(String videoFile)
    {
        this.videoFile = videoFile;
    }
    public String getTimes()
    {
        return times;
    }
    public void setTimes(String times)
    {
        this.times = times;
    }

    public int getIsPullOrRefresh()
    {
        return isPullOrRefresh;
    }

    public void setIsPullOrRefresh(int isPullOrRefresh)
    {
        this.isPullOrRefresh = isPullOrRefresh;
    }

    public int getIsCanLoadMore()
    {
        return isCanLoadMore;
    }

    public void setIsCanLoadMore(int isCanLoadMore)
    {
        this.isCanLoadMore = isCanLoadMore;
    }

}
