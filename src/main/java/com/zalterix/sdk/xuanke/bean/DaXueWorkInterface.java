package com.zalterix.sdk.xuanke.bean;

/**
 * 大学创建回掉
 *
 */
public interface DaXueWorkInterface {
    /**
     * 生成wb
     *
     */
    void workBean(String name, WorkResBean wb, String logoUrl);
    /**
     * 生成wb
     *
     * @param wb
     */
    void workRes(String wb);

}
