/*
 * Holds a group token and the list of organisations in that group, each with an id, a name and a
 * domain name. All fields are read-only here and null until filled; OrgsBean is Serializable like
 * its owner, so the whole object can go in a Bundle.
 */
package com.zenletix.module.login.bean;

import java.io.Serializable;

/** What the server sends for this module: CustomGroupInfoBean. */
public class CustomGroupInfoBean implements Serializable {
    private String groupToken;
    private java.util.List<OrgsBean> orgs;

    public String getGroupToken() {
        return groupToken;
    }

    public java.util.List<OrgsBean> getOrgs() {
        return orgs;
    }

    public static class OrgsBean implements java.io.Serializable {
        private String orgName;
        private String id;
        private String domainName;

        public String getId() {
            return id;
        }

        public String getDomainName() {
            return domainName;
        }

        public String getOrgName() {
            return orgName;
        }

    }
}
