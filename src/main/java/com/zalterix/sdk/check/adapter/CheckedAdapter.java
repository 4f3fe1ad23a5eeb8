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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.listener.WaiForCheckItemListener;
import com.zalterix.sdk.check.model.ShopInfo;
import com.zalterix.sdk.check.ui.CheckResultActivity;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

/**
 * Lists checked shops with their managers, address, appeal state and result. Tapping a card opens
 * CheckResultActivity for that shop.
 */
public class CheckedAdapter extends RecyclerView.Adapter<CheckedAdapter.RecViewHoloder> implements View.OnClickListener{
    private Context mContext;
    private ArrayList<ShopInfo> list;
    private WaiForCheckItemListener listener;

    /**
     * Holds the item bound most recently, not the one clicked, and onClick passes this field to
     * listener.onCheck.
     */
    private ShopInfo infos;
    public CheckedAdapter(Context context ,ArrayList<ShopInfo> datas ){
        super();
        mContext = context;
        list = datas;
    }

    public void setListener(WaiForCheckItemListener listener) {
        this.listener = listener;
    }

    public void setList(ArrayList<ShopInfo> list) {
        this.list = list;
    }

    @Override
    public RecViewHoloder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adpter_wait_for_check,null );
        return new RecViewHoloder(view);
    }

    @Override
    public void onBindViewHolder(final RecViewHoloder holoder, final int position) {
        final ShopInfo infos = list.get(position);
        // This is overwritten on every bind, so after scrolling it points at the last row bound.
        this.infos = list.get(position);
        if(infos != null) {
            // The shimmer is stopped only for non-null entries; a null entry leaves the
            // placeholder running.
            holoder.stopAnim();
            holoder.shop_name.setText(infos.getShopName());
            holoder.check_content.setText(infos.getAuditProjectName());
            // An empty manager name is shown as "label: -" rather than as a blank after the colon.
            String shopManagerStr = "";
            if(TextUtils.isEmpty(infos.getShopOwnerName())){
                shopManagerStr = mContext.getString(R.string.check_result_tip_superintendent) + ": -";
            }else{
                shopManagerStr = mContext.getString(R.string.check_result_tip_superintendent) + ": " + infos.getShopOwnerName();
            }
            holoder.shop_manager.setText(shopManagerStr);
            String areaManagerStr = "";
            if(TextUtils.isEmpty(infos.getAreaManagerName())){
                areaManagerStr = mContext.getString(R.string.check_result_tip_regionalmanager) + ": -";
            }else{
                areaManagerStr = mContext.getString(R.string.check_result_tip_regionalmanager) + ": " + infos.getAreaManagerName();
            }
            holoder.area_manager.setText(areaManagerStr);
            String operatManagerStr = "";
            if(TextUtils.isEmpty(infos.getOperManagerName())){
                operatManagerStr = mContext.getString(R.string.check_result_tip_operationmanager) + ": -";
            }else{
                operatManagerStr = mContext.getString(R.string.check_result_tip_operationmanager) + ": " + infos.getOperManagerName();
            }
            holoder.run_manager.setText(operatManagerStr);
            holoder.check_location.setText(infos.getAddress());
            //地址
            holoder.check_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Both coordinates must be non-empty, or the station warning toast is shown
                    // instead. They go through Double.valueOf, so they must be numeric strings or
                    // a NumberFormatException is thrown.
                    if(TextUtils.isEmpty(infos.getLatitude()) == false && TextUtils.isEmpty(infos.getLongitude()) == false){
                        Location location1 = new Location(infos.getShopName());
                        if(TextUtils.isEmpty(infos.getLongitude()) == false)
                            location1.setLongitude(Double.valueOf(infos.getLongitude()));
                        if(TextUtils.isEmpty(infos.getLatitude()) == false)
                            location1.setLatitude(Double.valueOf(infos.getLatitude()));
                        // onLocationAddress is called only when the address is non-empty too. The
                        // listener must be set before such a row's address is tapped.
                        if(TextUtils.isEmpty(infos.getAddress()) == false)
                            listener.onLocationAddress(location1,infos.getAddress());
                        LogInfoUpUtil.InfoUp(CheckLogEnum.wait_location.positionid,CheckLogEnum.wait_location.logtitle
                                ,CheckLogEnum.wait_location.logcontent,CheckLogEnum.wait_location.method
                                ,CheckLogEnum.wait_location.description);
                    }else{
                        ToastUtils.showShort(mContext.getString(R.string.check_mastershoplist_stationwarnning));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // checkType 1 shows the content label. checkerNum above 1 shows the evaluator tag.
            if(infos.getCheckType() == 1)holoder.check_content_label.setVisibility(View.VISIBLE);
            else holoder.check_content_label.setVisibility(View.GONE);

            if(infos.getCheckerNum() > 1) holoder.shop_evaluator.setVisibility(View.VISIBLE);
            else holoder.shop_evaluator.setVisibility(View.GONE);

            holoder.rltCheckShops.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    LogInfoUpUtil.InfoUp(CheckLogEnum.seleect_checkedShop.positionid
                            ,CheckLogEnum.seleect_checkedShop.logtitle,CheckLogEnum.seleect_checkedShop.logcontent
                            ,CheckLogEnum.seleect_checkedShop.method,CheckLogEnum.seleect_checkedShop.description);
                    ShopInfo shopInfo = list.get(position);
                    Intent intent = new Intent(mContext, CheckResultActivity.class);
                    intent.putExtra("shopId",shopInfo.getPid());
                    intent.putExtra("title",shopInfo.getAuditProjectName());
                    // Only status 2 adds the extra na=1; other statuses omit it.
                    if(shopInfo.getStatus() == 2){
                        intent.putExtra("na",1);
                    }
                    mContext.startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // appealStatus 0 and 2 hide the tag, 1 shows under review and 3 shows rejected. Other
            // values keep the visibility from the holder's earlier bind.
            if(infos.getAppealStatus() == 0 || infos.getAppealStatus() == 2){
                holoder.check_tv_request.setVisibility(View.GONE);
            }else if(infos.getAppealStatus() == 1){
                //审核中
                holoder.check_tv_request.setVisibility(View.VISIBLE);
                holoder.check_tv_request.setText(mContext.getString(R.string.check_masterresult_review));
            }else if(infos.getAppealStatus() == 3){
                //已拒绝
                holoder.check_tv_request.setVisibility(View.VISIBLE);
                holoder.check_tv_request.setText(mContext.getString(R.string.check_list_rejected));
            }
            //已经审核
            if(infos.getStatus() == 1){
                // Status 1 shows passed in green and 3 shows failed in red. Any other status,
                // including 2, shows "N/A" in red. tvCheck is hidden in every branch.
                holoder.tvCheck.setVisibility(View.GONE);
                holoder.tvQualified.setVisibility(View.VISIBLE);
                holoder.tvQualified.setText(mContext.getString(R.string.check_editor_btn_qualified_passed));
                holoder.tvQualified.setTextColor(mContext.getResources().getColor(R.color.check_3dd27f));
            }else if(infos.getStatus() == 3){
                holoder.tvCheck.setVisibility(View.GONE);
                holoder.tvQualified.setVisibility(View.VISIBLE);
                holoder.tvQualified.setText(mContext.getString(R.string.check_editor_btn_qualified_failed));
                holoder.tvQualified.setTextColor(mContext.getResources().getColor(R.color.check_ff5253));
            }
            else{
                holoder.tvCheck.setVisibility(View.GONE);
                holoder.tvQualified.setVisibility(View.VISIBLE);
                holoder.tvQualified.setText("N/A");
                holoder.tvQualified.setTextColor(mContext.getResources().getColor(R.color.check_ff5253));
            }
    }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if(null != listener && id==R.id.tvCheck){
            listener.onCheck(infos);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The shimmer starts when the holder is created and runs until onBindViewHolder calls stopAnim
     * with real data.
     */
    class RecViewHoloder extends RecyclerView.ViewHolder{
        TextView shop_name,check_content,shop_manager,area_manager,run_manager,tvCheck,check_location,tvQualified;
        TextView check_content_label;
        RelativeLayout rlt_check_address,rltCheckShops;
        TextView shop_evaluator;
        TextView check_tv_request;
        FiftyShadesOf fiftyShades;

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
            rltCheckShops = (RelativeLayout) itemView.findViewById(R.id.rlt_check_shops);
            shop_evaluator = (TextView) itemView.findViewById(R.id.shop_evaluator);
            check_content_label = (TextView) itemView.findViewById(R.id.check_content_label);
            check_tv_request = (TextView) itemView.findViewById(R.id.check_tv_request);
            startAnim();
        }

        public void startAnim(){
            fiftyShades = FiftyShadesOf.with(mContext).on(shop_name,check_content,shop_manager,area_manager,run_manager).start();
        }

        public void stopAnim(){
            // Guards against stopAnim being called before startAnim has assigned fiftyShades.
            if(fiftyShades != null){
                fiftyShades.stop();
            }
        }
    }

}
