package com.elteVia.logic.client.okhttp.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends NetCallback<T> {
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator genericsSerializator) {
        mGenericsSerializator = genericsSerializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int action) throws IOException {
        String resultString = response.body().string();

        // T is read from the direct subclass's declaration, so subclass with a concrete type, e.g.
        // new GenericsCallback<User>(s) {}.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        // String results are returned as they are and skip the serializer.
        if (type == String.class) {
            return (T) resultString;
        } else {
            // The Class cast fails for a parameterized T such as List<User>.
            return (T) mGenericsSerializator.transform(resultString, (Class) type);
        }

    }

}
