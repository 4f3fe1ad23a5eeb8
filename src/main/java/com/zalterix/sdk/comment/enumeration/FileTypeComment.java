package com.zalterix.sdk.comment.enumeration;

/**
 * 评分与问题业务分类
 *<p>视频类评分与问题</p>
 *<p>文档类评分与问题</p>
 *<p>其它课程类评分与问题</p>
 */
public enum FileTypeComment {
    /** 默认业务类型*/
    DEFAULT(0),
    /** 视频类评分与问题*/
    VIDEO(1),
    /** 文档类评分与问题*/
    DOC(2),
    /** 其它课程类评分与问题*/
    PACKAGE(3);
    /**
     * The codes 0 to 3 match declaration order, but the values are set explicitly.
     */
    FileTypeComment(int value) {
        this.value = value;
    }

    int value;
}
