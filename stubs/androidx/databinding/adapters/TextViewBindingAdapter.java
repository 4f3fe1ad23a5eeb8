// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, which
// the registry here does not serve): sets a bound text, and leaves the view alone when it already
// shows the same text, so that the cursor and selection stay.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Only setText is present here; the library class also holds many other text-view binding
 * adapters.
 */
public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        boolean bothEmpty = TextUtils.isEmpty(text) && TextUtils.isEmpty(oldText);
        // a styled text counts as changed when its styles differ, a plain one only by its letters
        boolean same = text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText);
        if (bothEmpty || same) {
            return;
        }
        view.setText(text);
    }
}
