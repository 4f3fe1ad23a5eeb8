/*
 * Feeds the "my" menu adapter three rows (a comment row, a spacer and an audit row) with the
 * language preference set to English. The adapter is then laid out inside a real RecyclerView so
 * onBind runs, and the bound views are read back. The checks cover the English name and its
 * fallback, the unread comment count on the comment row, and the new-review dot on the audit row.
 */
package com.zenletix.ui.my.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zenletix.R;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.ui.my.bean.MyMultipleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The "my" menu: rows show the name in the chosen language, the unread comment count and new-review dots. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoAdapterTest {

    /**
     * Wraps a bean with the given code and both names as a TEXT_ITEM row; the code is what selects
     * the count or the dot.
     */
    private static MyMultipleItem row(String code, String name, String enName) {
        MyItemBean bean = new MyItemBean();
        bean.setCode(code);
        bean.setName(name);
        bean.setEnName(enName);
        return new MyMultipleItem(MyMultipleItem.TEXT_ITEM, bean);
    }

    @Test
    public void rowsShowEnglishNamesCommentCountAndReviewDot() {
        Application app = RuntimeEnvironment.getApplication();
        // Preferences must be initialised with the application before the language can be set on
        // the LocalDataTool singleton.
        LocalDataTool.getPreferences(app);
        LocalDataTool.getInstance().setLanguage("en");

        List<MyMultipleItem> items = new ArrayList<>();
        items.add(row("comment", "评论", "Comments"));
        // A SPACE_ITEM with an empty bean sits at index 1, which is why the audit row is child 2
        // further down.
        items.add(new MyMultipleItem(MyMultipleItem.SPACE_ITEM, new MyItemBean()));
        items.add(row("auditlist", "审核", ""));
        MyInfoAdapter adapter = new MyInfoAdapter(app, items);
        // Count and review flag are set before the adapter is attached, so the first bind already
        // uses them.
        adapter.setCommentCount(3);
        adapter.setNewReview(true);

        // The list is measured and laid out at 1080x1920 inside a FrameLayout; without this pass
        // RecyclerView creates no children and getChildAt returns null.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(app);
        parent.addView(list);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);

        View comment = list.getChildAt(0);
        assertEquals("Comments", ((TextView) comment.findViewById(R.id.my_item_name)).getText().toString());
        // A count of 3 shows as the text "3" with the count visible and the dot hidden.
        assertEquals("3", ((TextView) comment.findViewById(R.id.myinfo_count)).getText().toString());
        assertEquals(View.VISIBLE, comment.findViewById(R.id.myinfo_count).getVisibility());
        assertEquals(View.GONE, comment.findViewById(R.id.myinfo_circle).getVisibility());

        // Child 2 is the audit row, because child 1 is the spacer.
        View review = list.getChildAt(2);
        // no English name: the Chinese one stands
        assertEquals("审核", ((TextView) review.findViewById(R.id.my_item_name)).getText().toString());
        // The audit row shows the dot for the pending new review and hides the number.
        assertEquals(View.GONE, review.findViewById(R.id.myinfo_count).getVisibility());
        assertEquals(View.VISIBLE, review.findViewById(R.id.myinfo_circle).getVisibility());
    }
}
