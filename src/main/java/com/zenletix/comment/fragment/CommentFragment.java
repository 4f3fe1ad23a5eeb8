/*
 * Runs the comment bar under a knowledge shown in a web page. It shows comment, praise and
 * collection counts from a KnowDetailFromApi and turns taps into CommentPresenter calls. The data
 * may arrive before or after the view is made. initData and onCreateView both call showData,
 * whichever comes second, using commentNum as the sign that the views exist. Presenter callbacks
 * through ICommentView update the same object's counts and flags in place and then redraw, so the
 * bar never refetches. Every tap handler first needs a knowledge id and does nothing without one.
 */
package com.zenletix.comment.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenletix.comment.R;
import com.zenletix.comment.bean.EventComment;
import com.zenletix.comment.presenter.CommentPresenter;
import com.zenletix.comment.view.ICommentView;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.comment.CommentsListActivity;
import com.zalterix.sdk.comment.view.shineview.ShineButton;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import skin.support.widget.SkinCompatImageView;

/**
 * The comment bar under a knowledge shown in a web page: write a comment, open the comments,
 * praise, collect and share. {@link #initData} gives it the knowledge; the counts and the
 * praised and collected states follow what the server answers. A sent comment is posted as an
 * {@link EventComment} CommentSuccess with the server's answer as its content.
 */
public class CommentFragment extends Fragment implements ICommentView {

    AutoRelativeLayout imgCommentCommentsLay;
    AutoRelativeLayout imgRewardCommentsLay;
    AutoRelativeLayout praiseLay;
    TextView tvEditComment;
    ImageView imgCommentComments;
    /** The collect button. */
    ImageView imgCommentReward;
    SkinCompatImageView imgCommentShare;
    AutoRelativeLayout imgCommentShareLay;
    ShineButton imgCommentPraise;
    TextView commentNum;
    /** How many have collected the knowledge. */
    TextView commentRewardNum;
    TextView praiseNum;
    RelativeLayout commentFrameLayout;
    View commentFrameLine;

