package com.zalterix.base.frame.fingerprint;

import android.app.KeyguardManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.zalterix.log.AppManager;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class FingerUtils {
    private static final String DEFAULT_KEY_NAME = "zenletix_finger_key";

    private static CancellationSignal mCancellationSignal;

    /**
     * 启动指纹
     */
    public static void startFingerprint(FingerCallBack fingerCallBack) {
        // FingerprintManager and KeyGenParameterSpec need API 23 (M), so older devices return
        // silently.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        KeyguardManager keyguardManager = AppManager.getAppManager().getNowContext().getSystemService(KeyguardManager.class);
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(AppManager.getAppManager().getNowContext());

        //判断硬件是否支持指纹
        if (!fingerprintManager.isHardwareDetected()) {
            return;
        }

        //判断屏幕是否设置密码，是否处于安全保护中
        if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {
            return;
        }

        //判断用户是否已经录入指纹
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return;
        }

        initKey(fingerCallBack);
    }

    /**
     * 创建密钥
     */
    private static void initKey(FingerCallBack fingerCallBack) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded before use; it takes no stream or password.
            keyStore.load(null);

            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());

            // Each start generates the key again under the same alias, replacing the one before.
            keyGenerator.generateKey();
            initCipher(keyStore, fingerCallBack);
        } catch (Exception e) {
            // Any keystore or cipher failure reaches the caller of startFingerprint as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化密码
     */
    private static void initCipher(KeyStore keyStore, FingerCallBack fingerCallBack) {
        try {
            SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            showFingerPrintDialog(cipher, fingerCallBack);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 开始指纹识别
     */
    private static void showFingerPrintDialog(Cipher cipher, FingerCallBack fingerCallBack) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(AppManager.getAppManager().getNowContext());
        // Only the latest signal is kept, so cancelFingerprint stops only the most recent session.
        mCancellationSignal = new CancellationSignal();
        // Flags 0 and a null handler, so callbacks arrive on the main looper.
        fingerprintManager.authenticate(new FingerprintManagerCompat.CryptoObject(cipher), 0, mCancellationSignal, fingerCallBack, null);
    }

    /**
     * 取消
     */
    public static void cancelFingerprint() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            // Cleared so that a second cancel does nothing.
            mCancellationSignal = null;
        }
    }
}
