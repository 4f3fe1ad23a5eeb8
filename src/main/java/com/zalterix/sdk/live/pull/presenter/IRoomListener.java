/*
 * Callbacks through which the room presenter pushes the notice, the host, the silence state and
 * member updates to the screen.
 */
package com.zalterix.sdk.live.pull.presenter;

import com.zalterix.sdk.live.chat.model.NoticeInfo;

import java.util.List;

/**
 * The room's header and input, as LiveRoomPresenter fills them in.
 */
public interface IRoomListener {
    void setNoticeInfo(NoticeInfo noticeInfo);

    void setAnchorView(String anchorName, String headerUrl);

    void setSilentStatus(boolean isSilent);

    void updateMemberCount(int count);

    /**
     * Receives a list of avatar image addresses.
     */
    void updateMemberAvatar(List<String> headers);
}
