/*
 * An immutable carrier: the constructor fixes the three strings without checks, so a receiver must
 * expect any of them to be null or empty.
 */
package com.zenletix.common.eventbus;

/** A group user chose one of the group's orgs: sign-in goes on with its domain, id and the group token. */
public class EventLoginGoOn {

    private final String domain;
    private final String orgId;
    private final String groupToken;

    public EventLoginGoOn(String domain, String orgId, String groupToken) {
        this.domain = domain;
        this.orgId = orgId;
        this.groupToken = groupToken;
    }

    public String getDomain() {
        return domain;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getGroupToken() {
        return groupToken;
    }
}
