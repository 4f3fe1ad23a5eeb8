/*
 * Wraps a list of DocLocalImgPath entries, keeping the list it is given rather than a copy, so
 * changes to that list show here.
 */
package com.zalterix.sdk.course.download.bean;

public class DocLocalImgPathPrase {
    private java.util.List<DocLocalImgPath> list;

    public DocLocalImgPathPrase(java.util.List<DocLocalImgPath> list) {
        this.list = list;
    }

    public java.util.List<DocLocalImgPath> getList() {
        return list;
    }

    public void setList(java.util.List<DocLocalImgPath> list) {
        this.list = list;
    }
}
