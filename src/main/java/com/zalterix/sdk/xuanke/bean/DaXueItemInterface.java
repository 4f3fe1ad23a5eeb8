package com.zalterix.sdk.xuanke.bean;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * 大学创建回掉
 *
 */
public interface DaXueItemInterface {
    /**
     * 选择路径
     *
     * @param type
     */
    void itemChoice(int type);
    /**
     * 选择路径
     *
     * @param type
     * @param activity
     */
    void itemChoice(int type, Activity activity, WorkResBean wb);
    /**
     * 选择路径
     *
     * @param wb
     * @param activity
     */
    void itemChoice(ButtonBean wb, Activity activity, WorkResBean bwb);
    /**
     * 显示列表,全部传过来
     *
     */
    void viewList(List<View> datas);
}
