package com.zalterix.sdk.check.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.fiftyshadesof.FiftyShadesOf;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.listener.WaiForCheckItemListener;
import com.zalterix.sdk.check.model.ShopInfo;
import com.zalterix.sdk.check.ui.CheckResultActivity;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

/**
 * Lists searched shops. What a row tap does depends on the shop's `status` and `shopStatus`.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.RecViewHoloder> implements View.OnClickListener {


    private Context mContext;
    private ArrayList<ShopInfo> list;

    public SearchResultAdapter(Context mContext, ArrayList<ShopInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    private WaiForCheckItemListener listener;

    public void setListener(WaiForCheckItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setList(ArrayList<ShopInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecViewHoloder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so layout params on the XML root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adpter_wait_for_check, null);
        RecViewHoloder holoder = new RecViewHoloder(view);
        return holoder;
    }

    @Override
    public void onBindViewHolder(RecViewHoloder holoder, final int position) {
        // A null entry returns early and the recycled row keeps the previous shop's views.
        final ShopInfo info = list.get(position);
        if (info == null) {
            return;
        }
        holoder.shop_name.setText(info.getShopName());
        holoder.check_content.setText(info.getAuditProjectName());
        // An empty name shows as "label: -".
        String store_manager = TextUtils.isEmpty(info.getShopOwnerName())?mContext.getString(R.string.check_result_tip_superintendent)+": -":mContext.getString(R.string.check_result_tip_superintendent)+": "+info.getShopOwnerName();
        holoder.shop_manager.setText(store_manager+"");
        String area_manager = TextUtils.isEmpty(info.getAreaManagerName())?mContext.getString(R.string.check_result_tip_regionalmanager)+": -":mContext.getString(R.string.check_result_tip_regionalmanager)+": "+info.getAreaManagerName();
        holoder.area_manager.setText(area_manager+"");
        String run_manager = TextUtils.isEmpty(info.getOperManagerName())?mContext.getString(R.string.check_result_tip_operationmanager)+": -":mContext.getString(R.string.check_result_tip_operationmanager)+": "+info.getOperManagerName();
        holoder.run_manager.setText(run_manager+"");
        holoder.check_location.setText(info.getAddress());
        holoder.check_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both coordinates are required. Otherwise a toast is shown and the listener is
                // not called.
                if (TextUtils.isEmpty(info.getLatitude()) || TextUtils.isEmpty(info.getLongitude())) {
                    ToastUtils.showShort(mContext.getString(R.string.check_mastershoplist_stationwarnning));
                    return;
                }

                Location location = new Location(info.getShopName());
                if (!TextUtils.isEmpty(info.getLongitude())) {
                    // Non-numeric text makes `Double.valueOf` throw `NumberFormatException`.
                    location.setLongitude(Double.valueOf(info.getLongitude()));
                }
                if (!TextUtils.isEmpty(info.getLatitude())){
                    location.setLatitude(Double.valueOf(info.getLatitude()));
                }

                // The listener is only told when the shop has an address, but the log entry below
                // is sent either way.
                if (!TextUtils.isEmpty(info.getAddress())){
                    listener.onLocationAddress(location,info.getAddress());
                }

                LogInfoUpUtil.InfoUp(CheckLogEnum.wait_location.positionid,CheckLogEnum.wait_location.logtitle,CheckLogEnum.wait_location.logcontent,CheckLogEnum.wait_location.method,CheckLogEnum.wait_location.description);
            }
        });

        if (info.getCheckType() == 1) {
            holoder.check_content_label.setVisibility(View.VISIBLE);
        } else {
            holoder.check_content_label.setVisibility(View.GONE);
        }
        // The evaluator view is shown only when more than one checker is assigned.
        if (info.getCheckerNum() > 1) {
            holoder.shop_evaluator.setVisibility(View.VISIBLE);
        } else {
            holoder.shop_evaluator.setVisibility(View.GONE);
        }
        // 0 shows the check button, 1 shows green "passed" and 3 shows red "failed". Every other
        // value, 2 included, shows red "N/A".
        if (info.getShopStatus() ==0) {
            holoder.tvCheck.setVisibility(View.VISIBLE);
            holoder.tvQualified.setVisibility(View.GONE);
        }else if (info.getShopStatus() ==1) {
            holoder.tvCheck.setVisibility(View.GONE);
            holoder.tvQualified.setVisibility(View.VISIBLE);
            holoder.tvQualified.setText(mContext.getString(R.string.check_editor_btn_qualified_passed));
            holoder.tvQualified.setTextColor(mContext.getResources().getColor(R.color.check_3dd27f));
        }else if (info.getShopStatus() ==3) {
            holoder.tvCheck.setVisibility(View.GONE);
            holoder.tvQualified.setVisibility(View.VISIBLE);
            holoder.tvQualified.setText(mContext.getString(R.string.check_editor_btn_qualified_failed));
            holoder.tvQualified.setTextColor(mContext.getResources().getColor(R.color.check_ff5253));
        }else {
            holoder.tvCheck.setVisibility(View.GONE);
            holoder.tvQualified.setVisibility(View.VISIBLE);
            holoder.tvQualified.setText("N/A");
            holoder.tvQualified.setTextColor(mContext.getResources().getColor(R.color.check_ff5253));
        }

        // 0 and 2 hide the appeal label, 1 shows "review" and 3 shows "rejected". Other values
        // keep the recycled row's visibility.
        if (info.getAppealStatus() == 0 || info.getAppealStatus() == 2){
            holoder.check_tv_request.setVisibility(View.GONE);
        }else if (info.getAppealStatus() == 1){
            holoder.check_tv_request.setVisibility(View.VISIBLE);
            holoder.check_tv_request.setText(mContext.getString(R.string.check_masterresult_review));
        }else if (info.getAppealStatus() == 3){
            holoder.check_tv_request.setVisibility(View.VISIBLE);
            holoder.check_tv_request.setText(mContext.getString(R.string.check_list_rejected));
        }
        // Starts with the adapter's no-op handler. This way a row whose status is not 0, 1 or 2
        // does nothing on tap instead of keeping a recycled row's handler.
        holoder.rlt_check_shops.setOnClickListener(this);
        if (info.getStatus() == 1 || info.getStatus() == 0) {
            holoder.rlt_check_shops.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The branch test below uses `info` captured at bind time, while the extras
                    // come from the list as it is at click time.
                    ShopInfo tmpinfo = list.get(position);

                    // Unchecked shops open the check editor, the others show the check result
                    if (info.getShopStatus() == 0) {
                        listener.onCheck(tmpinfo);
                    }else {
                        Intent intent = new Intent(mContext, CheckResultActivity.class);
                        intent.putExtra("shopId", tmpinfo.getPid());
                        intent.putExtra("title", tmpinfo.getAuditProjectName());
                        // Shop status 2 is passed on to the result screen as "na" = 1.
                        if (tmpinfo.getShopStatus() == 2){
                            intent.putExtra("na", 1);
                        }

                        mContext.startActivity(intent);
                    }

                    LogInfoUpUtil.InfoUp(CheckLogEnum.select_waitCheckShop.positionid, CheckLogEnum.select_waitCheckShop.logtitle, CheckLogEnum.select_waitCheckShop.logcontent, CheckLogEnum.select_waitCheckShop.method, CheckLogEnum.select_waitCheckShop.description);

                }
            });
            holoder.tvCheck.setBackgroundResource(R.drawable.check_background_tv);
            // Full opacity is restored because a recycled row may have been dimmed by the status 2
            // branch.
            holoder.tvCheck.setAlpha(1);
        } else if (info.getStatus() == 2) {
            holoder.rlt_check_shops.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort(mContext.getString(R.string.check_shoplist_tip_projectover));

                    LogInfoUpUtil.InfoUp(CheckLogEnum.select_waitCheckShop.positionid, CheckLogEnum.select_waitCheckShop.logtitle, CheckLogEnum.select_waitCheckShop.logcontent, CheckLogEnum.select_waitCheckShop.method, CheckLogEnum.select_waitCheckShop.description);
                }
            });
            holoder.tvCheck.setBackgroundResource(R.drawable.check_background_tv);
            holoder.tvCheck.setAlpha(0.4f);

        }


    }

    class RecViewHoloder extends RecyclerView.ViewHolder {
        TextView shop_name, check_content, shop_manager, area_manager, run_manager, tvCheck, check_tv_request;
        RelativeLayout rlt_check_address, rlt_check_shops;
        TextView check_location,shop_evaluator;
        TextView check_content_label,tvQualified;
        /**
         * Shimmer placeholder. It is created only by `startAnim`, so `stopAnim` checks for null.
         */
        FiftyShadesOf fiftyShadesOf;
        public RecViewHoloder(View itemView) {
            super(itemView);
            shop_name = (TextView) itemView.findViewById(R.id.shop_name);
            check_content = (TextView) itemView.findViewById(R.id.check_content);
            shop_manager = (TextView) itemView.findViewById(R.id.shop_manager);
            area_manager = (TextView) itemView.findViewById(R.id.area_manager);
            run_manager = (TextView) itemView.findViewById(R.id.run_manager);
            tvCheck = (TextView) itemView.findViewById(R.id.tvCheck);
            rlt_check_address = (RelativeLayout) itemView.findViewById(R.id.rlt_check_address);
            check_location = (TextView) itemView.findViewById(R.id.check_location);
            tvQualified = (TextView) itemView.findViewById(R.id.check_tv_qualified);
            shop_evaluator = (TextView) itemView.findViewById(R.id.shop_evaluator);
            check_content_label = (TextView) itemView.findViewById(R.id.check_content_label);
            rlt_check_shops = (RelativeLayout) itemView.findViewById(R.id.rlt_check_shops);
            check_tv_request = (TextView) itemView.findViewById(R.id.check_tv_request);
        }

        public void startAnim() {

            // Shimmers only the name, content and three manager text views.
            fiftyShadesOf = FiftyShadesOf.with(mContext)
                    .on(shop_name,check_content,shop_manager,area_manager,run_manager)
                    .start();
        }

        public void stopAnim() {
            if (fiftyShadesOf != null) {
                fiftyShadesOf.stop();
            }
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Strips leading ' ' characters only; tabs and trailing spaces stay, so "  ab " gives "ab ".
     * An all-space string comes back unchanged, and null throws.
     */
    public static String fnull(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ') {//不为空字符，即找到截止的位置
                text = text.substring(i, text.length());
                break;
            }
        }
        return text;
    }

    /**
     * Placeholder row handler that intentionally does nothing.
     */
    @Override
    public void onClick(View view) {
        // No action is taken for this click
    }


}
