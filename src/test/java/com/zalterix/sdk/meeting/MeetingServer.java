/*
 * Points ConstantsData.SERVER at this server, using url() with its last character dropped, and
 * restores the previous value on close.
 */
package com.zalterix.sdk.meeting;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.sdk.LocalServer;

import java.io.IOException;

/** A LocalServer for the meeting screens: ConstantsData.SERVER points at it until it is closed. */
public class MeetingServer extends LocalServer {
    /**
     * Field initialisers run after LocalServer's constructor but before this constructor's body,
     * so this holds SERVER as it was before the constructor reassigns it.
     */
    private final String oldServer = ConstantsData.SERVER;

    public MeetingServer() throws IOException {
        ConstantsData.SERVER = url().substring(0, url().length() - 1);
    }

    @Override
    public void close() {
        super.close();
        ConstantsData.SERVER = oldServer;
    }
}
