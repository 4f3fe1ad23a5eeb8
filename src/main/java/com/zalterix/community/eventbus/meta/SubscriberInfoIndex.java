package com.zalterix.community.eventbus.meta;

import org.greenrobot.eventbus.meta.SubscriberInfo;

public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
