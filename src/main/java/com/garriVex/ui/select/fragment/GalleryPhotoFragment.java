package com.garriVex.ui.select.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriVex.R;
import com.garriVex.common.util.DisplayUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.common.widget.bean.PhotoSerializable;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.select.activity.SelectPhotoActivity;
import com.garriVex.ui.select.adapter.PhotoAdapter;
import com.garriVex.ui.select.view.ImagePreviewView;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;
import com.privalio.ui.base.fragment.FragmentBase;
import com.elteVia.ui.skin.IMSkinRes;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

public class GalleryPhotoFragment extends FragmentBase{
    public NBSTraceUnit _nbs_trace;

    private Activity parentActivity;

    /**
     * Upper limit on chosen photos, shared by the grid, the preview and the Send label.
     */
    private final static int MAX_NUM = 12;

    private PhotoAdapter photoAdapter;

    private List<PhotoInfo> photoList;

    private RelativeLayout previewEntryLayout;

    private TextView previewEntryTv;

    private ImagePreviewView imagePreviewView;

    private OnPhotoSelectClickListener onPhotoSelectClickListener;

    // 照片选择状态变化时的回调接口
    public interface OnPhotoSelectClickListener {
        void onPhotoSelectListener(List<PhotoInfo> list);
    }

    private boolean isSendOriginal = false;

    public void setOnPhotoSelectClickListener(OnPhotoSelectClickListener onPhotoSelectClickListener) {
        this.onPhotoSelectClickListener = onPhotoSelectClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.garriVex.ui.select.fragment.GalleryPhotoFragment", container);
        View view = inflater.inflate(R.layout.im_fragment_gallery_photo_select, container, false);
        previewEntryLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout);
        previewEntryTv = (TextView) view.findViewById(R.id.preview_entry);
        imagePreviewView = (ImagePreviewView) view.findViewById(R.id.image_preview_layout);
        // The preview is built with the same limit and starts hidden until the bottom entry is
        // tapped.
        imagePreviewView.initView(MAX_NUM);
        imagePreviewView.setVisibility(View.GONE);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.garriVex.ui.select.fragment.GalleryPhotoFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if no view was ever created.
        if (imagePreviewView != null) {
            imagePreviewView.onDestroy();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as a plain Activity. Each use checks its type first, so features tied to
        // ParentActivity or SelectPhotoActivity are skipped in other hosts.
        parentActivity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        GridView gridView = (GridView) getView().findViewById(R.id.gridview);

        PhotoSerializable photoSerializable = (PhotoSerializable) getArguments().getSerializable("list");

        // Grid, preview and listener all share this one list, so a choose flag set in one is seen
        // by the others.
        photoList = new ArrayList<>();
        photoList.addAll(photoSerializable.getList());
        photoAdapter = new PhotoAdapter(getActivity(), photoList, gridView);
        gridView.setAdapter(photoAdapter);

        // The count is taken before toggling. Deselecting is always allowed, but selecting works
        // only while fewer than MAX_NUM are chosen: with 12 chosen, tapping a 13th shows the
        // warning toast and changes nothing.
        gridView.setOnItemClickListener((parent, itemView, position, id) -> {
            int count = 0;
            for (PhotoInfo p : photoList) {
                if (p.isChoose()) {
                    count++;
                }
            }
            if (photoList.get(position).isChoose()) {
                photoList.get(position).setChoose(false);
            } else if (count < MAX_NUM) {
                photoList.get(position).setChoose(true);
            } else {
                ToastUtil.showToast(String.format(getString(R.string.im_image_select_max_warning), MAX_NUM));
            }

            // The bar and preview counts come from the activity's getHasList(), not from the local
            // count. They are read only after the listener has been given photoList, and only
            // inside SelectPhotoActivity.
            if (parentActivity != null && parentActivity instanceof SelectPhotoActivity) {
                SelectPhotoActivity selectPhotoActivity = (SelectPhotoActivity) parentActivity;
                photoAdapter.refreshView(position);
                onPhotoSelectClickListener.onPhotoSelectListener(photoList);
                updateTitleBar(selectPhotoActivity.getHasList().size());
                updatePreviewTv(selectPhotoActivity.getHasList().size());
            }
        });

        // Starts the Send button as disabled with 0 of MAX_NUM.
        updateTitleBar(0);

        // Each time the preview opens it gets the current list and original flag. The nav bar and
        // status bar are hidden here and restored by onImagePreviewFinish().
        previewEntryLayout.setOnClickListener(view -> {
            imagePreviewView.setPhotoList(photoList);
            imagePreviewView.setIsSendOriginal(isSendOriginal);
            imagePreviewView.setParentActivity(parentActivity);
            imagePreviewView.updateView();
            imagePreviewView.setVisibility(View.VISIBLE);
            if (parentActivity != null && parentActivity instanceof ParentActivity) {
                ((ParentActivity) parentActivity).showNavBar(false);
            }
            DisplayUtil.hideStatusBar(parentActivity);
        });

        // The preview can change selections, so the same counts are refreshed here as in the grid
        // click.
        imagePreviewView.setOnSelectListener(position -> {
            if (parentActivity != null && parentActivity instanceof SelectPhotoActivity) {
                SelectPhotoActivity selectPhotoActivity = (SelectPhotoActivity) parentActivity;
                onPhotoSelectClickListener.onPhotoSelectListener(photoList);
                updateTitleBar(selectPhotoActivity.getHasList().size());
                updatePreviewTv(selectPhotoActivity.getHasList().size());
            }
        });

        // Stored so the Send button reads the latest original choice when clicked.
        imagePreviewView.setOnIsSendOriginalChange(isSendOriginal -> {
            this.isSendOriginal = isSendOriginal;
        });

        imagePreviewView.setOnFinishListener(() -> {
            onImagePreviewFinish();
        });
    }

