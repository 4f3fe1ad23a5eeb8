package com.zalterix.sdk.xuanke.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalterix.sdk.xuanke.R;

/**
 *  弹窗提示
 */
public class LoadingXuanDialog extends Dialog
{
	private TextView mTextView;
	private ProgressBar progressBar;

	public LoadingXuanDialog(Context context)
	{
		// setContentView must run before the findViewById calls, which would otherwise return
		// null.
		super(context, R.style.DialogXuanKe);
		setContentView(R.layout.dialog_loading_xk_yxtsdk);
		mTextView = (TextView) findViewById(R.id.message_xk);
		progressBar = (ProgressBar) findViewById(R.id.progress_xk);
		// With max 100, setProgress takes a percentage; for example 45 fills 45%.
		progressBar.setMax(100);
	}

	public void setText(String text)
	{
        if(mTextView!=null){
            mTextView.setText(text);
            // The message view is made visible the first time text is set.
            mTextView.setVisibility(View.VISIBLE);
        }
	}

	public void setText(int text)
	{
        if(mTextView!=null){
            mTextView.setText(text);
            mTextView.setVisibility(View.VISIBLE);
        }
	}
	
	public void setProgress(int progress){
		progressBar.setProgress(progress);
	}

	public ProgressBar getProgressBar(){
	    return progressBar;
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A down press is reported as unhandled and never reaches Dialog's own touch handling;
		// every other action does.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			return false;
		}
		return super.onTouchEvent(event);
	}

}
