package com.zenletix.mentoring.tutor.bean;

import java.io.Serializable;

/**
 * A tutor's comment on a mixed task, sent whole as the JSON body of the comment request. No screen
 * builds one yet (the comment goes as a map of its fields), so it holds no fields of its own.
 */
public class ReviewCommentBean implements Serializable {
}
