/*
 * One place in a search reply: its id, title, address and a nested Location holding its
 * coordinates. The values are only read, through getters.
 */
package com.im.map.location;

/**
 * 地点搜索接口返回的一个地点
 */
public class Data {
    private String id;
    private String title;
    private String address;
    private Location location;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }

    public static class Location {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
