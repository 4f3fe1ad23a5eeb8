package com.ixranix.justmoment.view;

import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.entity.MomentUser;

import java.util.List;

/**
 * @Description 朋友圈列表页的视图回调
 */
public interface IMomentFragmentView {
    /**
     * Repeats methods of IMomentCommonView without extending it, so code typed to one view will
     * not accept the other.
     */
    void showUserInfo(MomentUser momentUser);

    void showMoment(List<MomentModule.DatasBean> datasBeans, int type);

    /**
     * No error detail is passed, so the view cannot tell failure causes apart.
     */
    void failMoment();

    void praise(MomentModule.DatasBean.PraiseUsersBean praiseUsersBean);

    void addComment(MomentModule.DatasBean.CommentUsersBean commentUsersBean);

    void deleteComment(MomentModule.DatasBean.CommentUsersBean commentUsersBean);

    void deleteMoMents(MomentModule.DatasBean datasBean);

    void showMomentBg(String url);

    /**
     * 有新的朋友圈消息
     */
    void showMomentMsgCount(int unReadCount, String coverUrl);
}
