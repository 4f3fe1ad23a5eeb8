package com.zalterix.record.recognization;

/** The events of one speech recognition session. */
public interface IRecogListener {
    void onAsrReady();

    void onAsrBegin();

    void onAsrEnd();

    void onAsrPartialResult(String text);

    void onAsrFinalResult(String text);

    void onAsrFinishError(int errorCode, String errorMessage);
}
