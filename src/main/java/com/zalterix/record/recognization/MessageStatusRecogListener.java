package com.zalterix.record.recognization;

import android.os.Handler;
import android.os.Message;

import com.zalterix.log.Log;

/**
 * Turns the recognizer's events into messages for a Handler: what is the status, obj the text.
 * A partial result carries "临时识别结果" before its text; the end of a sentence is
 * STATUS_FINISHED with arg2 == 1 and the text after the marker "#$%"; an error ends the same way
 * with its code and message and no marker.
 */
public class MessageStatusRecogListener implements IRecogListener {

    public static final int STATUS_NONE = 2;
    public static final int STATUS_READY = 3;
    public static final int STATUS_SPEAKING = 4;
    public static final int STATUS_RECOGNITION = 5;
    public static final int STATUS_FINISHED = 6;

    public static final String PARTIAL_MARKER = "临时识别结果";
    public static final String RESULT_MARKER = "#$%";

    private final Handler handler;
    private int status = STATUS_NONE;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    public int getStatus() {
        return status;
    }

    public void onAsrReady() {
        send(STATUS_READY, "引擎就绪，可以开始说话。", 0);
    }

    public void onAsrBegin() {
        send(STATUS_SPEAKING, "检测到用户说话", 0);
    }

    public void onAsrEnd() {
        send(STATUS_RECOGNITION, "检测到用户说话结束", 0);
    }

    public void onAsrPartialResult(String text) {
        send(STATUS_RECOGNITION, PARTIAL_MARKER + text, 0);
    }

    public void onAsrFinalResult(String text) {
        send(STATUS_FINISHED, "识别结束，结果是" + RESULT_MARKER + text, 1);
    }

    public void onAsrFinishError(int errorCode, String errorMessage) {
        send(STATUS_FINISHED, "识别错误，错误码：" + errorCode + "，" + errorMessage, 1);
    }

    private void send(int what, String text, int arg2) {
        status = what;
        Log.d("recognizer: " + text);
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what);
        msg.arg2 = arg2;
        msg.obj = text;
        handler.sendMessage(msg);
    }
}
