package com.zenletix.module.play.widget;

/**
 * Handed to KngDirListDialog; FloatButton itself never calls it.
 */
public interface FloatButtonItemClickCallBack {
    void submitKngProgress();
}
