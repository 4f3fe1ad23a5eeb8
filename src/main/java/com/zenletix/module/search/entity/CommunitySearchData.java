/*
 * Holds one community hit in the all-results list, with all its fields as strings. The constructor
 * fixes its item type at 6, so every such row gets the same row type whatever its type field says.
 */
package com.zenletix.module.search.entity;

/** A community post or question found by the search (all-results tab: item type 6). */
public class CommunitySearchData extends SearchBaseData {
    private String id;
    private String type;
    private String imageUrl;
    private String createUserName;
    private String content;
    private String description;

    public CommunitySearchData() {
        setItemType(6);
    }

    public String getId() { return id; }
    public String getType() { return type; }
    public String getImageUrl() { return imageUrl; }
    public String getCreateUserName() { return createUserName; }
    public String getContent() { return content; }
    public String getDescription() { return description; }
}
