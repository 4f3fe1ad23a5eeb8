package com.zenletix.module.exams.event;

/**
 * 重考
 */
public class ReexaminationEvent {
}
