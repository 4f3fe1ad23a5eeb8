package com.privalio.ui.chat.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.map.location.LocationInfo;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.audio.AudioPlayManager;
import com.privalio.common.audio.AudioRecordManager;
import com.privalio.common.emoji.ChatEmotion;
import com.privalio.common.emoji.EmotionRelativeLayout;
import com.privalio.common.emoji.EmotionUtil;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.ImageUtil;
import com.privalio.common.util.InputMethodUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.adapter.ChatMessagesAdapter;
import com.privalio.ui.chat.adapter.ChatMoreAdapter;
import com.privalio.ui.contact.activity.SelectAtMemberActivity;
import com.privalio.ui.customize.CommonDialog;
import com.privalio.ui.customize.MonitorInputRelativeLayout;
import com.privalio.ui.organization.activity.DepartmentDetailActivity;
import com.privalio.ui.organization.activity.GroupDetailActivity;
import com.privalio.ui.select.activity.ChooseFileActivity;
import com.privalio.ui.select.activity.ChooseLocationActivity;
import com.privalio.ui.select.activity.SelectPhotoActivity;
import com.privalio.ui.web.activity.WebPageCrawlerActivity;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.common.util.permission.PermissionUtil;
import io.bravitra.starfish.logic.common.AtLogic;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.chat.presenter.ChatPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话主页面
 */
@NBSInstrumented
public class ChatActivity extends ParentActivity implements ChatMessagesAdapter.ChatInterface, ChatPresenter.IViewListener, TraceFieldInterface {
    private static final String TAG = ChatActivity.class.getSimpleName();

    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_INPUT_CURSOR = "extra_input_cursor";
    private static final String EXTRA_IMAGE_FILE_PATH = "extra_image_file_path";

    //Activity请求码
    private static final int CHAT_REQUEST_AT_MEMBER = 11;
    private static final int CHAT_REQUEST_PHOTO_CODE = 12;
    private static final int CHAT_REQUEST_CAMERA_CODE = 13;
    private static final int CHAT_REQUEST_FILE_CODE = 14;
    private static final int CHAT_REQUEST_WEB_PAPER_FORWARD = 15;
    private static final int CHAT_REQUEST_LOCATION_SHARE = 16;

    //权限请求
    private static final int CHAT_REQUEST_PHOTO_PERMISSION = 17;
    private static final int CHAT_REQUEST_CAMERA_PERMISSION = 18;
    private static final int CHAT_REQUEST_FILE_PERMISSION = 19;
    private static final int CHAT_REQUEST_LOCATION_PERMISSION = 20;
    private String imageFilePath = "";
    private MonitorInputRelativeLayout chatLayout;

    private TextView sendTextButton;
    private ImageView taskAboutButton;
    private ToggleButton messageTypeButton;
    private EditText inputField;
    private PullToRefreshListView msgHistoryList;
    private ChatMessagesAdapter msgListAdapter;
    private RelativeLayout bottomBarInputLayout;
    private RelativeLayout bottomContentMoreLayout;
    private GridView moreGridView;
    private ChatMoreAdapter chatMoreAdapter;
    private ToggleButton emojiBtn;
    private EmotionRelativeLayout bottomContentFaceLayout;
    private View chatContentLine;
    private Button focusToUnread;//查看未读消息
    private ImageView findUnreadWaitingIv;

    private int keyboardState = -1;//默认键盘状态
    private boolean isShowBackToBottom = false;
    private int lastVisiblePosition = -1;

    private String conversationKey;
    private ChatPresenter chatPresenter;
    private String extraInputText = "";
    private int extraInputCursor = 0;
    private boolean showFromBack = false;
    private TextView forbiddenTipTv;
    private TextView audioSend;
    private InputTextWatcher inputTextWatcher;

