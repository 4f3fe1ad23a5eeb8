package com.zenletix.mentoring;

/**
 * The ButterKnife R2 of the mentoring module: the ids its @BindView and @OnClick annotations
 * name. Each is the R id of the same name (R is final here, so these are compile-time constants).
 */
public final class R2 {

    public static final class id {
        public static final int online_course_title = R.id.online_course_title;
        public static final int online_course_study_time = R.id.online_course_study_time;
        public static final int online_course_study_score = R.id.online_course_study_score;
        public static final int online_course_study_score_icon = R.id.online_course_study_score_icon;
        public static final int online_course_content = R.id.online_course_content;
        public static final int online_course_s_time = R.id.online_course_s_time;
        public static final int online_course_e_time = R.id.online_course_e_time;
        public static final int online_course_type = R.id.online_course_type;
        public static final int ll_play_course = R.id.ll_play_course;
    }
}
