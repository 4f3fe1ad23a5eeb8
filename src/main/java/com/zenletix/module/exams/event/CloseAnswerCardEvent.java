package com.zenletix.module.exams.event;

/**
 * 关闭答题卡
 */
public class CloseAnswerCardEvent {
}
