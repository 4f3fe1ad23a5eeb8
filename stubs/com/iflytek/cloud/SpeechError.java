/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), which no registry here serves. There is no speech engine behind it: recognition and synthesis end at once with an "engine not available" error, so the sparring screens run and take their error paths. */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int code;
    private final String description;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorDescription() {
        return description;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? description + " (" + code + ")" : description;
    }

    @Override
    public String toString() {
        return getPlainDescription(true);
    }
}
