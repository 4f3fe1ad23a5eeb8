/*
 * A binder that extends Stub registers itself under DESCRIPTOR in its constructor, and asInterface
 * finds it again through queryLocalInterface. A binder from another process has no local
 * interface, so for that binder asInterface yields null.
 */
package com.zalterix.sparring.utils.audioplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Calls of PlayService's binder. The service runs in the app's own process, so the binder is
 * used directly (no marshalling).
 */
public interface MediaAidlInterface extends IInterface {

    abstract class Stub extends Binder implements MediaAidlInterface {
        private static final String DESCRIPTOR = "com.zalterix.sparring.utils.audioplay.MediaAidlInterface";

        public Stub() {
            // attachInterface has to run before asInterface is used on this binder; without it
            // queryLocalInterface finds nothing.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local binder of PlayService, or null for any other binder. */
        public static MediaAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof MediaAidlInterface) {
                return (MediaAidlInterface) iInterface;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            // Stub is itself the binder, so asBinder returns this.
            return this;
        }
    }

    void play(String filepath, OnStatusChangedListener listener) throws RemoteException;

    void stop() throws RemoteException;

    void exit() throws RemoteException;

    void pause() throws RemoteException;

    void continuePlay() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void setVolume(float leftVolume, float rightVolume) throws RemoteException;
}
