package com.zenletix.bean;

import java.io.Serializable;

/**
 * Event with no fields; its type alone is the signal.
 */
public class EventNewIndex implements Serializable {
}
