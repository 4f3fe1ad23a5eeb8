package com.zenletix.module.login.event;

/** Asks for the unbound-mobile screen to be shown again. */
public class ResumeUnboundViewEvent {
}
