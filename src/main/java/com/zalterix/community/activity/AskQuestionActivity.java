package com.zalterix.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.community.R;
import com.zalterix.community.adapter.RewardAdapter;
import com.zalterix.community.bean.InputContent;
import com.zalterix.community.bean.Points;
import com.zalterix.community.bean.UploadImgBean;
import com.zalterix.community.event.TopicAndExpertEvent;
import com.zalterix.community.fragment.AddPhotoFragment;
import com.zalterix.community.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AskQuestionActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, AdapterView.OnItemClickListener, AddPhotoFragment.onCameraCountChangeListener, View.OnTouchListener, View.OnLayoutChangeListener, View.OnKeyListener{

	private AddPhotoFragment fragment_add_photo;
	private LinearLayout linear_search_topic;
	private LinearLayout linear_search_expert;
	private LinearLayout linear_ask_question_add_photo;
	private LinearLayout linear_ask_question_reward;
	private ImageView im_reward;
	private ImageView im_pick_pic;
	private TextView tv_title_count;
	private TextView tv_pick_pic_num;
	private TextView tv_ask_question_reward_points;
	private EditText et_ask_content;
	private EditText et_ask_title;
	private Button bt_reward;
	private RewardAdapter mRewardAdapter;
	private GridView ask_question_reward_gridView;

	private boolean isClick;
	private boolean isRewardClick;
	private boolean isCameraClick;
	private boolean isItemClick;
	private boolean isKeyBoardShow;
	
	private int photoNum;
	private int textId;
	private int whichClick = 0;
	private int totalPoints;
	private int keyHeight = 0;
	private RelativeLayout root_ask_question;
	private ArrayList<Points> mPoints;

	private String expertName;
	/**
	 * Each entry keeps the exact inserted text and its type: 1 for a topic, 2 for an expert. onKey
	 * matches these strings against the title to delete a whole tag at once.
	 */
	private List<InputContent> mInputContents;//已插入标题的话题（"#"）和专家（"@"）
	
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what == 1) {
				hiddenMethod();
			}
			return false;
		}
	});
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_layout_ask_for_question);
		// ADJUST_RESIZE makes the root layout shrink when the keyboard opens, which is how
		// onLayoutChange detects the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		int height = getWindowManager().getDefaultDisplay().getHeight();
		// A change in root height larger than this counts as the keyboard appearing or going; for
		// example, a 1920 px screen gives 640 px.
		keyHeight = height/3;
		initView();
		initEvent();
		setTitle(getString(R.string.bbs_title_question));
	}

	@Override
	protected void onResume() {
		super.onResume();
		showToolBarLeftIcon();
		setToolBarLeftIconListener(this);
		showToolBarRigthBtn();
		setToolBarRightBtnColor(getResources().getColor(R.color.transparent));
		setToolBarRightBtnText(getString(R.string.bbs_btn_nextstep));
		setToolBarRightBtnTextColor(getResources().getColor(R.color.login_main_color));
		setToolBarRightBtnListener(this);
		isClick = false;
		root_ask_question.addOnLayoutChangeListener(this);
		//从SelectTopicActivity、SelectExpertActivity返回时上一个层次的EditText获取焦点，键盘显示
		if(textId == et_ask_title.getId() && isCameraClick == false) {
			Utils.hideSystemKeyBoard(this, et_ask_title);
			et_ask_title.setFocusable(true);
			et_ask_title.setFocusableInTouchMode(true);
			et_ask_title.requestFocus();
			Utils.showSystemKeyBoard(getMbContext());
		} else if(textId == et_ask_content.getId() && isCameraClick == false) {
			Utils.hideSystemKeyBoard(this, et_ask_content);
			et_ask_content.setFocusable(true);
			et_ask_content.setFocusableInTouchMode(true);
			et_ask_content.requestFocus();
			Utils.showSystemKeyBoard(getMbContext());
		}
	}

	private void initView() {
		expertName = getIntent().getStringExtra("name");
		mInputContents = new ArrayList<InputContent>();
		et_ask_title = (EditText) findViewById(R.id.et_ask_title);
		et_ask_content = (EditText) findViewById(R.id.et_ask_content);
		tv_title_count = (TextView) findViewById(R.id.tv_title_count);
		im_reward = (ImageView) findViewById(R.id.im_reward);
		im_pick_pic = (ImageView) findViewById(R.id.im_pick_pic);
		tv_pick_pic_num = (TextView) findViewById(R.id.tv_pick_pic_num);
		bt_reward = (Button) findViewById(R.id.bt_reward);
		linear_ask_question_reward = (LinearLayout) findViewById(R.id.linear_ask_question_reward);
		linear_ask_question_add_photo = (LinearLayout) findViewById(R.id.linear_ask_question_add_photo);
		root_ask_question = (RelativeLayout) findViewById(R.id.root_ask_question);
		tv_ask_question_reward_points = (TextView) findViewById(R.id.tv_ask_question_reward_points);
		linear_search_topic = (LinearLayout) findViewById(R.id.linear_search_topic);
		linear_search_expert = (LinearLayout) findViewById(R.id.linear_search_expert);
		ask_question_reward_gridView = (GridView) findViewById(R.id.ask_question_reward_gridView);
		mPoints = getData();
		fragment_add_photo = (AddPhotoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_add_photo); 
	}

	private void initEvent() {
		// An expert name passed in the intent is placed in the title as an "@name " tag and
		// recorded in mInputContents, so it can be deleted as a unit like the others.
		if(expertName != null && !"".equals(expertName)) {
			String name = "@"+expertName+" ";
			InputContent mInputContent = new InputContent(name, 2);
			mInputContents.add(mInputContent);
			et_ask_title.setText(name);
			et_ask_title.setSelection(et_ask_title.getText().length());
			tv_title_count.setText(et_ask_title.getText().length()+"/200");
		}
		et_ask_title.addTextChangedListener(this);
		et_ask_title.setOnFocusChangeListener(this);
		et_ask_title.setOnKeyListener(this);
		et_ask_title.setOnTouchListener(this);
		et_ask_content.setOnFocusChangeListener(this);
		et_ask_content.setOnTouchListener(this);
		linear_search_topic.setOnClickListener(this);
		linear_search_expert.setOnClickListener(this);
		im_reward.setOnClickListener(this);
		bt_reward.setOnClickListener(this);
		im_pick_pic.setOnClickListener(this);
		fragment_add_photo.setChangeListener(this);
		getTotalPoints();
		ask_question_reward_gridView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.actionbar_left_icon) {
			// Leaving the screen is immediate only if the title and content are blank and no
			// photos are attached; otherwise backEvent runs instead.
			if("".equals(et_ask_title.getText().toString().trim()) && "".equals(et_ask_content.getText().toString().trim()) && photoNum<=0) {
				this.finish();
			} else {
				backEvent();
			}
		} else if (id == R.id.actionbar_right_text) {
			// Blocks a second tap from starting SelectSignActivity twice. Each validation failure
			// resets the flag, and onResume clears it.
			if(isClick == false) {
				isClick = true;
				gotoSign();
			}
		} else if (id == R.id.linear_search_topic) {
			searchTopic();
		} else if (id == R.id.linear_search_expert) {
			searchExpert();
		} else if (id == R.id.im_reward || id == R.id.bt_reward) {
			Utils.hideSystemKeyBoard(getMbContext(), im_reward);
			rewardClick();
		} else if (id == R.id.im_pick_pic) {
			Utils.hideSystemKeyBoard(getMbContext(), im_pick_pic);
			cameraClick();
		}
	}

	private void searchTopic() {
		// Topics and experts are only added to the title; nothing happens if no field has had
		// focus yet (textId 0) or if the content field has focus.
		if(textId != 0 && textId != et_ask_content.getId()) {
			int count = 0;
			for (InputContent mInputContent : mInputContents) {
				if(mInputContent.getType() == 1) {
					count++;
				}
			}
			// At most 3 topics may be inserted.
			if(count >= 3) {
				showToast(String.format(getString(R.string.bbs_msg_topiclimit), "3"));
			} else {
				Intent intent = new Intent(getMbContext(), SelectTopicActivity.class);
				intent.putExtra("textId", textId);
				startActivity(intent);
			}
		}
	}

	private void searchExpert() {
		if(textId != 0 && textId != et_ask_content.getId()) {
			int count = 0;
			for (InputContent mInputContent : mInputContents) {
				if(mInputContent.getType() == 2) {
					count++;
				}
			}
			// At most 5 experts may be inserted.
			if(count >= 5) {
				showToast(String.format(getString(R.string.bbs_msg_expertlimit), "5"));
			} else {
				Intent intent = new Intent(getMbContext(), SelectExpertActivity.class);
				intent.putExtra("textId", textId);
				startActivity(intent);
			}
		}
	}

	private void gotoSign() {
		if("".equals(et_ask_title.getText().toString().trim())) {
			showToast(getString(R.string.bbs_msg_questionnotnull));
			isClick = false;
		} else {
		 	String title = et_ask_title.getText().toString();
		 	// The length is measured on the untrimmed title, so inserted tags and spaces count
		 	// toward the 10-character minimum.
		 	if(title.length() < 10) {
		 		showToast(String.format(getString(R.string.bbs_msg_questionlength), "10"));
		 		isClick = false;
			} else if(!fragment_add_photo.isUpdateFinish()) {
				showToast(getString(R.string.bbs_msg_waitpicupload));
				isClick = false;
			} else {
				List<UploadImgBean> lstStringPic = fragment_add_photo.getStringList();
				StringBuilder builder = new StringBuilder();
				String imgAddress = "";
				for(UploadImgBean bean : lstStringPic) {
					builder.append(bean.getDomain()+bean.getPath()+ ";");
				}
				// Image URLs are joined with ";" and the trailing separator is dropped; when there
				// are no images the builder is empty and imgAddress stays "".
				if(builder.toString().length() > 2)
					imgAddress = builder.toString().substring(0, builder.toString().length()-1);
				String description = et_ask_content.getText().toString().trim();
				// The reward sent is whatever text the button shows, which is the last amount
				// picked in the grid.
				String rewardPoint = bt_reward.getText().toString().trim();
				Intent intent = new Intent(getMbContext(), SelectSignActivity.class);
				intent.putExtra("title", getString(R.string.bbs_title_question));
				intent.putExtra("content", title);
				intent.putExtra("description", description);
				intent.putExtra("rewardPoint", rewardPoint);
				intent.putExtra("imgAddress", imgAddress);
				intent.putExtra("whichActivity", 1);
				startActivity(intent);
			}
		}
	}

	private void cameraClick() {
		// While the keyboard is up only the click is recorded; onLayoutChange opens the panel once
		// the keyboard closes.
		if(isKeyBoardShow) {//键盘显示时先记下点击，键盘收起后再展开
			whichClick = 2;
		} else {
			if(linear_ask_question_reward.getVisibility() == View.VISIBLE) {
				isRewardClick = false;
				linear_ask_question_reward.setVisibility(View.GONE);
			}
			if(!isCameraClick) {
				isCameraClick = true;
				linear_ask_question_add_photo.setVisibility(View.VISIBLE);
			} else {
				isCameraClick = false;
				linear_ask_question_add_photo.setVisibility(View.GONE);
			} 
		}
	}

	private void rewardClick() {
		if(isKeyBoardShow) {
			whichClick = 1;
		} else {
			if(linear_ask_question_add_photo.getVisibility() == View.VISIBLE) {
				isCameraClick = false;
				linear_ask_question_add_photo.setVisibility(View.GONE);
			}
			if(!isRewardClick) {
				isRewardClick = true;
				linear_ask_question_reward.setVisibility(View.VISIBLE);
			} else {
				isRewardClick = false;
				linear_ask_question_reward.setVisibility(View.GONE);
			} 
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The counter is only updated while the trimmed length is at most 200, so it stops
		// changing above that.
		if(s.toString().trim().length() <= 200)
			tv_title_count.setText(s.length()+"/200");
		for (int i = mInputContents.size() - 1; i >= 0; i--) {
			if (s.toString().indexOf(mInputContents.get(i).getContent()) == -1) {
				mInputContents.remove(i);
			}
		}
	}

	private void resetRewardOrPhoto() {
		if(linear_ask_question_add_photo.getVisibility() == View.VISIBLE) {
			isCameraClick = false;
			linear_ask_question_add_photo.setVisibility(View.GONE);
		}
		if(linear_ask_question_reward.getVisibility() == View.VISIBLE) {
			isRewardClick = false;
			linear_ask_question_reward.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			textId = v.getId();
		}
	}

	private void resetLayout() {
		whichClick = 0;
		isRewardClick = false;
		isCameraClick = false;
		linear_ask_question_add_photo.setVisibility(View.GONE);
		linear_ask_question_reward.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A reward option costing more than the user's total points is ignored. totalPoints stays
		// 0 until getTotalPoints succeeds, so before then only the 0-point option can be picked.
		if(totalPoints >= mPoints.get(position).getPoint()){
			// The first valid pick swaps the reward icon for the amount button; after that only
			// the button text changes.
			if(!isItemClick) {
				im_reward.setVisibility(View.GONE);
				bt_reward.setVisibility(View.VISIBLE);
				isItemClick = true;
			}
			// Only one option is selected at a time: every selection is cleared first, then the
			// tapped one is marked.
			for (int i = 0; i < mPoints.size(); i++) {
				if(mPoints.get(i).isSelected()) {
					mPoints.get(i).setSelected(false);
				}
			}
			mPoints.get(position).setSelected(true);
			bt_reward.setText(""+ mPoints.get(position).getPoint());
			mRewardAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The fixed reward options in points, in grid order.
	 */
	private ArrayList<Points> getData() {
		ArrayList<Points> list = new ArrayList<Points>();
		list.add(new Points(false, 0));
		list.add(new Points(false, 5));
		list.add(new Points(false, 10));
		list.add(new Points(false, 20));
		list.add(new Points(false, 30));
		list.add(new Points(false, 50));
		list.add(new Points(false, 70));
		list.add(new Points(false, 100));
		return list;
	}

	@Override
	public void changeCount(int num) {
		this.photoNum = num;
		if(num > 0) {
			tv_pick_pic_num.setVisibility(View.VISIBLE);
			tv_pick_pic_num.setText(""+num);
		} else {
			tv_pick_pic_num.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		if (id == R.id.et_ask_content || id == R.id.et_ask_title) {
			// Tapping a text field closes both panels and clears any pending click, since the
			// keyboard is about to open. Returning false lets the EditText still handle the touch.
			resetLayout();
		}
		return false;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// A drop of the root's bottom edge by more than a third of the screen height means the
		// soft keyboard opened (the window resizes under SOFT_INPUT_ADJUST_RESIZE); a rise by as
		// much means it closed. Zero bottoms are skipped so the first layout pass is not read as a
		// keyboard change.
		if(oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyHeight)){
			isKeyBoardShow = true;
			resetLayout();
		}else if(oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > keyHeight)){
			isKeyBoardShow = false;
			// The panel toggle is posted rather than run here, so the reward or photo panel is
			// opened after this layout pass, once the keyboard has gone.
			mHandler.sendEmptyMessage(1);
		}  
	}

	/**
	 * Replays a reward (1) or photo (2) click that came in while the keyboard was up. whichClick
	 * is not cleared here, so every later keyboard close toggles the same panel again until
	 * resetLayout sets it back to 0.
	 */
	private void hiddenMethod() {
		if(whichClick == 1) {
			if(!isRewardClick) {
				isRewardClick = true;
				linear_ask_question_reward.setVisibility(View.VISIBLE);
			} else {
				isRewardClick = false;
				linear_ask_question_reward.setVisibility(View.GONE);
			} 
		} else if(whichClick == 2) {
			if(!isCameraClick) {
				isCameraClick = true;
				linear_ask_question_add_photo.setVisibility(View.VISIBLE);
			} else {
				isCameraClick = false;
				linear_ask_question_add_photo.setVisibility(View.GONE);
			} 
		}
	}

	private void getTotalPoints() {
		HttpUtil.get(ConstantsData.DEFAULT_BASE_API + "user/totalPoints", new JsonHttpHandler() {

			@Override
			public void onSuccessJSONObject(int statusCode, JSONObject response) {
				super.onSuccessJSONObject(statusCode, response);
				totalPoints = response.optInt("totalPoints");
				tv_ask_question_reward_points.setText(""+totalPoints);
				// The adapter is only created after the points request succeeds. If the request
				// fails, the grid has no adapter and onItemClick is never reached.
				mRewardAdapter = new RewardAdapter(AskQuestionActivity.this.getMbContext(), mPoints, totalPoints);
				ask_question_reward_gridView.setAdapter(mRewardAdapter);
			}

			@Override
			public void onFailure(int statusCode, String responseString) {
				super.onFailure(statusCode, responseString);

			}

		});
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Deletes an inserted "#topic#" or "@expert " tag as one unit when the caret sits inside
		// it or just after its last character. The last occurrence of each tag's text is the one
		// checked, and only the first matching entry in mInputContents is removed.
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
			String content = et_ask_title.getText().toString(); 
			int start = et_ask_title.getSelectionStart();
			for (int i = 0; i < mInputContents.size(); i++) {
				int index = content.lastIndexOf(mInputContents.get(i).getContent());
				if (index != -1 && start > index && start <= (index + mInputContents.get(i).getContent().length())) {
					String tag = mInputContents.get(i).getContent();
					// The list entry is removed together with the text so that the topic and
					// expert counts in searchTopic and searchExpert stay in step with the title.
					mInputContents.remove(i);
					et_ask_title.setText(content.substring(0, index) + content.substring(index + tag.length()));
					et_ask_title.setSelection(index);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat count check limits this to the first back press; key repeats are passed on to
		// the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if("".equals(et_ask_title.getText().toString().trim()) && "".equals(et_ask_content.getText().toString().trim()) && photoNum<=0) {
				return super.onKeyDown(keyCode, event);
			} else {
				backEvent();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onEventBase(Object event) {
		if(event instanceof TopicAndExpertEvent) {
			Log.w(((TopicAndExpertEvent) event).getContent());
			if(((TopicAndExpertEvent)event).getType() == 1) {
				// Only events aimed at the title are applied; the event's text id is the one sent
				// to the selection screen.
				if(((TopicAndExpertEvent)event).getTextId() == et_ask_title.getId()) {
					String topic = "#"+((TopicAndExpertEvent)event).getContent()+"#";
					InputContent mInputContent = new InputContent(topic, 1);
					mInputContents.add(mInputContent);
					et_ask_title.append(topic);
					et_ask_title.setSelection(et_ask_title.getText().length());
					resetRewardOrPhoto();
				}
			} else if(((TopicAndExpertEvent)event).getType() == 2) {
				if(((TopicAndExpertEvent)event).getTextId() == et_ask_title.getId()) {
					String expert = "@"+((TopicAndExpertEvent)event).getContent()+" ";
					InputContent mInputContent = new InputContent(expert, 2);
					mInputContents.add(mInputContent);
					et_ask_title.append(expert);
					et_ask_title.setSelection(et_ask_title.getText().length());
					resetRewardOrPhoto();
				}
			}
		}
	}
}
