/*
 * Carries one wake-up outcome, either the word heard or an error code with its text, as set by the
 * engine wrapper.
 */
package com.zalterix.record.wakeup;

/**
 * What the wake-up engine reports: the word heard, or an error code and its description.
 */
public class WakeUpResult {

    private String word;
    private int errorCode;
    private String errorDesc;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public boolean hasError() {
        // 0, the int default, means no error, so a fresh result counts as successful; MyWakeup's
        // ERROR_NO_ENGINE of -1 counts as an error.
        return errorCode != 0;
    }
}
