package com.zenletix.pdf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zenletix.R;
import com.poqop.document.DecodeService;
import com.poqop.document.DecodeServiceBase;
import com.poqop.document.DocumentView;
import com.poqop.document.GoToPageDialog;
import com.poqop.document.ViewerPreferences;
import com.poqop.document.events.CurrentPageListener;
import com.poqop.document.events.DecodingProgressListener;
import com.poqop.document.models.CurrentPageModel;
import com.poqop.document.models.DecodingProgressModel;
import com.poqop.document.models.ZoomModel;

import org.vudroid.pdfdroid.codec.PdfContext;

// A FragmentActivity: the reader layout holds the comment bar, an AndroidX fragment.
public class PdfReadActivity extends FragmentActivity implements DecodingProgressListener, CurrentPageListener,
		View.OnClickListener {
	private static final int DIALOG_GOTO = 0;

	private static final int UPDATEPAGEINDEX = 2135;

	private ViewerPreferences viewerPreferences;

	private DecodeService decodeService;
	private DocumentView documentView;

	private ViewGroup containerView;

	private CurrentPageModel currentPageModel;

	private Toast pageNumberToast;

	private PDFPageChangeListener pageChangeListener = null;
	private FrameLayout frameLayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView further down, or the window throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initDecodeService();

		ZoomModel zoomModel = new ZoomModel();
		DecodingProgressModel progressModel = new DecodingProgressModel();
		progressModel.addEventListener(this);
		currentPageModel = new CurrentPageModel();
		currentPageModel.addEventListener(this);
		try {
			// If the view cannot be built, the activity finishes and returns so later steps never
			// touch a null documentView.
			documentView = new DocumentView(this, zoomModel, progressModel, currentPageModel);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "打开文档失败！", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		zoomModel.addEventListener(documentView);
		documentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		// The decode service needs the resolver and its container view before open is called.
		decodeService.setContentResolver(getContentResolver());
		decodeService.setContainerView(documentView);
		documentView.setDecodeService(decodeService);
		try {
			Thread.sleep(1000);
			// Opens the URI from the launching intent; any failure here finishes the activity.
			decodeService.open(getIntent().getData());
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "打开文档失败！", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		viewerPreferences = new ViewerPreferences(this);
		frameLayout = createMainContainer();
		frameLayout.addView(documentView);
		View v = initView();
		// initView sets containerView, so it must run before this addView.
		containerView.addView(frameLayout);
		setContentView(v);
		try {
			documentView.checkPdf();
			documentView.showDocument();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "打开文档失败！", Toast.LENGTH_LONG).show();
			finish();
		}
		viewerPreferences.addRecent(getIntent().getData());

		if (pageChangeListener != null) {
			pageChangeListener.pageCount(decodeService.getPageCount());
		}

	}

	public void decodingProgressChanged(final int currentlyDecoding) {
		runOnUiThread(new Runnable() {
			public void run() {
				// When nothing is decoding, 10000 (Window.PROGRESS_END) is passed instead of zero.
				getWindow().setFeatureInt(Window.FEATURE_INDETERMINATE_PROGRESS,
						currentlyDecoding == 0 ? 10000 : currentlyDecoding);
			}
		});
	}

	public void currentPageChanged(int pageIndex) {
		// Dropping the pending message means fast scrolling shows only the last page number, one
		// second after the page stops changing.
		mhandler.removeMessages(UPDATEPAGEINDEX);

		documentView.getCurrentPage();
		// The shown number is the page index plus 1, capped at the page count. Index 5 of 20 shows
		// "6/20", and index 19 of 20 shows "20/20".
		if (pageIndex + 1 > decodeService.getPageCount()) {
			pageIndex = decodeService.getPageCount();
		} else {
			pageIndex += 1;
		}

		String pageText = pageIndex + "/" + decodeService.getPageCount();

		if (pageChangeListener != null) {
			pageChangeListener.pageChange(pageIndex);
		}
		// 延迟显示页码提示
		Message msg = new Message();
		msg.what = UPDATEPAGEINDEX;
		msg.obj = pageText;
		msg.arg1 = pageIndex;
		mhandler.sendMessageDelayed(msg, 1000);
	}

	/**
	 * This field is built while the activity is constructed on the main thread, so the handler and
	 * its toast run on that thread.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATEPAGEINDEX:
				String pageText = (String) msg.obj;
				pageNumberToast = Toast.makeText(PdfReadActivity.this, pageText, Toast.LENGTH_SHORT);
				pageNumberToast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
				pageNumberToast.show();

				break;

			}
		}
	};

	private FrameLayout createMainContainer() {
		return new FrameLayout(this);
	}

	private void initDecodeService() {
		if (decodeService == null) {
			decodeService = createDecodeService();
		}
	}

	protected DecodeService createDecodeService() {

		return new DecodeServiceBase(new PdfContext());
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {

		// frameLayout is still null if onCreate finished early; the catch below absorbs that
		// removeView.
		decodeService.recycle();
		decodeService = null;
		try {
			frameLayout.removeView(documentView);
		} catch (Exception e) {

		}
		documentView = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_GOTO:
			return new GoToPageDialog(this, documentView, decodeService);
		default:
			return null;
		}
	}

	private View initView() {
		View v = getLayoutInflater().inflate(R.layout.reader_activity, null);
		containerView = (ViewGroup) v.findViewById(R.id.reader_container);
		return v;
	}

	@Override
	public void onClick(View v) {

	}
}
