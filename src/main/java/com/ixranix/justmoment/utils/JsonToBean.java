package com.ixranix.justmoment.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zalterix.sdk.logger.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * json转Bean
 *
 */
public class JsonToBean {

    /**
     * JSON字符串转换成Bean，失败时返回null
     */
    public static <T> T getBean(String userinfo, Class<T> c) {
        // Stays null when parsing throws, because the exception is only logged, so callers must
        // check the result for null.
        T user_Info = null;
        try {
            Gson gson = new Gson();
            user_Info = gson.fromJson(userinfo, c);
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }
        return user_Info;
    }



    /**
     * JSON数组字符串转换成List<T>
     */
    public static <T> List<T> getBeans(String paramString, Class<T> paramClass) {
        // A failure part-way through the array is logged and returns the elements converted so
        // far, not an empty list.
        List<T> arrayList = new ArrayList<T>();
        try {
            JsonArray localJsonArray = new JsonParser().parse(paramString).getAsJsonArray();
            GsonBuilder builder = new GsonBuilder();
            // Only this method parses dates with this pattern, while getBean uses a plain Gson, so
            // the same Date field can parse here and fail there.
            builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            Gson tempGson = builder.create();
            for (JsonElement element : localJsonArray) {
                arrayList.add(tempGson.fromJson(element, paramClass));
            }
        } catch (Exception localException) {
            Log.e(localException.getMessage(), true);
            localException.printStackTrace();
        }
        return arrayList;
    }

    /**
     * JSON字符串转换成List
     * @param paramString
     * @return List
     */
    public static List<String> getList(String paramString) {
        ArrayList<String> localArrayList = new ArrayList<String>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> parsed = gson.fromJson(paramString, type);
            // A JSON null parses to null, and this guard keeps the result an empty list.
            if (parsed != null) {
                localArrayList.addAll(parsed);
            }
        } catch (Exception localException) {
            Log.e(localException.getMessage(), true);
            localException.printStackTrace();
        }
        return localArrayList;
    }

    /**
     * JSON字符串转换成List<Map<String,Object>>
     * @param paramString
     * @return List
     */
    public static List<Map<String, Object>> getListMap(String paramString) {
        ArrayList<Map<String, Object>> localArrayList = new ArrayList<Map<String, Object>>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Map<String, Object>>>() {
            }.getType();
            // Gson reads untyped numbers in Object values as Double, so 3 comes back as 3.0.
            List<Map<String, Object>> parsed = gson.fromJson(paramString, type);
            if (parsed != null) {
                localArrayList.addAll(parsed);
            }
        } catch (Exception localException) {
            Log.e(localException.getMessage(), true);
            localException.printStackTrace();
        }
        return localArrayList;
    }

}
