/*
 * UpdateDownloadManager drives this contract: it cancels and then releases a running transfer
 * before replacing it, and it forwards its own pause and resume calls here.
 */
package com.zenletix.module.update.base;

import com.zenletix.module.update.bean.AppUpgradeBean;
import com.zenletix.module.update.listener.OnDownloadListener;

/**
 * @Description: 下载管理器，负责下载、继续、取消与释放
 */
public abstract class BaseHttpDownloadManager {

    public abstract void download(AppUpgradeBean appUpgradeBean, OnDownloadListener listener);

    public abstract void continueDownLoad();

    public abstract void cancel();

    public abstract void release();
}
