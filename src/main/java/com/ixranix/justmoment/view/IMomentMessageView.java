package com.ixranix.justmoment.view;

import com.ixranix.justmoment.entity.MomentMessage;

import java.util.List;

/**
 * @Description 用户消息列表页面的视图回调接口
 */
public interface IMomentMessageView {

    /**
     * 将未读消息设置为已读
     */
    void clearAllMessage();
    /**
     * Receives the messages rather than fetching them; the caller defines what each type value
     * means.
     */
    void getMomentMessageList(List<MomentMessage.DatasBean> messageList,int type);
}
