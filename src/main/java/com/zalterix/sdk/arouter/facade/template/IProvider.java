/*
 * Contract of a router service: the router makes it and calls init with the application context.
 */
package com.zalterix.sdk.arouter.facade.template;

import android.content.Context;

/**
 * A service that the router hands out by its interface; init is called once when it is made.
 */
public interface IProvider {

    void init(Context context);
}
