/*
 * Holds one attachment as Gson parses it within a course reply; it has only getters, and being
 * Serializable it is written out together with the Serializable course that lists it.
 */
package com.zenletix.offline.bean;

import java.io.Serializable;

/** A file attached to an offline course (status 1: transcoded and viewable, 0: transcoding, 2: failed). */
public class AttachementsBean implements Serializable {
    private String fileId;
    private String name;
    private String fileType;
    private String url;
    private String viewUrl;
    private int status;

    public String getFileId() { return fileId; }
    public String getName() { return name; }
    public String getFileType() { return fileType; }
    public String getUrl() { return url; }
    public String getViewUrl() { return viewUrl; }
    public int getStatus() { return status; }
}
