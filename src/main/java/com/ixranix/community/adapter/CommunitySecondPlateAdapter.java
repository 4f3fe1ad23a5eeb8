package com.ixranix.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.ixranix.community.entity.CommunityPlate;
import com.ixranix.community.entity.CommunityPlateSecond;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.widget.ListBaseAdapter;
import com.ixranix.community.widget.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CommunitySecondPlateAdapter.java
 * @Description: 板块二级列表-适配器
 */
public class CommunitySecondPlateAdapter extends ListBaseAdapter<CommunityPlateSecond.DatasBean> {

    public CommunitySecondPlateAdapter(Context contexts) {
        super(contexts);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plate_second;
    }

    /**
     * Returning the position gives every row its own view type, so a holder, and its nested list,
     * is never reused for a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_plate_second_title = (TextView) holder.getView(R.id.tv_plate_second_title);
        tv_plate_second_title.setText(getDataList().get(position).getCommunityName());

        // Every bind builds a new three-column nested list, adapter and wrapper for this row's
        // catalogs.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        LRecyclerView mRecyclerView;
        LRecyclerViewAdapter mLRecyclerViewAdapter;
        CommunityPlateAdapter mDataAdapter;
        mRecyclerView = (LRecyclerView) holder.getView(R.id.lr_community_plate_second);
        mDataAdapter = new CommunityPlateAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);//布局管理
        mRecyclerView.setHasFixedSize(true);
        // The nested list sits inside a row, so its own pull-to-refresh is turned off.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        final List<CommunityPlate.DatasBean> plateModels = new ArrayList<CommunityPlate.DatasBean>();
        // Copies each catalog into CommunityPlate.DatasBean, which is the item type
        // CommunityPlateAdapter shows.
        for (CommunityPlateSecond.DatasBean.CatalogsBean item : getDataList().get(position).getCatalogs()) {
            CommunityPlate.DatasBean datas = new CommunityPlate.DatasBean();
            datas.setCatalogId(item.getCatalogId());
            datas.setCatalogName(item.getCatalogName());
            datas.setCommunityId(item.getCommunityId());
            datas.setLogoUrl(item.getLogoUrl());
            datas.setImageUrl(item.getImageUrl());
            datas.setLevel(item.getLevel());
            datas.setPostsAndQuestionCount(item.getPostsAndQuestionCount());
            datas.setReplyCount(item.getReplyCount());
            plateModels.add(datas);
        }
        mDataAdapter.addAll(plateModels);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // This listener's position is the index inside plateModels, not the outer row position it
        // shadows.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // plateModels is final and captured, so the click resolves against the catalogs of
                // the row it was bound for.
                if (!plateModels.isEmpty()) {
                    CommunityPlate.DatasBean communityModule = plateModels.get(position);
                    String url = CommunityUtils.formatUrl(mContext, false, communityModule.getCatalogId(), communityModule.getCatalogName());
                    mContext.startActivity(new Intent(mContext, CommunityWebViewActivity.class).putExtra("COMMUNITY_WEBVIEW_URL", url));
                }
            }
        });
    }
}
