// Stand-in for the AndroidPicker library's SinglePicker (cn.qqtheme.framework), which Maven Central
// does not serve: one wheel (the platform's NumberPicker) over the items; submit hands the picked
// index and item to the listener. An item shows its getName() where it has one, else toString().
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.popup.ConfirmPopup;

public class SinglePicker<T> extends ConfirmPopup<NumberPicker> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final List<T> items = new ArrayList<>();
    private OnItemPickListener<T> onItemPickListener;
    private boolean cycleDisable;
    private int selectedIndex;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        // one wheel: nothing to share out
    }

    public void setDividerRatio(float ratio) {
        // the platform wheel draws its own dividers
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected NumberPicker makeCenterView() {
        // The wheel takes none of the pop-up's text colours, text size or divider settings here,
        // while the library's wheel draws with them.
        wheel = new NumberPicker(activity);
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = nameOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setValue(Math.min(Math.max(selectedIndex, 0), names.length - 1));
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && !items.isEmpty()) {
            int index = wheel.getValue();
            onItemPickListener.onItemPicked(index, items.get(index));
        }
    }

    private static String nameOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method getName = item.getClass().getMethod("getName");
            Object name = getName.invoke(item);
            if (name != null) {
                return name.toString();
            }
        } catch (Exception e) {
            // no name: the item's text
        }
        return item.toString();
    }
}
