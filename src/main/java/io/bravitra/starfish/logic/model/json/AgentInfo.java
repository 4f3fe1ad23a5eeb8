/*
 * The fields are boxed, so keys missing from the JSON stay null; only the online flag has a
 * setter.
 */
package io.bravitra.starfish.logic.model.json;

/**
 * One client (agent) a user is signed in with, as the server sends it in the user's agent list
 * and in online/offline messages (read with Gson): key tells the agent apart, type the kind of
 * client, desc its description, online 1 while it is connected.
 */
public class AgentInfo {

    private String key;
    private Integer type;
    private String desc;
    private Integer online;

    public String getKey() {
        return key;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /** 1 while the agent is connected, 0 when not. */
    public int isOnline() {
        // A missing online key reads as 0 (offline); a value of 1 sent by the server is returned
        // as 1.
        return online == null ? 0 : online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
