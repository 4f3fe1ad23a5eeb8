/*
 * Holds one lazily made instance per process through double-checked locking. The volatile field
 * ensures a thread that skips the lock sees a fully built instance. The notifier is likewise made
 * on first request, under the instance's lock.
 */
package com.hyphenate.easeui.controller;

import com.elteVia.IMLibManager;
import com.hyphenate.easeui.model.EaseNotifier;

/**
 * The chat UI kit's entry point: one per process, holding the notifier that announces new
 * messages in the system bar.
 */
public class EaseUI {
    private static volatile EaseUI instance;

    private EaseNotifier notifier;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        if (instance == null) {
            synchronized (EaseUI.class) {
                if (instance == null) {
                    instance = new EaseUI();
                }
            }
        }
        return instance;
    }

    /** Made on first use, with the IM library's context. */
    public synchronized EaseNotifier getNotifier() {
        if (notifier == null) {
            notifier = new EaseNotifier(IMLibManager.getContext());
        }
        return notifier;
    }
}
