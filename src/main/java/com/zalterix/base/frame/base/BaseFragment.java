package com.zalterix.base.frame.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.R;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.StatusBarUtil;
import com.zalterix.base.frame.utils.SystemBarTintManager;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.base.frame.view.MyPopupWindow;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.blankj.utilcode.util.BarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

/**
 * Description: 基类Fragment
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, MyPopupWindow.OnPopupItemClickListener {

    public NBSTraceUnit _nbs_trace;

    public AppCompatActivity activity;


    protected abstract int getLayout();

    public boolean useDataBinding;
    public ViewDataBinding binding;


    public Context mbContext;
    public Unbinder unbinder;

    private Toolbar mToolbar;

    /**
     * 返回
     */
    private SkinCompatTextView textBack;

    /**
     * 标题
     */
    private SkinCompatTextView toolBarTitle;
    /**
     * 首页有的 下拉箭头
     */
    private ImageView toolBarDropDownImg;

    private View toolBarFengexian;

    private SkinCompatImageView backBtn;

    /**
     * 返回的从那个页面跳过来
     */
    public static final String ORIGIN = "origin";

    /**
     * 从Fragment回去
     */
    public static final int ORIGIN_FRAGMENT = 0;

    /**
     * 从activity跳过来
     */
    public static final int ORIGIN_ACTIVITY = 1;

    private SkinCompatImageView moreImg;

    private ImageView loading_icon;
    private ImageView defaultLoadingImage;
    private ImageView defaultLoadingImageAdd;

    public SkinCompatTextView moreText;

    private MyPopupWindow popupMenu;

    /**
     * 是否已经初始化
     */
    private boolean isInit;

    /***********
     * 懒加载
     ****************/
    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawableAdd;

    private boolean needShowLoding = true;

    protected boolean isVisible;

    private boolean isVisibleToUser = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        // The host must be an AppCompatActivity, or this cast throws. The toolbar, status bar and
        // finish() helpers all use this field.
        activity = (AppCompatActivity) context;
    }

    /**
     * getView() 此时为null
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first. Registering also needs at least one @Subscribe method, which onEvent provides.
        if (!EventBus.getDefault().isRegistered(BaseFragment.this)) {
            EventBus.getDefault().register(BaseFragment.this);
        }
        // mbContext was already set in onAttach, which always runs before onCreate.
        Alert.getInstance().init(mbContext);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }


    /**
     * Inflates a layout for fragments that build their view themselves in onCreateView, and binds
     * their Butter Knife views to it.
     */
    public View afterOnCreate(LayoutInflater inflater, int layoutId, ViewGroup container) {
        View view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** Colours the title bar and the status bar with the colour a page asks for. */
    public void changeTitleColor(int color) {
        changeTitleColor(color, true);
    }

    /** With colored false the page gave no colour: the default white title bar comes back. */
    public void changeTitleColor(int color, boolean colored) {
        View bar = getView() == null ? null : getView().findViewById(R.id.nav_toolbar);
        if (bar != null) {
            bar.setBackgroundColor(colored ? color : android.graphics.Color.WHITE);
        }
        if (activity != null) {
            activity.getWindow().setStatusBarColor(colored ? color : getResources().getColor(R.color.base_status_bar));
        }
    }

    /** True until a fragment that builds its view itself has built it (it sets it false then). */
    private boolean first = true;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.zalterix.base.frame.base.BaseFragment", container);
        View view = null;
        // The locale is set before inflation so the inflated layout picks up strings for the
        // chosen language. An empty stored language leaves the locale unchanged.
        if (LanguageUtils.isOtherLanguage()) {
            LanguageUtils.changeAppLanguage("en", mbContext);
        }
        String language = LocalDataTool.getInstance().getLanguage();
        if (!"".equals(language)) {
            String currentLanguage = LanguageUtils.getAppCurrentLanguage(true);
            if (!language.equals(currentLanguage)) {
                LanguageUtils.changeAppLanguage(language, mbContext);
            }
        }
        if (this.getLayout() != 0) {

            // useDataBinding must be set (setUseDataBinding) before onCreateView runs. With data
            // binding, ButterKnife is not bound and unbinder stays null.
            if (!useDataBinding) {

                view = inflater.inflate(this.getLayout(), container, false);
                Log.w(getActivity().getClass().getSimpleName());
                unbinder = ButterKnife.bind(this, view);
                // Every branch ends the create-view trace before returning.
                NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.zalterix.base.frame.base.BaseFragment");

            } else {
                binding = DataBindingUtil.inflate(inflater, this.getLayout(), container, false);
                view = binding.getRoot();
                NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.zalterix.base.frame.base.BaseFragment");

            }
        } else {
            // A layout id of 0 means the subclass supplies no layout, so Fragment's default view
            // is used.
            view = super.onCreateView(inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.zalterix.base.frame.base.BaseFragment");

        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(BaseFragment.this)) {
            EventBus.getDefault().register(BaseFragment.this);
        }
        // The toolbar and the popup are set up before initEventAndData, so subclasses can call the
        // show and hide helpers from it.
        initToolsBar(view);
        popupMenu = new MyPopupWindow(mbContext);
        popupMenu.setOnPopupItemClickListener(this);

        initImageLoading(view);

        initEventAndData(view, savedInstanceState);

    }

    protected abstract void initEventAndData(View rootView, @Nullable Bundle savedInstanceState);


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    /**
     * The lazy init has two conditions: the view's activity is created, and the first visible hint
     * has arrived. Whichever happens second runs onLazyInitView, so it runs at most once. If
     * setUserVisibleHint is never called, onLazyInitView never runs.
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            onLazyInitView();
        } else {
            isPrepared = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
        // The first true hint only finishes the lazy init, without calling onSupportVisible. The
        // first false hint goes to the empty onFirstUserInvisible, not onSupportInvisible. Later
        // hints toggle between onSupportVisible and onSupportInvisible.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onSupportVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onSupportInvisible();
            }
        }
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.zalterix.base.frame.base.BaseFragment");

        super.onResume();
        // visibleResume runs only after the lazy init, and only if the last visibility hint was
        // not "invisible". isVisibleToUser starts true and changes only in onSupportVisible and
        // onSupportInvisible.
        if (isInit && isVisibleToUser) {
            visibleResume();
        }

        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.zalterix.base.frame.base.BaseFragment");

    }

    public void visibleResume() {

    }

    /**
     * 懒加载
     */
    public void onLazyInitView() {
        // Subclasses that override this must call super. Otherwise isInit stays false and onResume
        // never calls visibleResume.
        isInit = true;
    }

    /**
     * 再次可见
     */
    public void onSupportVisible() {
        // This runs before the flag is set to true, so visibleResume still sees the old value of
        // isVisibleToUser.
        visibleResume();
        isVisibleToUser = true;
    }

    /**
     * 第一次进入界面不可见
     */
    private void onFirstUserInvisible() {
    }

    /**
     * 不可见
     */
    public void onSupportInvisible() {
        isVisibleToUser = false;
    }

    /**
     * 设置标题栏
     */
    private void initToolsBar(View view) {
        // If the layout has no nav_toolbar, all toolbar fields stay null and the show and hide
        // helpers do nothing. If it does have one, it must also contain the back image, back text,
        // right2 button and right1 text. Otherwise setting the click listeners throws.
        mToolbar = (Toolbar) view.findViewById(R.id.nav_toolbar);
        if (null != mToolbar) {
            mToolbar.setContentInsetsRelative(0, 0);
            toolBarTitle = (SkinCompatTextView) view.findViewById(R.id.nav_toolbar_title);
            backBtn = (SkinCompatImageView) view.findViewById(R.id.nav_toolbar_back_img);
            textBack = (SkinCompatTextView) view.findViewById(R.id.nav_toolbar_back_text_back);
            moreImg = (SkinCompatImageView) view.findViewById(R.id.nav_toolbar_right2_btn);
            moreText = (SkinCompatTextView) view.findViewById(R.id.nav_toolbar_right1_tv);
            toolBarDropDownImg = (ImageView) view.findViewById(R.id.nav_toolbar_drop_down);
            toolBarFengexian = view.findViewById(R.id.nav_toolbar_bar_diver);
            backBtn.setOnClickListener(this);
            textBack.setOnClickListener(this);
            moreImg.setOnClickListener(this);
            moreText.setOnClickListener(this);
        }
    }


    public void setToolbarTitle(String title) {
        if (null != toolBarTitle) {
            toolBarTitle.setText(title);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     * @param ifFormat 是否要对长字符串进行处理
     */
    public void setToolbarTitle(String title, boolean ifFormat) {

        if (ifFormat && title != null && !title.isEmpty() && title.length() > 11) {

            // For example, "ABCDEFGHIJKL" (12 characters) becomes "ABCDE...HIJKL". Titles of 11
            // characters or fewer are left unchanged.
            title = title.substring(0, 5) + "..." + title.substring(title.length() - 5, title.length());
        }

        if (null != toolBarTitle) {
            toolBarTitle.setText(title);
        }
    }


    public void setToolbarTitle(String title, int color) {

        // This overload always shortens long titles.
        this.setToolbarTitle(title, true, color);
    }

    /**
     * 设置标题
     *
     * @param title
     * @param ifFormat 是否要对长字符串进行处理
     * @param color
     */
    public void setToolbarTitle(String title, boolean ifFormat, int color) {
        if (ifFormat && title != null && !title.isEmpty() && title.length() > 11) {

            title = title.substring(0, 5) + "..." + title.substring(title.length() - 5, title.length());
        }
        if (null != toolBarTitle) {
            toolBarTitle.setText(title);
            toolBarTitle.setTextColor(color);
        }
    }

    /**
     * 设置标题点击事件
     *
     * @param onClickListener
     */
    public void setToolbarTitleOnClick(View.OnClickListener onClickListener) {
        if (null != toolBarTitle) {

            toolBarTitle.setOnClickListener(onClickListener);
        }

    }


    /**
     * 对Toolbar中 返回、更多按钮 统一方法 参数为TAG
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A view with no tag is passed on as an empty string, never null.
        String TAG = (v.getTag() == null ? "" : v.getTag().toString());
        int id = v.getId();
        if (id == R.id.nav_toolbar_back_img) {
            backImgClick(TAG);
        } else if (id == R.id.nav_toolbar_back_text_back) {
            backBtnClick(TAG);
        } else if (id == R.id.nav_toolbar_right2_btn) {
            moreImgClick(TAG);
        } else if (id == R.id.nav_toolbar_right1_tv) {
            moreBtnClick(TAG);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initImageLoading(View view) {
        defaultLoadingImage = (ImageView) view.findViewById(R.id.default_loading_image);


        // The drawable of default_loading_image must be an AnimationDrawable, or this cast throws.
        // It is cached only the first time.
        if (defaultLoadingImage != null && animationDrawable == null) {
            animationDrawable = (AnimationDrawable) defaultLoadingImage.getDrawable();
        }
    }


    /**
     * 展示自带的加载图片Gif
     */
    public void showImageLoading() {

        if (defaultLoadingImage != null) {
            defaultLoadingImage.setVisibility(View.VISIBLE);

            if (animationDrawable != null) {
                animationDrawable.start();
            }
        }
    }

    /**
     * 隐藏自带的加载图片GIF
     */
    public void hideImageLoading() {
        // Clearing needShowLoding affects any showImageLoading(container) callback still pending.
        // A reused image is then not made visible again by that callback.
        needShowLoding = false;
        if (defaultLoadingImage != null) {
            defaultLoadingImage.setVisibility(View.GONE);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }

        if (defaultLoadingImageAdd != null) {
            defaultLoadingImageAdd.setVisibility(View.GONE);
            if (animationDrawableAdd != null) {
                animationDrawableAdd.stop();
            }
        }

    }

    boolean reusedLoadingImageAdd = false;//是否重复使用加载视图

    /**
     * 在指定容器中动态添加的加载图片Gif
     *
     * @param container
     */
    public void showImageLoading(ViewGroup container) {

        if (defaultLoadingImageAdd == null) {
            defaultLoadingImageAdd = new ImageView(mbContext);
        } else {
            // Once set, this flag stays true for the life of the fragment.
            reusedLoadingImageAdd = true;
        }
        needShowLoding = true;
        defaultLoadingImageAdd.setImageDrawable(SkinCompatResources.getDrawable(mbContext, R.drawable.interim_loading));
        if (container != null) {
            // All sizing is deferred to the first global layout so the container's width and
            // height are measured. The listener removes itself first so it runs once. A null
            // container does nothing.
            if (container.getViewTreeObserver() != null)
                container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        try {
                            container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            Log.w("w:" + container.getWidth());
                            if (container instanceof LinearLayout) {
                                LinearLayout.LayoutParams layoutParams;
                                if (defaultLoadingImageAdd.getLayoutParams() == null) {
                                    layoutParams = new LinearLayout.LayoutParams(146, 102);
                                } else {
                                    layoutParams = (LinearLayout.LayoutParams) defaultLoadingImageAdd.getLayoutParams();
                                }

                                // This centres a 48x34 dp image. For example, at density 2 the
                                // image is 96x68 px. In a 1080x1920 px container, leftMargin = 540
                                // - 48 = 492 and topMargin = 960 - 34 = 926. The 146x102 starting
                                // size is always overwritten.
                                layoutParams.leftMargin = container.getWidth() / 2 - ((int) (48 * Utils.density())) / 2;
                                layoutParams.topMargin = container.getHeight() / 2 - ((int) (34 * Utils.density())) / 2;

                                layoutParams.width = (int) (48 * Utils.density());
                                layoutParams.height = (int) (34 * Utils.density());
                                defaultLoadingImageAdd.setLayoutParams(layoutParams);
                            } else if (container instanceof RelativeLayout) {
                                RelativeLayout.LayoutParams layoutParams;
                                if (defaultLoadingImageAdd.getLayoutParams() == null) {
                                    layoutParams = new RelativeLayout.LayoutParams(146, 102);
                                } else {
                                    layoutParams = (RelativeLayout.LayoutParams) defaultLoadingImageAdd.getLayoutParams();
                                }
                                layoutParams.alignWithParent = true;
                                layoutParams.leftMargin = container.getWidth() / 2 - ((int) (48 * Utils.density())) / 2;
                                layoutParams.topMargin = container.getHeight() / 2 - ((int) (34 * Utils.density())) / 2;

                                layoutParams.width = (int) (48 * Utils.density());
                                layoutParams.height = (int) (34 * Utils.density());
                                defaultLoadingImageAdd.setLayoutParams(layoutParams);
                            } else if (container instanceof FrameLayout || container instanceof RecyclerView) {
                                FrameLayout.LayoutParams layoutParams;
                                if (defaultLoadingImageAdd.getLayoutParams() == null) {
                                    layoutParams = new FrameLayout.LayoutParams(146, 102);
                                } else {
                                    layoutParams = (FrameLayout.LayoutParams) defaultLoadingImageAdd.getLayoutParams();
                                }

                                layoutParams.leftMargin = container.getWidth() / 2 - ((int) (48 * Utils.density())) / 2;
                                layoutParams.topMargin = container.getHeight() / 2 - ((int) (34 * Utils.density())) / 2;


                                layoutParams.width = (int) (48 * Utils.density());
                                layoutParams.height = (int) (34 * Utils.density());
                                defaultLoadingImageAdd.setLayoutParams(layoutParams);
                            }
                            animationDrawableAdd = (AnimationDrawable) defaultLoadingImageAdd.getDrawable();

                            // A reused image is already in a container, so it is only shown again.
                            // Otherwise it is added. If adding fails, for example because the
                            // image already has a parent, the exception is swallowed and the
                            // animation still starts.
                            if (reusedLoadingImageAdd && defaultLoadingImageAdd != null && needShowLoding) {
                                defaultLoadingImageAdd.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    container.addView(defaultLoadingImageAdd);
                                } catch (Exception e) {

                                }
                            }
                            animationDrawableAdd.start();
                        } catch (Exception e) {

                        }

                    }


                });
        }
    }

    /**
     * @param container
     * @param topMargin 距离屏幕内容顶部的 MArgin
     */
    public void showImageLoading(final ViewGroup container, final int topMargin) {

        if (defaultLoadingImageAdd == null) {
            defaultLoadingImageAdd = new ImageView(mbContext);
        }
        defaultLoadingImageAdd.setImageDrawable(getResources().getDrawable(R.drawable.interim_loading));
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Log.w("w:" + container.getWidth());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(146, 102);
                layoutParams.gravity = Gravity.CENTER;
                // For example, a 720 px wide container gives a leftMargin of 360 - 73 = 287, which
                // centres the 146 px wide image. The container must not be null, and its child
                // layout params are always LinearLayout params.
                layoutParams.leftMargin = container.getWidth() / 2 - 73;
                layoutParams.topMargin = topMargin;
                defaultLoadingImageAdd.setLayoutParams(layoutParams);
                animationDrawableAdd = (AnimationDrawable) defaultLoadingImageAdd.getDrawable();
                // An image that already has a parent is taken out of it first, so adding it again
                // does not throw IllegalStateException.
                if (defaultLoadingImageAdd.getParent() instanceof ViewGroup) {
                    ((ViewGroup) defaultLoadingImageAdd.getParent()).removeView(defaultLoadingImageAdd);
                }
                defaultLoadingImageAdd.setVisibility(View.VISIBLE);
                container.addView(defaultLoadingImageAdd);
                animationDrawableAdd.start();
            }

        });
    }

    /**
     * 隐藏标题
     */
    public void hideToolbar() {
        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示标题
     */
    public void showToolbar() {
        if (mToolbar != null) {
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回点击事件
     *
     * @param TAG
     */
    public void backBtnClick(String TAG) {
        // finish() happens only for the "back" tag, which the show helpers set by default. A
        // custom tag leaves handling to an override.
        if ("back".equals(TAG)) {
            activity.finish();
        }
    }

    /**
     * 返回图标点击事件
     *
     * @param TAG
     */
    public void backImgClick(String TAG) {
        if ("back".equals(TAG)) {
            activity.finish();
        }
    }


    /**
     * 显示toast文本提示
     *
     * @param resId
     */
    public void showToast(int resId) {
        Alert.getInstance().showToast(getResources().getString(resId));
    }

    /**
     * 显示toast文本提示
     *
     * @param message
     */
    public void showToast(String message) {
        Alert.getInstance().showToast(message);
    }

    /**
     * 显示toast文本提示(可指定时长)
     *
     * @param message
     * @param timeLong
     */
    public void showToast(String message, boolean timeLong) {
        Alert.getInstance().showToast(message, timeLong);
    }

    @Override
    public void onItemClick(String TAG) {
    }


    public void moreImgClick(String TAG) {
        if (null != moreImg) {
            // popupMenu is created in onViewCreated, so this only works once the view exists.
            popupMenu.show(moreImg);
        }
    }

    /**
     * 文字按钮点击事件，子类按需重写
     *
     * @param TAG
     */
    public void moreBtnClick(String TAG) {
    }

    /**
     * 显示带关闭按钮（有字）
     */
    public void showBackBtn() {

        showBackBtn(getResources().getColor(R.color.base_toolbar_bccolor), 0, getResources().getString(R.string.common_btn_close), "back", false);
    }

    /**
     * 显示带关闭按钮（有字）
     */
    public void showBackBtn(boolean forced) {

        showBackBtn(getResources().getColor(R.color.base_toolbar_bccolor), 0, getResources().getString(R.string.common_btn_close), "back", forced);
    }

    /**
     * 显示返回按钮
     *
     * @param text
     */
    public void showBackBtn(String text) {

        showBackBtn(getResources().getColor(R.color.base_toolbar_bccolor), 0, text, "back", false);
    }

    /**
     * 显示带关闭按钮（字透明底色）
     */
    public void showBackBtn(int bgImgResId, boolean forced) {

        showBackBtn(getResources().getColor(R.color.base_toolbar_bccolor), bgImgResId, getResources().getString(R.string.common_btn_close), "back", forced);
    }

    /**
     * 显示返回按钮有字  返回字段为传入字段
     */
    public void showBackBtn(String text, String tag) {
        showBackBtn(getResources().getColor(R.color.base_toolbar_bccolor), 0, text, tag, false);
    }

    /**
     * 显示带关闭按钮（字透明底色）
     */
    public void showBackBtn(int textColor) {

        showBackBtn(textColor, 0, getResources().getString(R.string.common_btn_close), "back", false);
    }

    /**
     * 显示带关闭按钮（字透明底色）
     */
    public void showBackBtn(String text, boolean forced) {

        showBackBtn(Utils.isDefaultSkin() ? SkinCompatResources.getColor(mbContext, R.color.skin_main_color) : getResources().getColor(R.color.white), 0, text, "back", forced);
    }

    /**
     * 显示返回按钮
     *
     * @param textColor
     * @param text
     */
    public void showBackBtn(int textColor, String text) {

        showBackBtn(textColor, 0, text, "back", false);
    }

    /**
     * 显示返回按钮
     *
     * @param textColor
     * @param bgImgResId
     * @param text
     */
    public void showBackBtn(int textColor, int bgImgResId, String text, String TAG, boolean forced) {
        if (null != textBack) {
            // Nothing happens on a screen hosted by NewMainActivity unless forced is true. The
            // same rule applies to the back image, more text and more image.
            if (getActivity().getClass().getSimpleName().equals("NewMainActivity") && !forced) {

            } else {
                textBack.setText(text);
                textBack.setTextColor(textColor);
                textBack.setTag(TAG);
                // A resource id of 0 clears the background.
                textBack.setBackgroundDrawable(bgImgResId == 0 ? null : getResources().getDrawable(bgImgResId));
                textBack.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 隐藏返回按钮
     */
    public void hideBackBtn() {
        if (null != textBack) {
            textBack.setVisibility(View.GONE);
        }
    }


    /**
     * 隐藏加载
     */
    public void hideLoadingIcon() {
        if (loading_icon != null) {
            loading_icon.setVisibility(View.GONE);
        }
    }


    /**
     * 显示加载
     */
    public void showLoadingIcon() {
        if (loading_icon != null) {
            loading_icon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示返回图标
     */
    public void showBackImg() {
        showBackImg("", "back", Utils.isDefaultSkin() ? R.drawable.dxskin_common_back_nav_left : R.drawable.dxskin_common_back_nav_left_white, false);
    }

    /**
     * 显示返回图标
     */
    public void showBackImg(boolean forced) {
        showBackImg("", "back", Utils.isDefaultSkin() ? R.drawable.dxskin_common_back_nav_left : R.drawable.dxskin_common_back_nav_left_white, forced);
    }

    /**
     * 显示返回图标
     *
     * @param backImgResId
     */
    public void showBackImg(int backImgResId) {
        showBackImg("", "back", backImgResId, false);
    }

    /**
     * 显示返回图标
     *
     * @param backImgResId
     */
    public void showBackImg(int backImgResId, String tag) {
        showBackImg("", tag, backImgResId, false);
    }


    /**
     * 显示返回图标
     *
     * @param text
     */
    public void showBackImg(String text) {
        showBackImg(text, "back", R.drawable.touming, false);
    }

    /**
     * 显示返回图标
     *
     * @param text
     */
    public void showBackImg(String text, boolean forced) {
        showBackImg(text, "back", R.drawable.touming, forced);
    }

    /**
     * 显示返回图标  TAG 为传入的字段
     *
     * @param text
     */
    public void showBackImg(String text, String tag) {
        showBackImg(text, tag, R.drawable.touming, false);
    }

    /**
     * 显示返回图标 主方法
     *
     * @param text
     * @param backImgResId
     */
    public void showBackImg(String text, String tag, int backImgResId, boolean forced) {
        if (null != backBtn) {
            if (getActivity().getClass().getSimpleName().equals("NewMainActivity") && !forced) {

            } else {
                backBtn.setTag(tag);
                backBtn.setImageResource(backImgResId);
                backBtn.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 隐藏返回图标
     */
    public void hideBackImg() {
        if (null != backBtn) {
            backBtn.setVisibility(View.GONE);
        }
    }

    public void showDropDownImg(int backImgResId) {
        if (null != toolBarDropDownImg) {
            toolBarDropDownImg.setImageResource(backImgResId);
            toolBarDropDownImg.setTag("dropDown");
            toolBarDropDownImg.setVisibility(View.VISIBLE);
        }

    }

    public void showDropDownImg(int backImgResId, String tag) {
        if (null != toolBarDropDownImg) {
            toolBarDropDownImg.setImageResource(backImgResId);
            toolBarDropDownImg.setTag(tag);
            toolBarDropDownImg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 隐藏下拉箭头
     */
    public void hideDropDownImg() {
        if (null != toolBarDropDownImg) {
            toolBarDropDownImg.setVisibility(View.GONE);
        }
    }

    public void showMoreBtn() {

        showMoreBtn("", "more", SkinCompatResources.getColor(mbContext, R.color.skin_button_text_color), null, false, -1);
    }

    public void showMoreBtn(boolean forced) {

        showMoreBtn("", "more", SkinCompatResources.getColor(mbContext, R.color.skin_button_text_color), null, forced, -1);
    }

    /**
     * 显示按钮 有字
     */
    public void showMoreBtn(String text) {

        showMoreBtn(text, "more", SkinCompatResources.getColor(mbContext, R.color.skin_button_text_color), null, false, -1);
    }

    /**
     * 显示按钮 有字
     */
    public void showMoreBtn(String text, String tag) {

        showMoreBtn(text, tag, SkinCompatResources.getColor(mbContext, R.color.skin_button_text_color), null, false, -1);
    }

    /**
     * 显示按钮 指定文字颜色
     */
    public void showMoreBtn(int textColor) {

        showMoreBtn("", "more", textColor, null, false, 0);
    }

    /**
     * 显示按钮 指定背景和大小
     */
    public void showMoreBtn(Drawable background, int specificResId) {

        showMoreBtn("", "more", 0, background, false, specificResId);
    }


    /**
     * 显示按钮  有字
     */
    public void showMoreBtn(int textColor, String text) {

        showMoreBtn(text, "more", textColor, null, false, 0);
    }

    /**
     * 显示按钮   主方法
     *
     * @param text       文字
     * @param TAG        字段标签
     * @param textColor  按钮Color
     * @param background 按钮Background
     * @param forced     如果是主页面强制显示
     * @param specificResId  按钮大小,0默认是正常大小,-1不改变大小
     */
    public void showMoreBtn(String text, String TAG, int textColor, Drawable background, boolean forced, int specificResId) {
        if (null != moreText) {
            if (getActivity().getClass().getSimpleName().equals("NewMainActivity") && !forced) {

            } else {
                moreText.setText(text);
                moreText.setTag(TAG);
                moreText.setTextColor(textColor);
                moreText.setBackgroundDrawable(background);

                ViewGroup.LayoutParams layoutParams = moreText.getLayoutParams();
                // -1 keeps the current size, 0 sets a 23 dp square, and any other value is used
                // directly as the square size in dp. For example, 30 gives 30x30 dp. The no-colour
                // overloads pass -1, and the colour and background overloads pass 0.
                if (specificResId != -1) {
                    if (specificResId == 0) {
                        layoutParams.height = Utils.dip2px(23);
                        layoutParams.width = Utils.dip2px(23);
                    } else {
                        layoutParams.height = Utils.dip2px(specificResId);
                        layoutParams.width = Utils.dip2px(specificResId);
                    }

                    moreText.setLayoutParams(layoutParams);
                }

                moreText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏按钮
     */
    public void hideMoreBtn() {
        if (null != moreText) {
            moreText.setVisibility(View.GONE);
        }
    }

    /**
     * 显示图标
     */
    public void showMoreImg() {
        showMoreImg(R.drawable.common_action_overflow, "more", false);
    }

    /**
     * 显示图标  有开关
     */
    public void showMoreImg(boolean forced) {
        showMoreImg(R.drawable.common_action_overflow, "more", forced);
    }

    /**
     * 显示图标
     *
     * @param moreImgResId
     */
    public void showMoreImg(int moreImgResId) {
        showMoreImg(moreImgResId, "more", false);
    }

    /**
     * 显示图标
     *
     * @param moreImgResId
     */
    public void showMoreImg(int moreImgResId, boolean forced) {
        showMoreImg(moreImgResId, "more", forced);
    }

    /**
     * 显示图标 主方法
     *
     * @param moreImgResId
     * @param tag
     * @param forced
     */
    public void showMoreImg(int moreImgResId, String tag, boolean forced) {
        if (null != moreImg) {
            if (getActivity().getClass().getSimpleName().equals("NewMainActivity") && !forced) {

            } else {
                // Only these four icons are resized to a 33 dp square with a 10 dp left margin.
                // Other icons keep whatever size was set last. The cast requires moreImg's parent
                // to be a LinearLayout.
                if (moreImgResId == R.drawable.bar_icon_share || moreImgResId == R.drawable.bar_icon_search ||
                        moreImgResId == R.drawable.dxskin_bar_icon_share || moreImgResId == R.drawable.icon_weike_screen) {

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) moreImg.getLayoutParams();
                    layoutParams.height = Utils.dip2px(33);
                    layoutParams.width = Utils.dip2px(33);
                    layoutParams.leftMargin = Utils.dip2px(10);
                    moreImg.setLayoutParams(layoutParams);
                }

                moreImg.setTag(tag);
                moreImg.setImageResource(moreImgResId);
                moreImg.setVisibility(View.VISIBLE);

            }

        }
    }

    /**
     * 隐藏图标
     */
    public void hideMoreImg() {
        if (null != moreImg) {
            moreImg.setVisibility(View.GONE);
        }
    }

    /** Whether the base sets the status bar; screens with their own status bar spacer turn it off. */
    private boolean setStatus = true;

    public void setSetStatus(boolean setStatus) {
        this.setStatus = setStatus;
    }

    /** The status bar's height, for the screens' own status bar spacers. */
    public int getStatusBarHeight() {
        return UIUtils.getInstance().getStatusBarHeight();
    }

    /**
     * 改变状态栏 と Toolbar
     */
    public void setStatusBarView(Bundle savedInstanceState, ViewGroup container, View view) {

        setStatusBarView(savedInstanceState, container, view, false);
    }

    /**
     * 改变状态栏 と Toolbar
     *
     * @param savedInstanceState
     * @param container
     * @param view
     */
    public void setStatusBarView(Bundle savedInstanceState, ViewGroup container, View view, boolean showTransparent) {
        // Bundle.getInt returns 0 for a missing key, so a null bundle and a missing key both count
        // as ORIGIN_FRAGMENT.
        int origin = savedInstanceState != null ? savedInstanceState.getInt(ORIGIN) : 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && ORIGIN_FRAGMENT == origin) {
            hideBackImg();
            // With showTransparent, a colour of 0 is passed, which is fully transparent ARGB.
            UIUtils.getInstance().setFragmentStatusBar(container, view, showTransparent ? 0 : UIUtils.getInstance().curStatusbarColor());
        }
    }


    /**
     * 接收EventBus推送
     *
     * @param event
     */
    @Subscribe
    public void onEvent(Object event) {
        onEventBase(event);
    }

    public void onEventBase(Object event) {

    }


    /**
     * 跳下一个activity
     *
     * @param intent
     * @param options
     */
    public void gotoActivity(Intent intent, Bundle options) {
        if (options == null) {
            startActivity(intent);
        } else {
            startActivity(intent, options);
        }

    }

    /**
     * 跳下一个activity
     *
     * @param cls
     */
    public void gotoActivity(Class cls) {
        Intent intent = new Intent();
        // This builds an explicit intent for cls from this fragment's context, with no options.
        intent.setClass(mbContext, cls);
        gotoActivity(intent, null);
    }


    /**
     * fragment的onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("zed~~~~~~~~~" + this.getClass().getSimpleName() + "~~~~~~~" + "onDestroyView");
        // unbinder is null when data binding is used or no layout was given.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(BaseFragment.this)) {
            EventBus.getDefault().unregister(BaseFragment.this);
        }
    }

    @Override
    public void onPause() {
        // This calls Fragment.isVisible(), not the isVisible hint field.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.zalterix.base.frame.base.BaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.zalterix.base.frame.base.BaseFragment");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.w("销毁Fragment:" + this.getClass().getSimpleName());

    }

    public boolean isInit() {
        return isInit;
    }


    public void setUseDataBinding(boolean useDataBinding) {
        this.useDataBinding = useDataBinding;

    }


    /*****************************改变状态栏***********************************************************/


    /**
     * @param hide 是否全屏显示布局。全屏意味着覆盖状态栏
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void setStatusBarFull(boolean hide) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hide) {
                    // This only applies from API 23. The call replaces the decor view's whole
                    // system UI flag set.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }

            }

        }
    }

    /**
     * 设置状态栏黑色字体图标
     */

    public void setStatusBarBlackText() {
        BarUtils.setStatusBarLightMode(activity.getWindow(), true);
    }


    /**
     * 是否全屏的方式黑色字体
     */
    public void setStatusBarBlackTextFull() {
        setStatusBarBlackText();
        setStatusBarFull(true);
    }

    /**
     * 设置状态栏白色字体图标
     */
    public void setStatusBarWhiteText() {
        BarUtils.setStatusBarLightMode(activity.getWindow(), false);

    }

    public void setStatusBarWrite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag is cleared and bar-background drawing is enabled first. Without
            // these, setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Utils.colorBurn(SkinCompatResources.getColor(mbContext, R.color.white)));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before Lollipop, KitKat tints a translucent status bar through SystemBarTintManager
            // instead.
            StatusBarUtil.transparencyBar(activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Utils.colorBurn(SkinCompatResources.getColor(mbContext, R.color.white)));
        }
        setStatusBarBlackText();
    }

    /**
     * 修改背景颜色
     *
     * @param color
     */
    public void setToolBarColor(int color) {
        // color is a colour resource id, not a colour value. Only R.color.white selects the dark
        // back arrow, black title and skin main colour for the buttons. Any other id makes all of
        // them white. This method requires a toolbar in the layout.
        mToolbar.setBackgroundColor(getResources().getColor(color));
        if (null != backBtn) {
            backBtn.setImageResource(color == R.color.white ? R.drawable.dxskin_common_back_nav_left : R.drawable.dxskin_common_back_nav_left_white);
        }
        if (null != toolBarFengexian) {
            toolBarFengexian.setBackgroundDrawable(null);
            toolBarFengexian.setBackgroundColor(SkinCompatResources.getColor(mbContext, color));
        }
        if (null != toolBarTitle) {
            toolBarTitle.setTextColor(color == R.color.white ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white));
        }
        if (null != moreText) {
            moreText.setTextColor(color == R.color.white ? SkinCompatResources.getColor(mbContext, R.color.skin_main_color) : getResources().getColor(R.color.white));
        }

        if (null != textBack) {
            textBack.setTextColor(color == R.color.white ? SkinCompatResources.getColor(mbContext, R.color.skin_main_color) : getResources().getColor(R.color.white));
        }

    }


    /**
     * 设置状态栏颜色
     */
    public void setStatusColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // color is a colour resource id, resolved through the skin resources.
            window.setStatusBarColor(Utils.colorBurn(SkinCompatResources.getColor(mbContext, color)));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.transparencyBar(activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Utils.colorBurn(SkinCompatResources.getColor(mbContext, color)));
        }
    }

    /**
     * 白色是否全屏的方式
     */
    public void setStatusBarWhiteTextFull() {
        setStatusBarWhiteText();
        setStatusBarFull(true);
    }

    /**
     * 重新加载状态栏，子类按需重写
     */
    public void reloadStatusBar() {
    }

}
