/*
 * There are getters but no setters or constructor, so the fields hold only what something outside
 * the class writes into them, such as a JSON parser. Until then isAdmin is false and datas is
 * null.
 */
package com.zenletix.bean;

import java.util.List;

/**
 * The signed-in user's app permissions: whether the user is an administrator, and the apps the
 * user's roles may open, by name ("community" and so on).
 */
public class RoleAppPermission {

    private boolean isAdmin;
    private List<DatasBean> datas;

    public boolean isIsAdmin() {
        return isAdmin;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * One permitted app, known only by its name.
     */
    public static class DatasBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
