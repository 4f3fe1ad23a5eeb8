package io.bravitra.starfish.logic.client.okhttp.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Works only for a direct subclass that binds T concretely, such as new
 * GenericsCallback<Foo>(s){}; otherwise the cast to ParameterizedType fails.
 */
public abstract class GenericsCallback<T> extends NetCallback<T> {
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator genericsSerializator) {
        mGenericsSerializator = genericsSerializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // The body can be read only once, so the string is kept for both branches.
        String string = response.body().string();
        Object obj = string;

        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Class<T> entityClass = (Class) params[0];
        if (entityClass == String.class) {
            obj = string;
        } else {
            obj = mGenericsSerializator.transform(string, entityClass);
        }

        return (T) obj;
    }
}
