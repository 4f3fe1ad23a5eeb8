package com.zenletix.mentoring.listener;

/**
 * Callback with one method for each of the three outcomes of a save/cancel/delete interaction.
 */
public interface CallBackListener {

    void onSave();

    void onCancel();

    void onDelete();
}
