package com.zenletix.ui.my.contract;

import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.module.my.bean.TodoListBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

/**
 * Contract between the workbench screen and its presenter.
 */
public interface MyBenchContract {
    interface Presenter extends BasePresenter {
        void getBenchItem();
        void getTodoListInfo();
        /**
         * The result is delivered through View.setCheckItemNoticeNum.
         */
        void getCheckMessageNum();
    }
    interface View extends BaseView<Presenter> {
        /**
         * Each flag controls one role label on the header.
         */
        void setBenchLabel(String roleName, String headUrl, boolean isTeacher, boolean isMentorTeacher, boolean isExpert, boolean isDepartmentManager);
        void showTodoList(TodoListBean todoListBean);
        /**
         * Called when there is no to-do task to show, instead of showTodoList.
         */
        void showEmptyTodoList();
        void showBenchItem(List<MyItemBean> dataItems);
        void setItemNoticeNum(int auditCount, int reviewCount);//审核管理 审批管理提醒
        void setCheckItemNoticeNum(int needVerifyCount);//课后检查提醒
    }
}
