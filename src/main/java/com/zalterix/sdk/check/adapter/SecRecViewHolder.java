package com.zalterix.sdk.check.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.fiftyshadesof.FiftyShadesOf;
import com.zalterix.sdk.check.R;

/**
 * Holds a second-level row with its nested third-level list. The name shimmer starts as soon as
 * the holder is built.
 */
public class SecRecViewHolder extends RecyclerView.ViewHolder {

    TextView secName;
    RecyclerView thirdClassRec;
    TextView secTotalPoint;
    FiftyShadesOf fiftyShades;
    Context mContext;

    public SecRecViewHolder(Context mContext,View itemView) {
        super(itemView);
        this.mContext = mContext;
        secName = (TextView) itemView.findViewById(R.id.sec_name);
        thirdClassRec = (RecyclerView) itemView.findViewById(R.id.third_class_rec);
        secTotalPoint = (TextView) itemView.findViewById(R.id.sec_total_point);
        // Runs from construction, so the shimmer continues until `stopAnim` is called.
        startAnim();
    }


    public void startAnim() {
        fiftyShades = FiftyShadesOf.with(mContext).on(secName).start();
    }

    public void stopAnim() {
        if (fiftyShades != null) {
            fiftyShades.stop();
        }
    }
}
