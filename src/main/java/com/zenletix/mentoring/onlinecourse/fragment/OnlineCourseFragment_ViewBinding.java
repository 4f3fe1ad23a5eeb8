package com.zenletix.mentoring.onlinecourse.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;

/**
 * Binds the fragment's views and the play-course click. unbind() clears them all and may run only
 * once.
 */
public class OnlineCourseFragment_ViewBinding implements Unbinder {
    private OnlineCourseFragment target;

    private View view979;

    public OnlineCourseFragment_ViewBinding(final OnlineCourseFragment target, View source) {
        this.target = target;

        target.tv_online_course_title = Utils.findRequiredViewAsType(source, R.id.online_course_title, "field 'tv_online_course_title'", TextView.class);
        target.tv_online_course_study_time = Utils.findRequiredViewAsType(source, R.id.online_course_study_time, "field 'tv_online_course_study_time'", TextView.class);
        target.tv_online_course_study_score = Utils.findRequiredViewAsType(source, R.id.online_course_study_score, "field 'tv_online_course_study_score'", TextView.class);
        target.online_course_study_score_icon = Utils.findRequiredViewAsType(source, R.id.online_course_study_score_icon, "field 'online_course_study_score_icon'", ImageView.class);
        target.tv_online_course_content = Utils.findRequiredViewAsType(source, R.id.online_course_content, "field 'tv_online_course_content'", TextView.class);
        target.tv_online_course_s_time = Utils.findRequiredViewAsType(source, R.id.online_course_s_time, "field 'tv_online_course_s_time'", TextView.class);
        target.tv_online_course_e_time = Utils.findRequiredViewAsType(source, R.id.online_course_e_time, "field 'tv_online_course_e_time'", TextView.class);
        target.tv_online_course_type = Utils.findRequiredViewAsType(source, R.id.online_course_type, "field 'tv_online_course_type'", TextView.class);

        // Kept in a field so unbind() can remove the click listener.
        view979 = Utils.findRequiredView(source, R.id.ll_play_course, "method 'gotoPlayCourse'");
        // The debouncing listener ignores further clicks while one is being handled, so a quick
        // double tap calls gotoPlayCourse only once.
        view979.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoPlayCourse();
            }
        });

    }

    @Override
    public void unbind() {
        OnlineCourseFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_online_course_title = null;
        target.tv_online_course_study_time = null;
        target.tv_online_course_study_score = null;
        target.online_course_study_score_icon = null;
        target.tv_online_course_content = null;
        target.tv_online_course_s_time = null;
        target.tv_online_course_e_time = null;
        target.tv_online_course_type = null;

        // Removing the listener stops the clicked view from keeping this binding and the fragment
        // reachable.
        view979.setOnClickListener(null);
        view979 = null;

    }
}
