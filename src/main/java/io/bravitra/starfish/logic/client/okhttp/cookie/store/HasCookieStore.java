package io.bravitra.starfish.logic.client.okhttp.cookie.store;

/**
 * Exposes the store used for cookies.
 */
public interface HasCookieStore
{
    CookieStore getCookieStore();
}
