package com.zenletix.module.login.event;

/** Posted when the user leaves the forced bind-mobile screen without binding: the knowledge screen that asked for it closes. */
public class CloseForceBindEvent {
}
