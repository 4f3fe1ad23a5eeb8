package com.zalterix.sparring.utils.audioplay;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

/**
 * Bound service that plays one audio file at a time. It reports status through
 * OnStatusChangedListener: 1 started, 2 paused, 3 resumed, 4 stopped, 100 completed, 101 error.
 */
public class PlayService extends Service {
    private MediaPlayer mediaPlayer;
    private boolean isSetData;
    private OnStatusChangedListener statusChangedListener;
    private AudioFocusManager audioFocusManager;

    /**
     * Built once per service instance; every bind returns this same binder.
     */
    private final ServiceStub mBinder = new ServiceStub(this);
    private int mServiceStartId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        isSetData = false;
        mediaPlayer = new MediaPlayer();
        audioFocusManager = new AudioFocusManager(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Kept so that onUnbind stops the service only if no later start command came in. It stays
        // -1 if the service was only bound.
        mServiceStartId = startId;
        return START_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {

    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopSelf(mServiceStartId);
        // Returning true makes the system call onRebind when a client binds again.
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isSetData = false;
        super.onDestroy();
    }

    /**
     * 设置播放资源，并开始播放
     */
    private void play(String filepath, OnStatusChangedListener listener) {
        // Each play call replaces the listener, so only the most recent caller receives status
        // codes.
        setStatusChangedListener(listener);
        try {
            if (audioFocusManager != null) {
                audioFocusManager.requestAudioFocus();
            }
            // reset returns the player to the idle state, so a new source can be set even while a
            // file is loaded or playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filepath);
            // Set before preparation finishes. pause and continuePlay check this flag, not whether
            // the player is prepared.
            isSetData = true;
            // Playback starts in onPrepared, not here, so status 1 below is sent before any sound
            // is heard.
            mediaPlayer.prepareAsync();
            //设置异步准备完成后直接播放
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    stop();//出错了，停止
                    if (statusChangedListener != null) {
                        try {
                            // 101: 播放出错
                            statusChangedListener.statusChanged(101);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Returning false makes MediaPlayer also call the completion listener, so a
                    // failing file yields 4, then 101, then 100.
                    return false;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    PlayService.this.mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (audioFocusManager != null) {
                        audioFocusManager.abandonAudioFocus();
                    }
                    if (statusChangedListener != null) {
                        try {
                            // 100: 播放完成
                            statusChangedListener.statusChanged(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            //回调
            if (statusChangedListener != null) {
                // 1: 开始播放
                statusChangedListener.statusChanged(1);
            }
        } catch (Exception e) {
            // Any exception clears isSetData, so pause and continuePlay do nothing until a later
            // play gets through.
            e.printStackTrace();
            isSetData = false;
        }
    }

    private void exit() {

    }

    /**
     * 停止播放
     */
    private void stop() {
        try {
            // Status 4 is sent and focus abandoned even when nothing was playing.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            //回调
            if (statusChangedListener != null) {
                // 4: 已停止
                statusChangedListener.statusChanged(4);
            }
            if (audioFocusManager != null) {
                audioFocusManager.abandonAudioFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * 继续播放
     */
    public boolean continuePlay() {
        try {
            // Does nothing when no file was set or playback is already running. The return value
            // is the player state after the attempt.
            if (isSetData && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                if (statusChangedListener != null) {
                    // 3: 继续播放
                    statusChangedListener.statusChanged(3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * 暂停播放
     */
    private boolean pause() {
        try {
            // Returns true only if the player is still playing afterwards, for example when no
            // file was set.
            if (isSetData && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                //回调
                if (statusChangedListener != null) {
                    // 2: 已暂停
                    statusChangedListener.statusChanged(2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * 设置音量
     */
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * 设置监听
     */
    private void setStatusChangedListener(OnStatusChangedListener listener) {
        statusChangedListener = listener;
    }

    private static final class ServiceStub extends MediaAidlInterface.Stub {
        /**
         * A weak reference lets a binder still held by a client avoid keeping a destroyed service
         * alive. Calls that arrive after the service is collected are dropped.
         */
        private final WeakReference<PlayService> mService;

        private ServiceStub(final PlayService service) {
            mService = new WeakReference<PlayService>(service);
        }

        @Override
        public void play(String filepath, OnStatusChangedListener listener) throws RemoteException {
            if (mService.get() == null) {
                return;
            }
            mService.get().play(filepath, listener);
        }

        @Override
        public void stop() throws RemoteException {
            if (mService.get() == null) {
                return;
            }
            mService.get().stop();
        }

        @Override
        public void exit() throws RemoteException {
            if (mService.get() == null) {
                return;
            }
            mService.get().exit();
        }

        @Override
        public void pause() throws RemoteException {
            if (mService.get() == null) {
                return;
            }
            mService.get().pause();
        }

        @Override
        public void continuePlay() throws RemoteException {
            if (mService.get() == null) {
                return;
            }
            mService.get().continuePlay();
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return mService.get().isPlaying();
        }

        @Override
        public void setVolume(float leftVolume, float rightVolume) throws RemoteException {
            if (mService.get() == null) {
                return;
            }
            mService.get().setVolume(leftVolume, rightVolume);
        }
    }
}
