/*
 * A RequestBuilder typed by its result class that copies the settings of the builder it is made
 * from; GlideRequests calls its package-private constructor.
 */
package com.zalterix.base.frame.utils;

import com.bumptech.glide.RequestBuilder;

/**
 * A Glide request of the app's Glide API ({@link GlideApp}), as Glide's annotation processor
 * would generate it.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }
}
