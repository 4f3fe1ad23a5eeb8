/*
 * Converts JSON text into objects with Gson. Parse failures are logged and give null for a single
 * bean or an empty list for an array, so neither method throws for bad input.
 */
package com.zalterix.base.frame.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to beans through Gson.
 */
public class JsonToBean {

    /** The bean, or null when the text does not parse. */
    public static <T> T getBean(String json, Class<T> clazz) {
        try {
            // A fresh Gson with default settings, so dates here use Gson's default format, unlike
            // in getBeans.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
            return null;
        }
    }

    /** A JSON array as a list of beans (dates as "yyyy-MM-dd HH:mm:ss"); empty when it does not parse. */
    public static <T> List<T> getBeans(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            // Text that is not a JSON array throws here, which lands in the catch and gives an
            // empty list.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            for (JsonElement elem : array) {
                list.add(gson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
            // An error partway through keeps the beans already added, so the list may be partial.
            Log.e(e.getMessage(), true);
        }
        return list;
    }
}
