/*
 * Shows the summary of one mixed training project. onCreate reads the ids and description from the
 * intent and sets up a horizontal honour list. It hides the honour, certificate and medal blocks,
 * then asks the presenter for the project summary and the team honours. The presenter answers
 * through showSummaryDetail and showHonorMedals, which reveal those blocks only when the data
 * calls for it. The stored summary later decides whether a tap on the certificate name opens
 * anything.
 */
package com.zenletix.module.mixtrain.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.mixtrain.adapter.MixTrainSummaryHonorAdapter;
import com.zenletix.module.mixtrain.bean.MixTrainHonorBean;
import com.zenletix.module.mixtrain.bean.MixTrainSummaryBean;
import com.zenletix.module.mixtrain.contract.MixTrainSummaryContract;
import com.zenletix.module.mixtrain.presenter.MixTrainSummaryPresenter;
import com.zenletix.common.utils.OpenMedia;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatTextView;

/**
 * The summary of a finished (or cancelled) mixed training project: task counts, the project score
 * and verdict, the comments, the certificate issued and the team's honours. Started with the
 * extras taskId, groupId and description (see MixTrainListFragment and MixTrainUtils).
 */
public class MixTrainCancelDetailActivity extends BaseActivity implements MixTrainSummaryContract.View {

    /**
     * These views must be filled after setContentView and before onCreate first touches them; a
     * null here makes onCreate throw on its first setText or setVisibility.
     */
    TextView mixtrainCancelDetailTitle;
    TextView mixtrainCancelDetailTotalNum;
    TextView mixtrainCancelDetailPassNum;
    TextView mixtrainCancelDetailNoPassNum;
    SkinCompatLinearLayout mixtrainCancelDetailHeadLayout;
    TextView mentoringApprenticedetailSummaryName;
    AutoLinearLayout mixtrainCancelDetailScoreTitleLayout;
    AutoLinearLayout mixtrainCancelDetailResultScoreLayout;
    TextView mixtrainCancelDetailResultScore;
    TextView mixtrainCancelDetailResultStatus;
    TextView mixtrainCancelDetailResultSummary;
    ImageView mixtrainCancelDetailScoreMedal;
    AutoRelativeLayout mixtrainCancelDetailScoreLayout;
    SkinCompatTextView mixtrainCancelDetailCertificateName;
    TextView mixtrainCancelDetailCertificateNo;
    AutoLinearLayout mixtrainCancelDetailCertificateLayout;
    RecyclerView mixtrainCancelDetailHonor;
    AutoLinearLayout mixtrainCancelDetailHonorLayout;
    AutoRelativeLayout mixtrainCancelDetailToolbarLayout;
    TextView mixTrianCancelDetail;

