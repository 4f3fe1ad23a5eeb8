/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle.simple;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class Callback<S, F> {

    public Type getSucceed() {
        return typeArgument(0);
    }

    public Type getFailed() {
        return typeArgument(1);
    }

    private Type typeArgument(int i) {
        Type t = getClass().getGenericSuperclass();
        if (t instanceof ParameterizedType) return ((ParameterizedType) t).getActualTypeArguments()[i];
        return Object.class;
    }

    public abstract void onStart();

    public abstract void onResponse(SimpleResponse<S, F> response);

    public abstract void onException(Exception e);

    public abstract void onCancel();

    public abstract void onEnd();
}
