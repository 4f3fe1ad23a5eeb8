package io.bravitra.starfish.logic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import io.bravitra.starfish.common.log.Logger;

public class PhoneReceiver extends BroadcastReceiver {

    private static final String TAG = PhoneReceiver.class.getSimpleName();

    /**
     * Static so the value is kept across receiver instances, since a new receiver may be created
     * for each broadcast.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.v(TAG, "onReceive");
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // A new listener is registered on every broadcast.
        tm.listen(new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
            }
        }, PhoneStateListener.LISTEN_CALL_STATE);

    }
}
