package com.zalterix.sdk.gdmap.constant;

import android.graphics.Color;

public class Const {

    public final static int POIDATE = 1;
    public final static int STRINGDATE =2;
    public final static int LOAD_IMG = 2;
    /**
     * Negative codes mark failures, keeping them apart from the non-negative result codes.
     */
    public final static int FAIL_LOCATE = -1;
    public final static int BAD_REQUEST = -2;
    public static final int WITHIN_AREA = 0;     //判断在区域内
    public static final int WITHOUT_AREA = 1;    //判断没在区域内
    public static final int REQUEST_FOR_SELECT = 1;
    public static final int RESULT_FOR_SELECT = 2;
    public static final String Version = "YXTMapSDK-Android-v2.6";
    public static final String Target = "MapSDK";
    public static final String MAP = "";
    public static final String Subtarget = "location";

    /**
     * These must stay distinct, because onRequestPermissionsResult picks handlers by these exact
     * values.
     */
    public static final int GET_LOCATIONS = 231;
    public static final int WRITE_STORAGE = 230;
    public static final int READ_STORAGE = 232;
    public static final int GET_CAMERA = 233;

    public static final float STROKE_WIDTH = 5f;
    /**
     * Alpha 180 of 255 is about 71% opaque, and the fill's 163 is about 64%.
     */
    public static final int STROKE_COLOR = Color.argb(180, 63, 145, 252);
    public static final  int FILL_COLOR = Color.argb(163, 118, 212, 243);
}
