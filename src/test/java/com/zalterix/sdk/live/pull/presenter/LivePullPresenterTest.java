/*
 * Checks LivePullPresenter's session start and how it reacts to host events. The repository is
 * filled with a join answer carrying the zhibo token and a room detail named "Maths".
 * initSessionData must copy the session name into LivePullModel and put the token into the HTTP
 * headers. Speaking-status and session-name events posted through EventDelegate then reach the
 * IView, which records each call in order; invalid values produce no call.
 */
package com.zalterix.sdk.live.pull.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate;
import com.zalterix.sdk.live.lib.http.LiveHttpClient;
import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.live.pull.bean.LiveRoomDetail;
import com.zalterix.sdk.live.pull.bean.chatMessage.LiveViewerSpeakStatus;
import com.zalterix.sdk.live.pull.bean.jsonBean.LiveJoinInfo;
import com.zalterix.sdk.live.pull.event.message.SessionNameUpdateEvent;
import com.zalterix.sdk.live.pull.event.message.ViewerStatusUpdateEvent;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.manager.LivePullRepository;
import com.zalterix.sdk.live.pull.model.LivePullModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The live screen's session: it starts from the joined room, and the host's silencing and renaming reach the view. */
@RunWith(RobolectricTestRunner.class)
public class LivePullPresenterTest {

    @Test
    public void startsTheSessionAndFollowsTheHost() {
        // The pull module must be initialised before the presenter is built.
        LivePullManager.init(RuntimeEnvironment.getApplication(), false, "zenletix", true, true, false, false);
        LiveUser user = new LiveUser();
        user.setUserId("u-1");
        LiveInfoManager.getInstance().setLiveUser(user);
        List<String> calls = new ArrayList<>();
        LivePullPresenter presenter = new LivePullPresenter(RuntimeEnvironment.getApplication(), new LivePullPresenter.IView() {
            // Each view callback appends a short tag, so a single string comparison checks both
            // which calls happened and in what order.
            @Override public void updateSilentView(boolean isSilent) { calls.add("silent " + isSilent); }
            @Override public void updateSessionNameView(String sessionName) { calls.add("name " + sessionName); }
            @Override public void updateAnchorView(String name, String avatar) { calls.add("anchor " + name); }
            @Override public void finishView() { calls.add("finish"); }
        });
        // Only user.token and user.zhiboToken are filled; the zhiboToken is what must end up as a
        // request header.
        LivePullRepository.INSTANCE.setLiveJoinInfo(GSONUtil.getObject("{\"user\":{\"token\":\"rc\",\"zhiboToken\":\"zt-1\"}}", LiveJoinInfo.class));
        LivePullRepository.INSTANCE.setLiveRoomDetail(GSONUtil.getObject("{\"sessionId\":\"s-1\",\"sessionName\":\"Maths\"}", LiveRoomDetail.class));

        // Reads the repository set up above, so the join info and room detail must be set before
        // this call.
        presenter.initSessionData();
        assertEquals("Maths", LivePullModel.INSTANCE.getSessionName());
        assertEquals("zt-1", LiveHttpClient.getHttpHeaders().get("zhiboToken"));

        // speakStatus "0" means silenced, so this produces "silent true".
        EventDelegate.sendEventMsg(new ViewerStatusUpdateEvent(GSONUtil.getObject("{\"speakStatus\":\"0\"}", LiveViewerSpeakStatus.class)));
        // An unrecognised status such as "x" produces no view call, as the expected list shows.
        EventDelegate.sendEventMsg(new ViewerStatusUpdateEvent(GSONUtil.getObject("{\"speakStatus\":\"x\"}", LiveViewerSpeakStatus.class)));
        // speakStatus "1" lifts the silence and produces "silent false".
        EventDelegate.sendEventMsg(new ViewerStatusUpdateEvent(GSONUtil.getObject("{\"speakStatus\":\"1\"}", LiveViewerSpeakStatus.class)));
        EventDelegate.sendEventMsg(new SessionNameUpdateEvent("Physics"));
        // An empty session name is ignored: it neither reaches the view nor replaces "Physics" in
        // the room detail.
        EventDelegate.sendEventMsg(new SessionNameUpdateEvent(""));
        // Events are delivered on the main looper, so idling runs them all before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[silent true, silent false, name Physics]", calls.toString());
        // A rename updates the stored room detail as well as the view.
        assertEquals("Physics", LivePullRepository.INSTANCE.getLiveRoomDetail().getSessionName());
        presenter.onDestroy();
    }
}
