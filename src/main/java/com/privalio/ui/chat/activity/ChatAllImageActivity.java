package com.privalio.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.adapter.ChatAllImageAdapter;
import com.privalio.ui.contact.activity.ChooseForwardContactActivity;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.chat.presenter.ChatAllImagePresenter;

import java.util.HashSet;
import java.util.List;

/**
 * Shows every image message of one conversation in a grid, with a select mode that forwards up to
 * MAX_SELECT_NUM images.
 */
@NBSInstrumented
public class ChatAllImageActivity extends ParentActivity implements ChatAllImagePresenter.IViewListener,
		TraceFieldInterface {
	public static final String EXTRA_CVS_KEY = "extra_cvs_key";
	private static final int MAX_SELECT_NUM = 12;

	/** 会话key **/
	private String cvsKey;

	private ChatAllImagePresenter presenter;

	private GridView imageGridView;
	private TextView emptyTipTv;
	private RelativeLayout bottomLayout;
	private ChatAllImageAdapter imageAdapter;
	private RelativeLayout loadingLayout = null;

	/************************** loading **************************/

	private ImageView loadingView = null;

	private Animation loadingAnimation = null;

	/************************** loading ****************************/

	@Override
	public void initOnCreateObject(Bundle savedInstanceState) {
		setContentView(R.layout.im_activity_chat_all_image);
		initData(savedInstanceState);
		initView();
		update();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the conversation key so a recreated activity keeps showing the same conversation.
		outState.putString(EXTRA_CVS_KEY, cvsKey);
		super.onSaveInstanceState(outState);
	}

	private void initData(Bundle savedInstanceState) {
		cvsKey = getIntent().getStringExtra(EXTRA_CVS_KEY);
		// A saved key overrides the intent extra, so after recreation the presenter is built from
		// the restored value.
		if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_CVS_KEY)) {
			cvsKey = savedInstanceState.getString(EXTRA_CVS_KEY);
		}
		// The presenter needs the key, so it must be created before update() calls refresh().
		presenter = new ChatAllImagePresenter(this, cvsKey);
	}

	private void initView() {
		this.setTitle(R.string.im_chat_image_files);
		this.showRightButton(false);
		bottomLayout = (RelativeLayout) this.findViewById(R.id.bottom_layout);
		imageGridView = (GridView) this.findViewById(R.id.image_layout);
		imageAdapter = new ChatAllImageAdapter(this);
		imageGridView.setAdapter(imageAdapter);
		emptyTipTv = (TextView) this.findViewById(R.id.empty_tip);

		/************************************ loading *************************************************************/
		loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);

		loadingView = (ImageView) findViewById(R.id.loading_icon);

		loadingAnimation = AnimationUtils.loadAnimation(ChatAllImageActivity.this, R.anim.im_loading_anim);
		LinearInterpolator lin = new LinearInterpolator();
		loadingAnimation.setInterpolator(lin);

		/************************************ loading *************************************************************/
		// Toggles between select mode and normal mode
		setRightTextListener(v -> {
			// The mode is read from the button's current label, so its text must stay im_select or
			// im_cancel for the toggle to work.
			if (getRightText().getText().toString().equals(getString(R.string.im_select))) {
				setRightTextContent(R.string.im_cancel);
				// Each entry into select mode starts with a fresh set that the adapter and
				// presenter share.
				presenter.setSelectMsgIds(new HashSet<>());
				imageAdapter.setSelectMessages(presenter.getSelectMsgIds());
				imageAdapter.setSelectMode(true);
				imageAdapter.setMaxSelectNum(MAX_SELECT_NUM);
				imageAdapter.notifyDataSetChanged();
				bottomLayout.setVisibility(View.VISIBLE);
			} else {
				// The selection set is kept when leaving select mode; it is only replaced on the
				// next entry.
				setRightTextContent(R.string.im_select);
				imageAdapter.setSelectMode(false);
				imageAdapter.notifyDataSetChanged();
				bottomLayout.setVisibility(View.GONE);
			}
		});
		
		bottomLayout.setOnClickListener(v -> {
			// Forwarding happens only when at least one image is selected; the ids are passed as
			// one comma-separated string.
			if (CommonUtil.isValid(presenter.getSelectMsgIds())) {
				Intent intent = new Intent(ChatAllImageActivity.this, ChooseForwardContactActivity.class);
				intent.putExtra("message_ids", StringUtils.join(presenter.getSelectMsgIds(), ","));
				startActivity(intent);
			}
		});
		
		imageGridView.setOnItemClickListener((parent, view, position, id) -> {
			// The list is handed over through a static setter rather than the intent, so it must
			// be set before ShowImageActivity starts.
			ShowImageActivity.setImageMsgList(presenter.getImageMsgList());
			Intent intent = new Intent(ChatAllImageActivity.this, ShowImageActivity.class);
			intent.putExtra(EXTRA_CVS_KEY, cvsKey);
			intent.putExtra("extra_image_position", position);
			startActivity(intent);
		});
	}

	private void update() {
		presenter.refresh();
	}

	@Override
	public void showLoadingView() {
		// Presenter callbacks may arrive off the main thread, so all view changes are posted to
		// the UI thread.
		UiThreadUtil.post(() -> {
				imageGridView.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);

				loadingView.startAnimation(loadingAnimation);
			}
		);
	}

	@Override
	public void showImageList(List<MediaMessage> messages) {
		UiThreadUtil.post(() -> {
				setRightTextContent(R.string.im_select);
				showRightTextBtn(true);
				loadingAnimation.cancel();
				loadingView.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);

				imageGridView.setVisibility(View.VISIBLE);
				emptyTipTv.setVisibility(View.GONE);
				// A new list always resets the grid to normal mode, matching the im_select label
				// set above.
				imageAdapter.setSelectMode(false);
				imageAdapter.setMediaMessages(messages);
			}
		);
	}

	@Override
	public void showEmpty() {
		UiThreadUtil.post(() -> {
				setRightTextContent(R.string.im_select);
				showRightTextBtn(true);
				loadingAnimation.cancel();
				loadingView.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);

				imageGridView.setVisibility(View.VISIBLE);
				// The grid stays visible behind the empty tip; the select button is greyed and its
				// listener removed, so select mode cannot be entered.
				emptyTipTv.setVisibility(View.VISIBLE);
				TextView rightText = getRightText();
				rightText.setTextColor(SkinProperties.getInstance().getTitleBarRightTextDisableColor());
				setRightTextListener(null);
			}
		);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the image loader when this screen is destroyed.
		ImageLoaderUtil.clear();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The remaining lifecycle overrides only report events to the NBS monitoring agent before
		// or after the normal super call.
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
