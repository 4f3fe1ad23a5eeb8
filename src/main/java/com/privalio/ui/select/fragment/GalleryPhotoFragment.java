package com.privalio.ui.select.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.common.widget.gallery.bean.PhotoSerializable;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.base.fragment.FragmentBase;
import com.privalio.ui.select.activity.SelectPhotoActivity;
import com.privalio.ui.select.adapter.PhotoAdapter;
import com.privalio.ui.select.view.ImagePreviewView;

import io.bravitra.starfish.logic.model.photo.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one album's photos with a selection cap of MAX_NUM, a send button in the title bar, and
 * a full-screen preview overlay.
 */
public class GalleryPhotoFragment extends FragmentBase {
    private static final int MAX_NUM = 12;
    private List<PhotoInfo> photoList;
    private PhotoAdapter photoAdapter;
    private RelativeLayout previewEntryLayout;
    private TextView previewEntryTv;
    private ImagePreviewView imagePreviewView;
    private Activity parentActivity;
    private OnPhotoSelectClickListener onPhotoSelectClickListener;
    private boolean isSendOriginal = false;

    public void setOnPhotoSelectClickListener(OnPhotoSelectClickListener onPhotoSelectClickListener) {
        this.onPhotoSelectClickListener = onPhotoSelectClickListener;
    }

    public interface OnPhotoSelectClickListener {
        void onPhotoSelectListener(List<PhotoInfo> list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_fragment_gallery_photo_select, container, false);

        previewEntryLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout);
        previewEntryTv = (TextView) view.findViewById(R.id.preview_entry);
        imagePreviewView = (ImagePreviewView) view.findViewById(R.id.image_preview_layout);
        // The preview is given the same cap as the grid, so both enforce the same limit.
        imagePreviewView.initView(MAX_NUM);
        imagePreviewView.setVisibility(View.GONE);


        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parentActivity = activity;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GridView gridView = (GridView) getView().findViewById(R.id.gridview);

        // Requires a "list" argument holding a PhotoSerializable. Without it this throws before
        // the grid is set up.
        PhotoSerializable photoSerializable = (PhotoSerializable) this.getArguments().getSerializable("list");
        photoList = new ArrayList<PhotoInfo>();

        photoList.addAll(photoSerializable.getList());
        photoAdapter = new PhotoAdapter(this.getActivity(), photoList, gridView);
        gridView.setAdapter(photoAdapter);

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The count is taken before toggling, so deselecting always works, while selecting is
            // refused once the count reaches MAX_NUM.
            int selectNum = 0;
            for (PhotoInfo photoInfoBean : photoList) {
                if (photoInfoBean.isChoose()) {
                    selectNum++;
                }
            }

            if (photoList.get(position).isChoose()) {
                photoList.get(position).setChoose(false);

            } else if (selectNum < MAX_NUM) {
                photoList.get(position).setChoose(true);
            } else {
                // At the cap, the tap still falls through to the refresh below, so the title and
                // count are redrawn unchanged.
                ToastUtil.showToast(String.format(getString(R.string.im_image_select_max_warning),MAX_NUM));
            }

            // Refresh and the title update happen only inside SelectPhotoActivity. The listener
            // must be set by then, as it is not null-checked.
            if (parentActivity != null && parentActivity instanceof SelectPhotoActivity) {
                SelectPhotoActivity selectPhotoActivity = (SelectPhotoActivity) parentActivity;
                photoAdapter.refreshView(position);
                onPhotoSelectClickListener.onPhotoSelectListener(photoList);

                // Title and preview counts come from the activity's accumulated list rather than
                // this album's photoList, so selections made in other albums are included.
                updateTitleBar(selectPhotoActivity.getHasList().size());
                updatePreviewTv(selectPhotoActivity.getHasList().size());
            }

        });

        // Starts with the send button disabled and showing 0/MAX_NUM.
        updateTitleBar(0);

        previewEntryLayout.setOnClickListener(view -> {
            // The preview gets the whole album list, along with the current original-size flag,
            // each time it opens.
            imagePreviewView.setPhotoList(photoList);
            imagePreviewView.setIsSendOriginal(isSendOriginal);
            imagePreviewView.setParentActivity(parentActivity);
            imagePreviewView.updateView();
            imagePreviewView.setVisibility(View.VISIBLE);
            if (parentActivity != null && parentActivity instanceof ParentActivity) {
                ((ParentActivity) parentActivity).showActionBar(false);
            }


            // The action bar and status bar are hidden while the preview shows.
            // onImagePreviewFinish restores both.
            DisplayUtil.hideStatusBar(parentActivity);
        });

         imagePreviewView.setOnSelectListener(position -> {
            if (parentActivity != null && parentActivity instanceof SelectPhotoActivity) {
                SelectPhotoActivity selectPhotoActivity = (SelectPhotoActivity) parentActivity;
                onPhotoSelectClickListener.onPhotoSelectListener(photoList);
                updateTitleBar(selectPhotoActivity.getHasList().size());
                updatePreviewTv(selectPhotoActivity.getHasList().size());
            }
        });

        imagePreviewView.setOnIsSendOriginalChange(value -> {
            // Kept here so the flag survives closing the preview and is passed along when sending.
            isSendOriginal = value;

        });

        imagePreviewView.setOnFinishListener(() -> onImagePreviewFinish());
    }

    /**
     * Lets the host decide whether a back press should close the preview instead of leaving the
     * screen.
     */
    public boolean isPreviewShow() {
        return imagePreviewView.getVisibility() == View.VISIBLE;
    }

    public void onImagePreviewFinish() {
        imagePreviewView.setVisibility(View.GONE);
        if (parentActivity != null && parentActivity instanceof ParentActivity) {
            ((ParentActivity) parentActivity).showActionBar(true);
        }

        DisplayUtil.showStatusBar(parentActivity);
    }

    /**
     * The parameter is the selected count, not a list position. Sending is enabled only when it is
     * above zero.
     */
    private void updateTitleBar(int position) {
        if (parentActivity != null && parentActivity instanceof ParentActivity) {
            ((ParentActivity) parentActivity).showRightTextBtn(true);
            TextView rightText = ((ParentActivity) parentActivity).getRightText();
            if (position > 0) {
                rightText.setEnabled(true);
                rightText.setTextColor(SkinProperties.getInstance().getTitleBarRightTextEnableColor());
                rightText.setText(this.getString(R.string.im_send) + "(" + position + "/" + MAX_NUM + ")");
                // The click listener is reassigned on every update. The disabled branch leaves the
                // old listener in place and relies on setEnabled(false) to block clicks.
                rightText.setOnClickListener(view -> {
                    if (parentActivity != null && parentActivity instanceof SelectPhotoActivity) {
                        SelectPhotoActivity selectPhotoActivity = (SelectPhotoActivity) parentActivity;
                        selectPhotoActivity.goBackWithData(isSendOriginal);
                    }
                });
            } else {
                rightText.setEnabled(false);
                rightText.setTextColor(SkinProperties.getInstance().getTitleBarRightTextDisableColor());
                rightText.setText(this.getString(R.string.im_send) + "(" + position + "/" + MAX_NUM + ")");
            }
        }
    }

    private void updatePreviewTv(int selectPhotoNum) {
        if (selectPhotoNum > 0) {
            previewEntryTv.setText(this.getString(R.string.im_image_preview) + "(" + selectPhotoNum + ")");
        } else {
            previewEntryTv.setText(R.string.im_image_preview);
        }
    }


}
