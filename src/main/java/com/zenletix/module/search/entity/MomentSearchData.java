/*
 * Holds a moment hit: the author's name and picture URL, and the content text. The constructor
 * sets item type 7, which the moment tab's MomentSearchItemData inherits.
 */
package com.zenletix.module.search.entity;

/** A moment found by the search (item type 7). */
public class MomentSearchData extends SearchBaseData {
    private String id;
    private String userName;
    private String userImageUrl;
    private String content;

    public MomentSearchData() {
        setItemType(7);
    }

    public String getId() { return id; }
    public String getUserName() { return userName; }
    public String getUserImageUrl() { return userImageUrl; }
    public String getContent() { return content; }
}
