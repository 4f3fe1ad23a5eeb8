/*
 * Checks that CourseCommentAdapter builds a new footer view holder each time one is asked for, so
 * a second list does not receive a footer that already sits in a first one. The Host activity
 * supplies a themed context. The test gives the adapter one comment and takes the footer's view
 * type. It then creates and attaches a footer in one list, asks again for a new list, and expects
 * a different holder whose view has no parent.
 */
package com.zenletix.adapter;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.comment.bean.KngComments;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course package's comment list. */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentAdapterTest {

    /**
     * setTheme runs before super.onCreate so the AppCompat theme is in place when the activity is
     * created, since AppCompatActivity requires one.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void aListMadeAgainGetsAFooterOfItsOwn() {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        CourseCommentAdapter adapter = new CourseCommentAdapter(null, host, new CoursePackageDetail());
        adapter.setDatasBeenList(Collections.singletonList(new KngComments.DatasBean()));
        int footer = adapter.getItemViewType(2); // header, one comment, footer
        RecyclerView first = new RecyclerView(host);
        first.setLayoutManager(new LinearLayoutManager(host));
        RecyclerView.ViewHolder shown = adapter.createViewHolder(first, footer);
        // addView makes the first list the parent of this itemView, which is what the parent check
        // at the end relies on.
        first.addView(shown.itemView); // the first list lays its footer out

        RecyclerView again = new RecyclerView(host); // the list is made again and asks for a footer
        again.setLayoutManager(new LinearLayoutManager(host));
        RecyclerView.ViewHolder next = adapter.createViewHolder(again, footer);
        // assertNotSame catches a cached holder; assertNull also catches a new holder that wraps
        // the same cached view, whose parent would still be the first list.
        assertNotSame(shown, next);
        assertNull(next.itemView.getParent());
    }
}
