package com.privalio.ui.select.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.ToastUtil;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.select.activity.SelectPhotoActivity;
import com.privalio.ui.select.adapter.ImagePreviewAdapter;

import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.select.presenter.ImagePreviewPresenter;

import java.util.List;

public class ImagePreviewView extends RelativeLayout implements ImagePreviewPresenter.IViewListener {

    public interface IOnSelectListener {
        void onSelect(final int index);
    }

    public interface IOnFinishListener {
        void onFinish();
    }

    public interface IOnIsSendOriginalListener {
        void onChange(final boolean isSendOriginal);
    }

    private Context context;
    private RelativeLayout wholeLayout;
    private ViewPager viewPager;
    private ImageView backIcon;
    private ImageView selectIcon;
    private RelativeLayout selectOriginalLayout;
    private ImageView selectOriginalIv;
    private TextView originalSizeTv;
    private RelativeLayout sendLayout;
    private TextView sendTip;
    private TextView numTip;

    private ImagePreviewAdapter imageAdapter;
    private ImagePreviewPresenter presenter;
    private Activity parentActivity;

    private int maxNum;

    private IOnSelectListener onSelectListener;
    private IOnFinishListener onFinishListener;
    private IOnIsSendOriginalListener onIsSendOriginalListener;

    /**
     * All constructors share init, so a presenter always exists before any setter is called.
     */
    public ImagePreviewView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImagePreviewView(Context context) {
        super(context);
        init(context);
    }

    public void setOnSelectListener(IOnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnFinishListener(IOnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void setOnIsSendOriginalChange(IOnIsSendOriginalListener onIsSendOriginalListener) {
        this.onIsSendOriginalListener = onIsSendOriginalListener;
    }

    private void init(Context context) {
        this.context = context;
        presenter = new ImagePreviewPresenter(this);
    }

    /**
     * Must run after the layout holding these ids is inflated into this view; otherwise
     * findViewById returns null and the listener setup fails. Every click handler below also
     * assumes the presenter created in init.
     */
    public void initView(final int maxNum) {
        this.maxNum = maxNum;
        // maxNum is stored here as well because showExceedMaxNumTip formats the toast from the
        // view's own copy, not the presenter's.
        if (presenter != null) {
            presenter.setMaxNum(maxNum);
        }

        wholeLayout = findViewById(R.id.whole_layout);
        viewPager = findViewById(R.id.image_detail_viewpager);
        backIcon = findViewById(R.id.back_icon);
        backIcon.setImageResource(SkinProperties.getInstance().getTitleBarBackIconRes());
        selectIcon = findViewById(R.id.select_icon);
        selectOriginalLayout = findViewById(R.id.select_original_layout);
        selectOriginalIv = findViewById(R.id.select_original);
        originalSizeTv = findViewById(R.id.original_size);
        sendLayout = findViewById(R.id.send_layout);
        sendTip = findViewById(R.id.send_tip);
        numTip = findViewById(R.id.num_tip);

        imageAdapter = new ImagePreviewAdapter(context);
        viewPager.setAdapter(imageAdapter);

        // 消费点击事件，不向下层传递
        wholeLayout.setOnClickListener(v -> {

        });

        backIcon.setOnClickListener(v -> {
            if (null != onFinishListener) {
                onFinishListener.onFinish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                presenter.showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The presenter toggles the selection first, so the listener receives the index of the
        // page just changed.
        selectIcon.setOnClickListener(v -> {
            presenter.selectCurrentPhoto();
            if(null != onSelectListener) {
                onSelectListener.onSelect(presenter.getCurrentPosition());
            }
        });

        // Flips the flag held by the presenter; the view learns the new state only when the
        // presenter calls back through updateSizeTv.
        selectOriginalLayout.setOnClickListener(v -> {
            if(presenter.getIsSendOriginal()) {
                presenter.setIsSendOriginal(false);
            } else {
                presenter.setIsSendOriginal(true);
            }
        });

        // Sending only works when the parent set through setParentActivity is a
        // SelectPhotoActivity; with no parent, or any other activity, the tap does nothing.
        sendLayout.setOnClickListener(v -> {
            if(null != parentActivity && parentActivity instanceof SelectPhotoActivity) {
                SelectPhotoActivity selectPhotoActivity = (SelectPhotoActivity) parentActivity;
                selectPhotoActivity.goBackWithData(presenter.getIsSendOriginal());
            }
        });
    }

    public void updateView() {
        presenter.refresh();
    }

    public void setPhotoList(List<PhotoInfo> photoList) {
        if (null != presenter) {
            presenter.setPhotoList(photoList);
        }
    }

    public void setIsSendOriginal(final boolean isSendOriginal) {
        if (null != presenter) {
            presenter.setIsSendOriginal(isSendOriginal);
        }
    }

    public void setParentActivity(Activity parentActivity) {
        this.parentActivity = parentActivity;
    }

    @Override
    public void updatePhotoList(List<PhotoInfo> photoList, final int posAfterUpdate) {
        // Adapter and pager are touched only inside the posted block, so the presenter may call
        // this from any thread; a negative posAfterUpdate keeps the current page.
        UiThreadUtil.post(() -> {
            if (null != imageAdapter) {
                imageAdapter.setPhotoList(photoList);
                imageAdapter.notifyDataSetChanged();
            }

            if (posAfterUpdate >= 0) {
                viewPager.setCurrentItem(posAfterUpdate);
            }
        });
    }

    @Override
    public void updateSelectIcon(final boolean isSelect) {
        UiThreadUtil.post(() -> {
            if (isSelect) {
                selectIcon.setImageResource(R.drawable.im_gou_selected);
            } else {
                selectIcon.setImageResource(R.drawable.im_shape_circle_unselected_white);
            }
        });
    }

    @Override
    public void updateSizeTv(final boolean isOn, final long originalSize) {
        // The original-size flag is reported to onIsSendOriginalListener from here, after the
        // label is redrawn, so it fires for every presenter update, not only for taps on the
        // layout.
        UiThreadUtil.post(() -> {
            if (isOn) {
                // Shows the label followed by the formatted size in brackets; the size is only
                // shown while sending originals is on.
                originalSizeTv.setText(context.getString(R.string.im_image_original) + "(" + StringUtils.getSizeString(originalSize) + ")");
                selectOriginalIv.setVisibility(View.VISIBLE);
            } else {
                originalSizeTv.setText(R.string.im_image_original);
                selectOriginalIv.setVisibility(View.GONE);
            }

            if(null != onIsSendOriginalListener) {
                onIsSendOriginalListener.onChange(isOn);
            }
        });
    }

    @Override
    public void showExceedMaxNumTip() {
        // The warning string takes maxNum as its format argument, so it shows whatever limit was
        // last passed to initView.
        ToastUtil.showToast(String.format(context.getString(R.string.im_image_select_max_warning), maxNum));
    }

    @Override
    public void updateSelectNumTv(int num) {
        // Unlike the other callbacks this one is not posted, so it must be called on the UI
        // thread. A count of zero hides the badge, greys the send label and disables sending.
        numTip.setVisibility(num > 0 ? VISIBLE : GONE);
        numTip.setText(num > 0 ? "" + num : "");
        sendTip.setTextColor(getResources().getColor(num > 0 ? R.color.im_009aff_color : R.color.im_color_838893));
        sendLayout.setEnabled(num > 0);
    }

}
