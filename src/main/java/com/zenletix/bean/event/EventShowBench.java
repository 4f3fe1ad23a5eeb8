package com.zenletix.bean.event;

/**
 * Marker event carrying no data.
 */
public class EventShowBench {
}
