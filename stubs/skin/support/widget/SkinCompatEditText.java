// Stand-in for skin-support (skin.support), a skinning library that no registry serves: the widget
// would re-read its colours and drawables from the current skin; here it is the plain widget.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Skin-support's widget implements SkinCompatSupportable with applySkin; this class does neither.
 */
public class SkinCompatEditText extends AppCompatEditText {
    public SkinCompatEditText(Context context) {
        super(context);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
