package com.zenletix.module.exams.utils;

import com.zenletix.module.exams.bean.ExamInfoBean;

/** Exam state shared between the exam screens. */
public class ExamConstant {
    /** The exam being taken; the exam screen sets it before it opens the answer card. */
    public static ExamInfoBean EXAM_INFO_STRING_MEMORY;
}
