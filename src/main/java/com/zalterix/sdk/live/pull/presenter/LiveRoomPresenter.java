/*
 * Drives the room header and chat input from server answers and chat events. Each fetch reads the
 * session id from the repository's room detail, and does nothing when there is none. Answers come
 * back through AsyncCallback and reach the screen only through IRoomListener. The watcher list and
 * count have two writers: the periodic fetch, which replaces them, and handleJoinOrExitUser, which
 * edits them in between. Both end in notifyMembers. The left flag, set by leaveRoom, drops host
 * and watcher answers that arrive afterwards, while the repeating fetch ends only through
 * stopRefreshRoom.
 */
package com.zalterix.sdk.live.pull.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zalterix.sdk.live.chat.model.NoticeInfo;
import com.zalterix.sdk.live.lib.business.bean.LiveProfile;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.http.AsyncCallback;
import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.live.pull.bean.LiveRoomDetail;
import com.zalterix.sdk.live.pull.bean.LiveUserInfo;
import com.zalterix.sdk.live.pull.http.HttpAPI;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.manager.LivePullRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The live room's header and input for one pull view: the host, the latest notice, whether the room
 * is silenced, and who is watching (fetched at once and then every REFRESH_INTERVAL, and kept up
 * to date between fetches by the join and exit messages of the chat). The host and the watchers
 * that answer after the room was left are not shown: their pictures would load on a closed screen.
 */
public class LiveRoomPresenter {
    /**
     * Thirty seconds, in milliseconds, counted from when one scheduled fetch is sent to when the
     * next is sent, not from when the answer arrives.
     */
    private static final long REFRESH_INTERVAL = 30_000L;

