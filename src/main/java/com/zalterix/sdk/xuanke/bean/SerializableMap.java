/*
 * Wraps a string-keyed map as one serializable object; serializing succeeds only if the map and
 * all its values are serializable.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a work's publish parameters to the next screen in a Bundle.
 */
public class SerializableMap implements Serializable {

    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
