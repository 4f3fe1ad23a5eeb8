/*
 * For each page request, getDataSuccess comes first if the reply parsed, and its datas may be
 * null; getDataFinish always follows.
 */
package com.zenletix.offline.view;

import com.zenletix.offline.bean.MyTrainingListBean;

/** The list of the user's offline trainings, as OffLineTrainingListPresenter reports to it. */
public interface IOffLineTrainingListView {

    void getDataSuccess(MyTrainingListBean listBean);

    /** A request ended (either way); hasMoreData false when the server has no further page. */
    void getDataFinish(boolean hasMoreData);
}
