package com.privalio.ui.chat.view;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.privalio.R;
import com.privalio.common.emoji.EmotionUtil;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.ImageUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.chat.adapter.ChatMessagesAdapter;
import com.privalio.ui.contact.activity.ChooseForwardContactActivity;

import io.bravitra.starfish.common.util.permission.PermissionUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.manager.server.MessageManager;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;

public class ChatMessagePopView {

    private PopupWindow popupWindow;
    //button count
    private int btnCount;
    private Button leftBtn;
    private Button rightBtn;

    private Button copyBtn;
    private Button transmitBtn;
    private Button moreBtn;
    private Button saveBtn;
    private Button revokeBtn;

    private View firstLine;
    private View secondLine;
    private View thirdLine;
    private View fourthLine;

    private Context context;

    private ChatMessagesAdapter chatMessagesAdapter;

    ChatMessagePopView(Context context, ChatMessagesAdapter chatMessagesAdapter, View contentView) {
        this.context = context;
        this.chatMessagesAdapter = chatMessagesAdapter;

        copyBtn = contentView.findViewById(R.id.copy);
        transmitBtn = contentView.findViewById(R.id.transmit);
        moreBtn = contentView.findViewById(R.id.more);
        saveBtn = contentView.findViewById(R.id.save);
        revokeBtn = contentView.findViewById(R.id.revoke);

        firstLine = contentView.findViewById(R.id.first_line);
        secondLine = contentView.findViewById(R.id.second_line);
        thirdLine = contentView.findViewById(R.id.third_line);
        fourthLine = contentView.findViewById(R.id.fourth_line);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void showMsgActionPopWindow(Context context, ChatMessagesAdapter chatMessagesAdapter, View view, float y, ConversationMessage conversationMessage, boolean isShowCopyBtn, boolean isShowTransmitBtn, boolean isShowMoreBtn, boolean isShowSaveBtn) {
        boolean isShowRevokeBtn = false;
        // Revoke is offered only for a message in NORMAL state that the current owner sent as a
        // member contact. Messages of any other source type never get the button.
        if (ConversationMessage.ConversationMessageState.NORMAL.ordinal() == conversationMessage.getMessageState() && conversationMessage.getSrcId() == Owner.getInstance().getId() && Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal() == conversationMessage.getSrcType()) {
            isShowRevokeBtn = true;
        }
        showMsgActionPopWindow(context, chatMessagesAdapter, view, y, conversationMessage, isShowCopyBtn, isShowTransmitBtn, isShowMoreBtn, isShowSaveBtn, isShowRevokeBtn);
    }

    public static void showMsgActionPopWindow(Context context, ChatMessagesAdapter chatMessagesAdapter, View view, float y, ConversationMessage conversationMessage, boolean isShowCopyBtn, boolean isShowTransmitBtn, boolean isShowMoreBtn, boolean isShowSaveBtn, boolean isShowRevokeBtn) {
        // Nothing is inflated or shown when every button is hidden.
        if (isShowCopyBtn || isShowTransmitBtn || isShowMoreBtn || isShowSaveBtn || isShowRevokeBtn) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.im_message_popup_windows, null);
            ChatMessagePopView msgPopViewHolder = new ChatMessagePopView(context, chatMessagesAdapter, contentView);
            msgPopViewHolder.updateView(conversationMessage, isShowCopyBtn, isShowTransmitBtn, isShowMoreBtn, isShowSaveBtn, isShowRevokeBtn);

            int location[] = new int[2];
            view.getLocationOnScreen(location);

            // Each visible button is given 69dp, so the width tracks btnCount. With 3 buttons it
            // is dip2px(context, 207). The value is only used to center the popup; the window
            // itself stays WRAP_CONTENT.
            int width = DisplayUtil.dip2px(context, 69 * msgPopViewHolder.btnCount);

            // Height of the anchor, 45dp and a fixed 50 are taken off the touch y so the popup
            // sits above the touched point and not below the row. For example, a 120px-high view
            // touched at y=200 gives -120 - dp(45) + 150.
            double locationY = (double) -view.getHeight() - DisplayUtil.dip2px(context, 45.0F) + (y - 50.0);

            // Half the difference between the anchor width and the popup width centers the popup
            // horizontally. The offset goes negative when the popup is wider than the anchor.
            int locationX = (view.getWidth() - width) >> 1;

            msgPopViewHolder.popupWindow.showAsDropDown(view, locationX, (int) locationY);
        }
    }

    public void updateView(final ConversationMessage conversationMessage, boolean isShowCopyBtn, boolean isShowTransmitBtn, boolean isShowMoreBtn, boolean isShowSaveBtn, boolean isShowRevokeBtn) {
        initLeftAndRightButton(isShowCopyBtn, isShowTransmitBtn, isShowMoreBtn, isShowSaveBtn, isShowRevokeBtn);

        setButtonVisibility(isShowCopyBtn, isShowTransmitBtn, isShowMoreBtn, isShowSaveBtn, isShowRevokeBtn);

        setButtonClickListener(conversationMessage);

        // A background drawable is set together with outside-touchable and focusable so that
        // touches outside the popup and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    /**
     * The left button is the first visible one in the order copy, transmit, more, save, revoke,
     * and the right button is the last visible one. If no flag is set, revoke is left and copy is
     * right. showMsgActionPopWindow never reaches here with all flags false.
     */
    private void initLeftAndRightButton(boolean isShowCopyBtn, boolean isShowTransmitBtn, boolean isShowMoreBtn, boolean isShowSaveBtn, boolean isShowRevokeBtn) {
        if (isShowCopyBtn) {
            leftBtn = copyBtn;
        } else if (isShowTransmitBtn) {
            leftBtn = transmitBtn;
        } else if (isShowMoreBtn) {
            leftBtn = moreBtn;
        } else if (isShowSaveBtn) {
            leftBtn = saveBtn;
        } else {
            leftBtn = revokeBtn;
        }

        if (isShowRevokeBtn) {
            rightBtn = revokeBtn;
        } else if (isShowSaveBtn) {
            rightBtn = saveBtn;
        } else if (isShowMoreBtn) {
            rightBtn = moreBtn;
        } else if (isShowTransmitBtn) {
            rightBtn = transmitBtn;
        } else {
            rightBtn = copyBtn;
        }

        // When only one button is visible, the left and right picks land on the same button, so it
        // gets the single rounded background instead of the left and right halves.
        if (leftBtn == rightBtn) {
            leftBtn.setBackgroundResource(R.drawable.im_selector_popup_window_single);
        } else {
            leftBtn.setBackgroundResource(R.drawable.im_selector_popup_window_left);
            rightBtn.setBackgroundResource(R.drawable.im_selector_popup_window_right);
        }
    }

    private void setButtonVisibility(boolean isShowCopyBtn, boolean isShowTransmitBtn, boolean isShowMoreBtn, boolean isShowSaveBtn, boolean isShowRevokeBtn) {
        if (isShowCopyBtn) {
            copyBtn.setVisibility(View.VISIBLE);
            firstLine.setVisibility(View.VISIBLE);
        } else {
            copyBtn.setVisibility(View.GONE);
            firstLine.setVisibility(View.GONE);
        }

        if (isShowMoreBtn) {
            moreBtn.setVisibility(View.VISIBLE);
            secondLine.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
            secondLine.setVisibility(View.GONE);
        }

        if (isShowSaveBtn) {
            saveBtn.setVisibility(View.VISIBLE);
            thirdLine.setVisibility(View.VISIBLE);
        } else {
            saveBtn.setVisibility(View.GONE);
            thirdLine.setVisibility(View.GONE);
        }

        if (isShowRevokeBtn) {
            revokeBtn.setVisibility(View.VISIBLE);
            fourthLine.setVisibility(View.VISIBLE);
        } else {
            revokeBtn.setVisibility(View.GONE);
            fourthLine.setVisibility(View.GONE);
        }

        // Transmit has no divider line of its own, unlike the other four buttons.
        if (isShowTransmitBtn) {
            transmitBtn.setVisibility(View.VISIBLE);
        } else {
            transmitBtn.setVisibility(View.GONE);
        }

        this.btnCount = 0;
        if (isShowCopyBtn) {
            this.btnCount++;
        }

        if (isShowMoreBtn) {
            this.btnCount++;
        }

        if (isShowTransmitBtn) {
            this.btnCount++;
        }

        if (isShowSaveBtn) {
            this.btnCount++;
        }

        if (isShowRevokeBtn) {
            this.btnCount++;
        }

        // The divider lines only separate buttons, so a lone button shows none, even one that
        // turned its own line on above. This has to run after btnCount is counted, and after the
        // per-button visibility is set, or the lines would be shown again.
        if (1 == btnCount) {
            firstLine.setVisibility(View.GONE);
            secondLine.setVisibility(View.GONE);
            thirdLine.setVisibility(View.GONE);
            fourthLine.setVisibility(View.GONE);
        }
    }

    private void setButtonClickListener(final ConversationMessage conversationMessage) {
        // The popup is dismissed first, so it is already closed whether or not the copy call
        // succeeds.
        copyBtn.setOnClickListener(v -> {
            popupWindow.dismiss();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // App account messages copy their own copy content, and every other message copies its
            // conversation text. Both go through EmotionUtil before they reach the clipboard.
            if (conversationMessage instanceof AppAccountChatMessage) {
                cm.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.IM_TIP_COPY_TO_CLIPBOARD), EmotionUtil.getInstance().getExpressionString(context, ((AppAccountChatMessage) conversationMessage).getCopyContent())));
            } else {
                cm.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.IM_TIP_COPY_TO_CLIPBOARD), EmotionUtil.getInstance().getExpressionString(context, conversationMessage.getContentForConversation())));
            }
        });

        transmitBtn.setOnClickListener(v -> {
            Intent intent = new Intent(context, ChooseForwardContactActivity.class);
            // The forward screen gets only the message id under "message_id", not the message
            // itself.
            intent.putExtra("message_id", conversationMessage.getId());
            context.startActivity(intent);

            popupWindow.dismiss();
        });

        moreBtn.setOnClickListener(v -> popupWindow.dismiss());

        saveBtn.setOnClickListener(v -> {
            popupWindow.dismiss();

            // request the WRITE_EXTERNAL_STORAGE permission
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };

            // The image is saved only when requestPermissions returns true. Otherwise the tap does
            // nothing more.
            if (PermissionUtil.requestPermissions(context, permissions)) {
                String storePath = ImageUtil.getImageStorePath();

                // The save button may only be shown for messages that are MediaMessage, or this
                // cast throws. The context must also be an Activity for the cast below it.
                MediaMessage mediaMessage = (MediaMessage) conversationMessage;
                String imageUrl = mediaMessage.getCompressUrl();
                if (!"".equals(imageUrl)) {
                    imageUrl = "" + imageUrl;
                } else {
                    imageUrl = "file://" + mediaMessage.getPrivacyData();
                }
                ImageUtil.saveImageToGallery((Activity) context, imageUrl, storePath);
            }
        });

        revokeBtn.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (context != null) {
                DialogUtil.showLoadingDialog(context, R.string.im_chat_delete_message_waiting);
            }
            // The loading dialog opened above is closed in onFinish, which runs on the UI thread
            // whatever the result.
            MessageManager.deleteMessage(OrgPool.getInstance().getCurrentOrgID(), Owner.getInstance().getId(), conversationMessage.getId(),
                    Contact.getDestTypeFromContactType(conversationMessage.getDestType()),
                    conversationMessage.getDestId(), new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            // The revoked flag and the adapter refresh are posted to the UI
                            // thread, because the callback can come from another thread.
                            UiThreadUtil.post(() -> {
                                conversationMessage.setIsRevoked(true);
                                chatMessagesAdapter.notifyDataSetChanged();
                            });
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            // A revoke timeout is shown as a one-button dialog with its own text.
                            // Every other error code only gets a toast.
                            if (errorCode != ErrorConfig.ErrorMessage.EC_REVOKE_MESSAGE_TIME_OUT.getErrorCode()) {
                                ToastUtil.showToast(errorCode);
                            } else {
                                UiThreadUtil.post(() -> {
                                    if (context != null) {
                                        DialogUtil.showOneButtonDialog(context, ErrorConfig.ErrorMessage.EC_REVOKE_MESSAGE_TIME_OUT.getErrorString(), null);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFinish() {
                            UiThreadUtil.post(DialogUtil::dismissLoadingDialog);
                        }
                    });
        });
    }
}