    private final IRoomListener listener;
    /**
     * Bound to the main looper, so refreshTask, and with it each scheduled fetchMembers call, runs
     * on the main thread whichever thread starts the refresh.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Watchers in display order, newest join first; only their avatars are passed on to the
     * listener.
     */
    private final List<LiveUserInfo> members = new ArrayList<>();
    /**
     * Kept apart from members.size(), because the server sends a count and a list of headers
     * separately; joins and exits adjust it between fetches.
     */
    private int memberCount;
    /**
     * Set by leaveRoom and never reset in this class, so one instance serves one stay in a room.
     */
    private boolean left;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            fetchMembers();
            // Reposting after the call gives a fetch at once on start and another every
            // REFRESH_INTERVAL after that. Here `this` is the Runnable itself, so
            // removeCallbacks(refreshTask) finds the pending post.
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public LiveRoomPresenter(IRoomListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by every request: null when the repository holds no room detail yet, or when the
     * detail has no session id.
     */
    private static String sessionId() {
        LiveRoomDetail detail = LivePullRepository.INSTANCE.getLiveRoomDetail();
        return detail == null ? null : detail.getSessionId();
    }

    public void fetchAnchorInfo() {
        String sessionId = sessionId();
        if (sessionId == null) {
            return;
        }
        HttpAPI.getInstance().getHostProfile(sessionId, new AsyncCallback() {
            @Override
            public void onSuccess(String responseString) {
                LiveProfile profile = GSONUtil.getResponse(responseString, LiveProfile.class);
                // Checked when the answer arrives, not when the request is sent, because the
                // answer can come back after leaveRoom.
                if (profile != null && !left) {
                    listener.setAnchorView(profile.getNickName(), profile.getAvatarUrl());
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    public void fetchLatestNotice() {
        String sessionId = sessionId();
        if (sessionId == null) {
            return;
        }
        HttpAPI.getInstance().getLatestNotice(sessionId, new AsyncCallback() {
            @Override
            public void onSuccess(String responseString) {
                // The parsed notice goes to the listener even when it is null because the answer
                // couldn't be parsed; the other fetches skip a null result.
                listener.setNoticeInfo(GSONUtil.getResponse(responseString, NoticeInfo.class));
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    /**
     * A silenced room silences the input. A room that is not silenced lifts the silence only when
     * canRelieve is true: a viewer silenced on their own stays silenced.
     */
    public void fetchGlobalSilentStatus(final boolean canRelieve) {
        String sessionId = sessionId();
        if (sessionId == null) {
            return;
        }
        HttpAPI.getInstance().getGlobalSilentStatus(sessionId, new AsyncCallback() {
            @Override
            public void onSuccess(String responseString) {
                SilentStatus status = GSONUtil.getResponse(responseString, SilentStatus.class);
                // An answer that can't be parsed leaves the input as it is rather than guessing
                // either way.
                if (status == null) {
                    return;
                }
                if (status.silent) {
                    listener.setSilentStatus(true);
                } else if (canRelieve) {
                    listener.setSilentStatus(false);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    public void startRefreshRoom() {
        // Removing first keeps a second start from adding a second chain of posts, which would
        // double the fetch rate; the fetch then runs at once.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    public void stopRefreshRoom() {
        // Only cancels the next scheduled fetch; a request already sent still answers and, unless
        // the room was left, replaces the list.
        handler.removeCallbacks(refreshTask);
    }

    private void fetchMembers() {
        String sessionId = sessionId();
        if (sessionId == null) {
            return;
        }
        HttpAPI.getInstance().getRoomMembers(sessionId, new AsyncCallback() {
            @Override
            public void onSuccess(String responseString) {
                RoomMembers roomMembers = GSONUtil.getResponse(responseString, RoomMembers.class);
                if (roomMembers == null || left) {
                    return;
                }
                memberCount = roomMembers.count;
                // The list is replaced, not merged: joins recorded since the last fetch give way
                // to the server's headers, and the count to the server's count.
                members.clear();
                if (roomMembers.headers != null) {
                    for (String header : roomMembers.headers) {
                        // Each entry is built from the header string alone, with the other two
                        // fields null.
                        members.add(new LiveUserInfo(null, null, header));
                    }
                }
                notifyMembers();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    /** A viewer came in (put first) or left; the count follows, never below zero. */
    public void handleJoinOrExitUser(LiveUserInfo userInfo, boolean isJoin) {
        if (userInfo == null) {
            return;
        }
        // Removing any entry with the same id first means a repeated join moves the viewer to the
        // front instead of listing them twice, and an exit takes their avatar out.
        removeMember(userInfo.getUserId());
        if (isJoin) {
            members.add(0, userInfo);
            memberCount++;
        } else if (memberCount > 0) {
            memberCount--;
        }
        notifyMembers();
    }

    /**
     * Removes every match, not just the first. A null id matches nothing, so a join with a null id
     * still adds the user.
     */
    private void removeMember(String userId) {
        if (userId == null) {
            return;
        }
        Iterator<LiveUserInfo> iterator = members.iterator();
        while (iterator.hasNext()) {
            if (userId.equals(iterator.next().getUserId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Builds a fresh list of avatar strings each time, so the listener never holds a reference to
     * members itself.
     */
    private void notifyMembers() {
        listener.updateMemberCount(memberCount);
        List<String> headers = new ArrayList<>();
        for (LiveUserInfo member : members) {
            headers.add(member.getAvatarUrl());
        }
        listener.updateMemberAvatar(headers);
    }

    public void sendQuestion(String question) {
        String sessionId = sessionId();
        // Both the session and the current live user are needed; without either, the question is
        // dropped and no request is made.
        LiveUser user = LiveInfoManager.getInstance().getLiveUser();
        if (sessionId == null || user == null) {
            return;
        }
        HttpAPI.getInstance().postQuestion(sessionId, user.getUserId(), user.getUserName(), question, new AsyncCallback() {
            @Override
            public void onSuccess(String responseString) {
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    public void leaveRoom() {
        // Set before anything else, so answers to requests already in flight are dropped even when
        // there is no room detail to send the leave request with.
        left = true;
        LiveRoomDetail detail = LivePullRepository.INSTANCE.getLiveRoomDetail();
        if (detail == null) {
            return;
        }
        HttpAPI.getInstance().leaveRoom(detail.getSessionId(), detail.getAttendeeId(), new AsyncCallback() {
            @Override
            public void onSuccess(String responseString) {
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    /**
     * Shapes that GSONUtil fills from the server's JSON; a field the answer lacks keeps its
     * default: false, 0 or null.
     */
    static class SilentStatus {
        boolean silent;
    }

    static class RoomMembers {
        int count;
        List<String> headers;
    }
}
