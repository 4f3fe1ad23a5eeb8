package com.zalterix.sparring.utils.audioplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which PlayService reports playback status codes to its client, possibly
 * from another process.
 */
public interface OnStatusChangedListener extends IInterface {

    abstract class Stub extends Binder implements OnStatusChangedListener {
        private static final String DESCRIPTOR = "com.zalterix.sparring.utils.audioplay.OnStatusChangedListener";
        static final int TRANSACTION_statusChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static OnStatusChangedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process caller gets its own object back and calls it directly. Any other
            // binder is wrapped in a Proxy that marshals the call.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof OnStatusChangedListener)) {
                return new Proxy(obj);
            }
            return (OnStatusChangedListener) iInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_statusChanged) {
                // 1598968902 is IBinder.INTERFACE_TRANSACTION. It is answered with the descriptor
                // so the other side can check which interface it reached.
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Rejects parcels whose token doesn't match DESCRIPTOR. Proxy writes the token first
            // and then the int, so the reads here must keep that order.
            data.enforceInterface(DESCRIPTOR);
            statusChanged(data.readInt());
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements OnStatusChangedListener {
            public static OnStatusChangedListener sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder obj) {
                mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void statusChanged(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    // Flags 0 makes this a two-way call: the caller waits until the listener
                    // returns, and readException rethrows anything the remote side reported.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_statusChanged, data, reply, 0);
                    // transact returns false when the remote side didn't handle the code; only
                    // then is the default implementation used.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().statusChanged(status);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * The first non-null implementation sticks; later calls return false and change nothing.
         */
        public static boolean setDefaultImpl(OnStatusChangedListener impl) {
            if (OnStatusChangedListener.Stub.Proxy.sDefaultImpl == null && impl != null) {
                OnStatusChangedListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static OnStatusChangedListener getDefaultImpl() {
            return OnStatusChangedListener.Stub.Proxy.sDefaultImpl;
        }
    }

    void statusChanged(int status) throws RemoteException;

    /**
     * No-op listener whose asBinder returns null.
     */
    class Default implements OnStatusChangedListener {
        @Override
        public void statusChanged(int status) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
