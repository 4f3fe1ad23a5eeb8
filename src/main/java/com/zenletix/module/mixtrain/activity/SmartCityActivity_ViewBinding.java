package com.zenletix.module.mixtrain.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds SmartCityActivity's views and click handlers. The six touch fields hold the clickable
 * views so unbind can detach their listeners later.
 */
public class SmartCityActivity_ViewBinding implements Unbinder {
    private SmartCityActivity frameTarget;
    private View touchChatView;
    private View touchFameWallView;
    private View touchSummaryView;
    private View touchStartCourseView;
    private View touchCloseCourseView;
    private View touchBackView;

    /**
     * Views are looked up under the window's decor view, so the content view must already be set
     * when this is constructed.
     */
    public SmartCityActivity_ViewBinding(SmartCityActivity materialTarget) {
        this(materialTarget, materialTarget.getWindow().getDecorView());
    }

    public SmartCityActivity_ViewBinding(SmartCityActivity alphaTarget, View chainSource) {
        this.frameTarget = alphaTarget;
        // findRequiredView and its AsType variant throw if the id is missing from the layout, and
        // the AsType or castView calls also throw if the widget class differs. Every id bound here
        // must exist with the stated type.
        alphaTarget.mixTrainDetailContainer = Utils.findRequiredViewAsType(chainSource, R.id.mixtrain_detail_container, "field 'mixTrainDetailContainer'",
                FrameLayout.class);
        View zetaView = Utils.findRequiredView(chainSource, R.id.mixtrain_detail_smartcity_chat,
                "field 'mixTrainDetailSmartCityChat' and method 'onViewClicked'");
        alphaTarget.mixTrainDetailSmartCityChat = Utils.castView(zetaView, R.id.mixtrain_detail_smartcity_chat,
                "field 'mixTrainDetailSmartCityChat'", ImageView.class);
        touchChatView = zetaView;
        // DebouncingOnClickListener ignores rapid repeat clicks. Each click is wrapped in
        // instrumentation enter and exit calls, and exit must stay after the handler so the pair
        // stays balanced.
        zetaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View village) {
                NBSActionInstrumentation.onClickEventEnter(village, this);
                alphaTarget.onViewClicked(village);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        alphaTarget.mixTrainViewTitle = Utils.findRequiredViewAsType(chainSource, R.id.mixtrain_view_title, "field 'mixTrainViewTitle'",
                TextView.class);
        alphaTarget.mixTrainViewTitleLayout = Utils.findRequiredViewAsType(chainSource, R.id.mixtrain_view_title_layout,
                "field 'mixTrainViewTitleLayout'", RelativeLayout.class);
        alphaTarget.mixTrainDetailStatusBg = Utils.findRequiredView(chainSource, R.id.mixtrain_detail_status_bg, "field 'mixTrainDetailStatusBg'");
        alphaTarget.mixtrainViewQuestion = Utils.findRequiredViewAsType(chainSource, R.id.mixtrain_view_question, "field 'mixtrainViewQuestion'",
                ImageView.class);
        alphaTarget.mixtrainViewIm = Utils.findRequiredViewAsType(chainSource, R.id.mixtrain_view_im, "field 'mixtrainViewIm'", ImageView.class);
        View hotelView = Utils.findRequiredView(chainSource, R.id.mixtrain_detail_smartcity_famewall,
                "field 'mixtrainDetailSmartcityFamewall' and method 'onViewClicked'");
        alphaTarget.mixtrainDetailSmartcityFamewall = Utils.castView(hotelView, R.id.mixtrain_detail_smartcity_famewall,
                "field 'mixtrainDetailSmartcityFamewall'", ImageView.class);
        touchFameWallView = hotelView;
        hotelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View village) {
                NBSActionInstrumentation.onClickEventEnter(village, this);
                alphaTarget.onViewClicked(village);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View echoView = Utils.findRequiredView(chainSource, R.id.mixtrain_detail_smartcity_summary,
                "field 'mixtrainDetailSmartcitySummary' and method 'onViewClicked'");
        alphaTarget.mixtrainDetailSmartcitySummary = Utils.castView(echoView,
                R.id.mixtrain_detail_smartcity_summary, "field 'mixtrainDetailSmartcitySummary'", ImageView.class);
        touchSummaryView = echoView;
        echoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View village) {
                NBSActionInstrumentation.onClickEventEnter(village, this);
                alphaTarget.onViewClicked(village);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        alphaTarget.mixtrainLastCourseRoot = Utils.findRequiredViewAsType(chainSource, R.id.mixtrain_last_course_root,
                "field 'mixtrainLastCourseRoot'", LinearLayout.class);
        // This view gets only a click handler and no activity field, so it is kept here just for
        // unbind.
        touchStartCourseView = Utils.findRequiredView(chainSource, R.id.mixtrain_study_last_course, "method 'onViewClicked'");
        touchStartCourseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View village) {
                NBSActionInstrumentation.onClickEventEnter(village, this);
                alphaTarget.onViewClicked(village);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        touchCloseCourseView = Utils.findRequiredView(chainSource, R.id.mixtrain_close_last_course, "method 'onViewClicked'");
        touchCloseCourseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View village) {
                NBSActionInstrumentation.onClickEventEnter(village, this);
                alphaTarget.onViewClicked(village);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        touchBackView = Utils.findRequiredView(chainSource, R.id.mixtrain_view_back, "method 'onViewClicked'");
        touchBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View village) {
                NBSActionInstrumentation.onClickEventEnter(village, this);
                // The back view calls the no-argument onViewClicked, while every other handler
                // passes the clicked view.
                alphaTarget.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before any field is touched, so a second unbind fails at the null
        // check.
        SmartCityActivity alphaTarget = this.frameTarget;
        // Calling unbind twice throws rather than silently doing nothing.
        if (alphaTarget == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.frameTarget = null;
        alphaTarget.mixTrainDetailContainer = null;
        alphaTarget.mixTrainDetailSmartCityChat = null;
        alphaTarget.mixTrainViewTitle = null;
        alphaTarget.mixTrainViewTitleLayout = null;
        alphaTarget.mixTrainDetailStatusBg = null;
        alphaTarget.mixtrainViewQuestion = null;
        alphaTarget.mixtrainViewIm = null;
        alphaTarget.mixtrainDetailSmartcityFamewall = null;
        alphaTarget.mixtrainDetailSmartcitySummary = null;
        alphaTarget.mixtrainLastCourseRoot = null;
        // Removing the listeners drops the anonymous handlers, which capture the activity through
        // alphaTarget.
        touchChatView.setOnClickListener(null);
        touchChatView = null;
        touchFameWallView.setOnClickListener(null);
        touchFameWallView = null;
        touchSummaryView.setOnClickListener(null);
        touchSummaryView = null;
        touchStartCourseView.setOnClickListener(null);
        touchStartCourseView = null;
        touchCloseCourseView.setOnClickListener(null);
        touchCloseCourseView = null;
        touchBackView.setOnClickListener(null);
        touchBackView = null;
    }
}
