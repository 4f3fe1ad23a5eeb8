package com.ixranix.community.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonToBean {

    /**
     * Returns null if parsing throws. The exception is logged and printed, not rethrown.
     */
    public static <T> T getBean(String json, Class<T> Object) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, Object);
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 转换成Objects
     */
    public static <T> List<T> getBeans(String s, Class<T> object) {
        List<T> list = new ArrayList<>();

        try {
            JsonArray array = new JsonParser().parse(s).getAsJsonArray();
            for (JsonElement elem : array) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                T t = gson.fromJson(elem, object);
                list.add(t);
            }
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 转换成list
     */
    public static List<String> getList(String jsonString) {
        List<String> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            List<String> result = gson.fromJson(jsonString, new TypeToken<List<String>>() {
            }.getType());
            if (result != null) {
                list = result;
            }
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 转换成list<map>
     */
    public static List<Map<String, Object>> getListMap(String s) {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            List<Map<String, Object>> result = gson.fromJson(s, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (result != null) {
                list = result;
            }
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }
        return list;

    }


}
