package com.garriVex.ui.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriVex.R;
import com.garriVex.common.util.ToastUtil;
import io.bravitra.starfish.common.log.Logger;
import com.privalio.ui.base.activity.ActivityBase;
import com.elteVia.ui.skin.IMSkinRes;
import com.zalterix.sdk.ui.navigation.NavigationView;

/**
 * Base activity that binds the shared navigation bar and applies skin colors. The bar setters
 * check their view for null, so they do nothing when the layout has no nav_view or initNavBar was
 * not called.
 */
public class ParentActivity extends ActivityBase {
    public static final String TAG = "ParentActivity";
    public NavigationView navView;     //顶部导航栏的容器控件
    public ImageView barLeftIcon;      //顶部栏左侧的图标,通常用于返回上一级页面
    public TextView barLeftText;       //顶部栏左侧的文本控件
    public TextView barTitle;          //顶部栏中间的标题
    public ImageView barRightIcon;     //顶部栏右侧的图标(靠左)
    public ImageView barRightIcon2;    //顶部栏右侧的图标(靠右)
    public TextView barRightText;      //顶部栏右侧的文本

    /**
     * Call this after setContentView, since it looks up nav_view in the current layout. When
     * nav_view is absent, every bar field stays null.
     */
    protected void initNavBar() {
        navView = findViewById(R.id.nav_view);
        if (navView != null) {
            //设置导航栏的背景颜色
            IMSkinRes.setBgColor(navView.getToolbar(), IMSkinRes.SKIN_NAV_BAR_BACKGROUND_COLOR);

            //左侧返回键样式
            barLeftIcon = navView.getLeft1Imgback();
            barLeftIcon.setImageResource(IMSkinRes.SKIN_NAV_BAR_BACK_ICON);
            barLeftText = navView.getLeft2Tvback();
            //左侧文字颜色
            IMSkinRes.setTextColor(barLeftText, IMSkinRes.SKIN_NAV_BAR_LEFT_TEXT_COLOR);
            //右侧按钮
            barRightIcon = navView.getRight2Btn();
            barRightIcon2 = navView.getRight3Btn();

            //中间标题
            barTitle = navView.getCenterTvTitle();
            IMSkinRes.setTextColor(barTitle, IMSkinRes.SKIN_NAV_BAR_TITLE_COLOR);

            //右侧文本
            barRightText = navView.getRight1Tv();
            IMSkinRes.setTextColor(barRightText, IMSkinRes.SKIN_NAV_BAR_RIGHT_TEXT_ENABLE_COLOR);
            // The first title comes from the activity title. Later changes go through setTitle.
            barTitle.setText(getTitle());
            // This is the default back action. setLeftBtnClickListener replaces it.
            barLeftIcon.setOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * 设置背景遮罩
     *
     * @param alpha  透明度, 0透明, 1不透明
     * @param dimAmount 黑暗度
     */
    public void setWindowDim(float alpha, float dimAmount) {
        // The attributes are changed on the window's LayoutParams and then set back, so the window
        // applies them.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;
        lp.dimAmount = dimAmount;
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before initNavBar has run, only the window title changes.
        super.setTitle(title);
        if (barTitle != null) {
            barTitle.setText(title);
        }
    }

    public void setLeftTextContent(int textId) {
        if (barLeftText != null) {
            barLeftText.setText(textId);
        }
    }

    public void setRightIcon(int resId) {
        if (barRightIcon != null) {
            barRightIcon.setImageResource(resId);
        }
    }
    public void setRightIcon2(int resId) {
        if (barRightIcon2 != null) {
            barRightIcon2.setImageResource(resId);
        }
    }

    public void setRightTextContent(int textId) {
        if (barRightText != null) {
            barRightText.setText(textId);
        }
    }

    public void setRightTextContent(String text) {
        if (barRightText != null) {
            barRightText.setText(text);
        }
    }

    public void setLeftBtnClickListener(View.OnClickListener l) {
        if (barLeftIcon != null) {
            barLeftIcon.setOnClickListener(l);
        }
    }

    public void setLeftTextListener(View.OnClickListener l) {
        if (barLeftText != null) {
            barLeftText.setOnClickListener(l);
        }
    }

    public void setRightBtnListener(View.OnClickListener l) {
        if (barRightIcon != null) {
            barRightIcon.setOnClickListener(l);
        }
    }

    public void setRightBtnListener2(View.OnClickListener l) {
        if (barRightIcon2 != null) {
            barRightIcon2.setOnClickListener(l);
        }
    }

    public void setRightTextListener(View.OnClickListener l) {
        // This setter has no null check, so initNavBar must have found nav_view first.
        barRightText.setOnClickListener(l);
    }

    public void showNavBar(boolean isShow) {
        if (navView != null) {
            if (isShow) {
                navView.setVisibility(View.VISIBLE);
            } else {
                navView.setVisibility(View.GONE);
            }
        }
    }

    public void showRightButton(boolean isShow) {
        if (barRightIcon != null) {
            if (isShow) {
                barRightIcon.setVisibility(View.VISIBLE);
            } else {
                barRightIcon.setVisibility(View.GONE);
            }
        }
    }

    public void showRightButton2(boolean isShow) {
        if (barRightIcon2 != null) {
            if (isShow) {
                barRightIcon2.setVisibility(View.VISIBLE);
            } else {
                barRightIcon2.setVisibility(View.GONE);
            }
        }
    }



    /**
     * The left icon and left text take turns. Showing the text hides the back icon, and hiding the
     * text brings the icon back. It acts only when both views exist.
     */
    public void showLeftTextBtn(boolean isShow) {
        if (barLeftIcon != null && barLeftText != null) {
            if (isShow) {
                barLeftIcon.setVisibility(View.GONE);
                barLeftText.setVisibility(View.VISIBLE);
            } else {
                barLeftIcon.setVisibility(View.VISIBLE);
                barLeftText.setVisibility(View.GONE);
            }
        }
    }


    public void showRightTextBtn(boolean isShow) {
        if (barRightText != null) {
            if (isShow) {
                barRightText.setVisibility(View.VISIBLE);
            } else {
                barRightText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resource-id messages use the error toast. String messages use the plain toast.
     */
    public void showToast(int messageId) {
        ToastUtil.showErrorToast(messageId);
    }

    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish, so leaving uses the left-in and right-out
        // animation.
        this.overridePendingTransition(R.anim.im_left_come_in, R.anim.im_right_go_out);

    }

    @Override
    public void startActivity(Intent intent) {
        // A failed launch, such as no activity matching the intent, is logged instead of thrown.
        // The transition is then skipped.
        try {
            super.startActivity(intent);
            this.overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
            this.overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