    //图标 相册 拍照 文件 网页转发 意见反馈 位置共享
    private static final int ITEM_PHOTO = 0;
    private static final int ITEM_CAMERA = 1;
    private static final int ITEM_FILE = 2;
    private static final int ITEM_WEB_PAPER = 3;
    private static final int UNREAD_MESSAGE_NUMBER_MAX_DETAIL = 99;
    private static final int ITEM_FEEDBACK = 4;
    private static final int ITEM_LOCATION_SHARE = 5;
    private boolean isAboveAudioBtnOffset;//是否已经偏移出了录制的范围

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_chat);

        // The intent supplies the conversation key, but a saved state, when present, takes
        // precedence.
        conversationKey = getIntent().getStringExtra("extra_conversation_key");
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey("extra_conversation_key")) {
                conversationKey = savedInstanceState.getString("extra_conversation_key");
            }

            if (savedInstanceState.containsKey(EXTRA_INPUT_TEXT)) {
                extraInputText = savedInstanceState.getString(EXTRA_INPUT_TEXT);
            }
            if (savedInstanceState.containsKey(EXTRA_INPUT_CURSOR)) {
                extraInputCursor = savedInstanceState.getInt(EXTRA_INPUT_CURSOR);
            }
            // The camera file name must survive recreation. The activity can be destroyed while
            // the camera app is open, and handleCameraAction rebuilds the path from this name.
            if (savedInstanceState.containsKey(EXTRA_IMAGE_FILE_PATH)) {
                imageFilePath = savedInstanceState.getString(EXTRA_IMAGE_FILE_PATH);
            }
        }

        chatPresenter = new ChatPresenter(this, conversationKey);
        chatPresenter.onCreate();
        initView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        conversationKey = intent.getStringExtra("extra_conversation_key");
        chatPresenter = new ChatPresenter(this, conversationKey);
        chatPresenter.onCreate();
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys match those read in initOnCreateObject. Changing one side without the other loses
        // state on recreation.
        outState.putString("extra_conversation_key", conversationKey);
        outState.putString(EXTRA_INPUT_TEXT, extraInputText);
        outState.putInt(EXTRA_INPUT_CURSOR, extraInputCursor);
        outState.putString(EXTRA_IMAGE_FILE_PATH, imageFilePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        chatPresenter.initPeerContactData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        chatPresenter.onPause();

        if (null != inputField) {
            InputMethodUtil.hideInputMethod(inputField);
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Saves the scroll position so updateMessageList can restore it when the activity comes
        // back.
        lastVisiblePosition = msgHistoryList.getRefreshableView().getFirstVisiblePosition();
        // Marks that later updates are a return from the background. This suppresses the
        // announcement and the unread button.
        showFromBack = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != chatPresenter) {
            chatPresenter.onDestroy();
        }
        AudioRecordManager.getInstance().removeAudioListener();
    }

    private void initView() {
        setTouchOutSideHideInput(false);
        chatLayout = (MonitorInputRelativeLayout) findViewById(R.id.chat_screen);
        sendTextButton = (TextView) findViewById(R.id.chat_send_text);
        taskAboutButton = (ImageView) findViewById(R.id.task_about_btn);
        messageTypeButton = (ToggleButton) findViewById(R.id.chat_message_type);
        chatContentLine = findViewById(R.id.chat_content_line);
        chatContentLine.setBackgroundColor(SkinProperties.getInstance().getBottomLineColorOfChatInput());
        inputField = (EditText) findViewById(R.id.chat_content);
        msgHistoryList = (PullToRefreshListView) findViewById(R.id.chat_msg_list);

        msgHistoryList.getRefreshableView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        bottomBarInputLayout = (RelativeLayout) findViewById(R.id.message_input_layout);
        bottomContentMoreLayout = (RelativeLayout) findViewById(R.id.chat_add_more);
        emojiBtn = (ToggleButton) findViewById(R.id.chat_emoji_btn);
        audioSend = (TextView) findViewById(R.id.chat_audio);
        focusToUnread = (Button) findViewById(R.id.focus_to_unread_btn);
        findUnreadWaitingIv = (ImageView) findViewById(R.id.find_unread_loading);
        bottomContentFaceLayout = (EmotionRelativeLayout) findViewById(R.id.chat_emoji_layout);
        moreGridView = (GridView) bottomContentMoreLayout.findViewById(R.id.chat_bootom_more_gridview);
        forbiddenTipTv = (TextView) findViewById(R.id.forbidden_tip);
        msgListAdapter = new ChatMessagesAdapter(this, this);
        msgListAdapter.setChatPresenter(chatPresenter);
        msgListAdapter.setCurConversation(chatPresenter.getCurConversation());
        msgListAdapter.setIsHistory(false);
        showRightButton(true);
        bottomBarInputLayout.setVisibility(View.VISIBLE);

        List<ChatMoreAdapter.ChatMoreItem> itemList = new ArrayList<>();
        itemList.add(new ChatMoreAdapter.ChatMoreItem(ITEM_PHOTO, R.drawable.im_session_more_picture_selector, R.string.im_chat_input_phone));
        itemList.add(new ChatMoreAdapter.ChatMoreItem(ITEM_CAMERA, R.drawable.im_session_more_camera_selector, R.string.im_chat_input_camera));
        itemList.add(new ChatMoreAdapter.ChatMoreItem(ITEM_FILE, R.drawable.im_session_more_file_selector, R.string.im_chat_input_file));
        itemList.add(new ChatMoreAdapter.ChatMoreItem(ITEM_WEB_PAPER, R.drawable.im_session_more_web_paper_forward, R.string.im_chat_input_web_paper_forward));
        // Feedback is not offered when chatting with oneself.
        if (!chatPresenter.isChatMyself()) {
            itemList.add(new ChatMoreAdapter.ChatMoreItem(ITEM_FEEDBACK, R.drawable.im_session_more_feedback, R.string.im_chat_feed_back));
        }
        itemList.add(new ChatMoreAdapter.ChatMoreItem(ITEM_LOCATION_SHARE, R.drawable.im_session_more_location_share, R.string.im_location_share));
        chatMoreAdapter = new ChatMoreAdapter(this, itemList);
        moreGridView.setAdapter(chatMoreAdapter);
        moreGridView.setOnItemClickListener((parent, view, position, id) -> {
                    // Uses the item id, not the grid position, because the feedback item may be
                    // absent and positions shift.
                    int itemId = (int) chatMoreAdapter.getItemId(position);
                    clickMoreIcon(itemId);
                }
        );
        bottomContentFaceLayout.setOnCorpusSelectedListener(new MyCorpusSelectedListener());
        emojiBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Toggling emoji jumps to the newest message so it stays visible above the panel.
            msgHistoryList.getRefreshableView().setSelection(msgHistoryList.getRefreshableView().getCount() - 1);
            messageTypeButton.setChecked(false);
            bottomContentMoreLayout.setVisibility(View.GONE);
            inputField.requestFocus();
            if (isChecked) {
                InputMethodUtil.hideInputMethod(inputField);
                // The 90ms delay gives the keyboard time to close before the emoji panel appears,
                // so the two do not stack.
                bottomContentFaceLayout.postDelayed(() -> bottomContentFaceLayout.setVisibility(View.VISIBLE), 90);
            } else {
                bottomContentFaceLayout.setVisibility(View.GONE);
                InputMethodUtil.showInputMethod(inputField);
            }
        });
        setLeftBtnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.im_left_come_in, R.anim.im_right_go_out);
        });
        msgHistoryList.setAdapter(msgListAdapter);
        msgHistoryList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        msgHistoryList.setOnLastItemVisibleListener(() -> {
            if (isShowBackToBottom) {
                focusToUnread.setVisibility(View.GONE);
            }
        });
        msgHistoryList.setOnScrollListener(new MsgListOnScrollListener());
        focusToUnread.setOnClickListener(new FocusToUnreadClick());
        if (null == inputTextWatcher) {
            inputTextWatcher = new InputTextWatcher();
            inputField.addTextChangedListener(inputTextWatcher);
        }
        inputField.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showBottomMore(false);
                bottomContentFaceLayout.setVisibility(View.GONE);
            }

            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            return false;
        });
        sendTextButton.setOnClickListener(v -> {
            messageTypeButton.setChecked(false);
            chatPresenter.sendTextMessage(inputField.getText().toString());
        });
        taskAboutButton.setOnClickListener(v -> {
            messageTypeButton.setChecked(false);
            // Acts as a toggle: it opens the more panel when it is hidden and closes it when it is
            // shown.
            showBottomMore(bottomContentMoreLayout.getVisibility() == View.GONE);
            bottomContentFaceLayout.setVisibility(View.GONE);
            msgHistoryList.getRefreshableView()
                    .setSelection(msgHistoryList.getRefreshableView().getCount() - 1);
        });
        messageTypeButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                bottomContentFaceLayout.setVisibility(View.GONE);
                bottomContentMoreLayout.setVisibility(View.GONE);
                InputMethodUtil.hideInputMethod(inputField);
            }
            // Voice mode swaps the text field and its underline for the hold-to-talk button.
            if (isChecked) { //开启语音输入
                inputField.setVisibility(View.GONE);
                chatContentLine.setVisibility(View.GONE);
                audioSend.setVisibility(View.VISIBLE);
            } else { //关闭语音输入
                inputField.setVisibility(View.VISIBLE);
                chatContentLine.setVisibility(View.VISIBLE);
                audioSend.setVisibility(View.GONE);
            }
        });
        msgHistoryList.setOnRefreshListener(refreshView -> {
            chatPresenter.updateConversation();
            chatPresenter.fetchHistoryMessages();
        });
        // 列表子View不获取焦点
        msgHistoryList.getRefreshableView().setDescendantFocusability(ViewGroup
                        .FOCUS_BLOCK_DESCENDANTS);
        chatLayout.setOnInputStateListener(state -> {
            keyboardState = state;
            // State -3 means the keyboard was shown. The 100ms delay scrolls to the last row only
            // after the list has resized.
            if (-3 == state) {
                // 延后 0.1秒 在 键盘弹起后 定位到列表最后一条
                msgHistoryList.postDelayed(() -> gotoPosition(msgHistoryList.getRefreshableView()
                        .getCount() - 1), 100);
            }
            // Any keyboard state change of -3 or -1 unchecks the emoji toggle, which also hides
            // the emoji panel.
            if (-3 == state || -1 == state) {
                emojiBtn.setChecked(false);
            }
        });
        audioSend.setOnTouchListener((v, event) -> {
            audioEventProcess(v, event);
            // Consuming every event is required to keep receiving MOVE and UP for this gesture.
            return true;
        });
        AudioRecordManager.getInstance()
                .setAudioListener((audioPath, duration) -> {
                    String fileName = FileUtil.getFileName(audioPath);
                    // Only a positive duration is sent. Zero or less is reported as a recording
                    // error.
                    if (chatPresenter != null && duration > 0) {
                        chatPresenter.sendAudioMessage(audioPath, fileName, duration);
                    } else {
                        ToastUtil.showToast(ChatActivity.this
                                .getString(R.string.im_audio_record_error));
                    }
                });
    }

    @Override
    public void updateView() {
        UiThreadUtil.post(() -> {
            msgListAdapter.setCurConversation(chatPresenter.getCurConversation());
            showBottomMore(false);
            if (!showFromBack) {
                chatPresenter.showAnnounementIfExist(chatPresenter.getCurConversation().getLastOldMessageId());
            }
            chatPresenter.getUnreadCount();
            if (msgListAdapter.getCount() <= 0) {
                chatPresenter.fetchHistoryMessages();
            }

            chatMoreAdapter.notifyDataSetChanged();

            if (null != chatPresenter.getPeerContact()){
                if ( chatPresenter.getPeerContact().getType() == Contact.CONTACT_TYPE.CONTACT_MEMBER){
                    setActionBarRightIcon(SkinProperties.getInstance().getTitleBarRightIconOfMemberChatRes());
                }else{
                    setActionBarRightIcon(SkinProperties.getInstance().getTitleBarRightIconOfGroupChatRes());
                }

            }
            chatPresenter.getTitleInfo();
        });

    }
    private void audioEventProcess(View v, MotionEvent event) {
        final String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        // Without record permission no recording starts. The request is made only on ACTION_DOWN
        // so the following MOVE and UP events do not repeat it.
        if (!PermissionUtil.checkPermissions(this, permissions)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PermissionUtil.requestPermissions(this, permissions);
            }
            return;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AudioPlayManager.getInstance().stopPlay();
                AudioRecordManager.getInstance().startRecord(v.getRootView());
                isAboveAudioBtnOffset = false;
                audioSend.setText(getString(R.string.im_audio_loosen_send));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing or a cancelled gesture always stops recording. Whether the clip is
                // sent depends on the cancel state armed during MOVE.
                AudioRecordManager.getInstance().stopRecord();
                audioSend.setText(getString(R.string.im_audio_press));
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger dragged above the button's top edge (negative y) arms cancellation. The
                // flag makes each transition fire once instead of on every move.
                if (event.getY() < 0 && !isAboveAudioBtnOffset) {
                    AudioRecordManager.getInstance().willCancelRecord();
                    isAboveAudioBtnOffset = true;
                    audioSend.setText(getString(R.string.im_audio_loosen_cancel));
                } else if (event.getY() >= 0 && isAboveAudioBtnOffset) {
                    AudioRecordManager.getInstance().continueRecord();
                    isAboveAudioBtnOffset = false;
                    audioSend.setText(getString(R.string.im_audio_loosen_send));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        final int viewId = view.getId();
        if (viewId == R.id.actionbar_left_icon) {
            // Left icon closes the soft keyboard if it is open before the default handling.
            if (chatLayout.isInputMethodActive()) {
                InputMethodUtil.toggleSoftInput(getApplicationContext());
            }
        } else if (viewId == R.id.actionbar_right_icon) {
            // Settings screens differ by peer type. Other types open nothing.
            if (chatPresenter.getPeerContact().getType() == Contact.CONTACT_TYPE.CONTACT_MEMBER) {
                Intent intent = new Intent(ChatActivity.this, MemberChatSettingActivity.class);
                intent.putExtra("extra_uid", chatPresenter.getPeerContact().getId());
                intent.putExtra("extra_cvs_key", conversationKey);
                startActivity(intent);
            } else if (chatPresenter.getPeerContact().getType() == Contact.CONTACT_TYPE.CONTACT_GROUP) {
                Intent intent = new Intent(ChatActivity.this, GroupDetailActivity.class);
                intent.putExtra("extra_contact_id", chatPresenter.getPeerContact().getId());
                intent.putExtra("is_from_chat", true);
                startActivity(intent);
            } else if (chatPresenter.getPeerContact().getType() == Contact.CONTACT_TYPE.CONTACT_DEPARTMENT) {
                Intent intent = new Intent(ChatActivity.this, DepartmentDetailActivity.class);
                intent.putExtra("extra_contact_id", chatPresenter.getPeerContact().getId());
                intent.putExtra("is_from_chat", true);
                startActivity(intent);
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void updateTitle(final String name, int memberNum) {
        UiThreadUtil.post(() -> {
            String chatTitle = name;
            String memberText = "";
            // Counts above 999 are capped, so 1200 shows "(999+)". A count of 0 or less shows no
            // suffix at all.
            if (memberNum > 0) {
                if (memberNum <= 999) {
                    memberText = "(" + memberNum + ")";
                } else {
                    memberText = "(999+)";
                }
            }
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(getResources().getDimension(R.dimen.title_font_size));
            int memberTextWidth = 0;
            if (CommonUtil.isValid(memberText)) {
                Rect bounds = new Rect();
                textPaint.getTextBounds(memberText, 0, memberText.length(), bounds);
                memberTextWidth = bounds.width();
            }
            // Title space is the screen width minus 100dp of action-bar buttons minus the
            // member-count text. For example, 1080px - 300px (100dp at density 3) - 60px = 720px,
            // and the name is ellipsized to fit that before the count is appended.
            int width = DisplayUtil.getScreenWidth(ChatActivity.this) - DisplayUtil.dip2px(ChatActivity
                    .this, 100.0F) - memberTextWidth;
            chatTitle = TextUtils.ellipsize(chatTitle, textPaint, width,
                    TextUtils.TruncateAt.END).toString();
            chatTitle = chatTitle + memberText;
            setTitle(chatTitle);
            msgListAdapter.setCurrentMemberCount(memberNum);
            msgListAdapter.notifyDataSetChanged();
            // 人数大于500 去掉意见反馈
            if (memberNum > 500) {
                chatMoreAdapter.removeItem(ITEM_FEEDBACK);
                chatMoreAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 隐藏弹高部分布局
     */
    private void dismissBottomContent() {
        InputMethodUtil.hideInputMethod(getCurrentFocus());
        bottomContentMoreLayout.setVisibility(View.GONE);
        bottomContentFaceLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPermissionView(boolean isPermissionDeny) {
        UiThreadUtil.post(() -> {
            if (!isPermissionDeny) {
                showRightButton(true);
            } else {
                showRightButton(false);
            }
            if (isPermissionDeny) {
                bottomBarInputLayout.setVisibility(View.GONE);
            } else {
                bottomBarInputLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 是否显示底部输入框
     *
     * @param isShow true 显示 false 隐藏
     */
    @Override
    public void showBottomInputLayout(final boolean isShow) {
        UiThreadUtil.post(() -> {
            if (isShow) {
                bottomBarInputLayout.setVisibility(View.VISIBLE);
            } else {
                bottomBarInputLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 弹高输入框的切换
     *
     * @param isShow true 显示 false 隐藏
     */
    private void showBottomMore(boolean isShow) {
        if (isShow) {
            if (keyboardState == -3) { //键盘是显示的状态
                InputMethodUtil.hideInputMethod(inputField);
                // When the keyboard is up (state -3), the panel waits 300ms for it to close before
                // showing.
                bottomContentMoreLayout.postDelayed(() -> bottomContentMoreLayout.setVisibility(View.VISIBLE), 300);
            } else {
                bottomContentMoreLayout.setVisibility(View.VISIBLE);
                InputMethodUtil.hideInputMethod(inputField);
            }
        } else {
            bottomContentMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 聊天历史消息 设置选中第index项
     */
    private void gotoPosition(int position) {
        if (null != msgHistoryList) {
            msgHistoryList.clearFocus();
            // Clamps into the range [0, count-1]. With an empty list, count-1 is -1, which the
            // next check raises to 0.
            if (position >= msgHistoryList.getRefreshableView().getCount()) {
                position = msgHistoryList.getRefreshableView().getCount() - 1;
            }

            if (position < 0) {
                position = 0;
            }

            msgHistoryList.getRefreshableView().setSelection(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Cancelled pickers are just logged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                handleResult(requestCode, data);
                Logger.v(TAG, "RESULT_OK");
                break;
            default:
                Logger.w(TAG, "undefined value of switch/case,resultCode=" + resultCode);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isGrant = true;
        // A null or empty result array leaves isGrant true, so the pending action is retried. Any
        // single denial cancels it.
        if (null != grantResults) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isGrant = false;
                    break;
                }
            }
        }
        if (isGrant) {
            switch (requestCode) {
                case CHAT_REQUEST_PHOTO_PERMISSION:
                    clickMoreIcon(ITEM_PHOTO);
                    break;
                case CHAT_REQUEST_CAMERA_PERMISSION:
                    clickMoreIcon(ITEM_CAMERA);
                    break;
                case CHAT_REQUEST_FILE_PERMISSION:
                    clickMoreIcon(ITEM_FILE);
                    break;
                case CHAT_REQUEST_LOCATION_PERMISSION:
                    clickMoreIcon(ITEM_LOCATION_SHARE);
                    break;
                default:
                    break;
            }
        }
    }

    //返回消息处理
    private void handleResult(int requestCode, Intent data) {
        switch (requestCode) {
            case CHAT_REQUEST_AT_MEMBER:
                handleAtMemberAction(data);
                break;
            case CHAT_REQUEST_PHOTO_CODE:
                handlePhotoAction(data);
                break;
            case CHAT_REQUEST_CAMERA_CODE:
                handleCameraAction();
                break;
            case CHAT_REQUEST_FILE_CODE:
                handleFileAction(data);
                break;
            case CHAT_REQUEST_WEB_PAPER_FORWARD: //网页论文转发
                handleWebPaperAction(data);
                break;
            case CHAT_REQUEST_LOCATION_SHARE: //位置共享
                handleLocationAction(data);
                break;
            default:
                Logger.w(TAG, "undefined value of switch/case,requestCode" + requestCode);
                break;
        }
    }

    /**
     * @ 处理相关
     */
    private void handleAtMemberAction(Intent data) {
        if (null != data) {
            final boolean isOk = data.getBooleanExtra("extra_click_ok", false);
            if (isOk) {
                String memberIDs = data.getStringExtra("extra_selected_member");
                try {
                    // Exactly one member ID is expected. A missing or non-numeric extra throws
                    // NumberFormatException, which is logged, and nothing is inserted.
                    Long memberID = Long.parseLong(memberIDs);
                    Member member = io.bravitra.starfish.logic.model.pool.MemberPool.getInstance()
                            .getMemberByID(memberID);
                    if (null != member) {
                        final String name = member.getName();
                        // Inserts at the cursor captured when "@" was typed, not at the current
                        // selection. The trailing space separates the name from what follows.
                        inputField.getText().insert(extraInputCursor, name + " ");
                    }
                } catch (NumberFormatException e) {
                    Logger.logException(e);
                }
            }
        }
    }

    /**
     * 拍照相关
     */
    private void handleCameraAction() {
        String path = FileSystem.getGalleryPath() + imageFilePath;
        Logger.v(TAG, "come back from system camera, file path:" + path);
        ImageUtil.insertImage(this, path, false);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds, so width and height are read without loading pixels into
        // memory.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        int wh[] = new int[]{options.outWidth, options.outHeight};
        chatPresenter.sendImageMessage(path, wh, true);
    }

    /**
     * 获取到图片
     */
    private void handlePhotoAction(Intent data) {
        // Each selected photo is sent as its own image message, in list order.
        List<PhotoInfo> hasList = (List<PhotoInfo>) data.getSerializableExtra("extra_photo_data");
        final boolean isSendOriginal = data.getBooleanExtra("extra_is_send_original", false);
        for (PhotoInfo photoInfo : hasList) {
            chatPresenter.sendImageMessage(photoInfo.getPathAbsolute(), photoInfo.getWidthAndHeight(), isSendOriginal);
        }
    }

    private void handleFileAction(Intent data) {
        List<String> selectFiles = data.getStringArrayListExtra("select_files");
        if (CommonUtil.isValid(selectFiles)) {
            for (String filePath : selectFiles) {
                chatPresenter.sendFileMessage(filePath);
            }
        }
    }

    private void handleWebPaperAction(Intent data) {
        if (data != null) {
            String paperUrl = data.getStringExtra("extra_result_paper_url");
            String title = data.getStringExtra("extra_result_title");
            String summary = data.getStringExtra("extra_result_summary");
            String imgUrl = data.getStringExtra("extra_result_image_url");
            // A web page message is only sent when a URL came back. Title, summary and image may
            // be null.
            if (CommonUtil.isValid(paperUrl)) {
                chatPresenter.sendWebPageMessage(paperUrl, title, summary, imgUrl);
            }
        }
    }

    private void handleLocationAction(Intent data) {
        if (data != null) {
            LocationInfo info = data.getParcelableExtra("extra_location_info");
            if (info != null) {
                chatPresenter.sendLocationShareMessage(info.getTitle(), info.getAddress(), info.getLatitude(),
                        info.getLongitude(), info.getImgPath());
            }
        }
    }

    @Override
    public void onMessageItemClick() {
        dismissBottomContent();
    }

    /**
     * msg 如果状态是失败 再次发送
     *
     * @param message ConversationMessage
     */
    @Override
    public void sendMsgAgain(final ConversationMessage message) {
        DialogUtil.showTwoBtnDialog(this, getString(R.string.IM_TIP_REPEAT_SEND), new CommonDialog
                .IDialogTwoClick() {
            @Override
            public void onRightClick(Dialog dialog) {
                if (!CommonUtil.checkNetwork()) {
                    ToastUtil.showErrorToast(ErrorConfig.ErrorMessage.EC_CLIENT_NETWORK_ERROR.getErrorCode());
                } else {
                    // The dialog stays open when there is no network, so the user can retry.
                    dialog.dismiss();
                    chatPresenter.sendMessageAgain(message);
                }
            }

            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 当群聊下 任意选择 群成员 信息
     *
     * @param member 选择的成员
     */
    @Override
    public void selectMember(final Member member) {
        final String inputText = inputField.getText().toString();
        final int cursor = inputField.getSelectionStart();
        String insertContent = chatPresenter.getSelectMemberContent(inputText, cursor
                , member);
        // Inserts presenter-built text at the cursor read before the change.
        inputField.getText().insert(cursor, insertContent);
        inputField.setFocusable(true);
        inputField.requestFocus();
        InputMethodUtil.showInputMethod(inputField);
    }

    /**
     * 是否显示禁言
     *
     * @param isShow true 显示禁言
     * @param type 会话类型
     */
    @Override
    public void showForbiddenTip(final boolean isShow, final int type) {
        UiThreadUtil.post(() -> {
            if (isShow) {
                forbiddenTipTv.setVisibility(View.VISIBLE);
            } else {
                forbiddenTipTv.setVisibility(View.GONE);
            }
            // The type arrives as an enum ordinal. Other types keep the previous tip text.
            if (type == Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()) {
                forbiddenTipTv.setText(R.string.IM_TIP_GROUP_MESSAGE_FORBIDDEN);
            } else if (type == Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()) {
                forbiddenTipTv.setText(R.string.IM_TIP_DEPARTMENT_MESSAGE_FORBIDDEN);
            }
        });
    }

    /**
     * 显示未读消息的数量
     *
     * @param unreadNum 未读数
     */
    @Override
    public void showUnreadMessage(final int unreadNum) {
        UiThreadUtil.post(()  -> {
            // While the button is acting as "back to bottom", unread counts must not overwrite its
            // text or background.
            if (!isShowBackToBottom) {
                focusToUnread.setBackgroundResource(R.drawable.im_selector_unread_tip_bg);
                // More than 99 unread messages is shown as "99+". For example, 150 unread gives
                // "99+" followed by the tip text.
                if (unreadNum <= UNREAD_MESSAGE_NUMBER_MAX_DETAIL) {
                    focusToUnread.setText(unreadNum + " " + getString(R.string.im_unread_msg_tip));
                } else {
                    focusToUnread.setText(UNREAD_MESSAGE_NUMBER_MAX_DETAIL + "+" + getString(R.string.im_unread_msg_tip));
                }
                // The unread button is only shown on first entry. After the activity has been
                // stopped and returned to, showFromBack keeps it hidden.
                if (0 < unreadNum && !showFromBack) {
                    focusToUnread.setVisibility(View.VISIBLE);
                } else {
                    focusToUnread.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置输入框字符串
     *
     * @param text char seq
     */
    @Override
    public void setInputField(CharSequence text) {
        UiThreadUtil.post(() -> inputField.setText(text));
    }

    /**
     * 弹错误吐司
     *
     * @param errorCode 错误码
     */
    @Override
    public void showErrorToast(int errorCode) {
        UiThreadUtil.post(() -> ToastUtil.showToast(errorCode));
    }

    //客户端没有对应会话数据
    @Override
    public void showPeerNullError() {
        UiThreadUtil.post(() -> {
            ToastUtil.showToast(getString(R.string.im_chat_conversation_data_error));
            finish();
        });
    }

    /**
     * 隐藏加载历史消息的View
     */
    @Override
    public void hideLoadingHistoryMessage() {
        UiThreadUtil.post(() -> {
            if (null != msgHistoryList) {
                msgHistoryList.onRefreshComplete();
            }
        });
    }

    /**
     * 当查看会话消息时 触发该功能
     *
     * @param messages     conversation
     * @param needDelay    是否延时
     * @param positionHelp 定位的位置
     */
    @Override
    public void updateMessageList(final List<ConversationMessage> messages, int positionHelp
            , final boolean needDelay) {
        UiThreadUtil.post(() -> {
            int position = positionHelp;
            if (CommonUtil.isValid(messages)) {
                msgHistoryList.setVisibility(View.VISIBLE);
                msgListAdapter.setMessages(messages);
                msgListAdapter.notifyDataSetChanged();
            } else {
                msgHistoryList.setVisibility(View.GONE);
            }

            // A position saved in onStop overrides the one the presenter asks for, and is used
            // only once. A saved position of 0 is not restored, because only values above 0 are
            // taken.
            if (lastVisiblePosition > 0) {
                position = lastVisiblePosition;
                lastVisiblePosition = -1;
            }

            if (position >= 0) {
                if (needDelay) {
                    final int finalPosition = position;
                    // The 200ms delay lets the list lay out the new data before selecting, so the
                    // target row exists.
                    UiThreadUtil.postDelayed(() -> gotoPosition(finalPosition), 200);
                } else {
                    gotoPosition(position);
                }
            }

            // The unread check runs after the scroll has had time to settle, so it uses the final
            // first-visible row.
            UiThreadUtil.postDelayed(() -> chatPresenter.checkUnreadMessageByPosition(msgHistoryList.getRefreshableView().getFirstVisiblePosition()),200);
        });
    }

    /**
     * 是否在查看历史消息
     */
    @Override
    public boolean isReadingHistory() {
        // True whenever the last visible index is below the adapter count. The presenter uses this
        // to decide whether the user is scrolled into history.
        return msgHistoryList != null
                && msgHistoryList.getRefreshableView().getLastVisiblePosition() < msgListAdapter.getCount();

    }

    /**
     * 显示图片上传进度
     */
    @Override
    public void showImageUpProgress(final long num, final long id, boolean isEnd) {
        UiThreadUtil.post(() -> msgListAdapter.showImageUpProgress(num, id, isEnd));
    }

    /**
     * 隐藏点击未读消息的等待View
     */
    @Override
    public void hideClickUnreadWaiting() {
        UiThreadUtil.post(() -> {
            try {
                findUnreadWaitingIv.clearAnimation();
                findUnreadWaitingIv.setVisibility(View.GONE);
                focusToUnread.setText(R.string.im_chat_back_bottom);
                // After the unread fetch completes, the same button switches role: it now scrolls
                // to the bottom and uses ReturnBottomClick. ReturnBottomClick switches it back
                // again.
                focusToUnread.setOnClickListener(new ReturnBottomClick());
                focusToUnread.setBackgroundResource(R.drawable.im_selector_return_bottom_tip_bg);
                isShowBackToBottom = true;
            } catch (Exception e) {
                Logger.logException(e);
            }
        });
    }

    /**
     * 隐藏未读消息Button
     */
    @Override
    public void hideUnreadButton() {
        UiThreadUtil.post(() -> {
            if (!isShowBackToBottom) {
                if (focusToUnread.getVisibility() == View.VISIBLE) {
                    focusToUnread.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 停止语音消息的播放
     *
     * @param msgID 消息标识
     */
    @Override
    public void stopAudioPlay(final long msgID) {
        UiThreadUtil.post(() -> {
            if (null != msgListAdapter) {
                msgListAdapter.stopAudioPlay(msgID);
            }
        });
    }

    /**
     * 群组或部门公告
     *
     * @param isDepartment     是否是部门公告
     * @param announcementContent 公告内容
     */
    @Override
    public void showAnnouncementDialog(final boolean isDepartment, final String announcementContent) {
        UiThreadUtil.post(() -> {
            String announcementName;
            if (isDepartment) {
                announcementName = getString(R.string.im_announcement_department_name);
            } else {
                announcementName = getString(R.string.im_announcement_group_name);
            }

            DialogUtil.showAnnounementDialog(this, announcementName, announcementContent);
        });
    }

    /**
     * 点击更多图标
     *
     * @param itemId 类型
     */
    private void clickMoreIcon(int itemId) {
        switch (itemId) {
            case ITEM_PHOTO:
                String[] permission1 = {Manifest.permission.READ_EXTERNAL_STORAGE};
                // A true result launches immediately. Otherwise the grant arrives in
                // onRequestPermissionsResult, which calls clickMoreIcon again with the same item.
                if (PermissionUtil.requestPermissions(this, permission1, CHAT_REQUEST_PHOTO_PERMISSION)) {
                    Intent intent = new Intent();
                    intent.setClass(this, SelectPhotoActivity.class);
                    startActivityForResult(intent, CHAT_REQUEST_PHOTO_CODE);
                }
                break;
            case ITEM_CAMERA:
                String[] permission2 = {Manifest.permission.CAMERA};
                if (PermissionUtil.requestPermissions(this, permission2, CHAT_REQUEST_CAMERA_PERMISSION)) {
                    //调用拍摄
                    imageFilePath = "im_photo_camera_" + System.currentTimeMillis() + ".jpg";
                    String filepath = FileSystem.getGalleryPath() + imageFilePath;
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The authority must equal the FileProvider authority declared for the app.
                    // Otherwise getUriForFile throws IllegalArgumentException.
                    Uri contentUri = FileProvider.getUriForFile(this, IMLibManager.getContext().getPackageName() + ".im.fileprovider", new File(filepath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Every app that can handle the capture intent is granted read/write on the
                    // URI, so whichever camera the user picks can write the file.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (CommonUtil.isValid(resInfoList)) {
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                    }
                    startActivityForResult(intent, CHAT_REQUEST_CAMERA_CODE);
                }
                break;
            case ITEM_FILE:
                String[] permission4 = {Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermissionUtil.requestPermissions(this, permission4, CHAT_REQUEST_FILE_PERMISSION)) {
                    Intent intent2 = new Intent();
                    intent2.setClass(this, ChooseFileActivity.class);
                    intent2.putExtra("cvs_key", chatPresenter.getCurConversation().getKey());
                    startActivityForResult(intent2, CHAT_REQUEST_FILE_CODE);
                }
                break;
            case ITEM_WEB_PAPER: //网页论文转发
                Intent intent = new Intent();
                intent.setClass(this, WebPageCrawlerActivity.class);
                startActivityForResult(intent, CHAT_REQUEST_WEB_PAPER_FORWARD);
                break;
            case ITEM_FEEDBACK://用户意见反馈
                String oldText = inputField.getText().toString();
                String feedbackHead = getString(R.string.FEEDBACK_MSG_HEAD);
                // Adds the feedback header only once. Choosing the item again when the text
                // already starts with it changes nothing.
                if (!oldText.startsWith(feedbackHead)) {
                    inputField.getText().insert(0, feedbackHead);
                }
                bottomContentMoreLayout.setVisibility(View.GONE);
                inputField.setFocusable(true);
                inputField.requestFocus();
                InputMethodUtil.showInputMethod(inputField);
                break;
            case ITEM_LOCATION_SHARE://位置共享
                String[] permission5 = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};
                if (PermissionUtil.requestPermissions(this, permission5, CHAT_REQUEST_LOCATION_PERMISSION)) {
                    Intent intent3 = new Intent(this, ChooseLocationActivity.class);
                    startActivityForResult(intent3, CHAT_REQUEST_LOCATION_SHARE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 输入内容变化监听
     */
    private class InputTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringUtils.isNotEmpty(s) && !s.toString().trim().isEmpty()) {
                sendTextButton.setVisibility(View.VISIBLE);
                ChatActivity.this.taskAboutButton.setVisibility(View.GONE);
                if (chatPresenter != null) {
                    // The @-member picker is only offered when the peer is not a single Member,
                    // because a one-to-one chat has nobody to pick.
                    if (chatPresenter.getPeerContact() != null && !(chatPresenter.getPeerContact() instanceof Member)) {
                        if (AtLogic.getInstance().isNeedShow(s, start, before, count)) {
                            extraInputText = s.toString();
                            // Records the index just past the inserted characters. For example,
                            // typing "@" at index 5 gives start 5 and count 1, so the cursor is 6.
                            // handleAtMemberAction later inserts the chosen name at this index.
                            extraInputCursor = start + count;
                            Intent intent = new Intent();
                            intent.setClass(ChatActivity.this, SelectAtMemberActivity.class);
                            intent.putExtra("extra_peer_contact_key", chatPresenter.getPeerContact().getContactKey());
                            startActivityForResult(intent, CHAT_REQUEST_AT_MEMBER);
                            overridePendingTransition(R.anim.im_showpop_come_in, R.anim.im_stay_vanish);
                        }
                    }
                }
                // If the field holds nothing but the feedback header, it is treated as empty: the
                // send button is hidden and the "more" button comes back.
                final String feedbackHead = IMLibManager.getContext().getString(io.bravitra.starfish.R.string.FEEDBACK_MSG_HEAD);
                if (s.toString().equals(feedbackHead)) {
                    sendTextButton.setVisibility(View.INVISIBLE);
                    ChatActivity.this.taskAboutButton.setVisibility(View.VISIBLE);
                }
            } else {
                sendTextButton.setVisibility(View.INVISIBLE);
                ChatActivity.this.taskAboutButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
    /* 表情选择Listener */
    private class MyCorpusSelectedListener implements EmotionRelativeLayout.OnCorpusSelectedListener {

        @Override
        public void onCorpusSelected(ChatEmotion emotion) {
            if (!TextUtils.isEmpty(emotion.getDescription())) {
                int cursorStart = inputField.getSelectionStart();//返回当前光标所在的位置
                int cursorEnd = inputField.getSelectionEnd();//返回当前选中结束的位置
            /*
             * 在当前光标所在的位置添加文字
             */
                Editable editable = inputField.getText();
                editable.replace(cursorStart, cursorEnd,
                        EmotionUtil.getInstance().getExpressionString(ChatActivity.this, emotion.getDescription()));

            }
        }

        @Override
        public void onCorpusDeleted() {
            int selection = inputField.getSelectionStart();
            String text = inputField.getText().toString();
            if (selection > 0) {
                String preText = text.substring(0, selection);
                // Deleting right after a "]" removes the whole bracketed emotion token back to the
                // nearest "[". For example, "hi[smile]" with the cursor at 9 deletes indexes 4 to
                // 9 and leaves "hi".
                if ("]".equals(preText.substring(preText.length() - 1))) {
                    int start = preText.lastIndexOf("[");
                    //避免文字中出现"]" ， 但非表情的情况出现
                    if (start < selection && start >= 0) {
                        inputField.getText().delete(start, selection);
                    }
                } else {
                    // Any other character before the cursor is removed one char at a time. At
                    // cursor 0 nothing happens.
                    inputField.getText().delete(selection - 1, selection);
                }
            }
        }
    }

    private class MsgListOnScrollListener
            implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only a user-driven drag closes the keyboard and panels. Programmatic scrolls do not.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                dismissBottomContent();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    /**
     * 回到最底部
     */
    @NBSInstrumented
    public class ReturnBottomClick implements View.OnClickListener {
        @Override
        public void onClick(View viewParam) {
            NBSEventTraceEngine.onClickEventEnter(viewParam, this);
            // When CommonUtil.clickValid() returns false, the click is ignored.
            if (!CommonUtil.clickValid()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            if (msgListAdapter.getCount() > 0) {
                // Passing count as the position relies on gotoPosition clamping it to the last
                // index.
                gotoPosition(msgListAdapter.getCount());
            }
            isShowBackToBottom = false;
            focusToUnread.setOnClickListener(new FocusToUnreadClick());
            focusToUnread.setVisibility(View.GONE);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 点击显示未读消息的按钮
     */
    @NBSInstrumented
    public class FocusToUnreadClick implements View.OnClickListener {
        @Override
        public void onClick(View viewParam) {
            NBSEventTraceEngine.onClickEventEnter(viewParam, this);
            if (!CommonUtil.clickValid()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            //展示等待View
            findUnreadWaitingIv.setVisibility(View.VISIBLE);
            findUnreadWaitingIv.startAnimation(AnimationUtils.loadAnimation(ChatActivity.this, R.anim.im_loading_anim));
            Logger.v(TAG, "fetch first unread msg");

            chatPresenter.focusUnread();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /*
     * 以下供 NetworkBench 性能监测使用
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState)  ;
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

}
