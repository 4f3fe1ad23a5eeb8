/*
 * setupWithViewPager builds every tab from the pager's adapter at once. The height, line,
 * equal-width and line-colour settings must therefore be set before it; select later only restyles
 * those views. A tap goes through setCurrentItem, which turns the pager and tells the listener. A
 * swipe reaches select only through the page listener, so the tab listener is not told. current
 * holds the last position passed to select.
 */
package com.zenletix.module.special.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over a ViewPager: one tab per page, titled with the page title. The selected tab
 * takes the selected colour and size and shows its bottom line; a tap on a tab turns the pager and
 * tells the listener. With setNeedEqual the tabs share the given width (in design pixels) equally.
 * Sizes are in design pixels of a 1080 wide screen, as the rest of the app writes them.
 */
public class ModifyTabLayout extends HorizontalScrollView {

    public interface OnTabLayoutItemSelectListener {
        void onTabLayoutItemSelect(int postion);
    }

    /**
     * The scroll view's only child, holding one vertical tab (title over line) per page; titles
     * and lines hold the same tabs' views by page index.
     */
    private final LinearLayout tabStrip;
    private final List<TextView> titles = new ArrayList<>();
    private final List<View> lines = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabLayoutItemSelectListener listener;
    /**
     * Real pixels, passed unscaled to each tab, unlike the design-pixel sizes around it.
     */
    private int viewHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int bottomLineWidth = 53;
    private int bottomLineHeight = 10;
    private int bottomLineBgResId;
    private boolean needEqual;
    /**
     * Design pixels shared equally by all tabs when needEqual is set.
     */
    private int equalWidth = 1080;
    private int textColorSelect = Color.parseColor("#3F7FBF");
    private int textColorUnSelect = Color.parseColor("#333333");
    /**
     * Design pixels, scaled to real pixels each time select runs.
     */
    private int textSelectSize = 46;
    private int textUnSelectSize = 40;
    private int current;
    /** Set before the pager is turned from code: that page change is not a tab tap. */
    private boolean intercept;

    public ModifyTabLayout(Context context) {
        this(context, null);
    }

    public ModifyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** The look most screens use: 45dp high tabs with the app's colours. */
    public void initDefaltConfig(Context context) {
        // 45dp is 135 px at density 3. The other calls restate the field defaults, so they matter
        // only after those values were changed.
        setViewHeight((int) (45 * context.getResources().getDisplayMetrics().density));
        setBottomLineWidth(53);
        setBottomLineHeight(10);
        setTextSelectSize(46);
        setTextUnSelectSize(40);
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setBottomLineWidth(int bottomLineWidth) {
        this.bottomLineWidth = bottomLineWidth;
    }

    public void setBottomLineHeight(int bottomLineHeight) {
        this.bottomLineHeight = bottomLineHeight;
    }

    public void setBottomLineHeightBgResId(int resId) {
        this.bottomLineBgResId = resId;
    }

    /**
     * Read only by setupWithViewPager, so it must come before that call.
     */
    public void setNeedEqual(boolean needEqual, int width) {
        this.needEqual = needEqual;
        this.equalWidth = width;
    }

    public void setmTextColorSelect(int color) {
        this.textColorSelect = color;
    }

    public void setmTextColorUnSelect(int color) {
        this.textColorUnSelect = color;
    }

    public void setTextSelectSize(int size) {
        this.textSelectSize = size;
    }

    public void setTextUnSelectSize(int size) {
        this.textUnSelectSize = size;
    }

    public void setOnTabLayoutItemSelectListener(OnTabLayoutItemSelectListener listener) {
        this.listener = listener;
    }

    public void setupWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        tabStrip.removeAllViews();
        titles.clear();
        lines.clear();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter gets no tabs, though the page listener and the first select
        // still run.
        int count = adapter == null ? 0 : adapter.getCount();
        // Design-to-real factor: on a 720 wide screen it is 0.667, so the 30 padding below becomes
        // 20 px.
        float scale = getResources().getDisplayMetrics().widthPixels / 1080f;
        for (int i = 0; i < count; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            title.setText(text == null ? "" : text);
            title.setGravity(Gravity.CENTER);
            title.setPadding((int) (30 * scale), 0, (int) (30 * scale), 0);
            title.setSingleLine(true);
            // In equal tabs the title takes the tab's whole width (its text centred), so a long
            // title such as "Introduction" is not cut at the width its text measured.
            tab.addView(title, new LinearLayout.LayoutParams(needEqual ? LinearLayout.LayoutParams.MATCH_PARENT
                    : LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1));
            View line = new View(getContext());
            // The line colour is set once here, so a later setmTextColorSelect does not recolour
            // existing lines.
            if (bottomLineBgResId != 0) {
                line.setBackgroundResource(bottomLineBgResId);
            } else {
                line.setBackgroundColor(textColorSelect);
            }
            // The max keeps at least a 1 px line: a height of 1 on a 720 wide screen gives
            // (int)0.667 = 0, raised to 1.
            tab.addView(line, new LinearLayout.LayoutParams((int) (bottomLineWidth * scale), Math.max(1, (int) (bottomLineHeight * scale))));
            tab.setOnClickListener(v -> setCurrentItem(index));
            // Equal tabs split the scaled width: 1080 on a 720 wide screen with 4 pages gives
            // (int)(720 / 4) = 180 px each.
            int width = needEqual && count > 0 ? (int) (equalWidth * scale / count) : LinearLayout.LayoutParams.WRAP_CONTENT;
            tabStrip.addView(tab, new LinearLayout.LayoutParams(width, viewHeight));
            titles.add(title);
            lines.add(line);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                intercept = false;
                select(position);
            }
        });
        // Marks the pager's current page when setup finishes.
        select(pager.getCurrentItem());
    }

    /** Turns the pager to the tab and tells the listener. */
    public void setCurrentItem(int position) {
        // An out-of-range position leaves the pager alone. select then marks no tab but still
        // stores the position, and the listener is still told.
        if (viewPager != null && position >= 0 && position < titles.size()) {
            viewPager.setCurrentItem(position);
        }
        select(position);
        if (listener != null) {
            listener.onTabLayoutItemSelect(position);
        }
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    /**
     * The last position given to select, which may be out of range if setCurrentItem received one.
     */
    public int getCurrentItem() {
        return current;
    }

    private void select(int position) {
        current = position;
        float scale = getResources().getDisplayMetrics().widthPixels / 1080f;
        for (int i = 0; i < titles.size(); i++) {
            boolean selected = i == position;
            TextView title = titles.get(i);
            title.setTextColor(selected ? textColorSelect : textColorUnSelect);
            // Sizes are set in real pixels: 46 on a 720 wide screen becomes 30.67 px.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (selected ? textSelectSize : textUnSelectSize) * scale);
            // INVISIBLE keeps the line's space, so the title keeps the same height whether or not
            // its tab is selected.
            lines.get(i).setVisibility(selected ? VISIBLE : INVISIBLE);
        }
        if (position >= 0 && position < tabStrip.getChildCount()) {
            View tab = tabStrip.getChildAt(position);
            // Centres the tab: with a 1080 wide row and a tab 200 wide at left 900, it scrolls to
            // 900 − 440 = 460, putting the tab's centre at 540.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
