package com.ixranix.justmoment.view;

import com.ixranix.justmoment.entity.CommunityUploadModule;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.entity.MomentUser;
import com.ixranix.justmoment.entity.UploadModule;

import java.util.List;

/**
 * @Description 朋友圈公共的视图
 */
public interface IMomentCommonView {

    /**
     * 点赞、取消点赞成功回调
     */
    void praise(MomentModule.DatasBean.PraiseUsersBean praiseUsersBean);

    /**
     * 添加评论回调
     */
    void addComment(MomentModule.DatasBean.CommentUsersBean commentUsersBean);

    /**
     * 删除评论回调
     */
    void deleteComment(MomentModule.DatasBean.CommentUsersBean commentUsersBean);

    /**
     * 删除朋友圈
     */
    void deleteMoMents(MomentModule.DatasBean datasBean);

    /**
     * Same signature as in IMomentFragmentView, so one class implementing both views can satisfy
     * this with a single method.
     */
    void showUserInfo(MomentUser momentUser);

    void showMomentBg(String url);

    /**
     * 有新的朋友圈消息
     */
    void showMomentMsgCount(int unReadCount, String coverUrl);

    /**
     * 上传图片成功
     */
    void uploadImageSuccess(List<UploadModule> uploadModules);


    /**
     * Counterpart of uploadImageSuccess that takes one CommunityUploadModule instead of a list of
     * UploadModule.
     */
    void uploadSuccess(CommunityUploadModule communityUploadModule);
}
