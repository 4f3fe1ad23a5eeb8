/*
 * Its one method receives the parsed course, which is never null because the presenter checks
 * before calling.
 */
package com.zenletix.offline.view;

import com.zenletix.offline.bean.MyTrainingCourseDetailBean;

/** An offline course, as OfflineTrainingCourseDetailPresenter reports to it. */
public interface IOffLineTrainingCourseDetailView {

    void getCourseDetail(MyTrainingCourseDetailBean detailBean);
}
