package com.zalterix.sdk.xuanke.bean;

/**
 * 登录成功后存储的值
 *
 */
public class ConstBean
{
    /**
     * Null until it is assigned, so readers must check for null.
     */
    public LoginBean lb = null;
}
