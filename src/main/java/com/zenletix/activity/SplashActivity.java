/*
 * Runs the first-launch guide: a ViewPager of guide images with a RadioGroup of dots, ending in a
 * transparent page that reveals the fl_last_guide panel with its login, company register and
 * try-it buttons. initView reads the "is_guide_shown" preference and the orgId in the
 * custom_config.json asset to choose one of three paths: go straight to a login screen, show only
 * the final panel, or build the pager. initIndicator needs viewpager already found, because
 * reLayoutIndicator attaches a layout listener to it. Scrolling past the last image either leaves
 * for login, when an ORGID is saved, or swaps the pager for the final panel.
 */
package com.zenletix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenletix.R;
import com.zenletix.adapter.ViewPagerAdapter;
import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.log.Log;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zalterix.webview.MyWebView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Set by initData; initView and the listeners use it as the context and the click listener, so
     * initData must run before initView.
     */
    private SplashActivity instance;
    private ViewPager viewpager;
    private RadioGroup rg_indicator;
    private FrameLayout fl_last_guide;
    /**
     * Guide pages in display order; the pager gets one page more than this array and the indicator
     * one dot per entry, so 4 images give 5 pages and 4 dots.
     */
    private int[] resGuideImages = {R.drawable.common_guid_5, R.drawable.common_guid_1, R.drawable.common_guid_2, R.drawable.common_guid_3};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // Each MyWebView is created only to load one of these two addresses with the
        // appwritelocalstorage route, and no reference to either is kept.
        new MyWebView(getMbContext()).loadUrl(Urls.Base_Agent_Url+"#/appwritelocalstorage");
        new MyWebView(getMbContext()).loadUrl(ConstantsData.DEFAULT_BASE_WEB_HTTP+"#/appwritelocalstorage");
        hideActionBar();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAccountZoomSdkBaseView.startMeetingCheckIfHas(this, getSp().getBoolean("ISLOGIN"));
    }

    private void initData() {
        instance = this;
    }

    private void initView() {

        fl_last_guide = (FrameLayout) findViewById(R.id.fl_last_guide);
        findViewById(R.id.tv_login_now).setOnClickListener(instance);
        findViewById(R.id.tv_guide_company_register).setOnClickListener(instance);
        findViewById(R.id.tv_experience_now).setOnClickListener(instance);

        try{
            JSONObject jsonObject = new JSONObject(Utils.getFileFromAssets(instance, "custom_config.json"));
            // The guide is skipped only when it was seen before and the bundled config names an
            // orgId; a seen guide without an orgId shows just the final panel and returns before
            // the pager is built, leaving viewpager null.
            if (getSp().getBoolean("is_guide_shown") && !"".equals(jsonObject.optString("orgId"))) {
                Intent intent = new Intent();
                intent.putExtra("isFrist", 1);
                // The org code "plateno" selects its own login screen and every other code uses
                // the native one; gotoLoginNow and onPageScrolled repeat the same choice.
                if (Utils.getLocalOrgCode(getMbContext()).equals("plateno")) {
                    intent.setClass(instance, PlatenoLoginActivity.class);
                } else {
                    intent.setClass(instance, NativeLoginActivity.class);
                }
                getSp().putBoolean("is_guide_shown", true);

                gotoActivity(instance, intent, null);
                finish();
            }else if (getSp().getBoolean("is_guide_shown")) {
                fl_last_guide.setVisibility(View.VISIBLE);
                return;
            }
        }catch (JSONException e){
            // A config that fails to parse is only logged, and the pager is then built as for a
            // first launch.
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }


        viewpager = (ViewPager) findViewById(R.id.splash_viewpager);
        rg_indicator = (RadioGroup) findViewById(R.id.rg_indicator);
        initIndicator();
        ArrayList<View> views = new ArrayList<>();
        // There is one page more than there are images: with 4 images i runs from 0 to 4, and page
        // 4 gets a transparent background so that swiping onto it exposes fl_last_guide
        // underneath.
        final int size = resGuideImages.length + 1;
        for (int i = 0; i < size; i++) {
            View normalGuideView = LayoutInflater.from(instance).inflate(R.layout.layout_guide_normal, null);
            ImageView iv_guide = (ImageView) normalGuideView.findViewById(R.id.iv_guide_normal);

            if (i != size - 1) {
                try {
                    iv_guide.setBackgroundResource(resGuideImages[i]);
                } catch (OutOfMemoryError e) {
                    Log.e(e.getMessage(), true);
                    iv_guide.setBackgroundColor(getRes().getColor(R.color.red));
                }
            } else {
                iv_guide.setBackgroundColor(getRes().getColor(R.color.transparent));
            }
            views.add(normalGuideView);
        }

        viewpager.setAdapter(new ViewPagerAdapter(views));
        // 必须要保证全部加载
        viewpager.setOffscreenPageLimit(views.size());
        viewpager.setOnPageChangeListener(instance);

        // Jumps to the transparent page when the flag is set, otherwise starts on the first image.
        viewpager.setCurrentItem(getSp().getBoolean("is_guide_shown") ? resGuideImages.length : 0);

    }

    /**
     * 适配机型，重新累加绝对像素数并生成radiobutton
     */
    private void initIndicator() {

        // Dots are built only on a first run; otherwise the indicator is hidden and the final
        // panel is shown.
        if (!getSp().getBoolean("is_guide_shown")) {
            float f = getRes().getDisplayMetrics().density;
            // 8 dp in pixels, e.g. a density of 2.0 gives 16 px on each side of a dot.
            int margin = (int) (8 * f);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            for (int i = 0, size = resGuideImages.length; i < size; i++) {
                RadioButton rb = (RadioButton) LayoutInflater.from(instance).inflate(R.layout.layout_indicator_dot, null);
                rg_indicator.addView(rb, i, params);
            }
            rg_indicator.getChildAt(0).setSelected(true);
            reLayoutIndicator();
        } else {
            rg_indicator.setVisibility(View.GONE);
            fl_last_guide.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 利用viewPager的layout完成时间作为参考，重新设置指示器的位置，使其位于viewPager的底部margin区域内
     */
    private void reLayoutIndicator() {
        ViewTreeObserver observer = viewpager.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                // Removes itself first, so the margin is computed only once, on the first layout
                // pass, when the pager height is known.
                viewpager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rg_indicator.getLayoutParams();
                // For example, a pager 1600 px tall places the dots 400 px above its bottom edge.
                params.bottomMargin = viewpager.getHeight() / 4;
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_login_now:
                gotoLoginNow(intent);
                break;
            case R.id.tv_guide_company_register:
                intent.setClass(instance, CompanyRegisterActivity.class);
                gotoActivity(instance, intent, null);
                break;
            case R.id.tv_experience_now:
                intent.setClass(instance, ProductTasteActivity.class);
                gotoActivity(instance, intent, null);
                break;
        }
    }

    private void gotoLoginNow(Intent intent) {
        if (Utils.getLocalOrgCode(getMbContext()).equals("plateno")) {
            intent.setClass(instance, PlatenoLoginActivity.class);
        } else {
            intent.setClass(instance, NativeLoginActivity.class);
        }
        // Set before leaving so that the next launch skips the guide; this activity is not
        // finished, so back returns to it.
        getSp().putBoolean("is_guide_shown", true);

        gotoActivity(instance, intent, null);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        String oid = getSp().getString("ORGID", "");
        // True while dragging from the last image toward the transparent page once the drag is at
        // least half way and has moved 5 px, e.g. with 4 images at position 3 and an offset of
        // 0.6.
        if (position == resGuideImages.length - 1 && positionOffset >= 0.5 && positionOffsetPixels >= 5) {
            // A saved ORGID sends the user to login and closes the guide; without one, the pager
            // and the dots are hidden and only the final panel stays.
            if (!"".equals(oid)) {
                fl_last_guide.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.putExtra("isFrist", 1);
                if (Utils.getLocalOrgCode(getMbContext()).equals("plateno")) {
                    intent.setClass(instance, PlatenoLoginActivity.class);
                } else {
                    intent.setClass(instance, NativeLoginActivity.class);
                }
                getSp().putBoolean("is_guide_shown", true);

                gotoActivity(instance, intent, null);
                finish();
            } else {
                viewpager.setVisibility(View.GONE);
                rg_indicator.setVisibility(View.GONE);
                fl_last_guide.setVisibility(View.VISIBLE);
                // 做个渐变动画
                rg_indicator.setAlpha(1 - positionOffset);
            }

        } else {
            fl_last_guide.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The transparent last page has no dot, so selecting it leaves the previous dot lit.
        if (position < resGuideImages.length) {
            int size = resGuideImages.length;
            for (int j = 0; j < size; j++) {
                rg_indicator.getChildAt(j).setSelected(false);
            }
            rg_indicator.getChildAt(position).setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.w("");
    }


}