    /**
     * Assigned only through setPresenter; every request in onCreate goes through it.
     */
    private MixTrainSummaryContract.Presenter presenter;
    private MixTrainSummaryHonorAdapter honorAdapter;
    /**
     * Kept from the last showSummaryDetail; it is null until that response arrives, which
     * onViewClicked checks before using it.
     */
    private MixTrainSummaryBean summaryBean;
    private String taskId;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_mixtrain_cancel_detail);
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        groupId = intent.getStringExtra("groupId");
        // The intent's description is shown at once as a fallback text; showSummaryDetail replaces
        // it only when the summary carries non-empty comments.
        mixtrainCancelDetailResultSummary.setText(intent.getStringExtra("description"));

        honorAdapter = new MixTrainSummaryHonorAdapter();
        // Horizontal and not reversed, so honours run left to right in list order.
        mixtrainCancelDetailHonor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mixtrainCancelDetailHonor.setAdapter(honorAdapter);
        // Hidden up front so empty blocks never appear while the responses are pending; the show
        // methods switch them on only when there is data.
        mixtrainCancelDetailHonorLayout.setVisibility(View.GONE);
        mixtrainCancelDetailCertificateLayout.setVisibility(View.GONE);
        mixtrainCancelDetailScoreMedal.setVisibility(View.GONE);

        // The new presenter is not kept here. The next line needs its constructor to have called
        // setPresenter, or presenter is still null.
        new MixTrainSummaryPresenter(this);
        // getStringExtra gives null for a missing extra, so either id may reach the presenter as
        // null; the honour request uses taskId only.
        presenter.getProjectSummaryDetail(taskId, groupId);
        presenter.getTeamHonor(taskId);
    }

    @Override
    public void setPresenter(MixTrainSummaryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSummaryDetail(MixTrainSummaryBean bean) {
        summaryBean = bean;
        mixtrainCancelDetailTitle.setText(bean.getProjectName());
        mentoringApprenticedetailSummaryName.setText(bean.getProjectName());
        // Counts and the score go through countOf, so a missing value shows as 0 rather than
        // blank.
        mixtrainCancelDetailTotalNum.setText(countOf(bean.getTotalTaskCount()));
        mixtrainCancelDetailPassNum.setText(countOf(bean.getQualifiedTaskCount()));
        mixtrainCancelDetailNoPassNum.setText(countOf(bean.getNotQualifiedTaskCount()));
        mixtrainCancelDetailResultScore.setText(countOf(bean.getProjectScore()));
        // 1 is qualified; any other verdict shows as unqualified.
        boolean qualified = bean.getIsQualified() == 1;
        mixtrainCancelDetailResultStatus.setText(qualified ? R.string.ojt_label_qualified : R.string.ojt_label_unqualified);
        // Green for qualified and red for anything else, matching the colours the task rows use.
        mixtrainCancelDetailResultStatus.setTextColor(Color.parseColor(qualified ? "#3dd27f" : "#ff3b30"));
        if (!Utils.isEmpty(bean.getComments())) {
            mixtrainCancelDetailResultSummary.setText(bean.getComments());
        }
        // The medal appears only when isOutstanding is exactly 1; any other value hides it again,
        // even after a previous response showed it.
        mixtrainCancelDetailScoreMedal.setVisibility(bean.getIsOutstanding() == 1 ? View.VISIBLE : View.GONE);
        // The certificate block shows only when one was issued for this project.
        if (Utils.isEmpty(bean.getUserCertificateId())) {
            mixtrainCancelDetailCertificateLayout.setVisibility(View.GONE);
        } else {
            mixtrainCancelDetailCertificateLayout.setVisibility(View.VISIBLE);
            mixtrainCancelDetailCertificateName.setText(bean.getCertificateName());
            mixtrainCancelDetailCertificateNo.setText(bean.getCertificateNo());
        }
    }

    /**
     * Returns value unchanged unless Utils.isEmpty accepts it, then "0": for example "" gives "0"
     * and "7" gives "7".
     */
    private static String countOf(String value) {
        return Utils.isEmpty(value) ? "0" : value;
    }

    @Override
    public void showHonorMedals(List<MixTrainHonorBean> honors) {
        // A null list and an empty list both hide the block; the list is still handed to the
        // adapter either way, so the rows always match the last response.
        boolean any = honors != null && !honors.isEmpty();
        mixtrainCancelDetailHonorLayout.setVisibility(any ? View.VISIBLE : View.GONE);
        honorAdapter.setNewData(honors);
    }

    /**
     * Dispatches on the clicked view's id; only the back, detail and certificate-name ids act, and
     * any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mixtrain_cancel_detail_back:
                finish();
                break;
            case R.id.mixtrain_cancel_detail_detail:
                // The project's periods and tasks, read-only as a completed project.
                Intent intent = new Intent(this, MixTrainDetailActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("groupId", groupId);
                intent.putExtra("taskStatus", MixTrainDetailActivity.MIX_TRAIN_DETAIL_COMPLETED);
                startActivity(intent);
                break;
            case R.id.mixtrain_cancel_detail_certificate_name:
                // The tap does nothing until the summary has arrived with a certificate id; the
                // route joins that id and the certificate type as the ctype query value.
                if (summaryBean != null && !Utils.isEmpty(summaryBean.getUserCertificateId())) {
                    OpenMedia.loadInner("o/#/my/certificate/" + summaryBean.getUserCertificateId() + "/detail?ctype=" + summaryBean.getCertificateType(), true);
                }
                break;
            default:
                break;
        }
    }
}
