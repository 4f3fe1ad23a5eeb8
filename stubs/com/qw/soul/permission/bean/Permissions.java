// Stand-in for com.qw.soul.permission.bean.Permissions of the SoulPermission library: the
// permission names of one request.
package com.qw.soul.permission.bean;

public class Permissions {
    private final String[] names;

    private Permissions(String[] names) {
        this.names = names;
    }

    public static Permissions build(String... names) {
        return new Permissions(names);
    }

    public String[] getPermissionsString() {
        return names;
    }
}
