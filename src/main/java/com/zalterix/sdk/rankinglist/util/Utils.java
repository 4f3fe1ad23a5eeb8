package com.zalterix.sdk.rankinglist.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.zalterix.sdk.comment.widge.LoadingDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.rankinglist.R;
import com.zalterix.sdk.rankinglist.base.AutoBaseViewHolder;
import com.zalterix.sdk.rankinglist.bean.UserRankBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import skin.support.widget.SkinCompatImageView;

/**
 * Holds the shared loading-dialog state. The static helpers do not depend on the instance.
 */
public class Utils {
    private static Utils ourInstance;
    public static boolean isInitLog = false;

    private static String versionName;

    private static float maxWidthDpi;
    private static float maxHeightDpi;

    /**
     * Created lazily on first call. It is synchronized so that concurrent first calls still share
     * one instance.
     */
    public static synchronized Utils getInstance() {
        if (ourInstance == null) {
            ourInstance = new Utils();
        }
        return ourInstance;
    }

    /**
     * Unlike dip2px, this rounds with Math.round. For example, 45px at density 3.0 gives 15.
     */
    public static int px2dip(Activity context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round((pxValue / scale));
    }

    /**
     * Positions 1 to 3 show a medal image and hide the number. Any other value is shown as plain
     * text, including 0 and negatives.
     */
    public static void showRanklist(ImageView dynamic_ranking_list, TextView dynamic_ranking_list_number, int position) {
        if (position == 1) {
            dynamic_ranking_list.setVisibility(View.VISIBLE);
            dynamic_ranking_list_number.setVisibility(View.GONE);
            dynamic_ranking_list.setImageResource(R.drawable.yxtsdk_ranklist_one);
        } else if (position == 2) {
            dynamic_ranking_list.setVisibility(View.VISIBLE);
            dynamic_ranking_list_number.setVisibility(View.GONE);
            dynamic_ranking_list.setImageResource(R.drawable.yxtsdk_ranklist_two);
        } else if (position == 3) {
            dynamic_ranking_list.setVisibility(View.VISIBLE);
            dynamic_ranking_list_number.setVisibility(View.GONE);
            dynamic_ranking_list.setImageResource(R.drawable.yxtsdk_ranklist_three);
        } else {
            dynamic_ranking_list.setVisibility(View.GONE);
            dynamic_ranking_list_number.setVisibility(View.VISIBLE);
            dynamic_ranking_list_number.setText(String.valueOf(position));
        }

    }

    /**
     * 填充当前用户的排名信息并设置为列表头部
     *
     * @param context
     * @param ranking_type
     */
    public static void setHeaderView(Context context, int ranking_type, RecyclerView recyclerView, UserRankBean.MyBean myBean, BaseQuickAdapter<UserRankBean.DatasBean, AutoBaseViewHolder> mAdapter) {
        // Passing false lets the RecyclerView supply layout params without attaching the view. The
        // adapter attaches it in setHeaderView.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header, recyclerView, false);
        TextView ranking_list_name = headerView.findViewById(R.id.ranking_list_name);
        ranking_list_name.setText(TextUtils.isEmpty(myBean.getCnname()) ? "" : myBean.getCnname());
        TextView ranking_list_type = headerView.findViewById(R.id.ranking_list_type);
        // This field shows the user's order index, not the ranking type.
        ranking_list_type.setText(String.valueOf(myBean.getOrderIndex()));
        TextView ranking_list_score = headerView.findViewById(R.id.ranking_list_score);
        TextView ranking_leven_name = headerView.findViewById(R.id.ranking_leven_name);
        // Only type 2 fills the score and level name. For other types, the score and level views
        // keep their layout defaults.
        if (ranking_type == 2) {
            ranking_leven_name.setVisibility(View.VISIBLE);
            ranking_list_score.setText(ConvertData(myBean.getUserPoint()));
            if (!TextUtils.isEmpty(myBean.getLevelName())) {
                ranking_leven_name.setText(myBean.getLevelName());
            }
        }
        SkinCompatImageView ranking_list_head = headerView.findViewById(R.id.ranking_list_head);
        Glide.with(context).load(myBean.getHeadPictureUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.common_my_default_header_pic)).into(ranking_list_head);


