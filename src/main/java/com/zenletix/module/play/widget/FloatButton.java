package com.zenletix.module.play.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenletix.R;
import com.zenletix.module.coursepackage.activity.CoursePackageActivity;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge;
import com.zenletix.module.coursepackage.presenter.CourseListPresenter;
import com.zenletix.module.coursepackage.view.CourseListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.log.AppManager;

import java.util.List;

import skin.support.widget.SkinCompatTextView;

/**
 * Draggable button that opens the package directory dialog. It hides itself when there is no
 * package detail, when CoursePackageActivity is not started, or when the sub-knowledge list is
 * empty.
 */
public class FloatButton extends AbstractDragFloatActionButton implements View.OnTouchListener, CourseListView {
    private Context mContext;
    private CoursePackageDetail coursePackageDetail;
    KngDirListDialog dirListDialog;
    private FloatButtonItemClickCallBack floatButtonItemClickCallBack;

    private CourseListPresenter presenter;
    private boolean isVideo = false;


    public FloatButton(Context context) {
        super(context);
        init(context);
    }

    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatButton(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    void init(Context context) {
        mContext = context;
        presenter = new CourseListPresenter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.kng_dir_float_layout;
    }

    @Override
    public void getPackInfoSuccess(String masterId, String knowledgeId) {
    }

    /**
     * Only ever hides the button; nothing here shows it again.
     */
    @Override
    public void showSubKnowledge(List<CourseSubKnowledge> data, String knowledgeId) {
        if (data == null) {
            setVisibility(View.GONE);
        } else {
            if (data.size() == 0) {
                setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void renderView(View floatLayout) {
        SkinCompatTextView tv = (SkinCompatTextView) floatLayout.findViewById(R.id.btn_dir_float);
        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clicks do nothing until setDates supplies a detail. Each click builds a new
                // dialog.
                if (coursePackageDetail != null) {
                    dirListDialog = new KngDirListDialog(mContext, coursePackageDetail, isVideo, floatButtonItemClickCallBack);
                    dirListDialog.showDialog();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tv.setOnTouchListener(this);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Drops the open directory dialog when the configuration changes, e.g. on rotation.
        if (dirListDialog != null) {
            dirListDialog.dismissDialog();
        }
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Passes the event to the superclass drag handling and returns false, so the click
        // listener still fires.
        super.onTouchEvent(arg1);
        return false;
    }

    public void setDates(CoursePackageDetail detail, boolean isVideo) {
        // Both values are stored before the check, so they are kept even when the button gets
        // hidden.
        this.coursePackageDetail = detail;
        this.isVideo = isVideo;
        // The early return skips the sub-knowledge request.
        if (detail == null || !AppManager.getAppManager().isStartActivity(CoursePackageActivity.class)) {
            setVisibility(GONE);
            return;
        }

        presenter.getSubKnowledge(detail.getSourceId(), detail.getMasterId(), null);

    }


    public FloatButtonItemClickCallBack getFloatButtonItemClickCallBack() {
        return floatButtonItemClickCallBack;
    }

    public void setFloatButtonItemClickCallBack(FloatButtonItemClickCallBack floatButtonItemClickCallBack) {
        this.floatButtonItemClickCallBack = floatButtonItemClickCallBack;
    }

}
