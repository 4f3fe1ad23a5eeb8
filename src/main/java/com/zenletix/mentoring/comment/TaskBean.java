/*
 * Holds the comment task as a plain bean with getters and setters, so both a parser and a binding
 * layout can read or write every field. Unset fields stay null or 0.
 */
package com.zenletix.mentoring.comment;

/**
 * The comment (evaluation) task of a mentoring plan, as the comment detail service sends it (read
 * by JsonToBean and shown through data binding): its name, description, the student's user id and
 * its status (2 and 3 mean it has been answered), and whether it uses the new questionnaire (1) or
 * the old one (0).
 */
public class TaskBean {

    private String name;
    private String description;
    private String userId;
    /**
     * 0 when absent, which matches neither answered value, so a missing status shows as not yet
     * answered.
     */
    private int status;
    /**
     * The lowercase name is kept as it stands, so the data key and the getter name both depend on
     * it.
     */
    private int isnewquestionnaire;

    public int getIsnewquestionnaire() {
        return isnewquestionnaire;
    }

    public void setIsnewquestionnaire(int isnewquestionnaire) {
        this.isnewquestionnaire = isnewquestionnaire;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
