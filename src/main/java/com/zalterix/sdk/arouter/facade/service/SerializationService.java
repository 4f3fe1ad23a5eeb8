/*
 * A router service that writes an object as JSON text and reads it back; parseObject takes a Type
 * so generic types can be read.
 */
package com.zalterix.sdk.arouter.facade.service;

import com.zalterix.sdk.arouter.facade.template.IProvider;

import java.lang.reflect.Type;

/**
 * Turns objects into text and back for routed extras.
 */
public interface SerializationService extends IProvider {

    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);
}
