/*
 * Builds a java.lang.reflect.Proxy over the interfaces the target's class implements. Each call
 * logs its method name at debug level and is then forwarded to the target with the same arguments.
 */
package com.zalterix.sdk.xuanke.helper;

import com.zalterix.sdk.logger.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Wraps a callback so that each call is logged with its method name before it is passed on. */
public class ProxyTools {

    @SuppressWarnings("unchecked")
    public static <T> T getShowMethodInfoProxy(final T target) {
        // Only interfaces declared directly on the target's own class are proxied, so the result
        // can be cast to one of those but not to the concrete class.
        return (T) Proxy.newProxyInstance(target.getClass().getClassLoader(),
                target.getClass().getInterfaces(), new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        Log.d("ProxyTools", "call " + method.getName());
                        try {
                            return method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            // Unwraps the reflection wrapper so callers receive the exception the
                            // target itself threw.
                            throw e.getCause();
                        }
                    }
                });
    }
}
