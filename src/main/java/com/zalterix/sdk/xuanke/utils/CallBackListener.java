/*
 * Callback contract for a save, cancel or delete action, with no arguments or result.
 */
package com.zalterix.sdk.xuanke.utils;

/**
 * 保存、取消、删除回调接口
 */
public interface CallBackListener {
    public void onSave();

    public void onCancel();

    public void onDelete();
}
