package com.elteVia.logic.config;

import com.elteVia.R;

/**
 * 用户配置文件，可以修改一下内容
 *
 * <br>
 */

public class Constants {

    //----------------------正常常量-------------------------

    //计算数字型的空值
    public static final int NULL_INT = -1;
    /**
     * Numeric "no value" markers are -1, so a real value of -1 cannot be told apart from unset.
     */
    public static final float NULL_FLOAT = -1.0f;
    /**
     * These take the int -1, widened to -1.0 and -1L.
     */
    public static final double NULL_DOUBLE = -1;
    public static final long NULL_LONG = -1;
    //计算字符串型的空值
    public static final String NULL_STRING = "";
    //必须要值非空：
    //1. 一些tag内容，其他地方需要确认是否有值（非常量值），且非null和空，不能用null
    //2. okhttp中一些空结果
    public static final String NULL_STRING_NOT_EMPTY = "+T-23==53-X7-+YuRG";

    //View 的 EntityTag
    public static final int VIEW_TAG_KEY = R.string.im_tag_key;

    //最长的群名称
    public static final int MAX_NAME_LENGTH = 30;

    //最长的群简介
    public static final int INTRODUCTION_MAX_LENGTH = 300;

    //按钮点击防连击时间
    public static final int CLICK_INTERVAL_TIME = 500;

    //群聊允许的最大人数
    public static final int MAX_GROUP_USER_COUNT = 999;

}
