/*
 * The presenter calls getDataSuccess and then getDataFinish for each plan request, and calls
 * getSignInfo only when a seriesId came back.
 */
package com.zenletix.offline.view;

import com.zenletix.offline.bean.MyTrainingCanSignInfo;

import org.json.JSONArray;

/** A training's plan, as OffLineTrainingCourseListPresenter reports to it. */
public interface IOffLineTrainingCourseListView {

    /** The plan's days (MyTrainingCourseListBean each). */
    void getDataSuccess(JSONArray response);

    void getDataFinish();

    /** The user can sign in or out now. */
    void getSignInfo(MyTrainingCanSignInfo signCanSignInfo);
}
