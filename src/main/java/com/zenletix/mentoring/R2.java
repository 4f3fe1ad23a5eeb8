package com.zenletix.mentoring;

/**
 * The ButterKnife R2 of the mentoring module: the ids its @BindView and @OnClick annotations
 * name. Each is the R id of the same name (R is final here, so these are compile-time constants).
 */
public final class R2 {

    public static final class id {
        public static final int auto_save = R.id.auto_save;
        public static final int homework_context = R.id.homework_context;
        public static final int add_photo_layout = R.id.add_photo_layout;
        public static final int homework_pick_photo = R.id.homework_pick_photo;
        public static final int homework_voice = R.id.homework_voice;
        public static final int homework_picvocie = R.id.homework_picvocie;
        public static final int homework_take_photo = R.id.homework_take_photo;
        public static final int homework_take_video = R.id.homework_take_video;
        public static final int online_course_title = R.id.online_course_title;
        public static final int online_course_study_time = R.id.online_course_study_time;
        public static final int online_course_study_score = R.id.online_course_study_score;
        public static final int online_course_study_score_icon = R.id.online_course_study_score_icon;
        public static final int online_course_content = R.id.online_course_content;
        public static final int online_course_s_time = R.id.online_course_s_time;
        public static final int online_course_e_time = R.id.online_course_e_time;
        public static final int online_course_type = R.id.online_course_type;
        public static final int ll_play_course = R.id.ll_play_course;
        public static final int e_time_linear = R.id.e_time_linear;
        public static final int et_mentoring_performance_content = R.id.mentoring_performance_content;
        public static final int et_mentoring_performance_score = R.id.mentoring_performance_score;
        public static final int img_performance_pass = R.id.performance_pass;
        public static final int ll_e_time_linear = R.id.e_time_linear;
        public static final int ll_mentoring_performance = R.id.mentoring_performance;
        public static final int ll_mentoring_performance_result = R.id.mentoring_performance_result;
        public static final int ll_people_linear = R.id.people_linear;
        public static final int ll_s_time_linear = R.id.s_time_linear;
        public static final int ll_site_linear = R.id.site_linear;
        public static final int ll_study_linear = R.id.study_linear;
        public static final int mentoring_appraise_content_result = R.id.mentoring_appraise_content_result;
        public static final int mentoring_performance_mentoring_name_result = R.id.mentoring_performance_mentoring_name_result;
        public static final int mentoring_performance_name_result = R.id.mentoring_performance_name_result;
        public static final int mentoring_performance_result = R.id.mentoring_performance_result;
        public static final int mentoring_performance_score_result = R.id.mentoring_performance_score_result;
        public static final int mentoring_performance_score_result_lever = R.id.mentoring_performance_score_result_lever;
        public static final int mentoring_task_content = R.id.mentoring_task_content;
        public static final int mentoring_task_e_time = R.id.mentoring_task_e_time;
        public static final int mentoring_task_people = R.id.mentoring_task_people;
        public static final int mentoring_task_s_data = R.id.mentoring_task_s_data;
        public static final int mentoring_task_s_time = R.id.mentoring_task_s_time;
        public static final int mentoring_task_score = R.id.mentoring_task_score;
        public static final int mentoring_task_site = R.id.mentoring_task_site;
        public static final int mentoring_task_time = R.id.mentoring_task_time;
        public static final int mentoring_task_title = R.id.mentoring_task_title;
        public static final int people_linear = R.id.people_linear;
        public static final int performance_e_data = R.id.performance_e_data;
        public static final int performance_pass = R.id.performance_pass;
        public static final int performance_train_type = R.id.performance_train_type;
        public static final int s_time_linear = R.id.s_time_linear;
        public static final int site_linear = R.id.site_linear;
        public static final int student_performance_empty = R.id.student_performance_empty;
        public static final int study_linear = R.id.study_linear;
        public static final int tv_mentoring_appraise_content_result = R.id.mentoring_appraise_content_result;
        public static final int tv_mentoring_performance_mentoring_name_result = R.id.mentoring_performance_mentoring_name_result;
        public static final int tv_mentoring_performance_modify_result = R.id.mentoring_performance_modify_result;
        public static final int tv_mentoring_performance_name = R.id.mentoring_performance_name;
        public static final int tv_mentoring_performance_name_result = R.id.mentoring_performance_name_result;
        public static final int tv_mentoring_performance_save = R.id.mentoring_performance_save;
        public static final int tv_mentoring_performance_score_result = R.id.mentoring_performance_score_result;
        public static final int tv_mentoring_performance_score_result_lever = R.id.mentoring_performance_score_result_lever;
        public static final int tv_mentoring_performance_tips = R.id.mentoring_performance_tips;
        public static final int tv_mentoring_task_content = R.id.mentoring_task_content;
        public static final int tv_mentoring_task_e_data = R.id.performance_e_data;
        public static final int tv_mentoring_task_e_time = R.id.mentoring_task_e_time;
        public static final int tv_mentoring_task_people = R.id.mentoring_task_people;
        public static final int tv_mentoring_task_s_data = R.id.mentoring_task_s_data;
        public static final int tv_mentoring_task_s_time = R.id.mentoring_task_s_time;
        public static final int tv_mentoring_task_score = R.id.mentoring_task_score;
        public static final int tv_mentoring_task_site = R.id.mentoring_task_site;
        public static final int tv_mentoring_task_time = R.id.mentoring_task_time;
        public static final int tv_mentoring_task_title = R.id.mentoring_task_title;
        public static final int tv_performance_train_type = R.id.performance_train_type;
    }
}
