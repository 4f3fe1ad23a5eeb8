package com.zenletix.module.exams.event;

/**
 * 提交考试卷
 */
public class CommitAllExamEvent {
}
