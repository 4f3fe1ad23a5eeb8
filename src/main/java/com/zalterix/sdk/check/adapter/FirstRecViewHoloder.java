package com.zalterix.sdk.check.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.fiftyshadesof.FiftyShadesOf;
import com.zalterix.sdk.check.R;

/**
 * <pre>
 *     desc   : 视图holeder
 * </pre>
 */
public class FirstRecViewHoloder extends RecyclerView.ViewHolder {
    TextView firstInfoName;
    ImageView imgComplete;
    ImageView imgUpDrop;
    RecyclerView secClassRec;
    LinearLayout updropContainer;
    FiftyShadesOf fiftyShades;
    Context mContext;

    public FirstRecViewHoloder(Context mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;
        firstInfoName = itemView.findViewById(R.id.first_info_name);
        imgComplete = itemView.findViewById(R.id.img_complete);
        imgUpDrop = itemView.findViewById(R.id.img_up_drop);
        secClassRec = (RecyclerView) itemView.findViewById(R.id.sec_class_rec);
        updropContainer = itemView.findViewById(R.id.img_updrop_container);
        // The shimmer starts as soon as the holder is built, so every new row shows the loading
        // effect on its name until stopAnim is called.
        startAnim();
    }
public void startAnim() {
        // Each call replaces the stored reference, so only the most recently started animation can
        // be stopped through stopAnim.
        fiftyShades=FiftyShadesOf.with(mContext)
                .on(firstInfoName)
                .start();

    }public void  stopAnim(){
        if (fiftyShades!=null){
        fiftyShades.stop();}
    }
}
