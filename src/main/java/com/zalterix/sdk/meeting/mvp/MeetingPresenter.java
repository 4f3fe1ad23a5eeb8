package com.zalterix.sdk.meeting.mvp;

import com.zalterix.sdk.meeting.util.MeetingPermissionUtil;

//P层
public class MeetingPresenter {
    private IView view;
    private MeetingPermissionUtil permissionUtils;

    /**
     * The permission helper is built from the same view, so the presenter and the helper both act
     * on one screen.
     */
    public MeetingPresenter(IView view){
        this.view=view;
        permissionUtils = new MeetingPermissionUtil(view);
    }

    //日历权限
    public void getCalenderPermission(){
        // Each call asks the view for a new listener, so the listener sees the view's current
        // state.
        permissionUtils.requestCalendePermission(view.getContext(), view.getContextObject(), view.getListener());
    }

    //本地地址簿权限
    public void getContactPermission(){
        permissionUtils.requestContactPermission(view.getContext(), view.getContextObject(), view.getListener());
    }

    //桌面悬浮窗权限
    public void getAlertWindowPermission(){

    }

}
