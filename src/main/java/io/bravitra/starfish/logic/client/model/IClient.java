package io.bravitra.starfish.logic.client.model;

/**
 * Transport that sends a RequestBody and persists web cookies.
 */
public interface IClient {
    void sendRequest(RequestBody reqBody);
    void saveWebCookies();
}
