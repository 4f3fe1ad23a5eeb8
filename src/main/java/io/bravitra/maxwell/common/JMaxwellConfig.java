package io.bravitra.maxwell.common;

import io.bravitra.starfish.logic.config.PrefConfig;

public class JMaxwellConfig {
    public static void setMaxWellEndPoint(String endpoint) {
        PrefConfig.setString("maxwell_endpoint", endpoint);
    }

    public static String getMaxWellEndPoint() {
        // Returns an empty string when no endpoint has been stored.
        return PrefConfig.getString("maxwell_endpoint", "");
    }


    public static void setUserName(long userId) {
        PrefConfig.setLong("maxwell_username", userId);
    }

    public static long getUserName() {
        // Returns -1 when no user id has been stored.
        return PrefConfig.getLong("maxwell_username", Long.valueOf(-1L));
    }

    public static void setPassword(String password) {
        PrefConfig.setString("maxwell_password", password);
    }

    public static String getPassword() {
        return PrefConfig.getString("maxwell_password", "");
    }
}
