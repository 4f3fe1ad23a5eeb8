package com.zalterix.base.frame.utils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.base.frame.R;
import com.zalterix.base.frame.view.MarqueTextView;

/**
 * Wraps an activity layout in a FrameLayout with the toolbar drawn on top; the user view is pushed
 * down by a top margin equal to the visible bars' height.
 */
public class ToolBarHelper {

    /**
     * Not read by the code in this class.
     */
    private static int[] ATTRS = new int[]{
            R.attr.windowActionBarOverlay,
            R.attr.actionBarSize};
    // 公告栏位
    private MarqueTextView marqueTextView;
    // 顶部bar
    private Toolbar mToolBar;
    // 最外层布局对象
    private FrameLayout mContentView;
    // 自定义层布局
    private View mUserView;
    // 上下文对象
    private Activity mContext;
    // 布局加载器
    private LayoutInflater mInflater;
    private RelativeLayout relativeLayout;
    // 返回按钮组合
    private RelativeLayout backImgLayout;
    private TextView title;
    // 返回按钮
    private ImageButton backImg;
    private RelativeLayout backBtn;
    private TextView textBack;
    // 更多按钮
    private ImageButton moreImg;
    private ImageView loading_icon;



    private RelativeLayout moreBtn;
    private TextView textMore;

    public ToolBarHelper(Activity context, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        // Order matters: the container must exist before either child is added to it.
        initContentView(); // 初始化外部布局对象
        // Runs before initToolBar, so marqueTextView is still null here and the margin covers the
        // toolbar height only.
        initUserView(layoutId); // 初始化自定义层布局
        initToolBar();

    }

    private void initContentView() {
        mContentView = new FrameLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(params);

    }

    private void initToolBar() {
        // Inflating with mContentView as root attaches the toolbar to it and returns the
        // container, so the findViewById calls below search the whole container.
        View toolbar = mInflater.inflate(R.layout.base_toolbar, mContentView);
        marqueTextView = (MarqueTextView) toolbar.findViewById(R.id.base_announcement);
        mToolBar = (Toolbar) toolbar.findViewById(R.id.base_toolbar);
        relativeLayout = (RelativeLayout) toolbar.findViewById(R.id.tool_bar_root);
        backImgLayout = (RelativeLayout) toolbar.findViewById(R.id.common_toolbar_back_img_layout);
        title = (TextView) toolbar.findViewById(R.id.base_toolbar_title);

        backImg = (ImageButton) toolbar.findViewById(R.id.common_toolbar_back_img);
        backBtn = (RelativeLayout) toolbar.findViewById(R.id.common_toolbar_back_text);
        textBack = (TextView) toolbar.findViewById(R.id.common_toolbar_back_text_back);

        moreImg = (ImageButton) toolbar.findViewById(R.id.common_toolbar_more_img);
        moreBtn = (RelativeLayout) toolbar.findViewById(R.id.common_toolbar_more_text);
        textMore = (TextView) toolbar.findViewById(R.id.common_toolbar_back_text_more);
        loading_icon = (ImageView) toolbar.findViewById(R.id.common_toolbar_loading_icon);
    }

    // 加载自定义层布局
    private void initUserView(int layoutId) {
        // Inflated without a parent, so root layout params from the XML are dropped and replaced
        // below.
        mUserView = mInflater.inflate(layoutId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        int top = (int) mContext.getResources().getDimension(R.dimen.base_tool_bar) + (marqueTextView == null ? 0 : (int) mContext.getResources().getDimension(R.dimen.base_tool_bar_textview));
        params.topMargin = top;
        mContentView.addView(mUserView, params);
    }

    public FrameLayout getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    public void hideToolBar() {
        if (mToolBar != null) {
            mToolBar.setVisibility(View.GONE);
        }
        // Recomputes the content margin so the user view moves up into the freed space.
        changeSize();
    }

    public void showToolBar() {
        if (mToolBar != null) {
            mToolBar.setVisibility(View.VISIBLE);
        }
        changeSize();
    }

    public void setTitleText(String titleText) {
        setTitleText(titleText, true);
    }

    /**
     * When the flag is set, titles longer than nine characters keep the first and last four
     * characters; e.g. "ABCDEFGHIJK" becomes "ABCD...HIJK".
     */
    public void setTitleText(String titleText, boolean isLongStringCanConvertToXXX) {
        if (isLongStringCanConvertToXXX && titleText != null && !titleText.isEmpty()) {
            //当字符大于规定数时。只取首末的数，中间用"..."显示，否则只简单显示
            if (titleText.length() > 9) {
                titleText = titleText.substring(0, 4) + "..." + titleText.substring(titleText.length() - 4);
            }
        }
        // Null and empty titles pass through unchanged.
        title.setText(titleText);
    }

    public void setMarqueText(String text) {
        // Empty or null text hides the announcement bar and stops its scrolling so it no longer
        // takes vertical space.
        if (TextUtils.isEmpty(text)) {
            marqueTextView.setVisibility(View.GONE);
            marqueTextView.setText("");
            marqueTextView.stopScroll();
        } else {
            marqueTextView.setText(text);
            marqueTextView.setVisibility(View.VISIBLE);
            marqueTextView.startScroll();
        }
        changeSize();
    }

    /**
     * Top margin is the sum of the visible bars: toolbar height, plus announcement height when
     * shown, zero when both are hidden.
     */
    private void changeSize() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        int top = 0;
        if (getToolBar().getVisibility() == View.VISIBLE)
            top += (int) mContext.getResources().getDimension(R.dimen.base_tool_bar);
        if (marqueTextView.getVisibility() == View.VISIBLE)
            top += (int) mContext.getResources().getDimension(R.dimen.base_tool_bar_textview);
        params.topMargin = top;

        // Removing and re-adding applies the new layout params; the view keeps its state but is
        // moved to the end of the child order, drawing above the toolbar.
        mContentView.removeView(mUserView);

        mContentView.addView(mUserView, params);
    }

