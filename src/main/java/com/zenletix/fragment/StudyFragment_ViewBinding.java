package com.zenletix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.youth.banner.Banner;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.view.MarqueTextView;
import com.zalterix.webview.RefreshWebViewNew;
import com.zalterix.webview.utils.ShimmerFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the study screen views and click handlers; each clickable view is kept so unbind can
 * detach its listener.
 */
public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {
    protected T target;

    private View viewIndexSystemNotice;

    private View viewCloseLastCourse;

    private View viewLastCourseRoot;

    private View viewImgRecord;

    private View viewStudyScan;

    private View viewSearchLayout;

    private View viewNoticeLayout;

    private View viewNoticeClose;

    /**
     * Every id is required; a missing one throws naming the field or method.
     */
    @UiThread
    public StudyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.bannerMain = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'bannerMain'", Banner.class);
        target.msgIcon = Utils.findRequiredViewAsType(source, R.id.msg_icon, "field 'msgIcon'", ImageView.class);
        target.indexFunctions = Utils.findRequiredViewAsType(source, R.id.index_functions, "field 'indexFunctions'", RecyclerView.class);
        target.indexColumn = Utils.findRequiredViewAsType(source, R.id.index_column, "field 'indexColumn'", RecyclerView.class);
        View view;
        // Found as a plain View first so the same view can take the field and the listener.
        view = Utils.findRequiredView(source, R.id.index_system_notice, "field 'indexSystemNotice' and method 'onViewClicked'");
        target.indexSystemNotice = Utils.castView(view, R.id.index_system_notice, "field 'indexSystemNotice'", MarqueTextView.class);
        viewIndexSystemNotice = view;
        // Debouncing drops quick repeat taps, and onViewClicked receives the view so it can branch
        // on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.systemNotice = Utils.findRequiredViewAsType(source, R.id.system_notice, "field 'systemNotice'", RelativeLayout.class);
        target.indexPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'indexPtrFrame'", PtrFrameLayout.class);
        target.indexScrollview = Utils.findRequiredViewAsType(source, R.id.index_scrollview, "field 'indexScrollview'", NestedScrollView.class);
        target.newIndex = Utils.findRequiredViewAsType(source, R.id.new_index, "field 'newIndex'", LinearLayout.class);
        target.oldRefreshWebView = Utils.findRequiredViewAsType(source, R.id.old_webview, "field 'oldRefreshWebView'", RefreshWebViewNew.class);
        target.overList = Utils.findRequiredViewAsType(source, R.id.over_list, "field 'overList'", ListView.class);
        target.shimmer_view_container_main = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container_main, "field 'shimmer_view_container_main'", ShimmerFrameLayout.class);
        target.oldIndex = Utils.findRequiredViewAsType(source, R.id.old_index, "field 'oldIndex'", RelativeLayout.class);
        target.statusView = Utils.findRequiredView(source, R.id.study_head_status_color, "field 'statusView'");
        target.lastCourseName = Utils.findRequiredViewAsType(source, R.id.last_course_name, "field 'lastCourseName'", TextView.class);
        // Closing the last-course bar has a handler of its own that takes no view.
        view = Utils.findRequiredView(source, R.id.close_last_course, "field 'closeLastCourse' and method 'onCloseLastCourseClicked'");
        target.closeLastCourse = Utils.castView(view, R.id.close_last_course, "field 'closeLastCourse'", RelativeLayout.class);
        viewCloseLastCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseLastCourseClicked();
            }
        });
        target.studyLastCourse = Utils.findRequiredViewAsType(source, R.id.study_last_course, "field 'studyLastCourse'", TextView.class);
        // Tapping the last-course bar opens that course through its own handler.
        view = Utils.findRequiredView(source, R.id.last_course_root, "field 'lastCourseRoot' and method 'onStudyLastCourseClicked'");
        target.lastCourseRoot = Utils.castView(view, R.id.last_course_root, "field 'lastCourseRoot'", AutoRelativeLayout.class);
        viewLastCourseRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStudyLastCourseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_record, "field 'img_record' and method 'onViewClicked'");
        target.img_record = Utils.castView(view, R.id.img_record, "field 'img_record'", AutoRelativeLayout.class);
        viewImgRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views have only a listener and no field, so just the stored reference refers to
        // them.
        view = Utils.findRequiredView(source, R.id.study_scan, "method 'onViewClicked'");
        viewStudyScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
        viewSearchLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.notice_layout, "method 'onViewClicked'");
        viewNoticeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.notice_close, "method 'onViewClicked'");
        viewNoticeClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Field references are cleared before listeners, so the fragment no longer holds the
        // views.
        target.bannerMain = null;
        target.msgIcon = null;
        target.indexFunctions = null;
        target.indexColumn = null;
        target.indexSystemNotice = null;
        target.systemNotice = null;
        target.indexPtrFrame = null;
        target.indexScrollview = null;
        target.newIndex = null;
        target.oldRefreshWebView = null;
        target.overList = null;
        target.shimmer_view_container_main = null;
        target.oldIndex = null;
        target.statusView = null;
        target.lastCourseName = null;
        target.closeLastCourse = null;
        target.studyLastCourse = null;
        target.lastCourseRoot = null;
        target.img_record = null;

        // Detaching listeners drops the anonymous classes that hold target, so the views no longer
        // keep the fragment.
        viewIndexSystemNotice.setOnClickListener(null);
        viewIndexSystemNotice = null;
        viewCloseLastCourse.setOnClickListener(null);
        viewCloseLastCourse = null;
        viewLastCourseRoot.setOnClickListener(null);
        viewLastCourseRoot = null;
        viewImgRecord.setOnClickListener(null);
        viewImgRecord = null;
        viewStudyScan.setOnClickListener(null);
        viewStudyScan = null;
        viewSearchLayout.setOnClickListener(null);
        viewSearchLayout = null;
        viewNoticeLayout.setOnClickListener(null);
        viewNoticeLayout = null;
        viewNoticeClose.setOnClickListener(null);
        viewNoticeClose = null;

        // Cleared last; a later unbind then throws.
        this.target = null;
    }
}
