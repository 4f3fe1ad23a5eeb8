package com.garriVex.ui.chat.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseVoicePlayUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.im.map.ui.activity.LocationActivity;
import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.util.DialogUtil;
import com.garriVex.logic.manager.EmotionManager;
import com.garriVex.ui.chat.activity.ChatActivity;
import com.garriVex.ui.chat.activity.PopupMenuActivity;
import com.garriVex.ui.chat.view.ChatRowAnnouncement;
import com.garriVex.ui.chat.view.ChatRowGroupMemberAdd;
import com.garriVex.ui.chat.view.ChatRowImage;
import com.garriVex.ui.chat.view.ChatRowLocation;
import com.garriVex.ui.chat.view.ChatRowTemplate0to6;
import com.garriVex.ui.chat.view.ChatRowTemplate7;
import com.garriVex.ui.chat.view.ChatRowTemplate8;
import com.garriVex.ui.chat.view.ChatRowTemplate9;
import com.garriVex.ui.chat.view.ChatRowWebPage;
import com.garriVex.ui.contact.activity.ChooseForwardContactActivity;
import com.garriVex.ui.contact.activity.UserDetailActivity;
import com.garriVex.ui.select.activity.SelectAtUserActivity;
import com.privalio.ui.select.activity.SelectPhotoActivity;
import com.privalio.ui.web.activity.WebPageCrawlerActivity;
import com.elteVia.IMLibManager;
import com.elteVia.common.log.IMLogBehaviorConstant;
import com.elteVia.common.log.IMLogUploader;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import com.elteVia.common.util.permission.PermissionUtil;
import io.bravitra.starfish.logic.config.FileSystem;
import com.elteVia.manager.message.MessageContentManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.User;
import com.elteVia.model.message.AnnouncementMessage;
import com.elteVia.model.message.GroupMemberAddMessage;
import com.elteVia.model.message.OriginalImageMessage;
import com.elteVia.model.message.TemplateMessage;
import com.elteVia.model.message.WebPageMessage;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.chat.ChatPresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.util.List;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, ChatPresenter.IViewListener {

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_START_MSG_ID = "start_msg_id";
    public static final String EXTRA_START_MSG_TIME = "start_msg_time";

    /**
     * Request codes 1 (location) and 2 (camera) are used directly in onExtendMenuItemClick and
     * selectPicFromCamera. These named codes must stay clear of them.
     */
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;
    private static final int REQUEST_CODE_WEB_PAGE = 16;
    private static final int REQUEST_CODE_PICTURE = 17;
    /**
     * Custom row type ids run from 1 to 14. getCustomChatRowTypeCount returns 14, so adding a type
     * means raising that count too.
     */
    private static final int MESSAGE_TYPE_SENT_WEB_PAGE = 1;
    private static final int MESSAGE_TYPE_RECV_WEB_PAGE = 2;
    private static final int MESSAGE_TYPE_SENT_TEMPLATE_0_6 = 3;
    private static final int MESSAGE_TYPE_RECV_TEMPLATE_0_6 = 4;
    private static final int MESSAGE_TYPE_SENT_TEMPLATE_7 = 5;
    private static final int MESSAGE_TYPE_RECV_TEMPLATE_7 = 6;
    private static final int MESSAGE_TYPE_SENT_TEMPLATE_8 = 7;
    private static final int MESSAGE_TYPE_RECV_TEMPLATE_8 = 8;
    private static final int MESSAGE_TYPE_SENT_TEMPLATE_9 = 9;
    private static final int MESSAGE_TYPE_RECV_TEMPLATE_9 = 10;
    private static final int MESSAGE_TYPE_ANNOUNCEMENT = 11;
    private static final int MESSAGE_TYPE_GROUP_MEMBER_ADD = 12;
    private static final int MESSAGE_TYPE_SENT_TEMPLATE_10 = 13;
    private static final int MESSAGE_TYPE_RECV_TEMPLATE_10 = 14;

    /**
     * Extend-menu item id. It must differ from the item ids 1 to 3 handled in
     * onExtendMenuItemClick. It shares its value with MESSAGE_TYPE_ANNOUNCEMENT only by chance,
     * since the two are used separately.
     */
    private static final int ITEM_WEB_PAPER = 11;
    public NBSTraceUnit _nbs_trace;
    private ChatPresenter presenter;
    /**
     * Defaults hold until initData reads the arguments. Type 1 is a single chat and 2 is a group,
     * as the branches below use them.
     */
    private String peerID = "";
    private int peerType = -1;
    private TextView forbiddenTipTv;
    private IActivityListener activityListener;

    public interface IActivityListener {
        void canShowPeerDetail(boolean canShow);

        void updateChatTitle(String name);
    }

    public void setActivityListener(IActivityListener listener) {
        this.activityListener = listener;
    }

    /**
     * The presenter is null until onCreateView runs, so an early call only updates the base flag.
     */
    @Override
    public void setIsShowOnTop(boolean showOnTop) {
        super.setIsShowOnTop(showOnTop);
        if (null != presenter) {
            presenter.checkAnnouncement();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tracing hooks wrap each lifecycle call, with the begin mark before the work and the end
        // mark after it.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.garriVex.ui.chat.fragment.ChatFragment", container);
        View view = inflater.inflate(R.layout.im_fragment_chat, container, false);
        // The presenter must exist before initData, because initData hands it the conversation
        // key. onResume also relies on it without a null check.
        presenter = new ChatPresenter(this);
        initData();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.garriVex.ui.chat.fragment.ChatFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.garriVex.ui.chat.fragment.ChatFragment");
        super.onResume();
        presenter.refresh();
        // The announcement is checked only while this chat is shown on top.
        if (isShowOnTop) {
            presenter.checkAnnouncement();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.garriVex.ui.chat.fragment.ChatFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }
        // Stops voice playback so audio does not outlive the chat screen.
        if (EaseVoicePlayUtils.isPlaying) {
            EaseVoicePlayUtils.getInstance().stop();
        }
    }

    private void initData() {
        peerID = BundleUtil.getString(EXTRA_USER_ID, "", getArguments());
        peerType = BundleUtil.getInt(EXTRA_CHAT_TYPE, -1, getArguments());
        // Only peerType 2 opens a group conversation. Any other value, including the -1 default,
        // uses the user key.
        if (peerType == 2) {
            presenter.setCvsKey(Contact.getGroupKey(peerID));
        } else {
            presenter.setCvsKey(Contact.getUserKey(peerID));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        forbiddenTipTv = getView().findViewById(R.id.forbidden_tip);
    }

    public void hideInputMenu() {
        if (null != inputMenu) {
            inputMenu.setVisibility(View.GONE);
        }
    }

    public void showInputMenu() {
        if (null != inputMenu) {
            inputMenu.setVisibility(View.VISIBLE);
        }
    }

    public void refreshList() {
        if (null != messageList) {
            if (conversation != null) {
                List<EMMessage> lists = conversation.getAllMessages();
                int messageCount = 0;
                if (null != lists) {
                    messageCount = lists.size();
                }
                // 已加载的消息少于数据库中的消息且不足一页时，从数据库补足
                if (messageCount < conversation.getAllMsgCount() && messageCount < pagesize) {
                    String msgId = null;
                    if (null != lists && lists.size() > 0) {
                        msgId = lists.get(0).getMsgId();
                    }
                    conversation.loadMoreMsgFromDB(msgId, pagesize - messageCount);
                }
            }
            messageList.refresh();
        }
    }

    @Override
    protected void setUpView() {
        // onMessageListInit reads chatFragmentHelper to get the custom row provider, so the helper
        // is set before the base setup runs.
        setChatFragmentListener(this);
        super.setUpView();
        titleBar.setVisibility(View.GONE);
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmotionManager.getInstance().getEmotionGroup());
        // The @-mention picker is wired up for group chats (chatType 2) only.
        if (chatType == 2) {
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count == 1 means exactly one character was inserted at start. Pasting
                    // "@name" or deleting text never opens the picker.
                    if (count == 1) {
                        if ("@".equals(String.valueOf(s.charAt(start)))) {
                            startActivityForResult(new Intent(getActivity(), SelectAtUserActivity.class).putExtra("extra_group_id", toChatUsername), REQUEST_CODE_SELECT_AT_USER);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        // 与系统用户的单聊不显示详情和输入框
        if ((peerType == 1) && (Contact.isSystemUser(peerID))) {
            if (null != activityListener) {
                activityListener.canShowPeerDetail(false);
            }
            hideInputMenu();
        }
    }

    @Override
    protected void onMessageListInit() {
        messageList.init(toChatUsername, chatType, null != chatFragmentHelper ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        setListItemClickListener();
        // Returning false lets the list keep its own scrolling and clicks after the keyboard and
        // extend menu are hidden.
        messageList.getListView().setOnTouchListener((v, event) -> {
            hideKeyboard();
            inputMenu.hideExtendMenuContainer();
            return false;
        });

        // Marked as initialised before seeking, so later refreshes see a ready list.
        isMessageListInited = true;
        String messageId = BundleUtil.getString(EXTRA_START_MSG_ID, "", fragmentArgs);
        long messageTime = BundleUtil.getLong(EXTRA_START_MSG_TIME, 1, fragmentArgs);
        if (CommonUtil.isValid(messageId)) {
            // 从历史记录里面定位到指定的条目
            List<EMMessage> msgLists = conversation.searchMsgFromDB(messageTime - 1, conversation.getAllMsgCount(), EMConversation.EMSearchDirection.DOWN);
            List<EMMessage> lists = conversation.getAllMessages();
            int messageCount = 0;
            if (null != lists) {
                messageCount = lists.size();
            }
            // 已加载的消息少于检索到的消息时，先从数据库补足再定位
            if (messageCount < msgLists.size()) {
                String msgId = null;
                if (null != lists && lists.size() > 0) {
                    msgId = lists.get(0).getMsgId();
                }
                // Loads just enough older messages that the loaded count matches the search
                // result. For example, with 40 found and 15 loaded, 25 more are read from before
                // the oldest loaded message. The seek index is then the target's position within
                // the search result.
                conversation.loadMoreMsgFromDB(msgId, msgLists.size() - messageCount);
                for (int i = 0; i < msgLists.size(); i++) {
                    EMMessage msg = msgLists.get(i);
                    if (messageId.equals(msg.getMsgId())) {
                        messageList.refreshSeekTo(i);
                        break;
                    }
                }
            } else if (CommonUtil.isValid(lists)) {
                for (int i = 0; i < lists.size(); i++) {
                    EMMessage msg = lists.get(i);
                    if (messageId.equals(msg.getMsgId())) {
                        messageList.refreshSeekTo(i);
                        break;
                    }
                }
            }
        } else {
            // Without a start message, the list opens at the newest message.
            messageList.refreshSelectLast();
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        // Replaces the base icon set before the base registration runs. The web-page item is
        // appended after it with its own id.
        itemdrawables = new int[]{
                R.drawable.im_session_more_camera,
                R.drawable.im_session_more_picture,
                R.drawable.im_session_more_location};
        super.registerExtendMenuItem();
        inputMenu.registerExtendMenuItem(R.string.im_attach_web_paper_forward, R.drawable.im_session_more_web_paper_forward, ITEM_WEB_PAPER, extendMenuItemClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PopupMenuActivity reports its choice through resultCode, so this branch does not check
        // RESULT_OK. 1 copies, 2 deletes and 3 forwards; a cancel (0) falls to default.
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                case PopupMenuActivity.RESULT_CODE_COPY: // 复制消息
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, MessageContentManager.getTextMessageContent(contextMenuMessage)));
                    IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACTION_MSG_COPY);
                    break;
                case PopupMenuActivity.RESULT_CODE_DELETE: // 删除消息
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    break;
                case PopupMenuActivity.RESULT_CODE_FORWARD:
                    // 转发消息
                    Intent intent = new Intent(getContext(), ChooseForwardContactActivity.class);
                    intent.putExtra("message_ids", contextMenuMessage.getMsgId());
                    startActivity(intent);
                    IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACTION_MSG_TRANSFER);
                    break;
                default:
                    break;
            }
        }
        // Activity.RESULT_OK is -1, so the context-menu result codes 1 to 3 above never reach this
        // switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_WEB_PAGE:
                    if (data != null) {
                        String url = data.getStringExtra("extra_result_paper_url");
                        String title = data.getStringExtra("extra_result_title");
                        String summary = data.getStringExtra("extra_result_summary");
                        String imgUrl = data.getStringExtra("extra_result_image_url");
                        // chatType 1 sends as a single chat; any other value sends as a group
                        // chat.
                        sendMessage(new WebPageMessage().setUrl(url).setTitle(title).setSummary(summary).setImgUrl(imgUrl).createMsg(toChatUsername, chatType == 1 ? EMMessage.ChatType.Chat : EMMessage.ChatType.GroupChat));
                    }
                    break;
                case REQUEST_CODE_SELECT_AT_USER:
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        inputAtUsername(username, false);
                    }
                    break;
                case REQUEST_CODE_PICTURE:
                    List<PhotoInfo> photoData = (List<PhotoInfo>) data.getSerializableExtra("extra_photo_data");
                    boolean isSendOriginal = data.getBooleanExtra("extra_is_send_original", false);
                    // Each selected photo goes out as its own image message. Originals are wrapped
                    // so the file size travels with the message.
                    for (PhotoInfo photoInfo : photoData) {
                        EMMessage emMessage = EMMessage.createImageSendMessage(photoInfo.getPathAbsolute(), isSendOriginal, toChatUsername);
                        if (isSendOriginal) {
                            emMessage = new OriginalImageMessage().setFileSize(FileUtil.getFileSize(photoInfo.getPathAbsolute())).createMsg(emMessage);
                        }
                        sendMessage(emMessage);
                    }
                    break;
            }
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void onAvatarClick(String username) {
        if (!Contact.isSystemUser(username)) {
            // 系统用户的头像不弹出人员详情
            Intent intent = new Intent(getActivity(), UserDetailActivity.class);
            intent.putExtra("extra_user_id", username);
            startActivity(intent);
        }
    }

    @Override
    public void onAvatarLongClick(String username) {
        // A long press on an avatar inserts an @mention for that user.
        inputAtUsername(username);
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returning false leaves bubble clicks to the base handling.
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // 群公告不处理长按事件
        if (AnnouncementMessage.isMe(message)) {
            return;
        }
        // 群成员添加消息不处理长按事件
        if (GroupMemberAddMessage.isMe(message)) {
            return;
        }
        //消息框长按
        startActivityForResult(new Intent(getActivity(), PopupMenuActivity.class).putExtra("message", message), REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        //设置消息扩展
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Every known item returns true even when a permission request is still pending, so the
        // click counts as consumed either way.
        switch (itemId) {
            case ITEM_WEB_PAPER:
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebPageCrawlerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_WEB_PAGE);
                IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_CHAT_WEB_PAGE);
                return true;

            case 1: // 拍照
                // A true result means the permission is already held and the action runs now.
                // Otherwise the action resumes from onRequestPermissionsResult with request code
                // 2.
                if (PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2)) {
                    selectPicFromCamera();
                    IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_CHAT_IMAGE_SEND);
                }
                return true;
            case 2: // 相册
                if (PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3)) {
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), SelectPhotoActivity.class);
                    startActivityForResult(intent1, REQUEST_CODE_PICTURE);
                    IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_CHAT_IMAGE_SELECT);
                }
                return true;
            case 3: // 位置
                if (PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE}, 1)) {
                    // Request code 1 matches the location permission request code.
                    startActivityForResult(new Intent(getActivity(), LocationActivity.class), 1);
                    IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_CHAT_ADDRESS_SELECT);
                }
                return true;
            default:
                break;
        }
        return false;
    }

    //照相获取图片
    @Override
    protected void selectPicFromCamera() {
        // The file name joins the current user id and the current time in milliseconds, so each
        // shot gets its own file. mkdirs creates the gallery folder if it is missing.
        cameraFile = new File(FileSystem.getGalleryPath(), EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();

        // The authority must equal the FileProvider authority declared in the manifest, which is
        // the package name plus ".im.fileprovider".
        Uri imageUri = FileProvider.getUriForFile(getContext(), IMLibManager.getContext().getPackageName() + ".im.fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);     //指定开启系统相机的Action
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The flags on the intent alone may not reach every camera app, so each activity that
        // resolves the intent is also granted access below.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (CommonUtil.isValid(resInfoList)) {
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only an element that is not PERMISSION_GRANTED clears this flag, so a null or empty
        // grantResults array leaves it true.
        boolean isGrant = true;
        if (null != grantResults) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isGrant = false;
                    break;
                }
            }
        }
        if (isGrant) {
            // Maps each permission request code back to its menu item: 1 to location (3), 2 to
            // camera (1), 3 to album (2). Re-entering onExtendMenuItemClick checks the permissions
            // again before acting.
            switch (requestCode) {
                case 1:
                    onExtendMenuItemClick(3, null);
                    break;
                case 2:
                    onExtendMenuItemClick(1, null);
                    break;
                case 3:
                    onExtendMenuItemClick(2, null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void updateTitleBar() {
        // 更新聊天界面显示
        UiThreadUtil.post(() -> {

            Logger.v(ChatActivity.TAG, "chat type:" + peerType + ", id:" + peerID);
            // A user without a known name gets an empty title rather than the raw id.
            if (peerType == 1) {
                User user = UserPool.getInstance().getUserById(peerID);
                if (null != user && CommonUtil.isValid(user.getName())) {
                    Logger.v("EaseChatFragment", "user name:" + user.getName());
                    if (null != activityListener) {
                        activityListener.updateChatTitle(user.getName());
                    }
                } else {
                    Logger.v("EaseChatFragment", "user name:" + peerID);
                    if (null != activityListener) {
                        activityListener.updateChatTitle("");
                    }
                }
            } else if (peerType == 2) {
                // A group missing from the local group manager shows the left-or-dismissed text as
                // its title.
                EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(peerID);
                if (null != emGroup) {
                    Logger.v("EaseChatFragment", "group is not null, group name:" + emGroup.getGroupName());
                    if (null != activityListener) {
                        activityListener.updateChatTitle(emGroup.getGroupName());
                    }
                } else {
                    Logger.v("EaseChatFragment", "group is null, group id:" + peerID);
                    if (null != activityListener) {
                        activityListener.updateChatTitle(getString(R.string.im_group_leave_or_dismiss));
                    }
                }
            }
        });
    }

    @Override
    public void showPermissionView(boolean isPermissionDeny) {
        Logger.v("EaseChatFragment", "isPermissionDeny:" + isPermissionDeny);
        UiThreadUtil.post(() -> {
            // Peer details and the input bar are shown or hidden together.
            if (!isPermissionDeny) {
                if (null != activityListener) {
                    activityListener.canShowPeerDetail(true);
                }
                showInputMenu();
            } else {
                if (null != activityListener) {
                    activityListener.canShowPeerDetail(false);
                }
                hideInputMenu();
            }
        });

    }

    @Override
    public void showBottomInputLayout(boolean isShow) {
        UiThreadUtil.post(() -> {
            if (isShow) {
                showInputMenu();
            } else {
                hideInputMenu();
            }
        });
    }

    @Override
    public void showForbiddenTip(boolean isShow) {
        UiThreadUtil.post(() -> {
            if (isShow) {
                // forbiddenTipTv is assigned in initView, so this assumes the view has been set
                // up.
                forbiddenTipTv.setVisibility(View.VISIBLE);
            } else {
                forbiddenTipTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showAnnouncementDialog(String content) {
        UiThreadUtil.post(() -> {
            String annoucenmentName = getString(R.string.im_announcement_group_name);
            DialogUtil.showAnnounementDialog(getContext(), annoucenmentName, content);
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.garriVex.ui.chat.fragment.ChatFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.garriVex.ui.chat.fragment.ChatFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Type ids and row classes are picked by the same checks. Any change to one method must be
     * mirrored in the other.
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // 网页消息、模板消息、群公告及群成员添加消息共14种
            return 14;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Only TXT messages get a custom type. Every other type, including LOCATION and IMAGE,
            // returns 0 here even though getCustomChatRow builds rows for them.
            if (message.getType() == EMMessage.Type.TXT) {
                if (WebPageMessage.isMe(message)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_WEB_PAGE : MESSAGE_TYPE_SENT_WEB_PAGE;
                } else if (TemplateMessage.isMe(message)) {
                    int templateType = TemplateMessage.getTemplateType(message);
                    // Template types 0 to 6 share one row layout. Negative values and values above
                    // 10 fall through and return 0.
                    if (templateType <= 6 && templateType >= 0) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TEMPLATE_0_6 : MESSAGE_TYPE_SENT_TEMPLATE_0_6;
                    } else if (templateType == 7) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TEMPLATE_7 : MESSAGE_TYPE_SENT_TEMPLATE_7;
                    } else if (templateType == 8) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TEMPLATE_8 : MESSAGE_TYPE_SENT_TEMPLATE_8;
                    } else if (templateType == 9) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TEMPLATE_9 : MESSAGE_TYPE_SENT_TEMPLATE_9;
                    } else if (templateType == 10) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TEMPLATE_10 : MESSAGE_TYPE_SENT_TEMPLATE_10;
                    }
                } else if (AnnouncementMessage.isMe(message)) {
                    return MESSAGE_TYPE_ANNOUNCEMENT;
                } else if (GroupMemberAddMessage.isMe(message)) {
                    return MESSAGE_TYPE_GROUP_MEMBER_ADD;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // An unmatched TXT message, or any type not listed here, returns null.
            switch (message.getType()) {
                case LOCATION:
                    return new ChatRowLocation(getActivity(), message, position, adapter);
                case TXT:
                    if (WebPageMessage.isMe(message)) {
                        return new ChatRowWebPage(getActivity(), message, position, adapter);
                    } else if (TemplateMessage.isMe(message)) {
                        int templateType = TemplateMessage.getTemplateType(message);
                        if (templateType <= 6 && templateType >= 0) {
                            return new ChatRowTemplate0to6(getActivity(), message, position, adapter);
                        } else if (templateType == 7) {
                            return new ChatRowTemplate7(getActivity(), message, position, adapter);
                        } else if (templateType == 8) {
                            return new ChatRowTemplate8(getActivity(), message, position, adapter);
                        } else if (templateType == 9) {
                            return new ChatRowTemplate9(getActivity(), message, position, adapter);
                        } else if (templateType == 10) {
                            ChatRowImage chatRowImage = new ChatRowImage(getActivity(), message, position, adapter);
                            // Image rows are given the conversation they belong to.
                            chatRowImage.setConversation(conversation);
                            return chatRowImage;
                        }
                    } else if (AnnouncementMessage.isMe(message)) {
                        return new ChatRowAnnouncement(getActivity(), message, position, adapter);
                    } else if (GroupMemberAddMessage.isMe(message)) {
                        return new ChatRowGroupMemberAdd(getActivity(), message, position, adapter);
                    }
                    break;
                case IMAGE:
                    ChatRowImage chatRowImage = new ChatRowImage(getActivity(), message, position, adapter);
                    chatRowImage.setConversation(conversation);
                    return chatRowImage;
                default:
                    break;
            }
            return null;
        }
    }


}
