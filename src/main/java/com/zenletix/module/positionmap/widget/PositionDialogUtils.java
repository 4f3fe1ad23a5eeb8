package com.zenletix.module.positionmap.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.positionmap.adapter.PositionListAdapter;
import com.zenletix.module.positionmap.bean.PositionClickBean;

import java.util.List;

/**
 * Reusable AlertDialog that shows either a tips image or a list of positions. List clicks are
 * forwarded with the clickable flag from the most recent showListDialog call.
 */
public class PositionDialogUtils extends AlertDialog implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    private PositionItemClickListen positionItemClickListen;
    private boolean isClickable = true;

    /**
     * Only this constructor stores mContext, which showListDialog needs for its layout manager.
     */
    public PositionDialogUtils(Context context) {
        super(context);
        this.mContext = context;
    }

    public PositionDialogUtils(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PositionDialogUtils(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showTipsDialog(boolean isAt) {
        // show() runs first so AlertDialog has installed its own layout, and the content set on
        // the window afterwards replaces it.
        show();
        Window window = getWindow();
        // Neither outside touches nor back dismiss it; only the close and confirm buttons do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setContentView(R.layout.fragment_position_map_tips_dialog);
        ImageView imageView = window.findViewById(R.id.position_alter_bg);
        if (isAt) {
            imageView.setBackgroundResource(R.drawable.position_alert_bg_at);
        } else {
            imageView.setBackgroundResource(R.drawable.position_alert_bg_mt);
        }
        window.findViewById(R.id.position_alter_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        window.findViewById(R.id.position_alter_iknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showListDialog(boolean isAt, List<PositionClickBean> data, boolean clickable) {
        // Stored before showing so clicks in this list report the value passed here.
        isClickable = clickable;
        show();
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setContentView(R.layout.fragment_position_map_list_dialog);
        ImageView imageView = window.findViewById(R.id.position_list_bg);
        if (isAt) {
            imageView.setBackgroundResource(R.drawable.position_list_bg_at);
        } else {
            imageView.setBackgroundResource(R.drawable.position_list_bg_mt);
        }
        window.findViewById(R.id.position_list_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = window.findViewById(R.id.position_list);
        // Uses mContext, which is set only by the single-argument constructor.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        PositionListAdapter listAdapter = new PositionListAdapter();
        listAdapter.setNewData(data);
        listAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(listAdapter);
    }

    public void setOnPositionItemClickListen(PositionItemClickListen listen) {
        this.positionItemClickListen = listen;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // setOnPositionItemClickListen must have been called before a list item can be clicked.
        positionItemClickListen.onItemClick(adapter, view, position, isClickable);
    }

    public interface PositionItemClickListen {
        void onItemClick(BaseQuickAdapter adapter, View view, int position, boolean isClickable);
    }

    public void dismissListDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
