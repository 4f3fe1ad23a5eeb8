package com.privalio.common.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtil
{
    private InputMethodUtil()
    {

    }

    public static void showInputMethod(View view)
    {
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public static void hideInputMethod(View view)
    {
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void toggleSoftInput(Context context)
    {
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Accepts only printable ASCII from '!' to '~', so spaces, control and non-ASCII characters
     * are refused.
     */
    public static InputFilter[] getCharacterFilters(int max_length)
    {
        InputFilter characterFilter = new InputFilter()
        {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                for (int i = start; i < end; i++) {
                    if (source.charAt(i) < '!' || source.charAt(i) > '~') {
                        // Returning "" drops the whole inserted chunk, so a paste with one bad
                        // character inserts nothing.
                        return "";
                    }
                }
                return source.subSequence(start, end);
            }
        };

        // The length filter runs after the character filter and cuts text past max_length.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(max_length);

        return new InputFilter[]{characterFilter, lengthFilter};
    }

    /**
     * Accepts only the digits 0 to 9; signs, dots and other characters reject the whole insert.
     */
    public static InputFilter getNumFilter()
    {
        return new InputFilter()
        {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                for (int i = start; i < end; i++) {
                    if (source.charAt(i) < '0' || source.charAt(i) > '9') {
                        return "";
                    }
                }
                return source.subSequence(start, end);
            }
        };
    }
}
