package com.zenletix.module.login.bean;

import java.io.Serializable;

/** What the server sends for this module: CustomGroupInfoBean. */
public class CustomGroupInfoBean implements Serializable {

    public static class OrgsBean implements java.io.Serializable {
        private String orgName;

        public String getOrgName() {
            return orgName;
        }

    }
}
