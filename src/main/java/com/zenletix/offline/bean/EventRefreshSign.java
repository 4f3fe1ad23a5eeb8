package com.zenletix.offline.bean;

/** The sign-in settings of a training were changed or left: the sign screens reload. */
public class EventRefreshSign {
}