        TextView ranking_list_depart = headerView.findViewById(R.id.ranking_list_depart);
        ranking_list_depart.setText(TextUtils.isEmpty(myBean.getDepartmentName()) ? "" : myBean.getDepartmentName());
        // Scales the inflated view for the autolayout library before it is handed to the adapter.
        AutoUtils.autoSize(headerView);
        mAdapter.setHeaderView(headerView);
    }

    /**
     * 获取当前手机的属性
     *
     * @param context
     * @return
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Adding 0.5 before truncating rounds half-up for non-negative values. For example, 10dp at
     * density 2.75 is 27.5, which becomes 28.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    // 当前Activity上下文
    private Context mContext;
    // 弹框;
    private LoadingDialog loadingDialog = null;

    /**
     * Must run before showDialog. Otherwise loadingDialog is null and showDialog does nothing.
     */
    public void init(Context context) {
        mContext = context;
        // Dismisses a visible dialog from the previous context before replacing it. dismiss can
        // throw once its window is gone, so failures are ignored.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
        loadingDialog = null;
        loadingDialog = new LoadingDialog(mContext);
    }

    /**
     * 显示圆圈等待动画
     */
    public void showDialog(DialogInterface.OnCancelListener onCancelListener) {
        try {
            // An already visible dialog is left alone, so a second call does not swap its cancel
            // listener.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setOnCancelListener(onCancelListener);
                loadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示圆圈等待动画
     */
    public void showDialog() {
        showDialog(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    /**
     * 关闭圆圈等待动画
     */
    public void hideDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // Drops the caller's listener before dismissing.
                loadingDialog.setOnCancelListener(null);
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断字符串是否为纯数字
     *
     * @param str 需要判断的字符串
     * @return 是否是纯数字
     */
    public static boolean isNumeric(String str) {
        // The star also matches the empty string, so "" counts as numeric.
        Matcher isNum = Pattern.compile("[0-9]*").matcher(str);
        return isNum.matches() ? true : false;
    }

    /**
     * 获取小数点后的位数
     *
     * @param val
     * @return 小数位数，没有小数点时为0
     */
    public static int isNumber(String val) {
        try {
            if (val.contains(".")) {
                int dotpoint = val.indexOf(".");
                int v = val.length() - dotpoint - 1;
                return v;
            }
        } catch (Exception e) {

            return 0;
        }
        return 0;
    }

    /**
     * 去掉小数点后面的0
     *
     * @param val
     * @return
     */
    public static String doubleyn(String val) {
        try {
            // The check is > 0, so a value starting with the dot, like ".5", is left alone.
            if (val.indexOf(".") > 0) {
                String[] values = val.split("\\.");
                int ints = Integer.parseInt(values[1]);
                if (ints == 0) {
                    val = String.valueOf(Integer.parseInt(values[0]));
                }

            }
        } catch (Exception e) {

        }
        return val;
    }

    /**
     * 把double转换从科学计算法的字符串返回
     */
    private static String formatDouble(double d) {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(20);
        nf.setGroupingUsed(false);
        return nf.format(d);
    }

    /**
     * 四舍五入数据
     *
     * @return
     */
    public static String ConvertData(Object score) {
        String result = score.toString();
        if (isInteger(score)) {
            double number = Double.parseDouble(score.toString());
            String count = "";
            count = formatDouble(number);
            if (count.contains(".")) {
                String string = count.substring(0, count.indexOf("."));
                // Integer parts of up to four characters are rounded to two decimals. For example,
                // 3.14159 gives "3.14" and 2.5 stays "2.5".
                if (string.length() <= 4) {
                    DecimalFormat df = new DecimalFormat();
                    df.setMaximumFractionDigits(2);
                    // A grouping size of 0 keeps the digits unseparated, e.g. 1234.5 rather than
                    // 1,234.5.
                    df.setGroupingSize(0);
                    df.setRoundingMode(RoundingMode.HALF_UP);
                    result = df.format(Double.parseDouble(count));

                } else {
                    String string1 = count.substring(0, count.indexOf("."));
                    // Fractional input of a million or more is floored to whole millions. For
                    // example, 2500000.5 gives "2M+".
                    if (Double.parseDouble(string1) >= 1000000) {
                        if (Integer.parseInt(string1) == 1000000) {
                            result = "1M+";
                        } else {
                            double cc = Double.parseDouble(string1) / 1000000;
                            DecimalFormat df = new DecimalFormat();
                            df.setMaximumFractionDigits(0);
                            df.setGroupingSize(0);
                            df.setRoundingMode(RoundingMode.FLOOR);
                            String format = df.format(cc);
                            result = format + "M+";
                        }
                    } else if (Double.parseDouble(string1) >= 10000) {
                        if (Integer.parseInt(string1) == 10000) {
                            result = "10K+";

                        } else {
                            double cc = Double.parseDouble(string1) / 1000;
                            DecimalFormat df = new DecimalFormat();
                            df.setMaximumFractionDigits(2);
                            df.setGroupingSize(0);
                            df.setRoundingMode(RoundingMode.FLOOR);
                            String format = df.format(cc);
                            result = format + "K+";
                        }
                    }
                }
            } else {
                // Input without a fraction part is reduced the same way for millions. For example,
                // 1500000 gives "1M+".
                if (Integer.parseInt(count) > 999999) {
                    if (Integer.parseInt(count) == 1000000) {
                        result = "1M+";
                    } else {
                        double cc = Integer.parseInt(count);
                        DecimalFormat df = new DecimalFormat();
                        df.setMaximumFractionDigits(0);
                        df.setGroupingSize(0);
                        df.setRoundingMode(RoundingMode.FLOOR);
                        String format = df.format(cc / 1000000);
                        result = format + "M+";
                    }

                } else if (Integer.parseInt(count) > 9999) {
                    if (Integer.parseInt(count) == 10000) {
                        result = "10K+";
                    } else {
                        double cc = Integer.parseInt(count);
                        // Unlike the fractional path, this rounds to one decimal, so 12399 gives
                        // "12.4K+". A trailing ".0" is dropped, so 12000 gives "12K+".
                        String format = String.format("%.1f", cc / 1000);
                        if (format.endsWith(".0")) {
                            format = format.substring(0, format.indexOf("."));
                        }
                        result = format + "K+";
                    }
                } else {
                    result = count;
                }
            }
        }
        return result;
    }

    /**
     * 判断是否为整数
     *
     * @param num
     * @return
     */
    public static boolean isInteger(Object num) {
        if (num == null) {
            return false;
        }

        if (num instanceof Integer || num instanceof Double || num instanceof Float || num instanceof Number) {
            return true;
        }
        String string = num.toString();
        if (string != null && string.length() > 0) {
            int i = string.length();

            while (--i >= 0) {
                int chr = string.charAt(i);
                if (chr < 48 || chr > 57) {
                    return false;
                }
            }
            return true;
        }
        return false;

    }
}
