package com.zenletix.common.utils;

/**
 * 皮肤配置回调
 */
public interface SkinLoadListener {


    //皮肤加载成功的回调方法（用户逻辑处理业务）
    void loadSuccess();

    //皮肤加载失败的回调方法
    void loadFailed();

}
