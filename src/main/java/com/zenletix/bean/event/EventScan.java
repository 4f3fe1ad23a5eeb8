package com.zenletix.bean.event;

/**
 * A code has been scanned: what it holds (an address or a protocol text). The same event as the
 * main screen's {@link com.zenletix.common.eventbus.EventScan}, under the name the scan pages post.
 */
public class EventScan extends com.zenletix.common.eventbus.EventScan {
}
