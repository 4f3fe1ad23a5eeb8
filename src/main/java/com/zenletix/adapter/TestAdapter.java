/*
 * A RecyclerView adapter that shows a list of path strings. Each row shows the text after the last
 * '/' plus two buttons. Both buttons report to the same OnItemClickLitener and pass the clicked
 * button view, so the listener can tell them apart. The listener must be set before rows are
 * bound, because onBindViewHolder attaches click handlers only when one exists.
 */
package com.zenletix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenletix.R;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder>{
    /**
     * The constructor replaces this default with the caller's list and keeps no copy. Changes the
     * caller makes to that list appear once the adapter is notified.
     */
    public List<String> datas = new ArrayList<String>();
    private OnItemClickLitener mOnItemClickLitener;

    public TestAdapter(List<String> mDatas) {
        datas = mDatas;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener
    {
        /**
         * view is the button that was clicked, and position is the row's layout position at click
         * time.
         */
        void onItemClick(View view, int position);
    }

    @Override
    public TestAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.test_item,viewGroup,false);
        final ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Shows only the last path segment. Example: "/sdcard/v/a.mp4" shows "a.mp4". With no '/',
        // lastIndexOf gives -1, the start index becomes 0, and the whole string is shown.
        viewHolder.mTextView.setText(datas.get(position).substring(datas.get(position).lastIndexOf("/")+1));

        // Rows bound while no listener is set keep no click handlers until they are bound again.
        if (mOnItemClickLitener != null) {
            viewHolder.bofang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays correct after rows move.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.bofang, pos);
                }
            });
            viewHolder.shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.shanchu, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView mTextView;
        public Button bofang;
        public Button shanchu;

        /**
         * Looks up the three child views once per inflated row so that binding does not search the
         * layout again.
         */
        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.video_name);
            bofang = (Button)view.findViewById(R.id.bofang);
            shanchu = (Button)view.findViewById(R.id.shanchu);
        }
    }
}
