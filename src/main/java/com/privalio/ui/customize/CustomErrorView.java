package com.privalio.ui.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.privalio.R;

public class CustomErrorView extends RelativeLayout {
  private View retryView;
  private IViewListener viewListener;

  public interface IViewListener {
    void onRetry();
  }


  public CustomErrorView(Context context) {
    this(context, null);
  }

  public CustomErrorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomErrorView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setViewListener(IViewListener listener) {
    this.viewListener = listener;
  }

  /**
   * Must run after the retry_btn child exists, or findViewById returns null. No constructor calls
   * it. The listener is read on each click, so setViewListener may come before or after.
   */
  public void init() {
    retryView = findViewById(R.id.retry_btn);
    retryView.setOnClickListener(v -> {
        if (viewListener != null) {
          viewListener.onRetry();
        }
    });
  }
}
