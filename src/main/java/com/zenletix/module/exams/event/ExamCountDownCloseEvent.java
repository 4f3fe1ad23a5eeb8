package com.zenletix.module.exams.event;

/**
 * 考试倒计时结束。界面全部关闭
 */
public class ExamCountDownCloseEvent {
}
