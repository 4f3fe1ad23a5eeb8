package com.zenletix.mentoring.homework.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityExperienceResultBinding;
import com.zenletix.mentoring.homework.adapter.ExperienceAdapter;
import com.zenletix.mentoring.homework.bean.SummaryContent;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zalterix.base.frame.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ExperienceDetailFragment extends BaseFragment {

    private ExperienceAdapter experienceAdapter;
    private TaskDetails detail;
    private MentoringLayoutActivityExperienceResultBinding dataBinding;

    public static ExperienceDetailFragment newInstance(TaskDetails taskDetails) {
        Bundle args = new Bundle();
        ExperienceDetailFragment fragment = new ExperienceDetailFragment();
        args.putSerializable("taskDetails",taskDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        setUseDataBinding(true);
        return R.layout.mentoring_layout_activity_experience_result;
    }

    @Override
    protected void initEventAndData(View contentView, Bundle savedInstanceState) {
        dataBinding = (MentoringLayoutActivityExperienceResultBinding) binding;
        Bundle arguments = getArguments();
        if (arguments != null) {
            detail = (TaskDetails) arguments.getSerializable("taskDetails");
        }
        experienceAdapter = new ExperienceAdapter(R.layout.mentoring_layout_activity_experience_item);
        // Nested scrolling is turned off so the list does not scroll on its own inside its parent.
        dataBinding.experienceList.setNestedScrollingEnabled(false);
        dataBinding.experienceList.setAdapter(experienceAdapter);
        loadListData();
    }

    /**
     * Only summary entries with a non-empty submit date are listed. The detail field must be set
     * before this runs.
     */
    private void loadListData() {
        List<SummaryContent> summaryContents = detail.getSummaryContents();
        List<SummaryContent>  summaryContentsList = new ArrayList<>();
        if (summaryContents!=null){
            for (SummaryContent summaryContent : summaryContents) {
                if (!TextUtils.isEmpty(summaryContent.getSubmitDate())) {
                    summaryContentsList.add(summaryContent);
                }
            }
        }

        // When the raw summary list is null or empty, the adapter is left alone, so rows from an
        // earlier call stay on screen. When entries exist but none has a submit date, the adapter
        // gets an empty list.
        if (detail.getSummaryContents() != null && detail.getSummaryContents().size() > 0) {
            if (detail.getWorkDetails() != null && detail.getWorkDetails().size() > 0) {
                // The status comes from the first work detail only. With no work details, the
                // adapter keeps its previous status.
                experienceAdapter.setStatus(detail.getWorkDetails().get(0).getStatus());
            }
            experienceAdapter.setNewData(summaryContentsList);
        }
    }

    /**
     * Swaps in a new task and rebuilds the list. The empty-list rule in loadListData applies here
     * too.
     */
    public void updateData(TaskDetails details){
        this.detail = details;
        loadListData();
    }
}
