/*
 * ZoomAskUsersAdapter calls it in single mode after replacing the selection with the tapped
 * contact.
 */
package com.zalterix.sdk.meeting.listener;

/**
 * Told when a host has been chosen in the attendee list.
 */
public interface HostSelectedListener {
    void hostSelectedCallback();
}
