package com.zenletix.mentoring.apprentice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;

/**
 * Binds the detail screen's views into fields of the activity and attaches click handlers. Every
 * lookup is required, so a layout missing any of these ids fails here rather than later with a
 * null field.
 */
public class ApprenticeDetailActivity_ViewBinding<T extends ApprenticeDetailActivity>
        implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the target's
     * fields have been cleared.
     */
    private View dialView;
    private View smallDialView;
    private View quickStartView;
    private View summaryIconView;
    private View backView;

    /**
     * Must run on the UI thread. Source is the root that holds every id looked up below.
     */
    @UiThread
    public ApprenticeDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mentoringApprenticeDetailAppbar = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_appbar, "field 'mentoringApprenticeDetailAppbar'", AppBarLayout.class);
        target.mentoringApprenticeDetailBigView = Utils.findRequiredView(source, R.id.mentoring_tutordetail_big_view, "field 'mentoringApprenticeDetailBigView'");
        target.mentoringApprenticeDetailSmallView = Utils.findRequiredView(source, R.id.mentoring_tutordetail_small_view, "field 'mentoringApprenticeDetailSmallView'");
        target.mentoringApprenticeDetailHead = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_head, "field 'mentoringApprenticeDetailHead'", ImageView.class);
        target.mentoringApprenticeDetailName = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_name, "field 'mentoringApprenticeDetailName'", TextView.class);
        target.mentoringApprenticeDetailPhone = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_phone, "field 'mentoringApprenticeDetailPhone'", TextView.class);
        target.mentoringApprenticeDetailSmallHead = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_small_head, "field 'mentoringApprenticeDetailSmallHead'", ImageView.class);
        target.mentoringApprenticeDetailSmallName = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_small_name, "field 'mentoringApprenticeDetailSmallName'", TextView.class);
        target.mentoringApprenticeDetailSmallPhone = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_small_phone, "field 'mentoringApprenticeDetailSmallPhone'", TextView.class);

        View view;
        // The same view serves as a field and as a click source, so it is looked up once and then
        // cast. The description string names both for the failure message.
        view = Utils.findRequiredView(source, R.id.mentoring_tutordetail_dial, "field 'mentoringApprenticeDetailDial' and method 'onViewClicked'");
        target.mentoringApprenticeDetailDial = Utils.castView(view, R.id.mentoring_tutordetail_dial, "field 'mentoringApprenticeDetailDial'", TextView.class);
        dialView = view;
        // The debouncing listener drops rapid repeat taps, so one tap produces one call. This
        // listener and the small dial share onViewClicked, which receives the clicked view so the
        // handler can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.mentoring_tutordetail_small_dial, "field 'mentoringApprenticeDetailSmallDial' and method 'onViewClicked'");
        target.mentoringApprenticeDetailSmallDial = Utils.castView(view, R.id.mentoring_tutordetail_small_dial, "field 'mentoringApprenticeDetailSmallDial'", TextView.class);
        smallDialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mentoringApprenticeDetailSummaryName = Utils.findRequiredViewAsType(source, R.id.mentoring_apprenticedetail_summary_name, "field 'mentoringApprenticeDetailSummaryName'", TextView.class);
        target.mentoringApprenticeDetailSummary = Utils.findRequiredViewAsType(source, R.id.mentoring_apprenticedetail_summary, "field 'mentoringApprenticeDetailSummary'", TextView.class);
        target.mentoringApprenticeDetailList = Utils.findRequiredViewAsType(source, R.id.mentoring_apprenticedetail_list, "field 'mentoringApprenticeDetailList'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.mentoring_apprenticedetail_quick_start, "field 'mentoringApprenticeDetailQuickStart' and method 'onViewClicked'");
        target.mentoringApprenticeDetailQuickStart = Utils.castView(view, R.id.mentoring_apprenticedetail_quick_start, "field 'mentoringApprenticeDetailQuickStart'", Button.class);
        quickStartView = view;
        // onViewClicked is called here with no argument, an overload distinct from the one the
        // dial buttons use.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.mentoringApprenticeDetailTitle = Utils.findRequiredViewAsType(source, R.id.mentoring_apprenticedetail_title, "field 'mentoringApprenticeDetailTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mentoring_apprenticedetail_icon_summary,
                "field 'mentoringApprenticeDetailIconSummary' and method 'onProjectSummaryClicked'");
        target.mentoringApprenticeDetailIconSummary = Utils.castView(view,
                R.id.mentoring_apprenticedetail_icon_summary,
                "field 'mentoringApprenticeDetailIconSummary'",
                ImageView.class);
        summaryIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProjectSummaryClicked();
            }
        });

        // The back view is bound only for its click handler and is never stored on the target,
        // which is why unbind clears no target field for it.
        view = Utils.findRequiredView(source, R.id.mentoring_tutordetail_back, "method 'onViewBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewBackClicked();
            }
        });
    }

    /**
     * A second call throws, because target is set to null at the end of the first call. Subclasses
     * that override this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mentoringApprenticeDetailAppbar = null;
        target.mentoringApprenticeDetailBigView = null;
        target.mentoringApprenticeDetailSmallView = null;
        target.mentoringApprenticeDetailHead = null;
        target.mentoringApprenticeDetailName = null;
        target.mentoringApprenticeDetailPhone = null;
        target.mentoringApprenticeDetailSmallHead = null;
        target.mentoringApprenticeDetailSmallName = null;
        target.mentoringApprenticeDetailSmallPhone = null;
        target.mentoringApprenticeDetailDial = null;
        target.mentoringApprenticeDetailSmallDial = null;
        target.mentoringApprenticeDetailSummaryName = null;
        target.mentoringApprenticeDetailSummary = null;
        target.mentoringApprenticeDetailList = null;
        target.mentoringApprenticeDetailQuickStart = null;
        target.mentoringApprenticeDetailTitle = null;
        target.mentoringApprenticeDetailIconSummary = null;

        // Listeners are removed because each anonymous listener holds the target, and a view
        // outliving the activity would otherwise keep it reachable.
        dialView.setOnClickListener(null);
        dialView = null;
        smallDialView.setOnClickListener(null);
        smallDialView = null;
        quickStartView.setOnClickListener(null);
        quickStartView = null;
        summaryIconView.setOnClickListener(null);
        summaryIconView = null;
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
