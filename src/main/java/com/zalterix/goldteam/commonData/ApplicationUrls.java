package com.zalterix.goldteam.commonData;

/**
 * Compile-time constants: each use site gets the literal copied in, so changing a value here needs
 * those classes recompiled. Most bases end with '/' so relative paths join directly.
 */
public class ApplicationUrls {

    public static final String PicUrl = "https://pico.prod.example/";
    public static final String BaseApiUrl = "https://api.prod.example/v1/";
    public static final String BaseCommonApiUrl = "https://component.prod.example/v1/";

    public static final String NetHostUrl = "https://m.prod.example/";
    /**
     * No trailing slash here, unlike the other bases, so any path joined to it must begin with
     * '/'.
     */
    public static final String PcHostUrl = "https://pc.prod.example";//PC 地址

    public static final String Base_Common_Pic_url="https://pic2.prod.example/";

    /**
     * 测试专用url
     */
    public static final String BaseTestApiUrl = "https://api.test.example/v1/";

    public static final String BaseTestCommonApiUrl = "https://inner.test.example/componentapi/v1/";

    public static final String NetHostTestUrl = "https://m.test.example/";

    public static final String PcTestHostUrl = "https://pc.test.example";//PC 地址

    //线上图片地址
    public static final String Base_course_Test_picUrl = "https://pic.prod.example/";
    //测试图片地址
    public static final String Base_Common_Pic_test_url="https://mall.test.example/";
    public static final String PicTestUrl = "https://pico.test.example/";

    //日志上报
    public static final String Base_Test_Log_Url= "https://inner.test.example/logapi/v1/";
    public static final String Base_Log_Url= "https://log.prod.example/logapi/v1/";
}
