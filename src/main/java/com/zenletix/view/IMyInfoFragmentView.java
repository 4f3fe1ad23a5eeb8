package com.zenletix.view;

import com.zenletix.module.my.bean.MyItemBean;

import java.util.List;

/**
 * View contract for the "my info" screen; a failed item fetch is reported through getMyItemFailure
 * instead of an empty list.
 */
public interface IMyInfoFragmentView {

    void isShowDownloadBtn(String createDownload);

    void count(int course, int exam, int note, int frequentQuestion);

    void showMyItem(List<MyItemBean> item);

    void showSignPoint(int allScore, int continuousSign);

    void showPersonalInfo(String realName, String station, String departmentName, String iconPath);

    void getMyItemFailure();

    /** The user's badge picture (its address may carry a query). */
    void vipPic(String pic);

    /** Whether the menu has the "my courses" entry. */
    void showCourseBtn(boolean isShow);

    /** Whether the menu has the points mall entry. */
    void showPointMallBtn(boolean isShow);
}
