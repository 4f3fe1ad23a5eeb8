/*
 * Calls the mentoring module's generated binding mapper directly, with freshly inflated layouts
 * and their layout ids. For a mentoring layout it must return the matching binding class with its
 * views found. For a layout of another module it must return null. Skin support is initialised
 * with the application before any layout is inflated.
 */
package com.zenletix.mentoring;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.databinding.MentoringLayoutActivityOperationHistoryBinding;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityTutordetailBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;

/** The mentoring mapper turns an inflated mentoring layout into its binding, with the views found. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private View inflate(int layout) {
        // The layout is inflated with no parent, so the returned view is the layout's own root,
        // which the mapper binds.
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    @Test
    public void bindsTheViewsOfAMentoringLayout() {
        // Sets up skin support with the application alone, since no activity is running.
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        // The mapper picks the binding from the layout id, so the id must match the view that was
        // inflated.
        ViewDataBinding binding = mapper.getDataBinder(null, inflate(R.layout.mentoring_layout_activity_operation_history),
                R.layout.mentoring_layout_activity_operation_history);
        assertTrue(binding instanceof MentoringLayoutActivityOperationHistoryBinding);
        MentoringLayoutActivityOperationHistoryBinding history = (MentoringLayoutActivityOperationHistoryBinding) binding;
        assertNotNull(history.operationHistoryList);
        assertNotNull(history.operationHistorySummary);

        // The cast is made without a check, so a wrong mapping fails with a ClassCastException.
        MentoringLayoutActivityTutordetailBinding detail = (MentoringLayoutActivityTutordetailBinding) mapper.getDataBinder(null,
                inflate(R.layout.mentoring_layout_activity_tutordetail), R.layout.mentoring_layout_activity_tutordetail);
        assertNotNull(detail.mentoringTutordetailSchemeProgress);
        assertNotNull(detail.mentoringTutordetailCancelDate);

        // A layout of another module is not this mapper's.
        assertNull(mapper.getDataBinder(null, inflate(R.layout.loading_more_layout), R.layout.loading_more_layout));
    }
}
