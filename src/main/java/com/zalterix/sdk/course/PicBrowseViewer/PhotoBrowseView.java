package com.zalterix.sdk.course.PicBrowseViewer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.lib.OnNewModelCallBack;
import com.zalterix.sdk.course.lib.bean.NewImageListBean;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.photoviewer.widget.GFViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image pager with a page counter and a seek bar kept in step with it. The bar hides three seconds
 * after data is set and is toggled by taps.
 */
public class PhotoBrowseView extends FrameLayout {
    /**
     * 当前位置
     */
    protected int pos = 0;
    protected GFViewPager mVpPager;
    private PhotoPreviewBrowserAdapter mPhotoPreviewAdapter;
    private List<String> mPhotoList = new ArrayList<>();
    private LayoutInflater inflater = null;
    private OnPageChangeListener onPageChangeListener;
    private LinearLayout appPhotoSeekBarLayout;
    private SeekBar appPhotoSeekBar;
    private TextView appPhotoPage; // 页码
    private boolean isDragging = false; // 是否在拖动
    private int totalSize = 0; // 图片总数
    private int pageNumber; // 当前第几页
    // 隐藏进度条用
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Every queued message hides the bar, whatever its content. The Handler is bound to
            // the looper of the thread that built this view.
            if (appPhotoSeekBarLayout != null)
                appPhotoSeekBarLayout.setVisibility(View.GONE);
            return false;
        }
    });

    boolean isHideSeekBar = false; // 是否隐藏进度条

    public PhotoBrowseView(Context context) {
        super(context);
        init();
    }

    public PhotoBrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoBrowseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init() {
        inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.sdk_player_view_pics, null);
        addView(view);
        mVpPager = (GFViewPager) view.findViewById(R.id.app_sdk_photo_gfviewpager);
        appPhotoSeekBarLayout = (LinearLayout) view.findViewById(R.id.app_photo_seekBar_layout);
        appPhotoSeekBar = (SeekBar) view.findViewById(R.id.app_photo_seekBar);
        appPhotoPage = (TextView) view.findViewById(R.id.app_photo_page);
        mPhotoList = new ArrayList<>();
        mPhotoPreviewAdapter = new PhotoPreviewBrowserAdapter(getContext(), mPhotoList);
        mVpPager.setAdapter(mPhotoPreviewAdapter);
        // With the empty list this clears the page text and schedules the first auto-hide.
        setData(mPhotoList, 0);
        // Keeps two pages on each side of the current one alive.
        mVpPager.setOffscreenPageLimit(2);
        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                pos = position;

                // 相当于多传了一个参数，方便用户更新对应的pos
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position, mPhotoList.size());
                }

                // While the user drags, the thumb is left alone so the pager does not fight the
                // drag.
                if (!isDragging) {
                    appPhotoSeekBar.setProgress(position);
                }
                if (totalSize > 0)
                    appPhotoPage.setText((position + 1) + "/" + totalSize);
                // The seek bar compares against pageNumber to decide whether a drag needs a page
                // change.
                pageNumber = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        appPhotoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Reset to the shown page when a drag starts, then updated by drag progress.
            int currentPosition = pageNumber;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isDragging) {
                    currentPosition = progress;
                    appPhotoPage.setText((progress + 1) + "/" + totalSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                currentPosition = pageNumber;
                isDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb on the page already shown does not call setCurrentItem.
                if (currentPosition != pageNumber) {
                    mVpPager.setCurrentItem(currentPosition);
                }
                isDragging = false;
            }
        });

        // 点击屏幕显示隐藏进度条
        mPhotoPreviewAdapter.setOnPhotoBrowserTapListener(new OnPhotoBrowserTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // 隐藏未设置隐藏 播放控制条
                if (!isHideSeekBar) {
                    // Showing the bar here does not schedule the delayed hide, so it stays until
                    // tapped again or setIsHideSeekBar is called.
                    if (appPhotoSeekBarLayout.getVisibility() == View.GONE) {
                        appPhotoSeekBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        appPhotoSeekBarLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onOutsidePhotoTap() {
                // 隐藏未设置隐藏 播放控制条
                if (!isHideSeekBar) {
                    if (appPhotoSeekBarLayout.getVisibility() == View.GONE) {
                        appPhotoSeekBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        appPhotoSeekBarLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The pos parameter shadows the field. The caller's onSuccess runs before the list is rebuilt.
     */
    public void openImageListOnLine(String courseId, String modelId, String sourceUrl, String moduleId, boolean isOnline, boolean isPreview, String pageId, String token, int pos, final OnNewModelCallBack onNewModelCallBack) {
        HttpAPI.getInstance(PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment(), PlaymoduleLogic.getIns(getContext()).getAppType()).getNewPlayModel(getContext(), courseId, modelId, sourceUrl, moduleId, isOnline, isPreview, pageId, token, new OnNewModelCallBack() {
            @Override
            public void onFailure(int code, HttpInfo info, String message, Throwable ex) {
                if (onNewModelCallBack != null)
                    onNewModelCallBack.onFailure(code, info, message, ex);
            }

            @Override
            public void onSuccess(int code, HttpInfo info, String message, NewModelPrase newModelPrase) {
                if (onNewModelCallBack != null)
                    onNewModelCallBack.onSuccess(code, info, message, newModelPrase);
                if (newModelPrase != null) {
                    String filetype = newModelPrase.getFileType();
                    if (newModelPrase.isNewModel()) {

                        if(newModelPrase.getNewPlayListItem() != null && newModelPrase.getNewPlayListItem().getImageList() != null) {
                            List<NewImageListBean> listData = newModelPrase.getNewPlayListItem().getImageList();
                            // mPhotoList may be the same list a caller passed to setData, so
                            // clearing and refilling it changes that list too.
                            mPhotoList.clear();
                            for (NewImageListBean bean : listData) {
                                mPhotoList.add(bean.getUrl());
                            }
                            setData(mPhotoList, pos);
                        }

                    } else {
                        // Outside the new model, only file type "4" loads an image; other types
                        // leave the current list as it is.
                        if ("4".equalsIgnoreCase(filetype)) {
                            String imageFullUrl = newModelPrase.getImageFullUrl();
                            mPhotoList.clear();
                            mPhotoList.add(imageFullUrl);
                            setData(mPhotoList, pos);
                        }

                    }
                }
            }

            @Override
            public void onFinish() {
                if (onNewModelCallBack != null)
                    onNewModelCallBack.onFinish();
            }
        });
    }

    /**
     * 设置数据.
     *
     * @param list 路径集合, 支持本地sd卡上图片和网络图片
     */
    public void setData(List<String> list) {
        if (list == null)
            return;
        setData(list, 0);
    }

    /**
     * 设置数据.
     *
     * @param list 路径集合, 支持本地sd卡上图片和网络图片
     */
    public void setData(List<String> list, int pos) {
        // Null is ignored and the previous list is kept. The list is stored, not copied, and the
        // adapter shares it.
        if (list == null)
            return;
        mPhotoList = list;
        mPhotoPreviewAdapter.setList(mPhotoList);
        mPhotoPreviewAdapter.notifyDataSetChanged();
        // setCurrentItem checks bounds against the new list, so it can run before totalSize is
        // updated.
        setCurrentItem(pos);
        totalSize = list.size();
        appPhotoSeekBar.setEnabled(totalSize != 1); // 单张时无法拖动

        // The bar runs over page indexes: 5 images give max 4 and progress 0..4. A single image
        // gets max 1 and progress 1, which puts the thumb at the end.
        appPhotoSeekBar.setMax(totalSize == 1 ? totalSize : totalSize - 1);
        if (totalSize > 0) {
            appPhotoPage.setText((pos + 1) + "/" + totalSize);
        } else
            appPhotoPage.setText("");
        // 滚动到对应的位置
        appPhotoSeekBar.setProgress(totalSize == 1 ? 1 : pos);
        // 自动隐藏
        setIsHideSeekBar(isHideSeekBar);

    }

    /**
     * 设置当前页.
     *
     * @param item index, 从0开始
     */
    public void setCurrentItem(int item) {
        // An index past the last page is ignored.
        if (item <= mPhotoList.size() - 1) {
            mVpPager.setCurrentItem(item);
        }
    }

    /**
     * 设置是否可保存图片.
     */
    public void setCanSave(boolean can) {
        if (mPhotoPreviewAdapter != null)
            mPhotoPreviewAdapter.setCanSave(can);
    }

    /**
     * 设置是否隐藏进度条
     */
    public void setIsHideSeekBar(boolean hide) {
        isHideSeekBar = hide;
        if (!hide) {
            // Only schedules the hide; it does not show the bar. Earlier pending hides are not
            // removed, so repeated calls queue several.
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            if (appPhotoSeekBarLayout != null)
                appPhotoSeekBarLayout.setVisibility(View.GONE);
        }
    }

    public void setOffscreenPageLimit(int pagerLimit) {
        if (mVpPager != null)
            mVpPager.setOffscreenPageLimit(pagerLimit);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * Replaces the listener installed in init(), so taps no longer toggle the seek bar.
     */
    public void setOnPhotoBrowserTapListener(OnPhotoBrowserTapListener listener) {
        if (mPhotoPreviewAdapter != null) {
            mPhotoPreviewAdapter.setOnPhotoBrowserTapListener(listener);
        }
    }

    public interface OnPhotoBrowserTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    /**
     * allCount is the list size at the moment of selection.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int currentPosition, int allCount);
    }
}