    public boolean isPreviewShow(){
        return imagePreviewView.getVisibility() == View.VISIBLE;
    }

    public void onImagePreviewFinish(){
        imagePreviewView.setVisibility(View.GONE);
        if (parentActivity != null && parentActivity instanceof ParentActivity) {
            ((ParentActivity) parentActivity).showNavBar(true);
        }
        DisplayUtil.showStatusBar(parentActivity);
    }

    /**
     * Example: 3 chosen shows "Send(3/12)" enabled. At 0 the button is disabled, and no new click
     * listener is set.
     */
    private void updateTitleBar(int selectedCount) {
        if (parentActivity != null && parentActivity instanceof ParentActivity) {
            ((ParentActivity) parentActivity).showRightTextBtn(true);

            TextView textView = ((ParentActivity) parentActivity).barRightText;
            if (selectedCount > 0) {
                textView.setEnabled(true);
                IMSkinRes.setTextColor(textView, IMSkinRes.SKIN_NAV_BAR_RIGHT_TEXT_ENABLE_COLOR);
                textView.setText(getString(R.string.common_send) + "(" + selectedCount + "/" + MAX_NUM + ")");
                // The listener reads isSendOriginal at click time, not at the time it was set.
                textView.setOnClickListener(v -> {
                    if (parentActivity != null && parentActivity instanceof SelectPhotoActivity) {
                        ((SelectPhotoActivity) parentActivity).goBackWithData(isSendOriginal);
                    }
                });
            } else {
                textView.setEnabled(false);
                IMSkinRes.setTextColor(textView, IMSkinRes.SKIN_NAV_BAR_RIGHT_TEXT_DISABLE_COLOR);
                textView.setText(getString(R.string.common_send) + "(" + selectedCount + "/" + MAX_NUM + ")");
            }
        }
    }

    /**
     * Example: 3 chosen shows "Preview(3)". At 0 the plain label is shown.
     */
    private void updatePreviewTv(int selectedCount) {
        if (selectedCount > 0) {
            previewEntryTv.setText(getString(R.string.common_btn_preview) + "(" + selectedCount + ")");
        } else {
            previewEntryTv.setText(R.string.common_btn_preview);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing calls bracket each super call, so they stay before and after it.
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
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garriVex.ui.select.fragment.GalleryPhotoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.garriVex.ui.select.fragment.GalleryPhotoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.garriVex.ui.select.fragment.GalleryPhotoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.garriVex.ui.select.fragment.GalleryPhotoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
