/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Headers {
    private final Map<String, List<String>> map = new LinkedHashMap<>();

    public void set(String key, String value) {
        List<String> list = new ArrayList<>();
        list.add(value);
        map.put(key, list);
    }

    public void add(String key, String value) {
        List<String> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(value);
    }

    public List<String> get(String key) {
        for (Map.Entry<String, List<String>> e : map.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(key)) return e.getValue();
        }
        return new ArrayList<>();
    }

    public void addAll(Headers other) {
        for (Map.Entry<String, List<String>> e : other.map.entrySet()) {
            for (String v : e.getValue()) add(e.getKey(), v);
        }
    }

    public Map<String, List<String>> toMap() {
        return map;
    }
}
