package com.zalterix.base.frame.eventbus.meta;

/**
 * Lookup of subscriber metadata per class; may return no info for classes it does not index.
 */
public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
