package com.zenletix.module.my.contract;

import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.module.my.bean.TodoListBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

/**
 * Bench screen contract; BaseView's type parameter ties this View to this Presenter.
 */
public interface MyBenchContract {

	interface Presenter extends BasePresenter {

		void getBenchItem();

		void getCheckMessageNum();

		void getStoreNum();

		void getTodoListInfo();


	}

	interface View extends BaseView<Presenter> {

		void showBenchItem(List<MyItemBean> itemBeanList);

		void setStoreNum(int storeNum);

		void setCheckItemNoticeNum(int checkCount);

		/**
		 * Each boolean controls one label on its own, so all four must be given on every call.
		 */
		void setBenchLabel(String cnName, String headPictureUrl, boolean isTeacher, boolean isTutor, boolean isExpert, boolean isDepartmentManager);

		void setItemNoticeNum(int auditCount, int reviewCount);

		void showTodoList(TodoListBean bean);

		void showEmptyTodoList();
	}
}
