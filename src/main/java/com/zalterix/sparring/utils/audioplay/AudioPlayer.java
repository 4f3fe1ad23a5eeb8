/*
 * A singleton that binds callers to PlayService and keeps one service handle shared by all
 * bindings. Each bindToService wraps the caller's context and records its connection in a weak
 * map, and unbindFromService finds the connection by the token's wrapper. The playback methods
 * forward to the service and do nothing until a connection has arrived.
 */
package com.zalterix.sparring.utils.audioplay;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.WeakHashMap;

/**
 * Client of PlayService: screens bind to it (BaseActivity.bindService) and play or stop audio
 * files through it.
 */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    /**
     * Keyed weakly by the wrapper, so an entry whose token is no longer referenced can be
     * collected even without an unbind.
     */
    private final WeakHashMap<Context, ServiceBinder> connections = new WeakHashMap<>();
    /**
     * Set by whichever binding connected last, and cleared when any binding disconnects or the
     * last one is unbound.
     */
    private MediaAidlInterface service;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** What bindToService hands back, to unbind with. */
    public static final class ServiceToken {
        final ContextWrapper wrappedContext;

        ServiceToken(ContextWrapper context) {
            wrappedContext = context;
        }
    }

    private final class ServiceBinder implements ServiceConnection {
        private final ServiceConnection callback;

        ServiceBinder(ServiceConnection callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // asInterface gives null for any binder other than PlayService's local one, which
            // leaves isBound false.
            service = MediaAidlInterface.Stub.asInterface(binder);
            if (callback != null) callback.onServiceConnected(name, binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            if (callback != null) callback.onServiceDisconnected(name);
        }
    }

    public ServiceToken bindToService(Context context, ServiceConnection callback) {
        // A fresh wrapper on each call gives each binding its own map key, so binding twice from
        // one context keeps two entries.
        ContextWrapper wrapper = new ContextWrapper(context);
        Intent intent = new Intent(wrapper, PlayService.class);
        ServiceBinder binder = new ServiceBinder(callback);
        if (wrapper.bindService(intent, binder, Context.BIND_AUTO_CREATE)) {
            connections.put(wrapper, binder);
            return new ServiceToken(wrapper);
        }
        // Null means the bind failed; unbindFromService accepts it and does nothing.
        return null;
    }

    public void unbindFromService(ServiceToken token) {
        if (token == null) return;
        ServiceBinder binder = connections.remove(token.wrappedContext);
        if (binder == null) return;
        token.wrappedContext.unbindService(binder);
        // The handle is dropped only when no bindings remain, so other bound screens keep using
        // it.
        if (connections.isEmpty()) service = null;
    }

    public boolean isBound() {
        return service != null;
    }

    public void play(String path, OnStatusChangedListener listener) {
        // Calls made before onServiceConnected are dropped, because binding completes
        // asynchronously.
        if (service == null) return;
        try {
            service.play(path, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (service == null) return;
        try {
            service.stop();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (service == null) return;
        try {
            service.pause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void continuePlay() {
        if (service == null) return;
        try {
            service.continuePlay();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
