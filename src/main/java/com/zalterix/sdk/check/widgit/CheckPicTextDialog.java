package com.zalterix.sdk.check.widgit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.adapter.GalleryAdapter;
import com.zalterix.sdk.check.listener.CheckShowItemListener;
import com.zalterix.sdk.check.model.PicInfoModel;
import com.zalterix.sdk.check.utils.DisplayUtils;

import java.util.List;

public class CheckPicTextDialog extends Dialog {
    private GalleryAdapter mAdapter;
    private Context context;
    private TextView tvCheckInfo, tvCheckTitle;
    private RecyclerView dialogRecyclerView;
    private ScrollView dialogScrollView;
    private String title = "";
    private String desc = "";
    private List<PicInfoModel> mDatas;
    private CheckShowItemListener checkShowItemListener;

    public CheckPicTextDialog(Context context) {
        super(context, R.style.check_ui_dialog_mystyle);
        this.context = context;
    }

    public CheckPicTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CheckPicTextDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_pic_text_check_yxtsdk);
        findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvCheckInfo = (TextView) findViewById(R.id.tv_check_info);
        tvCheckTitle = (TextView) findViewById(R.id.tv_check_title);
        dialogRecyclerView = (RecyclerView) findViewById(R.id.dialog_recycler_view);
        dialogScrollView = (ScrollView) findViewById(R.id.dialog_scroll_view);
        tvCheckInfo.setMovementMethod(ScrollingMovementMethod.getInstance()) ;
        setViewData();
    }

    private void setViewData() {
        if (mDatas != null && mDatas.size() > 0) {
            dialogRecyclerView.setVisibility(View.VISIBLE);
        } else {
            dialogRecyclerView.setVisibility(View.GONE);
        }

        // An empty title keeps the text from the layout.
        if (!TextUtils.isEmpty(title)) {
            tvCheckTitle.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            dialogScrollView.setVisibility(View.VISIBLE);
            tvCheckInfo.setText(desc);
        } else {
            dialogScrollView.setVisibility(View.GONE);
        }
        // 设置横向排列
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The single span with the orientation switched to horizontal gives one row that scrolls
        // sideways.
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        dialogRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        // The adapter is built even when mDatas is null or empty. The list is then hidden by the
        // GONE above.
        mAdapter = new GalleryAdapter(context, mDatas);
        mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mDatas directly, and checkShowItemListener must be non-null
                // here.
                checkShowItemListener.getTypeItem(position, mDatas.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        int space = DisplayUtils.dip2px(context, 5);
        SpacesItemDecoration decoration = new SpacesItemDecoration(space);
        dialogRecyclerView.addItemDecoration(decoration);
        dialogRecyclerView.setAdapter(mAdapter);
    }

    static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item, the last one included, gets a gap on its right side only.
            outRect.left = 0;
            outRect.right = space;
            outRect.bottom = 0;
            outRect.top = 0;

        }
    }

    /**
     * The fields are set before show() because onCreate, run on the first show, reads them in
     * setViewData. The dialog is shown only when there is a description or at least one picture.
     */
    public Dialog setDisplayData(String title, String desc, List<PicInfoModel> mDatas, CheckShowItemListener checkShowItemListener) {
        this.title = title;
        this.desc = desc;
        this.mDatas = mDatas;
        this.checkShowItemListener = checkShowItemListener;
        if (!TextUtils.isEmpty(desc) || (mDatas != null && mDatas.size() >= 1)) {
            show();
        }
        return this;
    }


}
