package com.zalterix.sdk.course.docPlayer;

/**
 * 文档播放状态回调类
 */
public class DocPlayViewCallBack implements DocPlayViewListener {

    @Override
    public void onDocLoadFailed() {
    }

    @Override
    public void onCurrentPageChanged(int count, int stringPage) {
    }

    /**
     * Returning false lets DocPlayView finish the host Activity on back. Override and return true
     * to handle back yourself.
     */
    @Override
    public boolean onDocBackClick() {
        return false;
    }

    @Override
    public void onDocLoadComplete() {

    }

    @Override
    public void onDocLoadComplete(int pageSize) {

    }
}
