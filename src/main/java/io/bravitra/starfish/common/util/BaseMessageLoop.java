/*
 * Runs a dedicated HandlerThread and routes every message sent through this object into the
 * subclass's recvHandleMessage on that thread. run starts or restarts the thread and builds a
 * Handler on its looper, with the thread itself as the callback. quit tears both down and sets
 * them to null. The send and remove helpers forward to that Handler. When run has not been called,
 * or quit has, they log "handler == null" at verbose level and drop the request.
 */
package io.bravitra.starfish.common.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import io.bravitra.starfish.common.log.Logger;

public abstract class BaseMessageLoop {
    private String TAG = BaseMessageLoop.class.getSimpleName();

    private String name;
    private MsgHandlerThread handlerThread;
    private Handler handler;

    /**
     * Serves both as the looper thread and as the Handler.Callback, forwarding to the outer
     * instance; the value returned by recvHandleMessage tells Handler whether the message was
     * consumed.
     */
    private class MsgHandlerThread extends HandlerThread implements Handler.Callback {
        public MsgHandlerThread(String name) {
            super(name);
        }

        public MsgHandlerThread(String name, int priority) {
            super(name, priority);
        }

        public boolean handleMessage(Message msg) {
            return BaseMessageLoop.this.recvHandleMessage(msg);
        }
    }

    /**
     * Adds the name to the tag so that log lines from different loops can be told apart; no thread
     * starts until run is called.
     */
    public BaseMessageLoop(String name) {
        this.TAG = TAG + "_" + name;
        this.name = name;
    }

    public MsgHandlerThread getHandlerThread() {
        return this.handlerThread;
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Calling quit first makes run restartable, since any previous thread is stopped and replaced.
     * getLooper blocks until the new thread has prepared its looper, so the Handler is usable when
     * run returns.
     */
    public void run() {
        quit();
        this.handlerThread = new MsgHandlerThread(this.name);
        this.handlerThread.start();

        this.handler = new Handler(handlerThread.getLooper(), this.handlerThread);
    }

    /**
     * HandlerThread is a Runnable, so removeCallbacks removes only posts of that thread object;
     * queued messages are dropped by quitting the looper.
     */
    public void quit() {
        if (this.handlerThread != null) {
            this.handlerThread.quit();
        }

        if (this.handler != null) {
            this.handler.removeCallbacks(this.handlerThread);
        }

        this.handlerThread = null;
        this.handler = null;
    }

    protected abstract boolean recvHandleMessage(Message message);

    public void sendMessage(final int what, final int arg1, final int arg2) {
        if (this.handler != null)
            this.handler.sendMessage(this.handler.obtainMessage(what, arg1, arg2));
        else
            Logger.v(TAG, "handler == null");
    }

    public void sendMessage(final int what, final int arg1, final int arg2, final Object obj) {
        if (this.handler != null)
            this.handler.sendMessage(this.handler.obtainMessage(what, arg1, arg2, obj));
        else
            Logger.v(TAG, "handler == null");
    }

    public void sendMessageDelayed(final int what, final int arg1, final int arg2, final Object obj,
                                   final long delayMillis) {
        if (this.handler != null)
            this.handler.sendMessageDelayed(this.handler.obtainMessage(what, arg1, arg2, obj), delayMillis);
        else
            Logger.v(TAG, "handler == null");
    }

    public void sendEmptyMessage(final int what) {
        if (this.handler != null)
            this.handler.sendEmptyMessage(what);
        else
            Logger.v(TAG, "handler == null");
    }

    public void sendEmptyMessageDelayed(final int what, final long delayMillis) {
        if (this.handler != null)
            this.handler.sendEmptyMessageDelayed(what, delayMillis);
        else
            Logger.v(TAG, "handler == null");
    }

    /**
     * Unlike the other senders, this reports the outcome: the Handler's result, or false when
     * there is no handler.
     */
    public boolean sendEmptyMessageAtTime(final int what, final long uptimeMillis) {
        if (this.handler != null) {
            return this.handler.sendEmptyMessageAtTime(what, uptimeMillis);
        } else {
            Logger.v(TAG, "handler == null");
            return false;
        }
    }

    public void removeMessages(int what) {
        if (this.handler != null)
            this.handler.removeMessages(what);
        else
            Logger.v(TAG, "handler == null");
    }

    public void removeMessages(int what, Object object) {
        if (this.handler != null)
            handler.removeMessages(what, object);
        else
            Logger.v(TAG, "handler == null");
    }
}
