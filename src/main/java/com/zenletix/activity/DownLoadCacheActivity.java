package com.zenletix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.download.adapter.DownLoadCacheAdapter;
import com.zenletix.download.entity.Course;
import com.zenletix.download.entity.CourseWare;
import com.zenletix.download.entity.CourseWareInfo;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.sdk.course.download.DownloadManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程选择缓存页面
 */

public class DownLoadCacheActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private DownLoadCacheActivity instance;
	private ListView listView;
	private TextView tv_selectAll;
	private TextView tv_cache;
	private boolean isClick = false;
	private DownloadManager downLoadManager;

	private List<CourseWare> courseWareList;
	private Course course;
	private LinearLayout linear_can_download;
	private LinearLayout linear_can_not_download;
	private DownLoadCacheAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up its views.
		setContentView(R.layout.activity_unlinedownload_cache);
		// initData must run first because it reads the "course" extra that setTitle, getCourseInfo
		// and confirm all depend on.
		initData();
		initView();
		// This must run before getCourseInfo, because the response callback appends to
		// courseWareList, which is created here.
		initDownloadParam();
		getCourseInfo();
	}

	private void initDownloadParam() {
		// The download manager is per user, keyed by the stored USERID. Adapter selection state
		// and confirm both rely on this one instance.
		downLoadManager = DownloadManager.getInstance(getApplicationContext(), getSp().getString("USERID"), 4);
		courseWareList = new ArrayList<CourseWare>();
	}

	private void initData() {
		instance = this;
		course = (Course) getIntent().getSerializableExtra("course");
		setTitle(course.getTitle());
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.listView);
		tv_selectAll = (TextView) findViewById(R.id.tv_select_all);
		tv_cache = (TextView) findViewById(R.id.tv_confirm);
		linear_can_download = (LinearLayout) findViewById(R.id.linear_can_download);
		linear_can_not_download = (LinearLayout) findViewById(R.id.linear_can_not_download);
		tv_cache.setOnClickListener(mClickListener);
		tv_selectAll.setOnClickListener(mClickListener);
		listView.setOnItemClickListener(this);
	}

	public void getCourseInfo() {
		String url = Urls.downloadUrl1 + course.getId() + "/sublist";
		HttpUtil.get(url,
				new JsonHttpHandler() {
					@Override
					public void onSuccessJSONObject(int statusCode, JSONObject response) {
						super.onSuccessJSONObject(statusCode, response);
						// Each entry in "datas" becomes one CourseWare. Parent course fields (id,
						// planId, sourceType) are copied in, not read from the entry.
						JSONArray jsonarray = response.optJSONArray("datas");
						if (jsonarray == null) {
							jsonarray = new JSONArray();
						}
						for (int i = 0; i < jsonarray.length(); i++) {
							CourseWare courseWare = new CourseWare();
							courseWare.setId(jsonarray.optJSONObject(i).optString("id"));
							courseWare.setCourseId(course.getId());
							courseWare.setSourceId(course.getPlanId());
							courseWare.setTitle(jsonarray.optJSONObject(i).optString("title"));
							courseWare.setKnowledgeType(jsonarray.optJSONObject(i).optString("knowledgeType"));
							courseWare.setFileType(jsonarray.optJSONObject(i).optString("fileType"));
							courseWare.setKnowledgeFileUrl(jsonarray.optJSONObject(i).optString("knowledgeFileUrl"));
							courseWare.setStandardStudyHours(jsonarray.optJSONObject(i).optString("standardStudyHours"));
							courseWare.setStandardStudyScore(jsonarray.optJSONObject(i).optString("standardStudyScore"));
							courseWare.setStatus(jsonarray.optJSONObject(i).optString("status"));
							courseWare.setActualStudyHours(jsonarray.optJSONObject(i).optString("actualStudyHours"));
							courseWare.setActualObtainedScore(jsonarray.optJSONObject(i).optString("actualObtainedScore"));
							courseWare.setStudySchedule(jsonarray.optJSONObject(i).optString("studySchedule"));
							courseWare.setIscontrolstudyorder(jsonarray.optJSONObject(i).optString("iscontrolstudyorder"));
							courseWare.setIsmuststudy(jsonarray.optJSONObject(i).optString("ismuststudy"));
							courseWare.setIsSupportApp(jsonarray.optJSONObject(i).optString("isSupportApp"));
							// Sizes start at 0 on every load. The "filesize" field falls back to 0
							// when it is absent or not numeric.
							courseWare.setCurrentSize(0L);
							courseWare.setTotalSize(0L);
							courseWare.setFilesize(jsonarray.optJSONObject(i).optInt("filesize"));
							courseWare.setSourceType(course.getSourceType());
							// Only the listed file types are kept, so a course with only other
							// types ends up in the "cannot download" layout.
							if(isValidFileType(courseWare)){
								courseWareList.add(courseWare);
							}
						}
                        // Exactly one of the two containers is made visible. The adapter stays
                        // null when nothing qualifies, and selectAll and confirm check for that.
                        if(courseWareList.isEmpty()){
                            linear_can_not_download.setVisibility(View.VISIBLE);
                        }else{
                            linear_can_download.setVisibility(View.VISIBLE);
                            adapter = new DownLoadCacheAdapter(DownLoadCacheActivity.this, courseWareList, downLoadManager);
                            listView.setAdapter(adapter);
                        }
					}
				});
	}

	private void selectAll() {
		if (courseWareList != null && adapter != null) {
			// When getSelect is true, a toast is shown and selection is left as it is.
			if(adapter.getSelect()){
				showToast(instance.getString(R.string.common_msg_addedordownloaded));
			}else{
				// isClick records whether the button is in its "cancel all" state, so each press
				// flips between selecting all and clearing all.
				if (isClick) {
					adapter.noSelectAll();
					tv_selectAll.setText(instance.getString(R.string.common_btn_selectall));
					isClick = false;
				} else {
					adapter.selectAll();
					tv_selectAll.setText(instance.getString(R.string.common_btn_cancelall));
					isClick = true;
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void confirm() {
		if (adapter == null) {
			return;
		}
		if (adapter.getSelectedCount() == 0) {
			showToast(instance.getString(R.string.common_msg_selecttodownload));
		} else {
			// The task queue is started only if it is not already running, so items added here
			// join any downloads already in progress.
			if (!downLoadManager.isDownloadManagerRunning()) {
				downLoadManager.initDownloadTask();
			}
			for (CourseWare courseWare : adapter.getSelectedDatas()) {
				CourseWareInfo ci = new CourseWareInfo();
				ci.setId(courseWare.getId());
				ci.setCourseId(course.getId());
				ci.setSourceId(course.getPlanId());
				ci.setTitle(courseWare.getTitle());
				ci.setKnowledgeType(courseWare.getKnowledgeType());
				ci.setFileType(courseWare.getFileType());
				ci.setKnowledgeFileUrl(courseWare.getKnowledgeFileUrl());
				ci.setStandardStudyHours(courseWare.getStandardStudyHours());
				ci.setStandardStudyScore(courseWare.getStandardStudyScore());
				ci.setStatus(courseWare.getStatus());
				ci.setActualStudyHours(courseWare.getActualStudyHours());
				ci.setActualObtainedScore(courseWare.getActualObtainedScore());
				ci.setStudySchedule(courseWare.getStudySchedule());
				ci.setIscontrolstudyorder(courseWare.getIscontrolstudyorder());
				ci.setIsmuststudy(courseWare.getIsmuststudy());
				ci.setIsSupportApp(courseWare.getIsSupportApp());
				ci.setCurrentSize(0L);
				ci.setTotalSize(0L);
				ci.setSourceType(course.getSourceType());
				// The full CourseWareInfo is serialized to JSON and stored with the task. Its
				// sizes restart at 0 regardless of the listed item.
				downLoadManager.addProgramTask(course.getId(), courseWare.getId(), courseWare.getKnowledgeFileUrl(), course.getLogoUrl(),
						course.getTitle(), courseWare.getTitle(), HttpUtil.getGson().toJson(ci), null);
			}
			showToast(instance.getString(R.string.common_msg_addcachequeue));
			// The page closes once everything is queued, so confirm runs at most once per visit.
			finish();
		}
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				goBack();
				break;
			case R.id.tv_select_all:
				selectAll();
				break;
			case R.id.tv_confirm:
				confirm();
				break;
				case R.id.back_relative_layout:
					goBack();
					break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		setTitle(course.getTitle());
		showToolBarLeftIcon();
		setToolBarLeftIconTag("back");
		setToolBarLeftIconListener(mClickListener);
		showToolBarRightIcon();
		setToolBarRightIconListener(this);
		setToolBarRightIconTag("more");
	}

	@Override
	public void onItemClick(String itemTextId) {
		goBack();
		super.onItemClick(itemTextId);
	}

	/**
	 * 返回
	 */
	private void goBack() {
		finishActivity(instance);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//已加入队列或下载完成的不可进行勾选
		if(downLoadManager.checkExist(courseWareList.get(position).getCourseId(), null, courseWareList.get(position).getKnowledgeFileUrl()) != 2){
			CourseWare item = courseWareList.get(position);
			adapter.appendSelect(item);
			// Keeps the select-all label in step with manual taps. It shows "cancel all" only when
			// every downloadable item is selected, which also resets isClick for the next
			// selectAll.
			if (!adapter.getSelectedDatas().isEmpty() && adapter.getSelectedDatas().size() == adapter.getCanDownloadCount()){
				isClick = true;
				tv_selectAll.setText(instance.getString(R.string.common_btn_cancelall));
			}else{
				isClick = false;
				tv_selectAll.setText(instance.getString(R.string.common_btn_selectall));
			}
			adapter.notifyDataSetChanged();
		}
	}

	private boolean isValidFileType(CourseWare cache){
		// Matching ignores case. A null file type matches nothing, so the item is dropped.
		return  ("pdf".equalsIgnoreCase(cache.getFileType())
				||"word".equalsIgnoreCase(cache.getFileType())
				||"excel".equalsIgnoreCase(cache.getFileType())
				||"image".equalsIgnoreCase(cache.getFileType())
				||"audio".equalsIgnoreCase(cache.getFileType())
				||"ppt".equalsIgnoreCase(cache.getFileType())
				||"video".equalsIgnoreCase(cache.getFileType()));
	}
}
