package io.bravitra.starfish.ui.chat.presenter;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Loads the image messages of one conversation on a worker job and reports loading, empty or the
 * list to the view.
 */
public class ChatAllImagePresenter {
    private String cvsKey;
    private List<MediaMessage> imageMsgList;
    private Set<Long> selectMsgIds;
    private IViewListener viewListener;

    public interface IViewListener {
        void showLoadingView();

        void showEmpty();

        void showImageList(List<MediaMessage> imageList);
    }


    public ChatAllImagePresenter(IViewListener viewListener, String cvsKey) {
        this.cvsKey = cvsKey;
        this.viewListener = viewListener;
    }


    public void setSelectMsgIds(Set<Long> selectMsgIds) {
        this.selectMsgIds = selectMsgIds;
    }


    public Set<Long> getSelectMsgIds() {
        return this.selectMsgIds;
    }


    public List<MediaMessage> getImageMsgList() {
        return this.imageMsgList;
    }

    /**
     * Shows the loading view at once, then rebuilds imageMsgList in the job; the list object is
     * reused, so callers holding it from getImageMsgList see it cleared and refilled.
     */
    public void refresh() {
        if (viewListener != null) {
            viewListener.showLoadingView();
        }

        Job job = new Job() {

            @Override
            protected void run() {
                LinkedList<ConversationMessage> cvsList = ConversationMessagePool.getInstance().getMediaMsgList(cvsKey);
                if (imageMsgList == null) {
                    imageMsgList = new ArrayList<>();
                }

                // Clearing before refilling keeps a second refresh from appending duplicates of
                // the first.
                imageMsgList.clear();
                for (ConversationMessage msg : cvsList) {
                    if (msg instanceof MediaMessage) {
                        MediaMessage mediaMessage = (MediaMessage) msg;
                        // Only non-revoked image messages are kept; other media kinds are skipped.
                        if (mediaMessage.isImageMessage() && !mediaMessage.getIsRevoked()) {
                            // A message counts as locally present if either its compressed image
                            // is cached or its privacy data names an existing file.
                            boolean isLocalExist = false;
                            if (ImageLoaderUtil.isLocalExist(mediaMessage.getCompressUrl())) {
                                isLocalExist = true;
                            }

                            if (CommonUtil.isValid(mediaMessage.getPrivacyData()) && FileUtil.isFileExist(mediaMessage.getPrivacyData())) {
                                isLocalExist = true;
                            }

                            // Messages without a positive id are left out even when their image
                            // exists locally.
                            if (isLocalExist && mediaMessage.getId() > 0) {
                                imageMsgList.add(mediaMessage);
                            }
                        }
                    }
                }
            }

            @Override
            protected void onPostRun() {
                if (viewListener != null) {
                    if (CommonUtil.isValid(imageMsgList)) {
                        viewListener.showImageList(imageMsgList);
                    } else {
                        viewListener.showEmpty();
                    }
                }
            }
        };
        UIThreadPool.submit(job);
    }
}
