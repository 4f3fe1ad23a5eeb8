package com.zenletix.module.facecode.widget.aievent;

/**
 * Carries no fields; receivers can only react to its type.
 */
public class AiCloseEvent {
}
