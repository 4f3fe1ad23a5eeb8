/*
 * Holds one precondition of a project sign-up: a target name, its type, an id and whether the user
 * passes it. Unlike the other beans it has setters for type, targetName and pass, so a row can be
 * built in the app as well as parsed.
 */
package com.zenletix.module.projectsign.bean;

import java.io.Serializable;

/** What the server sends for this module: ProjectCondition. */
public class ProjectCondition implements Serializable {
    public void setType(int type) {
        this.type = type;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    private boolean pass;

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    private int type;

    public int getType() {
        return type;
    }

    private String id;

    public String getId() {
        return id;
    }

    private String targetName;

    public String getTargetName() {
        return targetName;
    }


    public boolean isPass() {
        return pass;
    }
}
