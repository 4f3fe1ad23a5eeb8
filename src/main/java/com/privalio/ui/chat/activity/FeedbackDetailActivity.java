package com.privalio.ui.chat.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.emoji.EmotionUtil;
import com.privalio.common.util.BundleUtil;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.fragment.FeedbackDetailFragment;
import com.privalio.ui.customize.CircleImageView;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.UserPool;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.chat.presenter.FeedbackDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 反馈详情Activity
 */
@NBSInstrumented
public class FeedbackDetailActivity extends ParentActivity implements FeedbackDetailPresenter.IFeedbackMainViewListener, TraceFieldInterface {
    public static String EXTRA_CONVERSATION_KEY = "conversation_key";
    public static String EXTRA_SRC_ID = "src_id";
    public static String EXTRA_MESSAGE_ID = "message_id";

    private String conversationKey;
    private long srcId;
    private long messageId;
    private FeedbackDetailPresenter presenter;
    private FeedbackDetailFragment feedbackDetailFragment;
    private SimpleDateFormat simpleDateFormat;

    private CircleImageView userAvatarIv;
    private TextView userNameTv;
    private TextView messageDetailTv;
    private TextView messageTimeTv;
    private View dividerView;
    private ViewGroup singleChatLayout;
    private CircleImageView otherUserAvatar;
    private TextView otherUserName;
    private TextView otherReadTime;
    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private boolean isSingleChat = false;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_feedback_detail);
        setTitle(R.string.im_feedback_detail_title);
        Bundle bundle = this.getIntent().getExtras();
        conversationKey = BundleUtil.getString(EXTRA_CONVERSATION_KEY, "", bundle, savedInstanceState);
        messageId = BundleUtil.getLong(EXTRA_MESSAGE_ID, -1l, bundle, savedInstanceState);
        srcId = BundleUtil.getLong(EXTRA_SRC_ID,-1l,bundle,savedInstanceState);
        // Missing extras fall back to "" and -1, so this check rejects both absent and
        // non-positive ids. finish() does not return, so the presenter and views below are still
        // built for the rejected input.
        if (!CommonUtil.isValid(conversationKey) || messageId <= 0 || srcId <= 0) {
            ToastUtil.showToast(R.string.im_invalid_input_args);
            this.finish();
        }
        presenter = new FeedbackDetailPresenter(conversationKey, srcId, messageId);
        presenter.setMainViewListener(this);
        // The header time uses minute precision, e.g. "2016-03-05 14:07".
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        initView();
    }

    /**
     * The same three keys are saved so that BundleUtil can read them back from savedInstanceState
     * after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_CONVERSATION_KEY,conversationKey);
        outState.putLong(EXTRA_MESSAGE_ID,messageId);
        outState.putLong(EXTRA_SRC_ID,srcId);
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化View
     */
    private void initView() {
        userAvatarIv = (CircleImageView) this.findViewById(R.id.user_avatar);
        userNameTv = (TextView) this.findViewById(R.id.user_name);
        messageDetailTv = (TextView) this.findViewById(R.id.message_detail);
        messageTimeTv = (TextView) this.findViewById(R.id.message_time);
        dividerView = this.findViewById(R.id.divider_view);
        singleChatLayout = (ViewGroup) this.findViewById(R.id.single_chat_layout);
        otherUserAvatar = (CircleImageView) this.findViewById(R.id.other_user_avatar);
        otherUserName = (TextView) this.findViewById(R.id.other_user_name);
        otherReadTime = (TextView) this.findViewById(R.id.other_read_time);
        loadingLayout = (RelativeLayout) this.findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) this.findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        updateLayout();
    }

    /**
     * 更新主布局
     */
    private void updateLayout() {
        ConversationMessage message = ConversationMessagePool.getInstance().getConversationMessageById(messageId);
        if (message != null) {
            ImageLoaderUtil.displayContactAvatar(message.getSrcContact(), userAvatarIv, R.drawable.im_member_info_default_icon);
            userNameTv.setText(message.getSrcName());
            // createAt is in seconds and Date takes milliseconds; the long multiply keeps large
            // timestamps from overflowing, e.g. 1500000000 becomes 1500000000000 ms.
            messageTimeTv.setText(simpleDateFormat.format(new Date(message.getCreateAt() * 1000L)));
            SpannableStringBuilder spannableString = EmotionUtil.getInstance().getExpressionString(this, message.getContentForConversation());
            messageDetailTv.setText(spannableString);
        }

        Conversation conversation = ConversationPool.getInstance().getConversationByKey(conversationKey);
        if (conversation != null) {
            // A peer type equal to CONTACT_MEMBER's ordinal means a one-to-one chat. Every other
            // peer type is treated as a multi-person chat.
            if (conversation.getPeerType() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {
                // 单聊界面加载
                singleChatLayout.setVisibility(View.VISIBLE);
                isSingleChat = true;
            } else {
                // 多人聊天界面加载
                singleChatLayout.setVisibility(View.GONE);
                isSingleChat = false;
                // Multi-person conversations show per-member read state in a fragment that shares
                // this activity's presenter. replace() keeps at most one fragment in the container
                // when the layout is rebuilt.
                feedbackDetailFragment = new FeedbackDetailFragment(presenter);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.multi_chat_fragment, feedbackDetailFragment);
                transaction.commit();
            }
            // The divider height is only set when the conversation is found, so an unknown key
            // keeps the layout's default.
            setDividerHeight(isSingleChat);
        }

    }

    /**
     * 设置分割线高度
     * @param singleChat 是否为单聊
     */
    private void setDividerHeight(boolean singleChat) {
        // The divider must sit directly inside a LinearLayout, or this cast throws. The new height
        // is written into the existing params object without a further layout request.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
        if (singleChat) {
            layoutParams.height = DisplayUtil.dip2px(this, 40);
        } else {
            layoutParams.height = DisplayUtil.dip2px(this, 10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detail loading runs on every resume, not only on create, so returning to the screen
        // reloads the read state.
        presenter.initMessageDetail();
    }

    @Override
    public void showLoadingView() {
        // Presenter callbacks may arrive off the main thread, so every view change is posted to
        // the UI thread.
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingView.startAnimation(loadingAnimation);
            }
        });
    }

    @Override
    public void hideLoadingView() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                loadingView.clearAnimation();
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void updateHeaderView(final ConversationMessage message) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    userNameTv.setText(message.getSrcName());
                    messageTimeTv.setText(simpleDateFormat.format(new Date(message.getCreateAt() * 1000L)));
                    SpannableStringBuilder spannableString = EmotionUtil.getInstance().getExpressionString(FeedbackDetailActivity.this, message.getContentForConversation());
                    messageDetailTv.setText(spannableString);
                }
            }
        });
    }

    @Override
    public void updateReadView(final FeedbackDetailPresenter.ReadFeedbackWrapper feedbackWrapper) {
        // A null wrapper or user is dropped before posting, so nothing in the layout changes.
        if (feedbackWrapper != null) {
            UiThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    singleChatLayout.setVisibility(View.VISIBLE);
                    User user = UserPool.getInstance().getUserById(feedbackWrapper.userId);
                    // When the reader is not in the user pool, the layout becomes visible but
                    // keeps its previous avatar and text.
                    if (user != null) {
                        ImageLoaderUtil.displayContactAvatar(user, otherUserAvatar, R.drawable.im_member_info_default_icon);
                        otherUserName.setText(user.getName());
                        // readTime is also in seconds and is scaled to milliseconds in the same
                        // way as createAt.
                        String readTimeString = CommonUtil.getTimeFormatString(new Date(feedbackWrapper.readTime * 1000L));
                        String tip = String.format(getString(R.string.im_feedback_single_chat_readtime_tips), readTimeString);
                        otherReadTime.setText(tip);
                    }
                }
            });
        }
    }

    @Override
    public void updateUnreadView(final User user) {
        if (user != null) {
            UiThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    ImageLoaderUtil.displayContactAvatar(user, otherUserAvatar, R.drawable.im_member_info_default_icon);
                    otherUserName.setText(user.getName());
                    otherReadTime.setText(R.string.im_feedback_single_chat_unread_tips);
                }
            });
        }
    }

    /**
     * Once the presenter finishes loading, a multi-person chat refreshes its fragment, while a
     * one-to-one chat asks the presenter to push read or unread state back through updateReadView
     * or updateUnreadView.
     */
    @Override
    public void onInitCompleted() {
        if (!isSingleChat) {
            // The fragment can still be null here when the conversation was not found at layout
            // time.
            if (feedbackDetailFragment != null) {
                feedbackDetailFragment.updateFragment();
            }
        } else {
            presenter.updateMainLayout();
        }
    }

    /**
     * The message no longer exists, so the screen shows a notice and closes instead of showing an
     * empty detail.
     */
    @Override
    public void onMsgMissing() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getString(R.string.im_feedback_msg_missing));
                FeedbackDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void onError(int errorCode) {
        // errorCode is passed straight to showToast, which receives an int like the string
        // resources used elsewhere in this class.
        ToastUtil.showToast(errorCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The post-create and post-resume events are recorded before calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the state monitor before the superclass runs, keeping the
        // same order as the post-create and post-resume hooks.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
