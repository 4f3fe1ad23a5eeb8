package com.zalterix.sdk.ui.feedback;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.sdk.ui.R;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatTextView;

@NBSInstrumented
public class UiXKMenuView extends SkinCompatLinearLayout implements View.OnClickListener {

    private Context mContext;
    private IViewListener viewListener;

    private ValueAnimator animator;

    private SkinCompatImageView ui_xkbackground;//背景
    SkinCompatLinearLayout menu_content_layout;

    private SkinCompatImageView menu_pic;//图文配音
    private SkinCompatTextView tv_image_text;//图文配音
    private SkinCompatImageView menu_speak;//语音配音
    private SkinCompatTextView picture_dubbing;//口播配音
    private SkinCompatImageView menu_vioce;//语音播报
    private SkinCompatTextView voice_broadcast;//语音播报
    private SkinCompatImageView menu_video;//微视频
    private SkinCompatTextView micro_video;//微视频
    private SkinCompatImageView menu_my;//我的作品
    private SkinCompatTextView menu_mine;//我的作品

    public static final int MENU_TYPE_IMAGE = 1;
    public static final int MENU_TYPE_AUDIO_WITH_IMAGE = 2;
    public static final int MENU_TYPE_VIDEO = 3;
    public static final int MENU_TYPE_AUDIO = 4;
    public static final int MENU_TYPE_MY = 5;


    public UiXKMenuView(Context context) {
        this(context, null);
    }

    public UiXKMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UiXKMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent and then added as this view's only child, so its
        // root layout params are not applied.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.sdk_ui_view_xuankemenu, null);

        menu_content_layout = mView.findViewById(R.id.menu_content_layout);

        tv_image_text = mView.findViewById(R.id.image_text);
        tv_image_text.setOnClickListener(this);
        picture_dubbing = mView.findViewById(R.id.picture_dubbing);
        picture_dubbing.setOnClickListener(this);
        voice_broadcast = mView.findViewById(R.id.voice_broadcast);
        voice_broadcast.setOnClickListener(this);
        micro_video = mView.findViewById(R.id.micro_video);
        micro_video.setOnClickListener(this);
        menu_mine = mView.findViewById(R.id.menu_mine);
        menu_mine.setOnClickListener(this);

        menu_pic = mView.findViewById(R.id.menu_pic);
        menu_pic.setOnClickListener(this);
        menu_speak = mView.findViewById(R.id.menu_speak);
        menu_speak.setOnClickListener(this);
        menu_vioce = mView.findViewById(R.id.menu_vioce);
        menu_vioce.setOnClickListener(this);
        menu_video = mView.findViewById(R.id.menu_video);
        menu_video.setOnClickListener(this);
        menu_my = mView.findViewById(R.id.menu_my);
        menu_my.setOnClickListener(this);

        ui_xkbackground = mView.findViewById(R.id.ui_xkbackground);
        ui_xkbackground.setOnClickListener(this);

