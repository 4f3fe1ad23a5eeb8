package com.zenletix.module.play.bean;

import java.io.Serializable;

/**
 * Carries no fields; only its type tells receivers apart.
 */
public class EventFZB implements Serializable {

    private static final long serialVersionUID = 22506947450545407L;

    public EventFZB(  ) {
    }
}
