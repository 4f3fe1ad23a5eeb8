package com.zenletix.ui.positionmap.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.ui.positionmap.adapter.PositionListAdapter;
import com.zenletix.ui.positionmap.bean.PositionClickBean;

import java.util.List;

/**
 * Dialog that shows either a tips notice or a list of positions to pick from, both built on the
 * same window after show().
 */
public class PositionDialogUtils extends AlertDialog implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    private boolean isClickable = true;
    
    /**
     * Only this constructor sets mContext; the list dialog's layout manager needs it, so the other
     * constructors must not be used with showListDialog.
     */
    public PositionDialogUtils(Context context) {
        super(context);
        mContext = context;
    }

    public PositionDialogUtils(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PositionDialogUtils(Context context, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        super(context, cancelable, onCancelListener);
    }



    /**
     * @param isAuto 是否是自动转正
     */
    public void showTipsDialog(boolean isAuto) {
        // show() comes first because setContentView on the window needs the dialog to be created.
        show();
        Window window = getWindow();
        // Outside taps and back are blocked; only the close or acknowledge buttons dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setContentView(R.layout.fragment_position_map_tips_dialog);
        ImageView tips_bg = (ImageView) window.findViewById(R.id.position_alter_bg);
        if (isAuto) {
            tips_bg.setBackgroundResource(R.drawable.position_alert_bg_at);
        } else {
            tips_bg.setBackgroundResource(R.drawable.position_alert_bg_mt);
        }
        window.findViewById(R.id.position_alter_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PositionDialogUtils.this.dismiss();
            }
        });
        window.findViewById(R.id.position_alter_iknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PositionDialogUtils.this.dismiss();
            }
        });
    }

    /**
     * isClick is saved so item clicks can pass it on to the listener; a new adapter is built on
     * every call.
     */
    public void showListDialog(boolean isAuto, List<PositionClickBean> dataBeans, boolean isClick) {
        isClickable = isClick;
        // Same ordering as the tips dialog: show before replacing the window content.
        show();
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setContentView(R.layout.fragment_position_map_list_dialog);
        ImageView tips_bg = (ImageView) window.findViewById(R.id.position_list_bg);
        if (isAuto) {
            tips_bg.setBackgroundResource(R.drawable.position_list_bg_at);
        } else {
            tips_bg.setBackgroundResource(R.drawable.position_list_bg_mt);
        }
        window.findViewById(R.id.position_list_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PositionDialogUtils.this.dismiss();
            }
        });

        RecyclerView position_list = (RecyclerView) window.findViewById(R.id.position_list);
        position_list.setLayoutManager(new LinearLayoutManager(mContext));
        PositionListAdapter adapter = new PositionListAdapter();
        adapter.setNewData(dataBeans);
        adapter.setOnItemClickListener(this);
        position_list.setAdapter(adapter);
    }

    public void setOnPositionItemClickListen(PositionItemClickListen positionItemClickListen){
        this.positionItemClickListen = positionItemClickListen;
    }


    private PositionItemClickListen positionItemClickListen;
    /**
     * Forwards the list click with the saved flag; setOnPositionItemClickListen must have been
     * called first or this throws.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        positionItemClickListen.onItemClick(adapter, view, position, isClickable);
    }

    public interface PositionItemClickListen{
        void onItemClick(BaseQuickAdapter adapter, View view, int position, boolean isClickable);
    }

    /**
     * Safe to call when already closed, since dismiss only runs while showing.
     */
    public void dismissListDialog(){
        if(isShowing()){
            dismiss();
        }
    }
}
