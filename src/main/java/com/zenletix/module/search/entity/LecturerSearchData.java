/*
 * Holds a lecturer hit: id, name, picture URL, post, summary and a list of tags. The constructor
 * sets item type 8. LecturerSearchItemData inherits that type, so both lists draw the row the same
 * way.
 */
package com.zenletix.module.search.entity;

import java.util.List;

/** A lecturer found by the search (item type 8). */
public class LecturerSearchData extends SearchBaseData {
    private String id;
    private String userName;
    private String userImageUrl;
    private String post;
    private String summary;
    private List<String> tagList;

    public LecturerSearchData() {
        setItemType(8);
    }

    public String getId() { return id; }
    public String getUserName() { return userName; }
    public String getUserImageUrl() { return userImageUrl; }
    public String getPost() { return post; }
    public String getSummary() { return summary; }
    public List<String> getTagList() { return tagList; }
}
