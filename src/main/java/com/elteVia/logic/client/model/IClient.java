/*
 * One method, so any transport can be set on RESTClient.
 */
package com.elteVia.logic.client.model;

/**
 * Transport that sends a RequestBody.
 */
public interface IClient {
    void sendRequest(RequestBody reqBody);
}
