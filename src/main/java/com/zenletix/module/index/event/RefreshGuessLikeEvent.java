package com.zenletix.module.index.event;

/** Posted when the learner's interests changed: the home page's "guess you like" list loads again. */
public class RefreshGuessLikeEvent {
}
