/*
 * Shared behaviour of the app's screens. onCreate applies the saved language before the window
 * exists, passes an expiry sign-out on through the intent, and registers the screen with
 * AppManager, EventBus and Alert; onDestroy undoes these. Every setContentView binds ButterKnife
 * and then looks up the title bar, so the bar methods work only after a layout with nav_toolbar is
 * set, and each does nothing for a view the layout lacks. Bar clicks go through onClick to
 * overridable hooks chosen by view id and tag.
 */
package com.zalterix.base.frame.base;

import butterknife.ButterKnife;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalterix.base.frame.R;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.frame.view.MyPopupWindow;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.views.LoadingDialog;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: keeps the screen in {@link AppManager}'s stack, follows the chosen
 * language, listens on the EventBus ({@link #onEventBase}), and drives the shared title bar
 * (nav_toolbar and its back, title, more button and more image, found in the screen's layout once
 * it is set) and the loading picture (default_loading_image).
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** Whether the status bar takes the bar colour (a screen clears it before onCreate). */
    public boolean needChangeStatusColor = true;
    /** Whether the status bar is hidden (full-screen players). */
    public boolean needHideStatus = false;
    /** Runtime permissions of this screen (made by the screen that asks). */
    public YXTPermissionsBuilder permissionsBuilder;
    /**
     * Request code of the microphone request; results come back through
     * onRequestPermissionsResult.
     */
    private static final int RECORD_PERMISSION_REQUEST = 0x52;

    /**
     * These stay null until setContentView finds them; a layout without one leaves it null, and
     * the methods using it skip it.
     */
    private Toolbar mToolbar;
    private TextView toolBarTitle;
    private ImageView backImg;
    private TextView backText;
    private ImageView moreImg;
    private ImageView moreImgRight;
    private TextView moreText;
    private ImageView dropDownImg;
    private View toolBarFengexian;
    private ImageView defaultLoadingImage;
    /**
     * Created the first time showImageLoading(container) runs, then moved between containers.
     */
    private ImageView addedLoadingImage;
    /**
     * Created lazily by getLoadingDialog and dismissed in onDestroy if still showing.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the views the screen inflates use the saved language; an
        // empty saved value keeps the current one.
        String language = LocalDataTool.getInstance().getLanguage();
        if (!"".equals(language) && !language.equals(LanguageUtils.getAppCurrentLanguage(true))) {
            LanguageUtils.changeAppLanguage(language, this);
        }
        super.onCreate(savedInstanceState);
        if (ConstantsData.isExpire) { // signed out for an expired organisation: the sign-in the start passes on to tells why
            // Cleared once handed on, so only the first screen created after the expiry gets the
            // extra.
            getIntent().putExtra("isExpire", true);
            ConstantsData.isExpire = false;
        }
        AppManager.getAppManager().addActivity(this);
        AppManager.getAppManager().setNowContext(this);
        // Checks first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Alert is pointed at this screen here and again in onResume, so alerts appear on the
        // screen in front.
        Alert.getInstance().init(this);
        // Read only here; a subclass sets needHideStatus before calling super.onCreate for it to
        // count.
        if (needHideStatus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // ButterKnife binds once the layout is in place; initToolBar then finds the shared bar in
        // the same layout.
        ButterKnife.bind(this);
        initToolBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        initToolBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this screen current again when it comes back to the front.
        AppManager.getAppManager().setNowContext(this);
        Alert.getInstance().init(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before the window goes keeps it from outliving the screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** Events of the whole app; screens override it to act on the ones they care about. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBase(Object event) {
    }

    // ---- context ----

    public Context getMbContext() {
        // getMbContext and getMActivity both return this screen.
        return this;
    }

    public Activity getMActivity() {
        return this;
    }

    public Resources getRes() {
        return getResources();
    }

    /** The view of that id in this screen's layout. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /** The app's settings store (the one the older screens keep the sign-in and first-run flags in). */
    public Utils_SharedPreferences getSp() {
        return Utils_SharedPreferences.getInstance();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void gotoActivity(Intent intent, Bundle bundle) {
        gotoActivity(this, intent, bundle);
    }

    /**
     * Starts through the given activity rather than this one; the bundle's extras are added to the
     * intent first.
     */
    public void gotoActivity(Activity activity, Intent intent, Bundle bundle) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    // ---- title bar ----

    private void initToolBar() {
        // Without nav_toolbar the rest of the bar is not looked up.
        mToolbar = findViewById(R.id.nav_toolbar);
        if (mToolbar == null) {
            return;
        }
        // Zero insets let the bar's own children reach its edges.
        mToolbar.setContentInsetsRelative(0, 0);
        // a layout shared with an older screen (which has its title in the action bar) keeps the bar hidden for that one
        mToolbar.setVisibility(View.VISIBLE);
        toolBarTitle = findViewById(R.id.nav_toolbar_title);
        backImg = findViewById(R.id.nav_toolbar_back_img);
        backText = findViewById(R.id.nav_toolbar_back_text_back);
        moreImg = findViewById(R.id.nav_toolbar_right2_btn);
        moreImgRight = findViewById(R.id.nav_toolbar_right3_btn);
        moreText = findViewById(R.id.nav_toolbar_right1_tv);
        dropDownImg = findViewById(R.id.nav_toolbar_drop_down);
        toolBarFengexian = findViewById(R.id.nav_toolbar_bar_diver);
        defaultLoadingImage = findViewById(R.id.default_loading_image);
        // The title and dropDownImg get no listener here; the title takes one through
        // setToolbarTitleOnClick.
        for (View v : new View[]{backImg, backText, moreImg, moreText, moreImgRight}) {
            if (v != null) v.setOnClickListener(this);
        }
    }

    /**
     * A missing view is skipped; hiding uses GONE, so the view gives up its space.
     */
    private static void show(View v, boolean show) {
        if (v != null) v.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showToolbar() {
        show(mToolbar, true);
    }

    public void hideToolbar() {
        show(mToolbar, false);
    }

    /** The older screens set the title bar's text through setTitle. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Routes the framework title into the custom bar; a null title clears its text.
        setToolbarTitle(title == null ? null : title.toString());
    }

    public void setToolbarTitle(String title) {
        if (toolBarTitle != null) toolBarTitle.setText(title);
    }

    /** @param ifFormat shorten a title of more than 11 characters to its ends ("ABCDE...HIJKL") */
    public void setToolbarTitle(String title, boolean ifFormat) {
        // A 12-character title keeps its first 5 and last 5 characters and shows 13 with the dots;
        // titles of 11 or fewer stay whole.
        if (ifFormat && title != null && title.length() > 11) {
            title = title.substring(0, 5) + "..." + title.substring(title.length() - 5);
        }
        setToolbarTitle(title);
    }

    public void setToolbarTitle(String title, int color) {
        // This overload always shortens long titles before setting the colour.
        setToolbarTitle(title, true);
        if (toolBarTitle != null) toolBarTitle.setTextColor(color);
    }

    public void setTitleTextColor(int colorResId) {
        if (toolBarTitle != null) toolBarTitle.setTextColor(getResources().getColor(colorResId));
    }

    public void setToolbarTitleOnClick(View.OnClickListener listener) {
        if (toolBarTitle != null) toolBarTitle.setOnClickListener(listener);
    }

    public void showBackImg() {
        show(backImg, true);
    }

    public void hideBackImg() {
        show(backImg, false);
    }

    public void showBackBtn() {
        show(backText, true);
    }

    public void hideBackBtn() {
        show(backText, false);
    }

    public void showMoreImg() {
        show(moreImg, true);
    }

    public void showMoreImg(boolean show) {
        show(moreImg, show);
    }

    public void showMoreImg(int moreImgResId) {
        if (moreImg != null) moreImg.setImageResource(moreImgResId);
        show(moreImg, true);
    }

    public void showMoreImg(int moreImgResId, String tag) {
        // The tag comes back to moreImgClick when the button is tapped.
        if (moreImg != null) moreImg.setTag(tag);
        showMoreImg(moreImgResId);
    }

    public void showMoreImg(int moreImgResId, String tag, int flag) {
        // flag: whether the screen's progress syncs; the bar shows the same button either way
        showMoreImg(moreImgResId, tag);
    }

    public void showBackImg(int backImgResId) {
        if (backImg != null) backImg.setImageResource(backImgResId);
        showBackImg();
    }

    /** The bar's background colour (a colour resource). */
    public void setToolBarColor(int colorResId) {
        if (mToolbar != null) mToolbar.setBackgroundColor(getResources().getColor(colorResId));
    }

    /** The status bar's colour (a colour resource). */
    public void setStatusColor(int colorResId) {
        getWindow().setStatusBarColor(getResources().getColor(colorResId));
    }

    /** The status bar's colour (a colour value). */
    public void colorChange(int color) {
        getWindow().setStatusBarColor(color);
    }

    // ---- the knowledge screens' "more" menu ----

    private static final String MORE_MENU_TAG = "more_menu";
    /**
     * Built by showMoreImg(isDownload, ...); while it is null, tagged taps fall through to
     * moreImgClick.
     */
    private MyPopupWindow moreMenu;
    /** Entries a knowledge screen turns on before showMoreImg(download, collect, fav, share). */
    protected boolean isShowFastMode, isFastMode, isPraise, isPraised, isReward, isNote;
    protected int praiseNum, rewardNum;

    /**
     * Shows the bar's more button with the menu of a knowledge: download, collect (or uncollect when
     * isFav), share (when isAllowShare is 1), and the praise, reward, note and fast-mode entries the
     * screen turned on. A chosen entry comes to onItemClick with its tag.
     */
    public void showMoreImg(boolean isDownload, boolean isCollect, boolean isFav, int isAllowShare) {
        // A new menu each call, so entries follow the flags as they are now; calling again after
        // setPraised rebuilds the praise count.
        moreMenu = new MyPopupWindow(this);
        // A chosen entry's tag goes to onItemClick, which screens override.
        moreMenu.setOnPopupItemClickListener(this::onItemClick);
        if (isDownload) moreMenu.addItem(getString(R.string.base_more_download), "download");
        if (isCollect) moreMenu.addItem(getString(isFav ? R.string.base_more_uncollect : R.string.base_more_collect), "collection");
        if (isAllowShare == 1) moreMenu.addItem(getString(R.string.base_more_share), "share");
        // With praiseNum 12 and isPraised false the entry reads the praise string followed by a
        // space and 12.
        if (isPraise) moreMenu.addItem(getString(isPraised ? R.string.base_more_praised : R.string.base_more_praise) + " " + praiseNum, "praise");
        if (isReward) moreMenu.addItem(getString(R.string.base_more_reward) + " " + rewardNum, "reward");
        if (isNote) moreMenu.addItem(getString(R.string.base_more_note), "note");
        if (isShowFastMode) moreMenu.addItem(getString(isFastMode ? R.string.base_more_normal_mode : R.string.base_more_fast_mode), "fast");
        // The tag makes onClick open this menu instead of calling moreImgClick.
        if (moreImg != null) moreImg.setTag(MORE_MENU_TAG);
        showMoreImg();
    }

    /** The same menu on a screen's own more button (moreImage), which moreImgClick(tag, v) opens. */
    public void showMoreImg(ImageView moreImage, boolean isDownload, boolean isCollect, boolean isFav, int isAllowShare) {
        showMoreImg(isDownload, isCollect, isFav, isAllowShare);
        if (moreImage != null) {
            // Same tag, so moreImgClick(tag, v) shows the menu for this button too.
            moreImage.setTag(MORE_MENU_TAG);
            moreImage.setVisibility(View.VISIBLE);
        }
    }

    /** The knowledge has been praised (or the praise taken back): the count follows. */
    public void setPraised(boolean praised) {
        // Counts only real changes: setPraised(true) twice raises praiseNum once, and going from
        // praised to not lowers it by one.
        if (praised != isPraised) praiseNum += praised ? 1 : -1;
        isPraised = praised;
    }

    /** A "more" menu entry was chosen; screens handle their tags. */
    public void onItemClick(String tag) {
    }

    public void hideMoreImg() {
        show(moreImg, false);
    }

    /** A second picture button at the right end of the bar; a tap calls moreImgRightClick. */
    public void showMoreImgRight(int moreImgResId) {
        if (moreImgRight != null) moreImgRight.setImageResource(moreImgResId);
        show(moreImgRight, true);
    }

    public void moreImgRightClick(String tag) {
    }

    /** Asks for the microphone (voice input); onRecordPermissionAllowed runs once it is granted. */
    public void requestRecordPermission() {
        // Replaces any earlier builder, so results reach only the latest request's builder.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((requestCode, perms) -> onRecordPermissionAllowed())
                .setRequestCode(RECORD_PERMISSION_REQUEST)
                .build();
        permissionsBuilder.requestPermissions(android.Manifest.permission.RECORD_AUDIO);
    }

    public void onRecordPermissionAllowed() {
    }

    /** Opens the dialer with the number filled in; ACTION_DIAL needs no runtime permission. */
    public void requestCallPhonePermission(final String phoneNumber) {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((requestCode, perms) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(android.net.Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                })
                .setRequestCode(170)
                .build();
        // The dialer opens straight away with the number filled in; the user still has to press
        // call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(android.net.Uri.parse("tel:" + phoneNumber));
        startActivity(dialIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands every result to the latest builder this screen made.
        if (permissionsBuilder != null) {
            permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    public void showMoreBtn(String text) {
        if (moreText != null) moreText.setText(text);
        show(moreText, true);
    }

    public void showMoreBtn(int textColor) {
        if (moreText != null) moreText.setTextColor(textColor);
        show(moreText, true);
    }

    public void showMoreBtn(Drawable background, int textColor) {
        if (moreText != null) moreText.setBackground(background);
        showMoreBtn(textColor);
    }

    /** The text button as a picture (image on a background of colour colorResId); its clicks come with tag. */
    public void showMoreBtn(int colorResId, Drawable image, String tag) {
        if (moreText != null) {
            // The text is cleared so only the picture on the coloured background shows.
            moreText.setText("");
            moreText.setTag(tag);
            moreText.setBackgroundColor(getResources().getColor(colorResId));
            moreText.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
        }
        show(moreText, true);
    }

    public void hideMoreBtn() {
        show(moreText, false);
    }

    public boolean moreBtnIsShown() {
        // True only when the text button exists and is visible.
        return moreText != null && moreText.getVisibility() == View.VISIBLE;
    }

    public void showDropDownImg(int resId) {
        if (dropDownImg != null) dropDownImg.setImageResource(resId);
        show(dropDownImg, true);
    }

    public void hideDropDownImg() {
        show(dropDownImg, false);
    }

    /** Hides the line under the title bar. */
    public void hideFengexian() {
        show(toolBarFengexian, false);
    }

    /** The bar's buttons, by their tag: back picture and text close the screen. */
    @Override
    public void onClick(View v) {
        // Hooks get an empty string rather than null for a view without a tag.
        String tag = v.getTag() == null ? "" : v.getTag().toString();
        // Dispatch is by id; setToolBarLeftIconListener and setToolBarRightBtnListener change the
        // id and listener of those views, so their clicks stop coming here.
        int id = v.getId();
        if (id == R.id.nav_toolbar_back_img) {
            backImgClick(tag);
        } else if (id == R.id.nav_toolbar_back_text_back) {
            backBtnClick(tag);
        } else if (id == R.id.nav_toolbar_right2_btn) {
            // A button tagged for the menu opens it at the button instead of calling the hooks.
            if (MORE_MENU_TAG.equals(tag) && moreMenu != null) {
                moreMenu.show(v);
                return;
            }
            moreImgClick(tag, v);
        } else if (id == R.id.nav_toolbar_right1_tv) {
            moreBtnClick(tag);
        } else if (id == R.id.nav_toolbar_right3_btn) {
            moreImgRightClick(tag);
        }
    }

    /**
     * Both back hooks close the screen unless a screen overrides them.
     */
    public void backImgClick(String tag) {
        finish();
    }

    public void backBtnClick(String tag) {
        finish();
    }

    public void moreImgClick(String tag) {
    }

    public void moreImgClick(String tag, View v) {
        // Lets a screen's own button, tagged by showMoreImg(moreImage, ...), open the same menu
        // when the screen passes its clicks here.
        if (v != null && MORE_MENU_TAG.equals(v.getTag()) && moreMenu != null) {
            moreMenu.show(v);
            return;
        }
        moreImgClick(tag);
    }

    public void moreBtnClick(String tag) {
    }

    // ---- the older title bar calls (left icon = back picture, right button = more text) ----

    public void showActionBar() {
        showToolbar();
    }

    public void showToolBarLeftIcon() {
        showBackImg();
    }

    /** The older screens tell the left icon by its id actionbar_left_icon. */
    public void setToolBarLeftIconListener(View.OnClickListener listener) {
        if (backImg != null) {
            // The new id takes the back picture out of onClick's dispatch; the given listener
            // handles it instead.
            backImg.setId(R.id.actionbar_left_icon);
            backImg.setOnClickListener(listener);
        }
    }

    public void showToolBarRigthBtn() {
        show(moreText, true);
    }

    public void setToolBarRightBtnColor(int color) {
        if (moreText != null) moreText.setBackgroundColor(color);
    }

    public void setToolBarRightBtnText(String text) {
        if (moreText != null) {
            moreText.setText(text);
            show(moreText, true);
        }
    }

    public void setToolBarRightBtnTextColor(int color) {
        if (moreText != null) moreText.setTextColor(color);
    }

    /** The older screens tell the right button by its id actionbar_right_text. */
    public void setToolBarRightBtnListener(View.OnClickListener listener) {
        if (moreText != null) {
            moreText.setId(R.id.actionbar_right_text);
            moreText.setOnClickListener(listener);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The screen's "loading" box (made once). */
    public LoadingDialog getLoadingDialog() {
        // Made once per screen and reused; onDestroy dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    /** The screen's settings file. */
    public SharedPreferences getSharedPreferences() {
        // Reads the same store getSp returns.
        return getSp().getSharedPreferences();
    }

    // ---- loading picture ----

    public void showImageLoading() {
        if (defaultLoadingImage != null) {
            defaultLoadingImage.setVisibility(View.VISIBLE);
            // Only an animated drawable is started; a still picture just shows.
            if (defaultLoadingImage.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) defaultLoadingImage.getDrawable()).start();
            }
        }
    }

    /** Shows the loading picture in the middle of the container (added to it once). */
    public void showImageLoading(ViewGroup container) {
        if (container == null) return;
        if (addedLoadingImage == null) {
            addedLoadingImage = new ImageView(this);
            addedLoadingImage.setImageResource(R.drawable.interim_loading);
        }
        // Moves the picture when it is asked to show in another container: it leaves its old
        // parent first, since a view can have only one parent.
        if (addedLoadingImage.getParent() != container) {
            if (addedLoadingImage.getParent() instanceof ViewGroup) {
                ((ViewGroup) addedLoadingImage.getParent()).removeView(addedLoadingImage);
            }
            container.addView(addedLoadingImage, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addedLoadingImage.setVisibility(View.VISIBLE);
    }

    public void hideImageLoading() {
        if (defaultLoadingImage != null) {
            defaultLoadingImage.setVisibility(View.GONE);
            if (defaultLoadingImage.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) defaultLoadingImage.getDrawable()).stop();
            }
        }
        // Hides both the layout's picture and the one added to a container.
        if (addedLoadingImage != null) {
            addedLoadingImage.setVisibility(View.GONE);
        }
    }

    // ---- status bar ----

    private void lightStatusBar(boolean darkText) {
        // The light-status-bar flag exists from API 23; on older versions the text colour stays as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes; other system UI flags are kept.
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /** Dark status bar text (on a light bar). */
    public void setStatusBarBlackText() {
        lightStatusBar(true);
    }

    /** White status bar text (on a dark bar). */
    public void setStatusBarWhiteText() {
        lightStatusBar(false);
    }

    /** White status bar with dark text. */
    public void setStatusBarWrite() {
        getWindow().setStatusBarColor(Color.WHITE);
        lightStatusBar(true);
    }

    /** Black status bar with white text. */
    public void setStatusBarBlack() {
        getWindow().setStatusBarColor(Color.BLACK);
        lightStatusBar(false);
    }

    /** Draws the screen under the status bar (transparent), or back below it. */
    public void setStatusBarFull(boolean full) {
        Window w = getWindow();
        View decor = w.getDecorView();
        if (full) {
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar with
            // steady insets; the transparent colour lets it show through.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.setStatusBarColor(Color.TRANSPARENT);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
            // Leaving full screen puts back the theme colour, if the screen allows colour changes.
            setNowColor();
        }
    }

    /** The status bar in the theme's colour (when the screen lets it change). */
    public void setNowColor() {
        // With needChangeStatusColor false the current colour is left as is.
        if (needChangeStatusColor) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.base_status_bar));
        }
    }
}
