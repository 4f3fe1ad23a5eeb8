package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.util.List;

/*
 * Stand-in for EaseUI's EaseChatFragment (the Hyphenate UI kit, which no registry here serves):
 * the chat with one user or group (arguments "userId" and "chatType", 1 single, 2 group). It
 * shows the conversation's messages kept on this device and sends what is typed, taken or chosen
 * into that conversation through the Hyphenate stand-in (which keeps it on the device). The
 * subclass inflates the layout with title_bar, message_list and input_menu.
 */
public class EaseChatFragment extends Fragment {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    protected static final int REQUEST_CODE_CAMERA = 2;

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    protected EMMessage contextMenuMessage;
    protected File cameraFile;
    protected int pagesize = 20;
    protected boolean isMessageListInited;
    protected boolean isShowOnTop;
    protected int[] itemStrings = {R.string.im_attach_take_pic, R.string.im_attach_picture, R.string.im_attach_location};
    protected int[] itemdrawables = {R.drawable.im_session_more_camera, R.drawable.im_session_more_picture, R.drawable.im_session_more_location};
    protected int[] itemIds = {1, 2, 3};
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener = (itemId, view) -> {
        if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
            return;
        }
        // Only the camera item does anything here; EaseUI's fragment also opens the picture picker
        // for item 2 and the location screen for item 3.
        if (itemId == 1) {
            selectPicFromCamera();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        fragmentArgs = getArguments();
        chatType = fragmentArgs.getInt("chatType", CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString("userId");
        super.onActivityCreated(savedInstanceState);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        initView();
        setUpView();
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void setIsShowOnTop(boolean showOnTop) {
        isShowOnTop = showOnTop;
    }

    protected void initView() {
        View view = getView();
        titleBar = view.findViewById(R.id.title_bar);
        messageList = view.findViewById(R.id.message_list);
        inputMenu = view.findViewById(R.id.input_menu);
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(this::sendTextMessage);
    }

    protected void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }

    protected void setUpView() {
        // The title is the raw userId here, where EaseUI shows the contact's nickname or the
        // group's name.
        titleBar.setTitle(toChatUsername);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, true);
        conversation.markAllMessagesAsRead();
        onMessageListInit();
    }

    protected void onMessageListInit() {
        messageList.init(toChatUsername, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        setListItemClickListener();
        isMessageListInited = true;
        messageList.refreshSelectLast();
    }

    protected void setListItemClickListener() {
        messageList.setItemClickListener(message -> {
            contextMenuMessage = message;
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onMessageBubbleLongClick(message);
            }
        });
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    protected void selectPicFromCamera() {
        cameraFile = new File(getActivity().getExternalCacheDir(), EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result is handled here; EaseUI also sends chosen pictures and locations
        // from their results.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA && cameraFile != null && cameraFile.exists()) {
            sendMessage(EMMessage.createImageSendMessage(cameraFile.getAbsolutePath(), false, toChatUsername));
        }
    }

    /** Messages of the command kind; the chat itself shows none of them. */
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    /** Puts "@name " (or "name " after a typed @) into the input of a group chat. */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (chatType != CHATTYPE_GROUP || username == null || username.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        inputMenu.insertText(autoAddAtSymbol ? "@" + username + " " : username + " ");
    }

    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    protected void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null && activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Back closes an open input menu first, then leaves the chat. */
    public void onBackPressed() {
        if (inputMenu == null || inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }
}
