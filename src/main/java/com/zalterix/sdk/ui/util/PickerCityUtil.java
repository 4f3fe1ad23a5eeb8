/*
 * Shows a single-choice list dialog built from the options' names and reports the outcome to a
 * listener. Tapping an item calls onSuccess with that Children, and any close without a tap calls
 * onFailure. A one-element flag shared by the item handler and the dismiss handler tells these two
 * cases apart, so each showing reports only one of them.
 */
package com.zalterix.sdk.ui.util;

import android.app.AlertDialog;
import android.content.Context;

import com.zalterix.sdk.ui.pickerview.bean.Children;
import com.zalterix.sdk.ui.pickerview.listener.PickerOneCallBackListener;

import java.util.List;

/**
 * A one-level picker: a titled list of options; choosing one tells onSuccess, closing without a
 * choice onFailure.
 */
public class PickerCityUtil {

    /**
     * Created eagerly; the class keeps no per-call state, so this one instance serves every
     * dialog.
     */
    private static final PickerCityUtil INSTANCE = new PickerCityUtil();

    private PickerCityUtil() {
    }

    public static PickerCityUtil getInstance() {
        return INSTANCE;
    }

    public AlertDialog showPickerCity(Context context, final List<Children> options, String title, final PickerOneCallBackListener listener) {
        // A null list gives an empty dialog. Names keep the order of options, so the tapped index
        // which maps straight back through options.get(which).
        CharSequence[] names = new CharSequence[options == null ? 0 : options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getName();
        }
        // An array so the lambdas can set and read it. The item handler sets it before the dialog
        // dismisses itself after the tap, which keeps the dismiss handler from also calling
        // onFailure.
        final boolean[] chosen = {false};
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, (d, which) -> {
                    chosen[0] = true;
                    if (listener != null) {
                        listener.onSuccess(options.get(which));
                    }
                })
                .create();
        // Runs on every close, including the one that follows a tap; only the flag separates a
        // choice from a close without one.
        dialog.setOnDismissListener(d -> {
            if (!chosen[0] && listener != null) {
                listener.onFailure();
            }
        });
        // Returned already showing, so the caller can dismiss it later.
        dialog.show();
        return dialog;
    }
}
