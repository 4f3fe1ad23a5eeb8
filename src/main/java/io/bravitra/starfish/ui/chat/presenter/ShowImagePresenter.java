package io.bravitra.starfish.ui.chat.presenter;

import io.bravitra.bfs.client.BfsDownloader;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.downloader.DownLoadManager;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;

/**
 * Presenter for viewing large images.
 */

public class ShowImagePresenter {
    //key=url,value=download progress; removed when the download ends
    private static ConcurrentHashMap<String, Integer> downloadingImages = new ConcurrentHashMap<>();
    /**
     * Null until setImageMsgList runs; getItem reads its size, so that call must come before
     * refresh, showPage or downloadOriginalImage.
     */
    private List<MediaMessage> imageMsgList;
    private int currentPosition;

    public interface IViewListener {
        void updateImage();

        void showBottomLayout(boolean show, int imageSize);//size is original size

        void updateDownloadingProgress(int progress);

        void updateImageList(List<MediaMessage> imageList, int curIndex);

        void showDownloadingErrorTip();
    }

    private IViewListener viewListener;

    public ShowImagePresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void refresh() {
        if (null != viewListener) {
            viewListener.updateImageList(imageMsgList, currentPosition);
        }
        updateCurrentState();
    }

    /**
     * The bottom bar is hidden when a local file already covers the image (privacy data path or
     * cached original) and when the message has no original. Otherwise it shows live progress if a
     * download of this url is running, or the original size to offer one.
     */
    private void updateCurrentState() {
        MediaMessage message = getItem(currentPosition);
        if (message == null) {
            return;
        }
        if (CommonUtil.isValid(message.getPrivacyData()) && FileUtil.isFileExist(message.getPrivacyData())) {
            if (null != viewListener) {
                viewListener.showBottomLayout(false, 0);
            }
        } else if (message.getIsOriginal()) {
            String url = message.getOriginalUrl();
            if (CommonUtil.isValid(url)) {
                if (FileUtil.isFileExist(ImageLoaderUtil.getLocalPath(url))) {
                    if (null != viewListener) {
                        viewListener.showBottomLayout(false, 0);
                    }
                } else {
                    // The map is static, so a download started from an earlier presenter still
                    // shows its progress here after the screen is reopened.
                    if (downloadingImages.containsKey(url)) {
                        if (null != viewListener) {
                            viewListener.showBottomLayout(true, 0);
                            viewListener.updateDownloadingProgress(downloadingImages.get(url));
                        }
                    } else {
                        if (null != viewListener) {
                            viewListener.showBottomLayout(true, message.getSize());
                        }
                    }
                }
            }
        } else {
            if (null != viewListener) {
                viewListener.showBottomLayout(false, 0);
            }
        }
    }

    private MediaMessage getItem(int index) {
        if (index < 0 || index >= imageMsgList.size()) {
            return null;
        }
        return imageMsgList.get(index);
    }

    public void showPage(int i) {
        currentPosition = i;
        updateCurrentState();
    }

    public void downloadOriginalImage() {
        MediaMessage item = getItem(currentPosition);
        if (item == null) {
            return;
        }
        final String originalUrl = item.getOriginalUrl();
        String fileName = ImageLoaderUtil.getLocalPath(originalUrl);

        // Every callback below checks checkUrlIsCurrent before touching the view, because the user
        // may have paged to another image while the download runs.
        DownLoadManager.getInstance().asyncLoadingFile(item.getOriginalUrl(), fileName, item.getSize(), new DownLoadManager.OnLoaderListener() {
            @Override
            public void onStartLoader() {
                downloadingImages.put(originalUrl, 0);
                if (checkUrlIsCurrent(originalUrl) && null != viewListener) {
                    viewListener.updateDownloadingProgress(0);
                }
            }

            @Override
            public void onSuccess() {
                String fileName = ImageLoaderUtil.getLocalPath(originalUrl);

                //Move from md5 file to final file
                String source = BfsDownloader.getMD5FileName(originalUrl, fileName);
                try {
                    FileUtils.moveFile(new File(source), new File(fileName));
                } catch (Exception e) {
                    Logger.logException(e);
                }

                // Removed before the view update so a later updateCurrentState sees the download
                // as finished.
                downloadingImages.remove(originalUrl);
                if (checkUrlIsCurrent(originalUrl) && null != viewListener) {
                    viewListener.showBottomLayout(false, 0);
                    viewListener.updateImage();
                }
            }

            @Override
            public void onFailure() {
                downloadingImages.remove(originalUrl);
                if (checkUrlIsCurrent(originalUrl) && null != viewListener) {
                    // Reads the item again because currentPosition may have changed since the
                    // download began.
                    MediaMessage item = getItem(currentPosition);
                    int size = (item == null ? 0 : item.getSize());
                    viewListener.showBottomLayout(true, size);
                    viewListener.showDownloadingErrorTip();
                }
            }

            @Override
            public void onProgressUpdated(double percentage) {
                // Percentage is truncated, e.g. 42.9 is stored and shown as 42.
                downloadingImages.put(originalUrl, (int) percentage);
                if (checkUrlIsCurrent(originalUrl) && null != viewListener) {
                    viewListener.updateDownloadingProgress((int) percentage);
                }
            }
        });

    }

    private boolean checkUrlIsCurrent(String url) {
        MediaMessage item = getItem(currentPosition);
        // Matching the compressed url as well as the original counts either one as the shown
        // image.
        return item != null && (url.equals(item.getOriginalUrl()) || url.equals(item.getCompressUrl()));
    }

    /**
     * Copies into an owned list, so later changes to the caller's list are not seen; null or empty
     * input leaves an empty list.
     */
    public void setImageMsgList(List<MediaMessage> imageList) {
        if (null == this.imageMsgList) {
            this.imageMsgList = new ArrayList<>();
        }
        this.imageMsgList.clear();
        if (CommonUtil.isValid(imageList)) {
            this.imageMsgList.addAll(imageList);
        }
    }
}
