package com.zalterix.sdk.check.constant;

public class MyConstant {

    /**
     * 一级分类
     */
    public final static int ONE_CLASS_CATEGORY = 1;
    /**
     * 二级分类
     */
    public final static int TWO_CLASS_CATEGORY = 2;
    /**
     * 三级分类
     */
    public final static int THREE_CLASS_CATEGORY = 3;

    /**
     * 快速提交
     */
    public final static int QUICK_SUB = 5;


    /**
     * 汇总结果
     */
    public final static int TO_RESULT = 6;

    /**
     * 退出的返回
     */
    public final static int QUIT_SUB_BACK = 7;


    /**
     * 快速提交的
     */
    public final static int REPORT_ALL = 4;

    public final static int SURE_SUB_BACK_CODE = 8;
    public final static int QUIT_SUB_REPORT_ALL_CODE = 9;

    public final static int BACK_PID_CODE = 10;
    public final static String BACK_PID = "pid_key";
    /**
     * 选择模板请求码
     */
    public final static int CHOOSE_TEMPLATE_REQUESTCODE = 11;

    /**
     * 选择模板回执码
     */
    public final static int CHOOSE_TEMPLATE_RESULTCODE = 12;

    /**
     * 选择考核项请求码
     */
    public final static int CHOOSE_SELECT_REQUESTCODE = 13;

    /**
     * 选择门店请求码
     */
    public final static int CHOOSE_SELECT_SHOP_REQUESTCODE = 14;

    /**
     * Codes 3 to 15 here are all different from one another. REFRESH_CODE below is a boxed
     * Integer, so compare it with equals or unbox it; == on two Integer objects compares
     * references.
     */
    public final static int CHECK_REQUESTCODE = 15;
    /**
     * 刷新列表
     */
    public final static Integer REFRESH_CODE = 3;
    public final static String Version = "YXTCheckSDK-Android-v1.1";
    /**
     * routindex 为1 时进入独立稽核流程 跳过选择模板页面
     */
    public final static String ROUTINDEX_ONE = "1";
    /**
     * 判断图片类型 1 为编辑项 2 为结果页
     */
    public final static int TYPE_ONETWO_CATEGORY = 1;

    /**
     * Values 1 and 2 repeat ONE_CLASS_CATEGORY and TWO_CLASS_CATEGORY, so keep the two families
     * apart when comparing.
     */
    public final static int TYPE_THIRD_CATEGORY = 2;

}
