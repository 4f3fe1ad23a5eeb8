package com.privalio.ui.contact.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.fragment.FragmentBase;
import com.privalio.ui.contact.adapter.ShowGroupAdapter;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.organization.activity.GroupDetailActivity;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.item.Contact;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.contact.presenter.ShowGroupPresenter;

import java.util.List;

/**
 * Shows the user's discussion groups as a paged list, switching between loading, data, empty and
 * error views as the presenter reports results.
 */
public class ContactGroupFragment extends FragmentBase implements ShowGroupPresenter.IViewListener {
	private PullToRefreshListView listView;
	private ShowGroupAdapter showGroupAdapter;
	private ShowGroupPresenter presenter;
	private RelativeLayout loadingLayout;
	private LinearLayout emptyLayout;
	private ImageView loadingView = null;
	private Animation loadingAnimation = null;
	private CustomErrorView errorLayout;
	private static final String EXTRA_LAST_POSITION = "extra_last_position";
	private int lastPosition = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// -1 means no position to restore.
			lastPosition = savedInstanceState.getInt(EXTRA_LAST_POSITION, -1);
		}
		presenter = new ShowGroupPresenter(this);
		View view = inflater.inflate(R.layout.im_show_group_layout, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Remember the first visible row so the list can scroll back to it once data is reloaded
		// on resume or after recreation.
		lastPosition = listView.getRefreshableView().getFirstVisiblePosition();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(EXTRA_LAST_POSITION, lastPosition);
		super.onSaveInstanceState(outState);
	}

	private void initView(View view) {
		loadingLayout = (RelativeLayout) view.findViewById(R.id.page_loading_layout);
		loadingView = (ImageView) view.findViewById(R.id.loading_icon);
		loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.im_loading_anim);
		errorLayout = (CustomErrorView) view.findViewById(R.id.error_layout);
		errorLayout.init();
		errorLayout.setViewListener(() -> updateView());
		emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
		TextView emptyTip = (TextView) view.findViewById(R.id.empty_tip);
		emptyTip.setText(getResources().getString(R.string.im_conversation_group_null));
		listView = (PullToRefreshListView) view.findViewById(R.id.show_group_listView);
		showGroupAdapter = new ShowGroupAdapter(getActivity());
		listView.setAdapter(showGroupAdapter);
		// The pull-to-refresh list adds a header row, so list positions are shifted by one
		listView.setOnItemClickListener((parent, itemView, position, id) -> goGroupDetailActivity(position - 1));
		// Pulling only from the end loads the next page; a full refresh goes through updateView
		// instead.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(refreshBase -> presenter.addMore());
	}

	/**
	 * Full reload: drops paging history and clears the list before refetching, so a retry from the
	 * error view or a resume never mixes old rows with new ones.
	 */
	final void updateView() {
		presenter.clearHistory();
		showDataLayout();
		showGroupAdapter.setContactList(null);
		showGroupAdapter.notifyDataSetChanged();
		showLoading();
		presenter.updateFromServer();
	}

	@Override
	public void hideLoading() {
		UiThreadUtil.post(() -> {
			listView.onRefreshComplete();
			loadingLayout.setVisibility(View.GONE);
		});
	}

	private void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingView.startAnimation(loadingAnimation);
	}

	@Override
	public void showNoMore() {
		// Delayed by a second so the pull-to-refresh indicator is shown briefly before it is
		// closed with the toast; a fragment left within that second has nothing to close.
		UiThreadUtil.postDelayed(() -> {
			if (!isAdded()) {
				return;
			}
			ToastUtil.showToast(getString(R.string.im_no_more));
			listView.onRefreshComplete();
		}, 1000L);
	}

	@Override
	public void showErrorLayout() {
		UiThreadUtil.post(() -> {
			errorLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		});
	}

	@Override
	public void showEmptyLayout() {
		UiThreadUtil.post(() -> {
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		});
	}

	@Override
	public void showDataLayout(boolean hasNew, List<Contact> contactList) {
		// Presenter callbacks may arrive off the main thread, so all view changes are posted to
		// the UI thread.
		UiThreadUtil.post(() -> {
			showDataLayout();
			if (hasNew) {
				showGroupAdapter.setContactList(contactList);
				showGroupAdapter.notifyDataSetChanged();
				if (CommonUtil.isValid(lastPosition)) {
					listView.getRefreshableView().setSelection(lastPosition);
					// Restore only once; later pages loaded by pulling must not jump back to this
					// row.
					lastPosition = -1;
				}
			} else {
				// A load with nothing new keeps the current rows and only tells the user there is
				// no more, if the fragment is still there when the answer comes.
				if (isAdded()) {
					ToastUtil.showToast(getString(R.string.im_no_more));
				}
			}
		});
	}

	private void showDataLayout() {
		errorLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	private void goGroupDetailActivity(int position) {
		// Items are expected to be DiscussionGroup; the position is already adjusted for the
		// header row.
		DiscussionGroup group = (DiscussionGroup) showGroupAdapter.getItem(position);
		Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
		intent.putExtra("extra_contact_id", group.getId());
		startActivity(intent);
	}
}
