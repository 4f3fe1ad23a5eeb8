package com.zalterix.popwindow.viewinterface;

/** Told when a PopWindow closes. */
public interface IPopDismissListener {
    void popDismiss();
}
