package io.bravitra.starfish.logic.client.okhttp.callback;

/**
 * Turns a response string into an instance of classOfT.
 */
public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
