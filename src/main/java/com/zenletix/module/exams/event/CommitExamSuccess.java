package com.zenletix.module.exams.event;

/**
 * 交卷成功
 */
public class CommitExamSuccess {
}
