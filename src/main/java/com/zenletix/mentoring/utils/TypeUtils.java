/*
 * Static lookups that turn mentoring type codes into display text. One returns a string resource
 * id for a knowledge file type. The other resolves a training-kind name through a Context.
 */
package com.zenletix.mentoring.utils;

import android.content.Context;

import com.zenletix.mentoring.R;

/**
 * Names of the mentoring types: the knowledge type of a course file and the kind of an offline
 * training.
 */
public class TypeUtils {

    /** The string resource naming a knowledge file type; unknown and empty types are documents. */
    public static int getKngType(String fileType) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (fileType == null) {
            return R.string.mentoring_kng_type_doc;
        }
        // Returns a resource id, not text, so the caller must resolve it. Several codes share one
        // label: "XuanYes" and "EBookCourse" both give the e-book label, while "VideoKnowledge",
        // "Video" and "RecordingCourse" all give the video label.
        switch (fileType) {
            case "XuanYes":
            case "EBookCourse":
                return R.string.mentoring_kng_type_ebook;
            case "ScormCourse":
                return R.string.mentoring_kng_type_scorm;
            case "OteExam":
                return R.string.mentoring_kng_type_exam;
            case "VideoKnowledge":
            case "Video":
            case "RecordingCourse":
                return R.string.mentoring_kng_type_video;
            case "Audio":
                return R.string.mentoring_kng_type_audio;
            case "ArticleKnowledge":
                return R.string.mentoring_kng_type_article;
            case "CoursePackage":
                return R.string.mentoring_kng_type_package;
            default:
                return R.string.mentoring_kng_type_doc;
        }
    }

    /** The name of an offline training kind: 1 is a lecturer-led class, any other a practical training. */
    public static String getTrainType(Context context, int offlineType) {
        // For example, 1 gives the class label, while 0 or 2 give the practice label.
        return context.getString(offlineType == 1 ? R.string.mentoring_train_type_class : R.string.mentoring_train_type_practice);
    }
}
