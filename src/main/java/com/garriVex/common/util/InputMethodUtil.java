package com.garriVex.common.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 自带键盘的处理
 *
 */

public class InputMethodUtil {

    /**
     * Static helpers only; not meant to be instantiated.
     */
    private InputMethodUtil() {
    }

    /**
     * 显示键盘
     *
     * @param view 参数
     */
    public static void showInputMethod(View view) {
        // A null view is ignored rather than throwing.
        if (view != null) {

            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view 参数
     */
    public static void hideInputMethod(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the view's window token, so a view not attached to a window has no token to
            // hide from.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示/隐藏键盘,虚拟键盘.
     *
     * @param context 参数
     */
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps a keyboard shown explicitly from being hidden by this toggle.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 输入字符过滤器
     * @param maxLength 最大长度
     * @return InputFilter[] 过滤器
     */
    public static InputFilter[] getCharacterFilters(final int maxLength) {
        // Character filter runs before the length filter; both are returned as one array to pass
        // to setFilters.
        return new InputFilter[] {new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                final int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // Accepts printable ASCII 33..126 only, so spaces, control characters and
                    // non-ASCII are rejected; one bad character rejects the whole inserted chunk,
                    // e.g. pasting "ab c" inserts nothing.
                    if (!((source.charAt(i) >= 33) && (source.charAt(i) <= 126))) {
                        return "";
                    }
                }
                return source.subSequence(start, end);
            }
        }, new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * 输入数字的过滤器
     * @return InputFilter 过滤器
     */
    public static InputFilter getNumFilter() {
        return new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // Only ASCII digits pass; a paste with any other character is dropped
                    // entirely.
                    if (!(source.charAt(i) >= '0' && source.charAt(i) <= '9')) {
                        return "";
                    }
                }
                return source.subSequence(start, end);
            }
        };
    }

}