    private Unbinder unbinder;
    /**
     * Made anew in each onCreateView, with this fragment as its view.
     */
    private CommentPresenter presenter;
    /**
     * Null until initData is called. The presenter callbacks change its counts and flags in place.
     */
    private KnowDetailFromApi knowDetailFromApi;
    /**
     * Kept so commentFinish can close the write dialog once the presenter is done.
     */
    private AlertDialog commentDialog;
    /** Shown or hidden before the view exists: applied when it is made. */
    private int visibility = View.VISIBLE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_fragment_comment_bar, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new CommentPresenter(getActivity(), this);
        imgCommentPraise.init(getActivity());
        // Applies a visibility that was set before the view existed.
        view.setVisibility(visibility);
        // Data given by initData before the view was made is shown now.
        if (knowDetailFromApi != null) {
            showData();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a second onDestroyView does not unbind again.
            unbinder = null;
        }
    }

    /** The knowledge whose comments, praise and collection the bar shows. */
    public void initData(KnowDetailFromApi knowDetailFromApi) {
        this.knowDetailFromApi = knowDetailFromApi;
        // A non-null commentNum means the views exist; otherwise onCreateView shows the data
        // later.
        if (commentNum != null) {
            showData();
        }
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if (getView() != null) {
            getView().setVisibility(visibility);
        }
    }

    public int getVisibility() {
        // Before the view exists, the stored value is returned.
        return getView() != null ? getView().getVisibility() : visibility;
    }

    private void showData() {
        // Needs both knowDetailFromApi and the views to be set. The counts are shown as plain
        // numbers.
        commentNum.setText(String.valueOf(knowDetailFromApi.getCommentCount()));
        praiseNum.setText(String.valueOf(knowDetailFromApi.getSupportCount()));
        commentRewardNum.setText(String.valueOf(knowDetailFromApi.getFavoritedCount()));
        // A flag of 1 means praised or collected. Any other value shows the button as off.
        imgCommentPraise.setChecked(knowDetailFromApi.getIsSupport() == 1);
        imgCommentReward.setSelected(knowDetailFromApi.getIsFav() == 1);
    }

    private String knowledgeId() {
        // Null when there is no data or no H5 detail. Every tap handler returns early on null, so
        // no request is sent without a knowledge.
        return knowDetailFromApi == null || knowDetailFromApi.getKnowDetailFromH5() == null
                ? null : knowDetailFromApi.getKnowDetailFromH5().getId();
    }

    public void onImgCommentCommentsClicked() {
        if (knowledgeId() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CommentsListActivity.class);
        intent.putExtra("knowledgeId", knowledgeId());
        intent.putExtra("packageId", knowDetailFromApi.getKnowDetailFromH5().getCid());
        startActivity(intent);
    }

    public void onImgCommentPraiseClicked() {
        if (knowledgeId() == null) {
            return;
        }
        // A second praise is refused locally with a toast. The count rises only when the server
        // confirms through support().
        if (knowDetailFromApi.getIsSupport() == 1) {
            Alert.getInstance().showToast(getString(R.string.comment_msg_repeatpraise));
        } else {
            presenter.support(knowledgeId());
        }
    }

    public void onTvEditCommentClicked() {
        if (knowledgeId() == null) {
            return;
        }
        final EditText input = new EditText(getActivity());
        input.setHint(R.string.comment_label_writecomment);
        commentDialog = new AlertDialog.Builder(getActivity())
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.comment_label_comment, (dialog, which) -> {
                    String text = input.getText().toString();
                    // Blank or spaces-only text is refused with a toast, while the untrimmed text
                    // is what gets sent. The dialog closes on either path, because an AlertDialog
                    // button dismisses it.
                    if (TextUtils.isEmpty(text.trim())) {
                        Alert.getInstance().showToast(getString(R.string.toast_empty_comment));
                        return;
                    }
                    // The request goes out from the positive button. commentSuccess and
                    // commentFinish answer it.
                    presenter.sendComment(text, 0, knowledgeId(), knowDetailFromApi.getKnowDetailFromH5().getPid(),
                            knowDetailFromApi.getKnowDetailFromH5().getCid(), "", 0);
                })
                .create();
        commentDialog.show();
    }

    /** Collects the knowledge, or takes it out of the collection when it is in. */
    public void onImgCommentCollectClicked() {
        if (knowledgeId() == null) {
            return;
        }
        // The local flag decides between removing and adding. It changes only in the success
        // callbacks.
        if (knowDetailFromApi.getIsFav() == 1) {
            presenter.unCollection(knowledgeId());
        } else {
            presenter.collection(knowDetailFromApi.getKnowDetailFromH5().getCid(), knowledgeId(),
                    knowDetailFromApi.getKnowDetailFromH5().getPid(), 0);
        }
    }

    /** Shares the knowledge's page of the org's web site. */
    public void onImgCommentShareClicked() {
        if (knowledgeId() == null) {
            return;
        }
        // Builds the shared link from the main web domain plus a hash route. Its query carries the
        // knowledge type, file type, id, source id, app-support value, and the org's code and id.
        String url = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()
                + "#/knowledges/commonknowledge?kt=" + knowDetailFromApi.getKnowledgeType()
                + "&ft=" + knowDetailFromApi.getFileType() + "&id=" + knowledgeId()
                + "&sid=" + knowDetailFromApi.getSourceId() + "&isapp=" + knowDetailFromApi.getIsSupportApp()
                + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId();
        // Offers four share targets. The picture, title and summary come from the same data.
        ShareUtils.shareWithWindows(getActivity(), new SHARE_TYPE[]{SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ, SHARE_TYPE.COPY},
                knowDetailFromApi.getPhotoUrl(), knowDetailFromApi.getTitle(), knowDetailFromApi.getSummary(), url, new ShareCallBack());
    }

    @Override
    public void collectionSuccess() {
        // Updated locally after the server's success: the flag goes to 1 and the count rises by
        // one, then the bar redraws if the views exist.
        knowDetailFromApi.setIsFav(1);
        knowDetailFromApi.setFavoritedCount(knowDetailFromApi.getFavoritedCount() + 1);
        if (commentNum != null) {
            showData();
        }
        Alert.getInstance().showToast(getString(R.string.toast_collected));
    }

    @Override
    public void unCollectionSuccess() {
        knowDetailFromApi.setIsFav(0);
        // Never goes below 0, so a count of 0 stays 0.
        knowDetailFromApi.setFavoritedCount(Math.max(0, knowDetailFromApi.getFavoritedCount() - 1));
        if (commentNum != null) {
            showData();
        }
        Alert.getInstance().showToast(getString(R.string.toast_discollected));
    }

    @Override
    public void support() {
        knowDetailFromApi.setIsSupport(1);
        knowDetailFromApi.setSupportCount(knowDetailFromApi.getSupportCount() + 1);
        if (commentNum != null) {
            showData();
            // Runs only when the views are present, after showData has set the plain checked
            // state.
            imgCommentPraise.setChecked(true, true);
        }
    }

    @Override
    public void starSuccess(boolean markFlag, int score) {
        // The bar shows no star mark.
    }

    @Override
    public void commentSuccess(String response) {
        // The local count rises before the event is posted, so the bar is already updated when
        // listeners hear of the comment.
        knowDetailFromApi.setCommentCount(knowDetailFromApi.getCommentCount() + 1);
        if (commentNum != null) {
            showData();
        }
        EventComment event = new EventComment(EventComment.Type.CommentSuccess);
        // The server's answer rides in content unchanged.
        event.setContent(response);
        EventBus.getDefault().post(event);
    }

    @Override
    public void commentStarSuccess(float score) {
        EventComment event = new EventComment(EventComment.Type.CommentStartSuccess);
        // Forwards the saved score to bus listeners; the bar itself shows no score.
        event.setScore(score);
        EventBus.getDefault().post(event);
    }

    @Override
    public void commentFinish() {
        // Does nothing when no dialog was opened or the dialog is already closed.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    @Override
    public void contributorSuccess(JSONObject response) {
        // The bar offers no reward; the contributor is asked for by the reward screens.
    }
}
