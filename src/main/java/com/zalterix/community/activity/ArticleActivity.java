package com.zalterix.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.community.R;
import com.zalterix.community.bean.InputContent;
import com.zalterix.community.bean.SubmitText;
import com.zalterix.community.bean.UploadImgBean;
import com.zalterix.community.event.TopicAndExpertEvent;
import com.zalterix.community.fragment.AddPhotoFragment;
import com.zalterix.community.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseActivity implements View.OnLayoutChangeListener, View.OnFocusChangeListener,
		View.OnTouchListener, AddPhotoFragment.onCameraCountChangeListener, View.OnKeyListener {

	private int keyHeight = 0, textId, whichClick, photoNum;
	private RelativeLayout root_add_text;
	private LinearLayout linear_add_text_add_photo;
	private EditText et_add_text_title, et_add_text_content;
	private AddPhotoFragment mPhotoFragment;
	private boolean isClick, isKeyBoardShow, isCameraClick;
	private TextView tv_add_text_pick_pic_num;
	private LinearLayout linear_add_text_search_topic;
	private ImageView im_add_text_pick_pic;
	private SubmitText submitText = new SubmitText();

	/** 标题中已插入的话题 */
	private List<InputContent> topics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_text);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		int height = getWindowManager().getDefaultDisplay().getHeight();
		// Threshold for onLayoutChange: a height change of more than one third of the display is
		// treated as the keyboard opening or closing.
		keyHeight = height / 3;
		initView();
		initEvent();
	}

	private void initView() {
		topics = new ArrayList<InputContent>();
		root_add_text = (RelativeLayout) findViewById(R.id.root_add_text);
		linear_add_text_add_photo = (LinearLayout) findViewById(R.id.linear_add_text_add_photo);
		et_add_text_title = (EditText) findViewById(R.id.et_add_text_title);
		et_add_text_content = (EditText) findViewById(R.id.et_add_text_content);
		tv_add_text_pick_pic_num = (TextView) findViewById(R.id.tv_add_text_pick_pic_num);
		linear_add_text_search_topic = (LinearLayout) findViewById(R.id.linear_add_text_search_topic);
		im_add_text_pick_pic = (ImageView) findViewById(R.id.im_add_text_pick_pic);
		mPhotoFragment = (AddPhotoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_add_text_add_photo);
	}

	private void initEvent() {
		et_add_text_title.setOnFocusChangeListener(this);
		et_add_text_title.setOnKeyListener(this);
		et_add_text_title.setOnTouchListener(this);
		et_add_text_content.setOnFocusChangeListener(this);
		et_add_text_content.setOnTouchListener(this);
		linear_add_text_search_topic.setOnClickListener(this);
		im_add_text_pick_pic.setOnClickListener(this);
		mPhotoFragment.setChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTitle(getString(R.string.bbs_title_article));
		showActionBar();
		showToolBarLeftIcon();
		setToolBarLeftIconListener(this);
		setToolBarRightBtnText(getString(R.string.bbs_btn_nextstep));
		setToolBarRightBtnTextColor(getResources().getColor(R.color.login_main_color));
		setToolBarRightBtnColor(getResources().getColor(R.color.transparent));
		showToolBarRigthBtn();
		setToolBarRightBtnListener(this);
		isClick = false;
		root_add_text.addOnLayoutChangeListener(this);
		// The keyboard is reopened on the title only when the title held focus last and the photo
		// panel is not open.
		if (textId != et_add_text_title.getId()) {
			return;

		}
		if (isCameraClick) {
			return;
		}
		Utils.hideSystemKeyBoard(this, et_add_text_title);
		et_add_text_title.setFocusable(true);
		et_add_text_title.setFocusableInTouchMode(true);
		et_add_text_title.requestFocus();
		Utils.showSystemKeyBoard(getMbContext());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.actionbar_left_icon) {
			// With an empty title, empty content and no photos, the screen closes directly.
			// Otherwise backEvent handles the unsaved input, and onKeyDown does the same for the
			// Back key.
			if ("".equals(et_add_text_title.getText().toString().trim())
					&& "".equals(et_add_text_content.getText().toString().trim()) && photoNum <= 0) {
				finish();
			} else {
				backEvent();
			}
		} else if (id == R.id.actionbar_right_text) {
			// Guards against a double tap on "next step" opening SelectSignActivity twice. Every
			// early return in gotoSign clears the flag, and onResume clears it again.
			if (isClick) {
				return;
			}
			isClick = true;
			gotoSign();
		} else if (id == R.id.linear_add_text_search_topic) {
			addTopic();
		} else if (id == R.id.im_add_text_pick_pic) {
			Utils.hideSystemKeyBoard(getMbContext(), im_add_text_pick_pic);
			cameraClick();
		}
	}

	private void addTopic() {
		// textId stays 0 until one of the edit texts has gained focus, so nothing happens before
		// that.
		if (textId == 0) {
			return;
		}
		if (textId != et_add_text_content.getId()) {
			// A title may hold at most 3 topics, and topics are added only from the title. When
			// the content field has focus, the tap does nothing.
			if (topics.size() >= 3) {
				showToast(String.format(getString(R.string.bbs_msg_topiclimit), "3"));
				return;
			}
			Intent topicIntent = new Intent(getMbContext(), SelectTopicActivity.class);
			topicIntent.putExtra("textId", textId);
			startActivity(topicIntent);
		}
	}

	private void gotoSign() {
		if ("".equals(et_add_text_title.getText().toString().trim())) {
			showToast(getString(R.string.bbs_msg_articlenotnull));
			isClick = false;
			return;
		}
		if ("".equals(et_add_text_content.getText().toString().trim())) {
			showToast(getString(R.string.bbs_msg_inputcontent));
			isClick = false;
			return;
		}
		// Submission waits until the photo fragment reports that all uploads have finished,
		// because their URLs go into the submitted text.
		if (!mPhotoFragment.isUpdateFinish()) {
			showToast(getString(R.string.bbs_msg_waitpicupload));
			isClick = false;
			return;
		}
		submitText.setContent(et_add_text_title.getText().toString());
		submitText.setDescription(et_add_text_content.getText().toString());
		// Joins each image's domain and path with ';'. For two images the result is "d/p1;d/p2;",
		// and the trailing ';' is then dropped to give "d/p1;d/p2".
		StringBuilder sb = new StringBuilder();
		for (UploadImgBean bean : mPhotoFragment.getStringList()) {
			sb.append(bean.getDomain() + bean.getPath() + ";");
		}
		String imgStr = "";
		if (sb.toString().length() > 2) {
			imgStr = sb.toString().substring(0, sb.toString().length() - 1);
		}
		submitText.setImages(imgStr);
		Intent intentSign = new Intent(getMbContext(), SelectSignActivity.class);
		intentSign.putExtra("title", getString(R.string.bbs_title_article));
		intentSign.putExtra("whichActivity", 2);
		intentSign.putExtra("submitText", submitText);
		startActivity(intentSign);
	}

	private void cameraClick() {
		// While the keyboard is up, the panel is not toggled here. whichClick = 2 records the
		// request, and hiddenMethod performs it once the keyboard has closed.
		if (isKeyBoardShow) {
			whichClick = 2;
			return;
		}
		if (!isCameraClick) {
			isCameraClick = true;
			linear_add_text_add_photo.setVisibility(View.VISIBLE);
		} else {
			isCameraClick = false;
			linear_add_text_add_photo.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		// The root view shrinks by more than a third of the screen height when the soft keyboard
		// opens (adjustResize) and grows by as much when it closes. Zero bottoms are skipped
		// because they occur before the first real layout.
		if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight) {
			isKeyBoardShow = true;
			resetLayout();
		} else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
			// Closing is posted to the handler, so the photo panel toggle runs after the current
			// layout pass instead of during it.
			mHandler.sendEmptyMessage(1);
		}
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					hiddenMethod();
					break;
			}
			return false;
		}
	});

	/**
	 * Runs when the keyboard has closed, completing a camera tap that was deferred in cameraClick.
	 */
	private void hiddenMethod() {
		isKeyBoardShow = false;
		switch (whichClick) {
			case 2:
				if (!isCameraClick) {
					isCameraClick = true;
					linear_add_text_add_photo.setVisibility(View.VISIBLE);
				} else {
					isCameraClick = false;
					linear_add_text_add_photo.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	private void resetRewardOrPhoto() {
		if (linear_add_text_add_photo.getVisibility() == View.VISIBLE) {
			isCameraClick = false;
			linear_add_text_add_photo.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus loss is ignored, so textId keeps the last focused field.
		if (hasFocus) {
			textId = v.getId();
		}
	}

	/**
	 * 重置照相的状态，复原为未点击
	 */
	private void resetLayout() {
		whichClick = 0;
		isCameraClick = false;
		linear_add_text_add_photo.setVisibility(View.GONE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		// Touching either edit text closes the photo panel and clears any deferred camera tap.
		// Returning false still lets the field handle the touch.
		if (id == R.id.et_add_text_content || id == R.id.et_add_text_title) {
			resetLayout();
		}
		return false;
	}

	@Override
	public void changeCount(int count) {
		photoNum = count;
		if (count > 0) {
			tv_add_text_pick_pic_num.setVisibility(View.VISIBLE);
			tv_add_text_pick_pic_num.setText(count + "");
		} else {
			tv_add_text_pick_pic_num.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
			String str = et_add_text_title.getText().toString();
			int index = et_add_text_title.getSelectionStart();
			for (int i = 0; i < topics.size(); i++) {
				// lastIndexOf finds only the last occurrence of each topic text, so only that copy
				// can be removed as a token.
				int start = str.lastIndexOf(topics.get(i).getContent());
				// Backspace inside an inserted topic removes the whole "#...#" token at once. The
				// caret counts as inside when it sits after the token's first character and no
				// later than its end. For example, "#abc#" at index 2 spans 2 to 7, so carets 3 to
				// 7 match. Returning true consumes the key, so the normal single-character delete
				// does not also run.
				if (start != -1 && index > start && index <= topics.get(i).getContent().length() + start) {
					String newStr = str.substring(0, start) + str.substring(topics.get(i).getContent().length() + start);
					et_add_text_title.setText(newStr);
					topics.remove(i);
					et_add_text_title.setSelection(start);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press is checked, so key auto-repeat does not call backEvent
		// repeatedly.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if ("".equals(et_add_text_title.getText().toString().trim())
					&& "".equals(et_add_text_content.getText().toString().trim()) && photoNum <= 0) {
				return super.onKeyDown(keyCode, event);
			} else {
				backEvent();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// Pending HTTP requests tied to this activity are cancelled on every finish path.
		HttpUtil.cancel(this);
		super.finish();
	}

	@Override
	public void onEventBase(Object event) {
		if (event instanceof TopicAndExpertEvent) {
			Log.w(((TopicAndExpertEvent) event).getContent());
			TopicAndExpertEvent topic = (TopicAndExpertEvent) event;
			// Only type 1 events aimed at the title are used here. The topic is wrapped as
			// "#name#" and recorded in topics, so that onKey can later delete it as one token.
			if (topic.getType() == 1) {
				if (topic.getTextId() == et_add_text_title.getId()) {
					String start = "#" + topic.getContent() + "#";
					InputContent content = new InputContent(start, 1);
					topics.add(content);
					et_add_text_title.append(start);
					// Moves the caret to the end after appending, so further typing follows the
					// topic.
					et_add_text_title.setSelection(et_add_text_title.getText().length());
					resetRewardOrPhoto();
				}

			}
		}
	}
}
