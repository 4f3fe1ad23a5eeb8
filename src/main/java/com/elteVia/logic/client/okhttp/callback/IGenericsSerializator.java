package com.elteVia.logic.client.okhttp.callback;

/**
 * Turns a response body string into an instance of the given class.
 */
public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
