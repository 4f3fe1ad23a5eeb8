/*
 * Runs one speech session at a time on the platform recogniser and turns its callbacks into
 * IRecogListener calls. start makes the engine lazily and begins listening. stop ends the session
 * but keeps what was heard, and cancel drops it. release destroys the engine and cuts off the
 * listener. The flag started is set by start and cleared by cancel, a final result or an error.
 * The callbacks of the inner Listener read the outer listener field, which release sets to null.
 */
package com.zalterix.record.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.zalterix.record.recognization.IRecogListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * Wraps the speech recognition engine for the record screens and the voice input pop-up: the
 * platform's SpeechRecognizer does the work, and its events go to the listener. Its error codes
 * are the listener's error codes; every error comes with "没有匹配的识别结果" after its cause, as
 * that is the failure the pop-ups look for to offer another try; a result is its best text.
 */
public class MyRecognizer {

    private Context context;
    private IRecogListener listener;
    private SpeechRecognizer recognizer;
    /**
     * True from start until the engine reports a final result or an error, or until cancel runs;
     * stop alone leaves it true until the result arrives.
     */
    private boolean started;
    /**
     * Set by release, and start throws while it is true; init clears it, so a released wrapper can
     * be set up again.
     */
    private boolean released;

    public MyRecognizer(Context context, IRecogListener listener) {
        init(context, listener);
    }

    /** Sets the context and the listener of the next session. */
    public void init(Context context, IRecogListener listener) {
        this.context = context;
        this.listener = listener;
        // After release the engine is null, so the next start after this init builds a fresh one.
        this.released = false;
    }

    /** The params are the settings of the former engine; the platform's defaults stand for them. */
    public void start(Map<String, Object> params) {
        // The params argument is never read here.
        if (released) {
            throw new IllegalStateException("recognizer released");
        }
        // The engine is made on the first start and kept for later sessions, with one Listener
        // bound to it for its whole life.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new Listener());
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Partial results let onPartialResults pass the running best text to the listener while
        // the user is still speaking.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        started = true;
        recognizer.startListening(intent);
    }

    /** Ends the session; what was heard so far is still recognized. */
    public void stop() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    /** Ends the session and drops what was heard. */
    public void cancel() {
        started = false;
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void release() {
        // cancel runs first, so the session is dropped and started cleared before the engine is
        // destroyed; nulling listener then stops any late callback from reaching the caller.
        cancel();
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        released = true;
        listener = null;
    }

    private static String errorMessage(int error) {
        // ERROR_NO_MATCH gives NO_MATCH alone; ERROR_NETWORK gives "网络连接失败，没有匹配的识别结果", the cause
        // and NO_MATCH joined by a full-width comma.
        return error == SpeechRecognizer.ERROR_NO_MATCH ? NO_MATCH : cause(error) + "，" + NO_MATCH;
    }

    private static final String NO_MATCH = "没有匹配的识别结果";

    private static String cause(int error) {
        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT: return "网络超时";
            case SpeechRecognizer.ERROR_NETWORK: return "网络连接失败";
            case SpeechRecognizer.ERROR_AUDIO: return "音频问题";
            case SpeechRecognizer.ERROR_SERVER: return "服务端错误";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT: return "没有语音输入";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY: return "引擎忙";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS: return "没有录音权限";
            // Any code without its own case, such as ERROR_CLIENT, gets this generic client cause.
            default: return "其它客户端错误";
        }
    }

    private static String best(Bundle results) {
        ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // The first entry counts as the best text; a null bundle, a missing list or an empty list
        // all give "", never null, so listeners always receive a string.
        return texts == null || texts.isEmpty() ? "" : texts.get(0);
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            // Every callback checks listener because release sets it to null while the engine may
            // still report.
            if (listener != null) listener.onAsrReady();
        }

        @Override
        public void onBeginningOfSpeech() {
            if (listener != null) listener.onAsrBegin();
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            if (listener != null) listener.onAsrEnd();
        }

        @Override
        public void onError(int error) {
            // Cleared before the listener is told, so a listener that calls isStarted or start
            // from onAsrFinishError sees the session as over.
            started = false;
            if (listener != null) listener.onAsrFinishError(error, errorMessage(error));
        }

        @Override
        public void onResults(Bundle results) {
            started = false;
            if (listener != null) listener.onAsrFinalResult(best(results));
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            if (listener != null) listener.onAsrPartialResult(best(partialResults));
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