        this.addView(mView);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Clicks are dropped while no listener is set; the trace enter and exit calls still run as
        // a pair.
        if (viewListener != null) {
            // Each menu entry has an icon and a label, and both map to the same type, so a tap on
            // either one reports the same selection.
            if (id == R.id.image_text || id == R.id.menu_pic) {
                viewListener.onMenuSelect(MENU_TYPE_IMAGE);
            } else if (id == R.id.picture_dubbing || id == R.id.menu_speak) {
                viewListener.onMenuSelect(MENU_TYPE_AUDIO_WITH_IMAGE);
            }
            else if (id == R.id.voice_broadcast  || id == R.id.menu_vioce ) {
                viewListener.onMenuSelect(MENU_TYPE_AUDIO);
            }
            else if (id == R.id.micro_video  || id == R.id.menu_video ) {
                viewListener.onMenuSelect(MENU_TYPE_VIDEO);
            }
            else if (id == R.id.menu_mine  || id == R.id.menu_my ) {
                viewListener.onMenuSelect(MENU_TYPE_MY);
            }
            else if (id == R.id.ui_xkbackground) {
                viewListener.onCancel();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setViewListener(IViewListener viewListener) {this.viewListener = viewListener;}

    /**
     * onMenuSelect receives one of the MENU_TYPE_* constants.
     */
    public interface IViewListener {
        void onCancel();
        void onMenuSelect(int type);
    }


    /**
     * This cancels any running slide so its update listener stops touching the layout after the
     * host is torn down.
     */
    public void onDestroy() {
        if (animator != null) {
            animator.cancel();
        }
        animator = null;
    }

    public void showView() {
        final int height = dp2px(425);

        // Cancelling the running animator stops a show and hide from both writing the bottom
        // margin at once; the newest call always wins.
        if (animator != null) {animator.cancel();}
        animator = new ValueAnimator();
        animator.setDuration(500);
        animator.setFloatValues(1.0f, 0.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast assumes menu_content_layout sits inside an AutoRelativeLayout in the
                // inflated layout; any other parent type throws ClassCastException on the first
                // frame.
                AutoRelativeLayout.LayoutParams lp = (AutoRelativeLayout.LayoutParams) menu_content_layout.getLayoutParams();
                // The animated fraction runs 1.0 to 0.0, so the bottom margin moves from -height
                // to 0; with height 425dp at density 2.0 (851px) the panel starts 851px below its
                // resting spot and slides up.
                Float offsetMarginBottom = ((Float) (animator.getAnimatedValue())) * -1 * height;
                lp.bottomMargin = offsetMarginBottom.intValue();
                menu_content_layout.setLayoutParams(lp);
                // The view is made visible on the first frame rather than before start(), so a
                // view that was GONE only appears once the panel is already placed off-screen.
                if (UiXKMenuView.this.getVisibility() == View.GONE) {
                    UiXKMenuView.this.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.start();
    }


    public void hideView() {
        final int height = dp2px(425);

        if (animator != null) {animator.cancel();}
        animator = new ValueAnimator();
        animator.setDuration(500);
        animator.setFloatValues(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AutoRelativeLayout.LayoutParams lp = (AutoRelativeLayout.LayoutParams) menu_content_layout.getLayoutParams();
                // The fraction runs 0.0 to 1.0, moving the bottom margin from 0 down to -height so
                // the panel slides out of sight.
                Float offsetMarginBottom = ((Float) (animator.getAnimatedValue())) * -1 * height;
                lp.bottomMargin = offsetMarginBottom.intValue();
                menu_content_layout.setLayoutParams(lp);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only when the slide finishes normally; a hide cancelled by a
                // later showView leaves the view visible.
                if (UiXKMenuView.this.getVisibility() == View.VISIBLE) {
                    UiXKMenuView.this.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        animator.start();
    }

    public int dp2px( float dpVal) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 425dp at density 1.5
        // gives 637.5 + 0.5, which becomes 638.
        return (int)(dpVal * scale + 0.5f);
    }

    public SkinCompatImageView getBackgroundImg() {
        return ui_xkbackground;
    }

    public SkinCompatImageView getMenuPic() {
        return menu_pic;
    }

    public SkinCompatTextView getTvMenuPic() {
        return tv_image_text;
    }

    public SkinCompatImageView getMenuSpeak() {
        return menu_speak;
    }

    public SkinCompatTextView getTvMenuSpeak() {
        return picture_dubbing;
    }

    public SkinCompatImageView getMenuVioce() {
        return menu_vioce;
    }

    public SkinCompatTextView getTvMenuVoice() {
        return voice_broadcast;
    }

    public SkinCompatImageView getMenuVideo() {
        return menu_video;
    }

    public SkinCompatTextView getTvMenuVideo() {
        return micro_video;
    }

    public SkinCompatImageView getMenuMy() {
        return menu_my;
    }

    public SkinCompatTextView getTvMenuMy() {
        return menu_mine;
    }
}
