/*
 * Lists the kinds of playback a course file can take.
 */
package com.zalterix.sdk.course.bplayer.bean;

/**
 * What a course file plays as: fileType 0 video, 1 document, 2 MP3, 3 ZIP, 4 image, else other.
 */
public enum PlayType {
    Video, DOC, MP3, ZIP, Image, Other
}
