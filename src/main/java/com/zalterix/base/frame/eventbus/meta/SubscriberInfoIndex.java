package com.zalterix.base.frame.eventbus.meta;

import org.greenrobot.eventbus.meta.SubscriberInfo;

/**
 * Lookup of subscriber metadata per class; may return no info for classes it does not index.
 */
public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
