/*
 * Plain holder for a place search reply: a status, a message, a count and the places as Data
 * objects, read only through getters.
 */
package com.im.map.location;

import java.util.List;

/**
 * 地点搜索接口（place/v1/search）返回的整体结构
 */
public class Boundary {
    private int status;
    private String message;
    private int count;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public List<Data> getData() {
        return data;
    }
}
