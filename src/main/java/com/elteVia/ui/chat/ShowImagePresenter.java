/*
 * Holds the picture list and the current page, tells the view which page to show, and decides per
 * page whether to offer fetching the full-size file. The offer shows for a message tagged by
 * OriginalImageMessage whose local file does not exist, together with its stored size.
 * downloadOriginalImage sets a status callback on the current message and asks the Hyphenate chat
 * manager to download the attachment. Progress, failure and success are then reported back to the
 * view.
 */
package com.elteVia.ui.chat;

import com.elteVia.model.message.OriginalImageMessage;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture viewer of a chat: pages through the picture messages; for a picture sent in full
 * size whose file is not on the device yet, offers to fetch it (with its size) and reports the
 * progress.
 */
public class ShowImagePresenter {

    public interface IViewListener {
        void updateImageList(List<EMMessage> msgList, int pos);

        void updateImage();

        void showBottomLayout(boolean show, int size);

        void updateDownloadingProgress(int progress);

        void showDownloadingErrorTip();
    }

    private IViewListener viewListener;
    private List<EMMessage> imageMsgList = new ArrayList<>();
    /**
     * Not range-checked when set. A position outside the list makes current return null, and
     * showPage then does nothing.
     */
    private int currentPosition;

    public ShowImagePresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setImageMsgList(List<EMMessage> imageMsgList) {
        this.imageMsgList = imageMsgList == null ? new ArrayList<EMMessage>() : imageMsgList;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void refresh() {
        if (viewListener != null) {
            viewListener.updateImageList(imageMsgList, currentPosition);
        }
        showPage(currentPosition);
    }

    private EMMessage current() {
        return currentPosition >= 0 && currentPosition < imageMsgList.size() ? imageMsgList.get(currentPosition) : null;
    }

    private static boolean hasFile(EMMessage message) {
        // Only an image body whose local file exists counts as having the file. Any other body
        // counts as having none.
        return message.getBody() instanceof EMImageMessageBody
                && new File(((EMImageMessageBody) message.getBody()).getLocalUrl()).exists();
    }

    public void showPage(int position) {
        currentPosition = position;
        EMMessage message = current();
        if (viewListener == null || message == null) {
            return;
        }
        boolean offer = OriginalImageMessage.isMe(message) && !hasFile(message);
        // The long size is cast to int for the view, and it is 0 when the body holds no size.
        viewListener.showBottomLayout(offer, (int) OriginalImageMessage.getFileSize(message));
    }

    public void downloadOriginalImage() {
        final EMMessage message = current();
        if (message == null) {
            return;
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (viewListener != null) {
                    viewListener.updateImage();
                    // The user may have paged on during the download. The bar is hidden only if
                    // the finished message is still on screen, while updateImage runs either way.
                    if (message == current()) {
                        viewListener.showBottomLayout(false, 0);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                if (viewListener != null) {
                    viewListener.showDownloadingErrorTip();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (viewListener != null) {
                    viewListener.updateDownloadingProgress(progress);
                }
            }
        });
        EMClient.getInstance().chatManager().downloadAttachment(message);
    }

    public void onDestroy() {
        viewListener = null;
    }
}
