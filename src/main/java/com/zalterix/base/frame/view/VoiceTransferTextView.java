package com.zalterix.base.frame.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.base.frame.R;
import com.zalterix.base.frame.view.popup.EasyPopup;
import com.zalterix.record.recognization.MessageStatusRecogListener;
import com.zalterix.record.utils.MyRecognizer;

import java.util.LinkedHashMap;
import java.util.Map;

public class VoiceTransferTextView extends EasyPopup {
    /**
     * Marker for partial results. Its six characters explain the "+ 6" offsets below.
     */
    private static final String DISTINGUISH_RESULT = "临时识别结果";
    private Context mContext;
    private TextView txtResult;
    private MyRecognizer recognizer;
    //是否已点击完成,等待最终结果后回调
    private boolean isCancel;
    //记录是否说话完成
    private boolean isFinished;
    //记录临时缓存的语音输入
    private String temp = "";

    /**
     * Instances are made through create().
     */
    private VoiceTransferTextView(Context context) {
        mContext = context;
        super.setContext(context);
    }

    public static VoiceTransferTextView create(Context context) {
        return new VoiceTransferTextView(context);
    }

    @Override
    protected void initAttributes() {
        super.setContentView(R.layout.voice_transfer_text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true).setBackgroundDimEnable(false);
    }

    @Override
    protected void initViews(View contentView, EasyPopup popup) {
        super.initViews(contentView, popup);
        MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
        recognizer = new MyRecognizer(mContext, listener);
        Map<String, Object> recogParams = new LinkedHashMap<>();
        recogParams.put("pid", "15362");
        recogParams.put("vad.endpoint-timeout", "0");
        recogParams.put("vad", "dnn");
        recognizer.start(recogParams);
        txtResult = contentView.findViewById(R.id.voice_result);
        findViewById(R.id.voice_cancel).setOnClickListener(v -> {
            recognizer.release();
            dismiss();
        });
        findViewById(R.id.voice_completed).setOnClickListener(v -> {
            // Set before stop() so that, if the final sentence has not arrived yet, the handler
            // delivers the callback when it does.
            isCancel = true;
            recognizer.stop();
            // Without a listener, pressing complete stops recognition but keeps the popup open.
            if (isFinished && voiceListener != null) {
                voiceListener.onVoiceCompletedListener(temp);
                recognizer.release();
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        recognizer.release();
    }

    //事件回调
    private Handler handler = new Handler(message -> {
        if (message.obj != null) {
            //临时识别结果
            if (message.obj.toString().contains(DISTINGUISH_RESULT)) {
                // Shows the accumulated text plus the partial text after the marker, cut at the
                // first space when there is one.
                if (message.obj.toString().indexOf(" ") > 0)
                    txtResult.setText(temp + message.obj.toString().substring(message.obj.toString().indexOf(DISTINGUISH_RESULT)
                            + 6, message.obj.toString().indexOf(" ")));
                else
                    txtResult.setText(temp + message.obj.toString().substring(message.obj.toString().indexOf(DISTINGUISH_RESULT)
                            + 6));
            }
        }

        switch (message.what) {
            case MessageStatusRecogListener.STATUS_NONE:
            case MessageStatusRecogListener.STATUS_READY:
            case MessageStatusRecogListener.STATUS_SPEAKING:
            case MessageStatusRecogListener.STATUS_RECOGNITION:
                // These statuses mean a new sentence is in progress, so complete must wait for its
                // final result.
                isFinished = false;
                break;
            //一句话说完
            case MessageStatusRecogListener.STATUS_FINISHED:
                // Only final results carrying the "#$%" marker count. The trimmed text after the
                // 3-character marker is appended, so sentences accumulate in temp.
                if (message.arg2 == 1 && message.obj.toString().contains("#$%")) {
                    String sentence = message.obj.toString().substring(message.obj.toString().indexOf("#$%") + 3).trim();
                    temp += sentence;
                    txtResult.setText(temp);
                    isFinished = true;
                    if (isCancel && this.voiceListener != null) {
                        this.voiceListener.onVoiceCompletedListener(temp);
                        recognizer.release();
                        dismiss();
                    }

                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    });

    //语音编辑完成后回调
    public void setVoiceListener(VoiceListener listener) {
        voiceListener = listener;
    }

    private VoiceListener voiceListener;

    public interface VoiceListener {
        void onVoiceCompletedListener(String voiceResult);
    }

}
