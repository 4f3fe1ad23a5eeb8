package io.bravitra.starfish.ui.select.presenter;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;

import java.util.List;

/**
 * Presenter for the photo preview pager; tracks the current page, the selection count against
 * maxNum, and whether the original file size is shown.
 */
public class ImagePreviewPresenter {

    private List<PhotoInfo> photoList;
    private IViewListener viewListener;

    private boolean isSendOriginal = false;
    private int currentPosition = 0;
    private int selectNum = 0;
    /**
     * Upper limit on selected photos; setMaxNum replaces the default of 12.
     */
    private int maxNum = 12;

    public ImagePreviewPresenter(IViewListener vIew) {
        viewListener = vIew;
    }

    public void setPhotoList(List<PhotoInfo> photoList) {
        this.photoList = photoList;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setIsSendOriginal(boolean isSendOriginal) {
        this.isSendOriginal = isSendOriginal;

        PhotoInfo photoInfo = getItem(currentPosition);

        if (photoInfo != null) {
            if (viewListener != null) {
                viewListener.updateSizeTv(isSendOriginal, FileUtil.getFileSize(photoInfo.getPathAbsolute()));
            }
        }
    }

    public boolean getIsSendOriginal() {
        return isSendOriginal;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Recounts selections from the photo flags, so selectNum stays in step with the list's choose
     * state after the list changes.
     */
    public void refresh() {
        int toIndex = -1;
        boolean isChoose = false;

        selectNum = 0;

        if (CommonUtil.isValid(photoList)) {
            int index = 0;

            for (PhotoInfo photoInfo : photoList) {
                if (photoInfo.isChoose()) {
                    selectNum++;

                    // The pager starts at the first chosen photo, e.g. flags [no, yes, yes] give
                    // index 1 and a count of 2; with none chosen the index stays -1 and the icon
                    // shows unselected.
                    if (toIndex < 0) {
                        toIndex = index;
                        isChoose = photoInfo.isChoose();
                    }
                }

                index++;
            }
        }

        if (viewListener != null) {
            viewListener.updatePhotoList(photoList, toIndex);
            viewListener.updateSelectNumTv(selectNum);
            viewListener.updateSelectIcon(isChoose);
        }
    }

    /**
     * Returns null for a null or empty list or an index out of range, so callers need no bounds
     * check.
     */
    private PhotoInfo getItem(int position) {
        if (CommonUtil.isValid(photoList)) {
            if (position >= 0 && position < photoList.size()) {
                return photoList.get(position);
            }
        }

        return null;
    }

    public void showPage(int position) {
        currentPosition = position;
        PhotoInfo photoInfo = getItem(position);

        if (photoInfo != null) {
            if (viewListener != null) {
                viewListener.updateSelectIcon(photoInfo.isChoose());
                viewListener.updateSizeTv(isSendOriginal, FileUtil.getFileSize(photoInfo.getPathAbsolute()));
            }
        }

        currentPosition = position;
    }

    public void selectCurrentPhoto() {
        PhotoInfo photoInfo = getItem(currentPosition);

        if (photoInfo != null) {
            if (photoInfo.isChoose()) {
                selectNum--;
            } else {
                // Only selecting is capped; deselecting is always allowed, and the flag is not
                // changed when the limit is hit.
                if (selectNum == maxNum) {
                    if (viewListener != null) {
                        viewListener.showExceedMaxNumTip();
                    }
                    return;
                } else {
                    selectNum++;
                }
            }

            photoInfo.setChoose(!photoInfo.isChoose());

            if (viewListener != null) {
                viewListener.updateSelectIcon(photoInfo.isChoose());
                viewListener.updateSelectNumTv(selectNum);
            }
        }
    }

    public interface IViewListener {
        void updatePhotoList(List<PhotoInfo> photoList, int index);

        void updateSelectNumTv(int selectNum);

        void updateSelectIcon(boolean isChoose);

        void updateSizeTv(boolean isSend, long fileSize);

        void showExceedMaxNumTip();
    }
}
