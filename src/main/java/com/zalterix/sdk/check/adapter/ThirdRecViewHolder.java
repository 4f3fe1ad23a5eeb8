package com.zalterix.sdk.check.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.fiftyshadesof.FiftyShadesOf;
import com.zalterix.sdk.check.R;

/**
 * Holds a third-level item row. The info text shimmers from construction until `stopAnim` is
 * called.
 */
public class ThirdRecViewHolder extends RecyclerView.ViewHolder {

    ImageView imgStatue;
    TextView tvStatue;
    TextView tvCheckitemInfo;
    RelativeLayout thClassItem;
    View topLine;
    View bottomLine;
    FiftyShadesOf fiftyShades;
    Context mContext;

    public ThirdRecViewHolder(Context mContext,View itemView) {
        super(itemView);
        this.mContext = mContext;
        imgStatue = (ImageView) itemView.findViewById(R.id.img_checkitem_statue);
        tvStatue = (TextView) itemView.findViewById(R.id.tv_checkitem_statue);
        tvCheckitemInfo = (TextView) itemView.findViewById(R.id.tv_checkitem_info);
        thClassItem = (RelativeLayout) itemView.findViewById(R.id.th_class_item);
        topLine = itemView.findViewById(R.id.top_line);
        bottomLine = itemView.findViewById(R.id.bottom_line);
        // Started here so every new holder shows the placeholder before real data is bound.
        // `stopAnim` tolerates a holder whose shimmer never started.
        startAnim();
    }


    public void startAnim() {
        fiftyShades = FiftyShadesOf.with(mContext).on(tvCheckitemInfo).start();
    }

    public void stopAnim() {
        if (fiftyShades != null) {
            fiftyShades.stop();
        }
    }
}
