package com.zenletix.module.exams.event;

/**
 * 考试中：APP 切换到后台
 */
public class ExamToBackgroundEvent {
}
