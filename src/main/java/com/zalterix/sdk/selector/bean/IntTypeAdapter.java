package com.zalterix.sdk.selector.bean;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads ints that may arrive as numbers, strings or booleans.
 */
public class IntTypeAdapter  extends TypeAdapter<Integer> {


    /**
     * Writes one JSON value (an array, object, string, number, boolean or null)
     * for {@code value}.
     *
     * @param value the Java object to write. May be null.
     */
    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }

    /**
     * Reads one JSON value (an array, object, string, number, boolean or null)
     * and converts it to a Java object. Returns the converted object.
     */
    @Override
    public Integer read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case STRING:
                return toInteger(in.nextString());
            case NUMBER:
                // nextInt throws NumberFormatException for values that are not exact ints, such as
                // 1.5 or 3000000000.
                return in.nextInt();
            case BOOLEAN:
                // true maps to 1 and false maps to 0.
                return in.nextBoolean() ? 1 : 0;
            case NULL:
                in.nextNull();
                return null;
            case BEGIN_ARRAY:
            case BEGIN_OBJECT:
            default:

        }
        return 0;
    }

    /**
     * Only "true" and "false" in any case, and exactly "1" or "0", are recognised. Null, empty,
     * "2" and " 1" all give 0.
     */
    public static int toInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        if ("true".equalsIgnoreCase(value)) {
            return 1;
        } else if ("false".equalsIgnoreCase(value)) {
            return 0;
        } else if ("1".equals(value)) {
            return 1;
        } else if ("0".equals(value)) {
            return 0;
        }

        return 0;
    }
}
