package com.zalterix.sparring.utils.common.encode;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {
    public static String enCrypto(String src, String key) {
        return src;
    }

    /**
     * Expects src as hex text, two digits per byte. On any failure, such as odd length, non-hex
     * digits or an unusable key, it returns src unchanged.
     */
    public static String deCrypto(String src, String key) {
        try {
            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            // 创建一个密钥工厂，然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密钥初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            // "a1ff" gives two bytes, 0xa1 and 0xff; the cast keeps the low 8 bits.
            byte[] src2 = new byte[src.length() / 2];
            for (int i = 0; i < src.length(); i += 2) {
                src2[i / 2] = (byte) Integer.parseInt(src.substring(i, i + 2), 16);
            }
            // 正式执行解密操作
            return new String(cipher.doFinal(src2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return src;
    }
}
