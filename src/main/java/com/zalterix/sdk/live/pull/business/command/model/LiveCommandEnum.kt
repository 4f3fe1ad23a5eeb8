package com.zalterix.sdk.live.pull.business.command.model

import com.zalterix.sdk.live.pull.R

/**
 * Every field except type is an Android resource id, and type values run 0 to 5 with no repeats.
 */
internal enum class LiveCommandEnum(
    val type: Int,
    val headerAvatar: Int,
    val contentDefaultText: Int,
    val contentBgRes: Int,
    val btnText: Int) {
    /**
     * Only this entry uses a color for the content background. The others use drawables, and
     * setBackgroundResource accepts both.
     */
    COMMAND_SIGN(0, R.mipmap.ic_cmd_sigh_header_live_pull, R.string.live_pull_commandMsg_signIn, R.color.bg_cmd_sign_content, R.string.live_pull_commandBtn_signIn),
    COMMAND_INVESTIGATION(1, R.mipmap.ic_cmd_investigation_header_live_pull, R.string.live_pull_commandMsg_survey, R.drawable.bg_command_link_top_1_live_pull, R.string.live_pull_commandBtn_joinSurvey),
    COMMAND_TEST(2, R.mipmap.ic_cmd_test_header_live_pull, R.string.live_pull_commandMsg_exam, R.drawable.bg_command_link_top_1_live_pull, R.string.live_pull_commandBtn_joinExamNow),
    COMMAND_REGISTER(3, R.mipmap.ic_cmd_register_header_live_pull, R.string.live_pull_commandMsg_signUp, R.drawable.bg_command_link_top_1_live_pull, R.string.live_pull_commandBtn_signUpNow),
    COMMAND_LEARN(4, R.mipmap.ic_cmd_learn_header_live_pull, R.string.live_pull_commandMsg_onlineCourse, R.drawable.bg_command_link_top_1_live_pull, R.string.common_study_now),
    COMMAND_OTHER(5, R.mipmap.ic_cmd_other_header_live_pull, R.string.cmd_other_content_tip, R.drawable.bg_command_link_top_2_live_pull, R.string.live_pull_commandBtn_joinNow)

}
