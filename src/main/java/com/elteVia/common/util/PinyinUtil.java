package com.elteVia.common.util;

import com.github.promeg.pinyinhelper.Pinyin;
import io.bravitra.starfish.common.log.Logger;

/**
 * 拼音帮助类
 */
public class PinyinUtil {

    private static final String TAG = PinyinUtil.class.getSimpleName();

    // 拼音最多截取的名字长度
    private static final int MAX_NAME_LENGTH = 5;

    /**
     * 将字符串转为拼音，特殊字符不处理
     */
    public static String getPinyin(String hzString) {
        // 非 ASCII 字符逐个转为小写拼音
        String tmp = "";
        char[] charArray = hzString.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] > 128) {
                String pinyinStr = Pinyin.toPinyin(charArray[i]).toLowerCase();
                tmp += pinyinStr;
            } else {
                tmp += charArray[i];
            }
        }
        // A blank result falls back to the input unchanged.
        if (CommonUtil.isValid(tmp)) {
            return tmp;
        } else {
            return hzString;
        }
    }

    /**
     * 取名字拼音
     */
    public static String getNamePinYin(String name) {
        try {
            if (!CommonUtil.isValid(name)) {
                return "";
            } else {
                if (name.length() < MAX_NAME_LENGTH)
                    return getPinyin(name.substring(0, name.length()));
                else
                    return getPinyin(name.substring(0, MAX_NAME_LENGTH));
            }
        } catch (Exception e) {
            Logger.logException(e);
            Logger.v(TAG, "name:" + name);
            return name;
        }
    }

    /**
     * 取字符串拼音的首字母（大写）
     */
    public static String converterToFirstSpell(String chinese) {
        if (chinese == null || chinese.length() == 0) {
            return "";
        }
        return getPinyin(chinese).substring(0, 1).toUpperCase();
    }

    public interface PinyinComparatorInterface {

        public String getPinYin();

        public String getTopName();
    }

}
