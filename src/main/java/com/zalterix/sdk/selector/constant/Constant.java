package com.zalterix.sdk.selector.constant;

public class Constant {

    /**
     * Has no initializer, so it is null until assigned.
     */
    public static  String DEFAULT_BASE_API;

    //默认测试地址
    public static final String DEFAULT_TEST_BASE_API = "http://dev.selector.example/api/v1/";

    //默认正式地址
    public static  final String DEFAULT_FORMAL_BASE_API_GZ = "https://api.selector.example/v1/";

    //查询全量部门
    public static final String USER_DEPARTMENT = "udp/dept/userviews?isQueryAll=1";
    //查询某个部门及部门下人员
    public static final String DEPARTMENT_USER_INFO = "udp/dept/userinfo?isQueryAll=1";
    //查询区域
    public static final String AREA_LIST = "ojc/area/allList";
    //查询门店
    public static final String SHOP_LIST = "ojc/shop/pagelist";
}
