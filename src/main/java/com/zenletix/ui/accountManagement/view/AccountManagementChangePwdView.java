package com.zenletix.ui.accountManagement.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zalterix.sdk.ui.layout.CButton;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Bottom sheet for entering a new password, slid in and out by animating the content layout's
 * bottom margin over a dimmed background.
 */
public class AccountManagementChangePwdView extends AutoRelativeLayout {
    private Context context;
    private View background, contentLayout;
    private EditText pwdInput;
    private CButton okBtn;
    private ValueAnimator animation;

    private IViewListener viewListener;

    public interface IViewListener {
        void onPwdChange(String pwd);
    }

    public AccountManagementChangePwdView(Context context) {
        this(context, null);
    }

    public AccountManagementChangePwdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountManagementChangePwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_account_management_change_pwd, this);
        initView(view);
    }

    public void setViewListener(IViewListener value) {
        this.viewListener = value;
    }

    /**
     * Cancels any running show or hide animation so its listeners stop touching views after the
     * owner is torn down.
     */
    public void onDestroy() {
        if (animation != null) {
            animation.cancel();
        }
    }

    private void initView(View view) {
        background = view.findViewById(R.id.change_pwd_background);
        pwdInput = view.findViewById(R.id.pwd_input);
        okBtn = view.findViewById(R.id.ok_btn);
        okBtn.setStytle1();

        contentLayout = view.findViewById(R.id.change_pwd_content_layout);

        // clickValid gates repeated taps; with no listener set the click is dropped and the typed
        // text goes nowhere.
        okBtn.setOnClickListener(v -> {
            if (CommonUtil.clickValid() && viewListener != null) {
                viewListener.onPwdChange(pwdInput.getText().toString());
            }
        });
    }


    /**
     * Cancelling the previous animator first keeps a pending hide from firing its end listener and
     * hiding the view mid-show.
     */
    public void startShowAnimation() {
        if (animation != null) {
            animation.cancel();
        }
        animation = new ValueAnimator().setDuration(500);
        // Animated value runs 1 to 0, so the margin goes from minus the content height to 0: with
        // a 400px layout, -400 at start, -200 halfway, 0 at the end.
        animation.setFloatValues(1.0F, 0.0F);
        animation.addUpdateListener(animation->{
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            // Height is read on every frame, so a layout not yet measured gives 0 and the sheet
            // jumps instead of sliding.
            float f = -contentLayout.getHeight();
            lp.bottomMargin = (int)((Float)animation.getAnimatedValue() * f);
            contentLayout.setLayoutParams(lp);
        });
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                contentLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The background only closes the sheet once fully shown, so a tap during the
                // slide-in cannot start a hide halfway.
                background.setOnClickListener(v -> {
                    if (CommonUtil.clickValid()) {
                        startHideAnimation();
                    }
                });
            }
        });
        animation.start();
        // Set after start so the first frame already has a negative margin and the content does
        // not flash in place.
        setVisibility(VISIBLE);
    }

    public void startHideAnimation() {
        if (animation != null) {
            animation.cancel();
        }
        animation = new ValueAnimator().setDuration(500);
        // Reverse of the show animation: margin goes from 0 down to minus the content height.
        animation.setFloatValues(0.0F, 1.0F);
        animation.addUpdateListener(animation->{
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            float f = -contentLayout.getHeight();
            lp.bottomMargin = (int)((Float)animation.getAnimatedValue() * f);
            contentLayout.setLayoutParams(lp);
        });
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The background click is cleared so a hidden view cannot trigger another hide.
                setVisibility(GONE);
                contentLayout.setVisibility(INVISIBLE);
                background.setOnClickListener(null);
            }
        });
        animation.start();
    }
}
