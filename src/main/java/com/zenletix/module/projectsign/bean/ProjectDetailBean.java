package com.zenletix.module.projectsign.bean;

import java.io.Serializable;

/** What the server sends for this module: ProjectDetailBean. */
public class ProjectDetailBean implements Serializable {
}
