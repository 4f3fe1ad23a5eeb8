package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: WeikeClassiTreeBean. */
public class WeikeClassiTreeBean implements Serializable {

    public static class SencondLevelBean implements java.io.Serializable {
        private String name;

        public String getName() {
            return name;
        }

        private boolean select;

        public boolean isSelect() {
            return select;
        }

    }
}
