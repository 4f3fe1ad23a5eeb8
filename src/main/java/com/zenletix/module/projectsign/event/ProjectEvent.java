package com.zenletix.module.projectsign.event;

/**
 * An empty type: it carries no fields, so only its type can mean anything.
 */
public class ProjectEvent {

}
