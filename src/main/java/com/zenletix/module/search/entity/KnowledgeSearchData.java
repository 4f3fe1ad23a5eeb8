/*
 * Holds a knowledge hit: title, file and knowledge types, picture, people's names, average score,
 * learner count and a tags string. The constructor sets item type 5, which the knowledge tab's
 * KnowledgeSearchItemData inherits. buildTextListByTag splits tags into labels.
 */
package com.zenletix.module.search.entity;

/** A knowledge item found by the search (all-results tab: item type 5). */
public class KnowledgeSearchData extends SearchBaseData {
    private String id;
    private String title;
    private String fileType;
    private String knowledgeType;
    private String photoUrl;
    private String contributorsName;
    private String uploadUserName;
    private String author;
    /**
     * This field and studyPersonCount are primitives, so each reads 0 unless the reply fills it.
     */
    private double averageCommentScore;
    private int studyPersonCount;
    private String tags;

    public KnowledgeSearchData() {
        setItemType(5);
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getFileType() { return fileType; }
    public String getKnowledgeType() { return knowledgeType; }
    public String getPhotoUrl() { return photoUrl; }
    public String getContributorsName() { return contributorsName; }
    public String getUploadUserName() { return uploadUserName; }
    public String getAuthor() { return author; }
    public double getAverageCommentScore() { return averageCommentScore; }
    public int getStudyPersonCount() { return studyPersonCount; }
    public String getTags() { return tags; }
}