    public void colorChange(@ColorInt int color) {
        colorChange(color, true);
    }

    public void colorChange(@ColorInt int color, boolean isbg) {
        if (isbg)
            mToolBar.setBackgroundColor(color);
        // Status bar colour needs API 21; older devices only get the toolbar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上才能调用此方法
            Window window = mContext.getWindow();
            window.setStatusBarColor(Utils.colorBurn(color));
        }
    }

    /**
     * 展示返回按钮
     */
    public void showBackBtn() {
        // The tag lets a shared click listener tell back and more actions apart; overloads taking
        // a tag replace the default.
        backBtn.setTag("back");
        backBtn.setVisibility(View.VISIBLE);
    }

    public void showBackBtn(String text) {
        textBack.setText(text);
        backBtn.setTag("back");
        backBtn.setVisibility(View.VISIBLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showBackBtn(int rid, boolean f) {
        backBtn.setTag("back");
        // The boolean argument is not used; only the drawable changes.
        backBtn.setBackground(mContext.getResources().getDrawable(rid));
        backBtn.setVisibility(View.VISIBLE);
    }

    public void showBackBtn(String text, String tag) {
        textBack.setText(text);
        backBtn.setTag(tag);
        backBtn.setVisibility(View.VISIBLE);
    }

    public void showBackBtn(@ColorInt int color) {
        textBack.setTextColor(color);
        backBtn.setTag("back");
        backBtn.setVisibility(View.VISIBLE);
    }

    public void showBackBtn(@ColorInt int color, String text) {
        textBack.setText(text);
        textBack.setTextColor(color);
        backBtn.setTag("back");
        backBtn.setVisibility(View.VISIBLE);
    }

    public void showBackBtn(@ColorInt int color, String text, String tag) {
        textBack.setText(text);
        textBack.setTextColor(color);
        backBtn.setTag(tag);
        backBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏返回按钮
     */
    public void hideBackBtn() {
        backBtn.setVisibility(View.GONE);
    }

    /**
     * 隐藏加载图标
     */
    public void hideLoadingIcon() {
        loading_icon.setVisibility(View.GONE);
    }

    public void showLoadingIcon() {
        loading_icon.setVisibility(View.VISIBLE);
    }

    /**
     * 展示返回按钮
     */
    public void showBackImg() {
        // Tag goes on the image button while visibility is toggled on its enclosing layout.
        backImg.setTag("back");
        backImgLayout.setVisibility(View.VISIBLE);
    }

    public void showBackImg(int rid) {
        backImg.setTag("back");
        backImg.setImageResource(rid);
        backImgLayout.setVisibility(View.VISIBLE);
    }

    public void showBackImg(int rid, String tag) {
        backImg.setTag(tag);
        backImg.setImageResource(rid);
        backImgLayout.setVisibility(View.VISIBLE);
    }

    public void hideBackImg() {
        backImgLayout.setVisibility(View.GONE);
    }

    /*
        _________________________________________
       |   more按钮
        _________________________________________
    */
    public void showMoreBtn() {
        // Default tag "more" identifies this button in shared listeners.
        moreBtn.setTag("more");
        moreBtn.setVisibility(View.VISIBLE);
    }

    public void showMoreBtn(String text) {
        textMore.setText(text);
        moreBtn.setTag("more");
        moreBtn.setVisibility(View.VISIBLE);
    }

    public void showMoreBtn(String text, String tag) {
        textMore.setText(text);
        moreBtn.setTag(tag);
        moreBtn.setVisibility(View.VISIBLE);
    }

    public void showMoreBtn(@ColorInt int color) {
        textMore.setTextColor(color);
        moreBtn.setTag("more");
        moreBtn.setVisibility(View.VISIBLE);
    }

    public void showMoreBtn(@ColorInt int color, String text) {
        textMore.setText(text);
        moreBtn.setTag("more");
        textMore.setTextColor(color);
        moreBtn.setVisibility(View.VISIBLE);
    }

    public void showMoreBtn(@ColorInt int color, String text, String tag) {
        textMore.setText(text);
        moreBtn.setTag(tag);
        textMore.setTextColor(color);
        moreBtn.setVisibility(View.VISIBLE);
    }

    public void hideMoreBtn() {
        moreBtn.setVisibility(View.GONE);
    }

    public void showMoreImg() {
        moreImg.setTag("more");
        moreImg.setVisibility(View.VISIBLE);
    }

    public void showMoreImg(int rid) {
        moreImg.setTag("more");
        moreImg.setImageResource(rid);
        moreImg.setVisibility(View.VISIBLE);
    }

    public void showMoreImg(int rid, String tag) {
        moreImg.setTag(tag);
        moreImg.setImageResource(rid);
        moreImg.setVisibility(View.VISIBLE);
    }

    public void hideMoreImg() {
        moreImg.setVisibility(View.GONE);
    }

    public void setBackBtnListner(View.OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    /**
     * Listener goes on the inner button, not on backImgLayout that the show and hide methods
     * toggle.
     */
    public void setBackImgListner(View.OnClickListener listener) {
        backImg.setOnClickListener(listener);
    }

    public void setMoreBtnListner(View.OnClickListener listener) {
        moreBtn.setOnClickListener(listener);
    }

    public void setMoreImgListner(View.OnClickListener listener) {
        moreImg.setOnClickListener(listener);
    }

    public ImageButton getMoreImg() {
        return moreImg;
    }

    public ImageView getLoading_icon() {
        return loading_icon;
    }

    public View getmUserView() {
        return mUserView;
    }

}
