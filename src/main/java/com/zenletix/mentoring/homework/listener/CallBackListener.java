package com.zenletix.mentoring.homework.listener;

/**
 * Callbacks for the three outcomes a user can pick: save, delete, cancel.
 */
public interface CallBackListener {
    void onSave();

    void onDelete();

    void onCancel();
}
