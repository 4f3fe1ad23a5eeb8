package com.zalterix.sdk.gdmap.utils;

public enum MapLogActionEnum {

    /**
     * Arguments are in the constructor's order (positionid, method, logtitle, logcontent,
     * description), not the order of the fields below.
     */
    locat_again("034001002", "069", "ACTION重新定位", "点击重新定位", "single"), confirm_location("034001003", "070", "ACTION确定位置", "点击确定位置", "single"), locate_by_search("034003001", " 039", "ACTION搜索位置", "使用搜索功能设置当前位置", "list"), locate_success_search("034003001", "072", "ACTION确定搜索", "通过搜索功能成功获取想要设置的位置了", "list"), view_location("034002001", "073", "ACTION查看位置", "从时刻列表查看位置", "single"), navigation("034002002", "074", "ACTION位置导航", "从时刻列表查看位置并进行导航", "single"), sign_muti("034004001", "024", "ACTION多地点签到", "调用多地点无UI签到功能", "single"), set_location("034001001", "068", "ACTION设置位置", "签到功能中设置一个位置", "single"), refresh_location("034001003", " 071", "ACTION更新位置", "更新已经设置过的位置", "single");

    public String positionid = "";
    public String logtitle = "";
    public String logcontent = "";
    public String method = "";
    public String description = "";

    //这里的参数传递是依据  排序顺序 第一个是 positionid 第二个是method........
    MapLogActionEnum(String positionid, String method, String logtitle, String logcontent, String description) {
        this.positionid = positionid;
        this.method = method;
        this.logtitle = logtitle;
        this.description = description;
        this.logcontent = logcontent;
    }

}
