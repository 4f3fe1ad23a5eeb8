package com.zenletix.module.exams.event;

/**
 * 考试中：人脸识别结果页返回时不应显示界面
 */
public class ExamFaceResumeNotShowView {
}
