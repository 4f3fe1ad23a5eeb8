/*
 * Getter-only model of one search result. Its position and administrative area are the nested
 * types Location and Ad_info, and each is null until set.
 */
package com.zenletix.location.bean;

/**
 * One place of the map place search: its name, address, category, position and area.
 */
public class Data {
    private String id;
    private String title;
    private String address;
    private String category;
    private Location location;
    private Ad_info ad_info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public Location getLocation() {
        return location;
    }

    public Ad_info getAd_info() {
        return ad_info;
    }

    /** Where the place is. */
    public static class Location {
        /**
         * Both default to 0.0, which is itself a valid coordinate, so only a null Location shows
         * that no position was given.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /** The administrative area of the place. */
    public static class Ad_info {
        /**
         * The area code is kept as a string, not a number.
         */
        private String adcode;
        private String province;
        private String city;
        private String district;

        public String getAdcode() {
            return adcode;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
