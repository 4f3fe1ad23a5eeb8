package com.ixranix.justmoment.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixranix.justmoment.R;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.presenter.MomentCommonPresenter;
import com.zalterix.goldteam.util.Utils_String;
import com.zalterix.sdk.logger.Log;

/**
 *  时刻 评论弹框
 */

public class MomentCommentDialog extends DialogFragment {
    private static final String TAG= MomentCommentDialog.class.getSimpleName();
    private EditText et_moment_comment;
    private TextView tv_moment_send_comment;
    private View view_moment;

    /**
     * 评论Bean
     */
    private MomentModule.DatasBean.CommentUsersBean commentUsersBean;

    /**
     * Unsent draft text. It is kept in the field so a recreated view restores it, and it is
     * cleared only after a successful send.
     */
    private String commentStr;
    private MomentCommonPresenter momentCommonPresenter;
    private ClipboardManager mClipboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
    }

    private void autoFocus(){

        // toggleSoftInput flips the current state, so if the keyboard is already showing this call
        // hides it.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示或者隐藏输入法
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_moment = inflater.inflate(R.layout.dialog_moment_comment_layout, container);
        et_moment_comment = (EditText) view_moment.findViewById(R.id.et_moment_comment);
        tv_moment_send_comment = (TextView) view_moment.findViewById(R.id.tv_moment_send_comment);

        momentCommonPresenter = new MomentCommonPresenter(getActivity());
        // The arguments must carry a CommentUsersBean under "key", because the hint code below
        // dereferences it without a null check.
        commentUsersBean= (MomentModule.DatasBean.CommentUsersBean)getArguments().getSerializable("key");


        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        getDialog().getWindow().setWindowAnimations(4);
        et_moment_comment.requestFocus();//获取焦点
        autoFocus();
        if(!Utils_String.isEmpty(commentStr)){
            et_moment_comment.setText(commentStr);//评论文本
        }

        // A target user id switches the hint to the reply wording. Without one, the plain comment
        // wording is used.
        if(!Utils_String.isEmpty(commentUsersBean.getTargetUserId())){
            et_moment_comment.setHint(getString(R.string.moment_index_reply)+commentUsersBean.getTargetUserName());
            et_moment_comment.setHintTextColor(getResources().getColor(R.color.color_999999));
        }else {
            et_moment_comment.setHint(getString(R.string.common_comments)+commentUsersBean.getTargetUserName());
            et_moment_comment.setHintTextColor(getResources().getColor(R.color.color_999999));
        }

        //发送评论
        tv_moment_send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text does nothing and the dialog stays open. The draft is cleared before
                // dismissing so the next open starts blank.
                if(!Utils_String.isEmpty(et_moment_comment.getText().toString())) {
                    commentStr="";
                    commentUsersBean.setContent(et_moment_comment.getText().toString());
                    momentCommonPresenter.commentMoment(commentUsersBean);
                    dismiss();
                }
            }
        });

        //编辑
        et_moment_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selected state only changes how the send button looks. The click handler
                // checks for empty text on its own.
                if(Utils_String.isEmpty(et_moment_comment.getText().toString())){
                    commentStr = "";
                    tv_moment_send_comment.setSelected(false);
                }else {
                    commentStr = et_moment_comment.getText().toString();
                    tv_moment_send_comment.setSelected(true);
                }
            }
        });
        if (mClipboard== null){
            mClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        }


        // The clipboard is checked once, when the view is created, so text copied while the dialog
        // is open does not install the paste handler.
        if (mClipboard.hasPrimaryClip()&&!Utils_String.isEmpty(mClipboard.getPrimaryClip().getItemAt(0).getText())){
            et_moment_comment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipData clip = mClipboard.getPrimaryClip();
                    if (clip != null && clip.getItemAt(0).getText() != null) {
                        // The first clip item is appended to the end of the text, not inserted at
                        // the cursor, and the cursor is then moved to the end.
                        String address = et_moment_comment.getText().toString() + clip.getItemAt(0).getText().toString();
                        Log.e(TAG,"剪切板内容： "+clip.getItemAt(0).getText());
                        et_moment_comment.setText(address);
                        et_moment_comment.setSelection(et_moment_comment.getText().toString().length());
                    }
                    // Returning false leaves the long press unconsumed, so the default long-press
                    // handling still runs after the append.
                    return false;
                }
            });
        }else {
            // Without clipboard text, the field is made selectable instead of pasting on long
            // press.
            et_moment_comment.setTextIsSelectable(true); //设置是否可以选择
        }


        return view_moment;
    }

    public interface DismissListener {
        void onDismissComplete(boolean isSuccess);
    }

}
