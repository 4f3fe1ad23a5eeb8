package io.bravitra.maxwell.listener;

/**
 * Callbacks forwarded from the native listener by JMaxwellListener.
 */
public interface JMaxwellListenerInterface {
    void on_failure(int errcode, String errmsg);

    void on_send_heartbeat();

    void on_connected();

    void on_notify(int event);
}
