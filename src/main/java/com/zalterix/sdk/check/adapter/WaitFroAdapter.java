package com.zalterix.sdk.check.adapter;

import android.content.Context;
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
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

/**
 * 待检查
 */

public class WaitFroAdapter extends RecyclerView.Adapter<WaitFroAdapter.RecViewHoloder> implements View.OnClickListener {

    private ArrayList<ShopInfo> list;
    private Context mContext;
    private WaiForCheckItemListener listener;

    /**
     * The list is kept by reference, not copied, and getItemCount reads it directly, so it must
     * not be null.
     */
    public WaitFroAdapter(Context context, ArrayList<ShopInfo> list) {
        mContext = context;
        this.list = list;
    }

    public void setListener(WaiForCheckItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the reference and redraws every row; nothing is diffed.
     */
    public void setList(ArrayList<ShopInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecViewHoloder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row is not attached here; RecyclerView attaches it
        // later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adpter_wait_for_check, null);
        return new RecViewHoloder(view);
    }

    @Override
    public void onBindViewHolder(RecViewHoloder holder, final int position) {
        // A null entry returns before any view is touched.
        final ShopInfo info = list.get(position);
        if (info == null)
            return;
        holder.shop_name.setText(info.getShopName());
        holder.check_content.setText(info.getAuditProjectName());
        // An empty or null name shows a dash after the label, e.g. "label: -"; the same rule
        // applies to the two managers below.
        if (TextUtils.isEmpty(info.getShopOwnerName())) {
            holder.shop_manager.setText(mContext.getString(R.string.check_result_tip_superintendent) + ": -");
        } else {
            holder.shop_manager.setText(mContext.getString(R.string.check_result_tip_superintendent) + ": " + info.getShopOwnerName());
        }
        if (TextUtils.isEmpty(info.getAreaManagerName())) {
            holder.area_manager.setText(mContext.getString(R.string.check_result_tip_regionalmanager) + ": -");
        } else {
            holder.area_manager.setText(mContext.getString(R.string.check_result_tip_regionalmanager) + ": " + info.getAreaManagerName());
        }
        if (TextUtils.isEmpty(info.getOperManagerName())) {
            holder.run_manager.setText(mContext.getString(R.string.check_result_tip_operationmanager) + ": -");
        } else {
            holder.run_manager.setText(mContext.getString(R.string.check_result_tip_operationmanager) + ": " + info.getOperManagerName());
        }
        holder.check_location.setText(info.getAddress());
        holder.check_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Both coordinates are required; if either is empty, only a warning toast is shown
                // and nothing is logged.
                if (TextUtils.isEmpty(info.getLatitude()) || TextUtils.isEmpty(info.getLongitude())) {
                    ToastUtils.showShort(mContext.getString(R.string.check_mastershoplist_stationwarnning));
                    // Every return path calls onClickEventExit to pair the Enter call above.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The provider string is the shop name; it only labels this Location.
                // Double.valueOf throws NumberFormatException on non-numeric text.
                Location targetLocation = new Location(info.getShopName());
                if (!TextUtils.isEmpty(info.getLongitude())) {
                    targetLocation.setLongitude(Double.valueOf(info.getLongitude()));
                }
                if (!TextUtils.isEmpty(info.getLatitude())) {
                    targetLocation.setLatitude(Double.valueOf(info.getLatitude()));
                }
                // The listener is called without a null check, so setListener must run before rows
                // are clicked. It is called only when the address is non-empty, but the log below
                // is sent either way.
                if (!TextUtils.isEmpty(info.getAddress()))
                    listener.onLocationAddress(targetLocation, info.getAddress());
                //上报日志
                LogInfoUpUtil.InfoUp(CheckLogEnum.wait_location.positionid,
                        CheckLogEnum.wait_location.logtitle,
                        CheckLogEnum.wait_location.logcontent,
                        CheckLogEnum.wait_location.method,
                        CheckLogEnum.wait_location.description);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both branches set visibility because rows are recycled. A checkType of 1 shows the
        // label; any other value hides it.
        if (info.getCheckType() == 1) {
            holder.check_content_label.setVisibility(View.VISIBLE);
        } else {
            holder.check_content_label.setVisibility(View.GONE);
        }
        // The evaluator marker shows only when there is more than one checker.
        if (info.getCheckerNum() > 1) {
            holder.shop_evaluator.setVisibility(View.VISIBLE);
        } else {
            holder.shop_evaluator.setVisibility(View.GONE);
        }
        // 设置按钮
        if (info.getStatus() == 1) {
            // Status 1 means tappable at full opacity. The listener set at 121 replaces this one,
            // since a view keeps a single click listener.
            holder.tvCheck.setOnClickListener(this);
            holder.tvCheck.setVisibility(View.VISIBLE);
            holder.tvQualified.setVisibility(View.GONE);
            holder.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ShopInfo info1;
                    // Looks up by the position captured at bind time, against whatever list is
                    // current at click time.
                    info1 = list.get(position);
                    listener.onCheck(info1);
                    //上报日志
                    LogInfoUpUtil.InfoUp(CheckLogEnum.select_waitCheckShop.positionid,
                            CheckLogEnum.select_waitCheckShop.logtitle,
                            CheckLogEnum.select_waitCheckShop.logcontent,
                            CheckLogEnum.select_waitCheckShop.method,
                            CheckLogEnum.select_waitCheckShop.description);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            holder.tvCheck.setBackgroundResource(R.drawable.check_background_tv);
            holder.tvCheck.setAlpha(1f);
        } else if (info.getStatus() == 2) {
            // Status 2 keeps the button visible at 40% opacity; a tap only shows the project-over
            // toast and logs.
            holder.tvCheck.setVisibility(View.VISIBLE);
            holder.tvQualified.setVisibility(View.GONE);
            holder.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ToastUtils.showShort(mContext.getString(R.string.check_shoplist_tip_projectover));
                    LogInfoUpUtil.InfoUp(CheckLogEnum.select_waitCheckShop.positionid,
                            CheckLogEnum.select_waitCheckShop.logtitle,
                            CheckLogEnum.select_waitCheckShop.logcontent,
                            CheckLogEnum.select_waitCheckShop.method,
                            CheckLogEnum.select_waitCheckShop.description);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            holder.tvCheck.setBackgroundResource(R.drawable.check_background_tv);
            holder.tvCheck.setAlpha(0.4f);
        } else {
            // Any other status behaves like 1, but passes the bound info and sends no log.
            holder.tvCheck.setVisibility(View.VISIBLE);
            holder.tvQualified.setVisibility(View.GONE);
            holder.tvCheck.setOnClickListener(this);
            holder.tvCheck.setBackgroundResource(R.drawable.check_background_tv);
            holder.tvCheck.setAlpha(1f);
            holder.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    listener.onCheck(info);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    /*
    * 去掉字符串开头的空格
    * */
    public static String fnull(String str) {
        // Removes leading spaces only (char 32, not tabs): "  ab" becomes "ab". A string of only
        // spaces, or an empty one, comes back unchanged. Null throws.
        for (int i = 0; i < str.length(); i++) {
            if ((int) str.charAt(i) != 32) {
                str = str.substring(i, str.length());
                break;
            }
        }
        return str;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecViewHoloder extends RecyclerView.ViewHolder {
        TextView shop_name, check_content, shop_manager, area_manager, run_manager, check_location, tvQualified, shop_evaluator, check_content_label;
        TextView tvCheck;
        RelativeLayout rlt_check_address;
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
        }

        /**
         * Places a shimmer placeholder over the five text fields. stopAnim does nothing if this
         * was never called.
         */
        public void startAnim() {

            fiftyShadesOf = FiftyShadesOf.with(mContext)
                    .on(shop_name, check_content, shop_manager, area_manager, run_manager)
                    .start();
        }

        public void stopAnim() {
            if (fiftyShadesOf != null) {
                fiftyShadesOf.stop();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int mid = v.getId();
        if (listener != null) {
            if (mid == R.id.check_location) {
            } else if (mid == R.id.tvCheck) {
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
