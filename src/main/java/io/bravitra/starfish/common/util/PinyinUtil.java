package io.bravitra.starfish.common.util;

import com.github.promeg.pinyinhelper.Pinyin;

import io.bravitra.starfish.common.log.Logger;

/**
 * 将String转为拼音
 */
public class PinyinUtil {
    private static final String TAG = PinyinUtil.class.getSimpleName();
    private static final int MAX_NAME_LENGTH = 5;

    /**
     * 返回一个输入的汉字的拼音(小写)
     *
     * @param inputString : 输入字符串
     * @return : 返回一个输入的汉字的拼音
     */
    public static String getPinyin(String inputString) {
        String pinyinStr = "";
        char[] nameChar = inputString.toCharArray();
        for (int i = 0; i < nameChar.length; i++) {
            // Only characters above 128 go through Pinyin; 128 itself and ASCII are kept as they
            // are.
            if (nameChar[i] > 128) {
                // Pinyin output is appended with no separator, so "张三" becomes "zhangsan".
                pinyinStr += Pinyin.toPinyin(nameChar[i]).toLowerCase();
            } else {
                pinyinStr += nameChar[i];
            }
        }

        // If the result is blank, the original input is returned instead.
        if (false == CommonUtil.isValid(pinyinStr)) {
            pinyinStr = inputString;
        }
        return pinyinStr;
    }

    /**
     * 返回人名的拼音
     */
    public static String getNamePinYin(String displayName) {
        String pinyin = "";
        try {
            if (false == CommonUtil.isValid(displayName)) {
                return pinyin;
            }
            // Only the first five characters are converted, which bounds the cost for long names.
            if (displayName.length() < MAX_NAME_LENGTH) {
                pinyin = getPinyin(displayName.substring(0, displayName.length()));
            } else {
                pinyin = getPinyin(displayName.substring(0, MAX_NAME_LENGTH));
            }
        } catch (Exception e) {
            Logger.logException(e);
            Logger.v(TAG, "name:" + displayName);
            pinyin = displayName;
        }
        return pinyin;
    }


    public interface PinyinComparatorInterface {
        String getPinYin();

        String getTopName();
    }

    /**
     * 将str转换为拼音首字母
     */
    public static String converterToFirstSpell(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        // Takes the first character of the pinyin, upper-cased; for example, "张" gives "Z".
        return getPinyin(str).substring(0, 1).toUpperCase();
    }

}
