/*
 * Holds one row of the community tab. Its row type is computed from the type string on every call
 * instead of being stored, so it follows the fields however they were filled. Counts, image sizes,
 * video length and isEssence all arrive as strings, and createDate as a long.
 */
package com.zenletix.module.search.entity;

import java.util.List;

/**
 * A row of the community tab: a question (type "0", item type 9) or a post (item type 10).
 */
public class CommunitySearchItemData extends SearchBaseData {
    private String id;
    private String type;
    private String content;
    private String description;
    private List<String> imageList;
    /**
     * Width and height are strings, so they must be parsed before use as numbers.
     */
    private String imgWidth;
    private String imgHeight;
    private long createDate;
    private String catalogName;
    private String replyCount;
    private String commentCount;
    private String praiseCount;
    private String postsType;
    private String videoLength;
    private String isEssence;

    @Override
    public int getItemType() {
        // Any type other than "0", null included, gives 10. Calling "0".equals avoids
        // dereferencing a null type.
        return "0".equals(type) ? 9 : 10;
    }

    public String getId() { return id; }
    public String getType() { return type; }
    public String getContent() { return content; }
    public String getDescription() { return description; }
    public List<String> getImageList() { return imageList; }
    public String getImgWidth() { return imgWidth; }
    public String getImgHeight() { return imgHeight; }
    public long getCreateDate() { return createDate; }
    public String getCatalogName() { return catalogName; }
    public String getReplyCount() { return replyCount; }
    public String getCommentCount() { return commentCount; }
    public String getPraiseCount() { return praiseCount; }
    public String getPostsType() { return postsType; }
    public String getVideoLength() { return videoLength; }
    public String getIsEssence() { return isEssence; }
}
