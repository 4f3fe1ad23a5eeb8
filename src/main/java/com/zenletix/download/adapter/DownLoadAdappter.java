package com.zenletix.download.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.download.db.DBHelperDao;
import com.zenletix.download.db.DBHelperDaoImp;
import com.zenletix.download.entity.Course;
import com.zalterix.goldteam.commonData.CommonAdapter;
import com.zenletix.download.util.ImageLoadUtil;
import com.zalterix.goldteam.commonData.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DownLoadAdappter extends CommonAdapter<Course> {

    private List<Course> list = new ArrayList<Course>();
    // 课件大小
    private long completeSize;

    private Context mContext;

    private DBHelperDao dbHelperDao;
    private ImageLoadUtil imageLoadUtil;
    private int count;


    public DownLoadAdappter(Context context, List<Course> mDatas) {
        super(context, mDatas);
        mContext = context;
        dbHelperDao=new DBHelperDaoImp(mContext);
        imageLoadUtil=new ImageLoadUtil(mContext);
        System.out.println("DownLoadAdappter.....");
    }


    /**
     * 数据更新
     * */
    public void updateDates(List<Course> list){
        // A null list keeps the current rows but still triggers a refresh.
        if(list!=null){
            mDatas.clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = ViewHolder.get(mContext, convertView,parent, R.layout.activity_first_download_item, position);

        RelativeLayout animalRel = viewHolder.getView(R.id.rel_animal);
        ImageView courseImage = viewHolder.getView(R.id.course_image);
        ImageView animalImage = viewHolder.getView(R.id.img_animal);
        ImageView downImage = viewHolder.getView(R.id.img_down);
        TextView courseTitle = viewHolder.getView(R.id.course_title);
        TextView remainCount = viewHolder.getView(R.id.course_count1);
        TextView totalCount = viewHolder.getView(R.id.course_count2);

        // A new animation is built for every row bind and is started only for status 4.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(false);

        Course item = mDatas.get(position);

        courseTitle.setText(item.title);
        remainCount.setText(""+item.completeCount);
        totalCount.setText(""+item.totalCount);

        // The placeholder course id shows a fixed folder icon. Other rows clear that background
        // first, because recycled views may still carry the folder icon.
        if (item.id.equals("download_default_course_id")){
            courseImage.setBackgroundResource(R.drawable.folder);
        }else {
            courseImage.setBackgroundResource(0);
            imageLoadUtil.LoadImg(courseImage,item.logoUrl);
        }
        // Status 4 spins the ring with the download icon. Status 5 shows a still ring with the
        // stop icon, 6 a still ring with the wait icon, and 7 hides the overlay. Any other status
        // leaves whatever state a recycled view last had.
        if (item.status == 4) {
            animalRel.setVisibility(View.VISIBLE);
            downImage.setBackgroundResource(R.drawable.btn_download);
            animalImage.setBackgroundResource(R.drawable.quan);
            animalImage.startAnimation(rotateAnimation);

        }else if (item.status == 5) {
            animalRel.setVisibility(View.VISIBLE);
            animalImage.setBackgroundResource(R.drawable.quan2);
            downImage.setBackgroundResource(R.drawable.btn_stop);
            animalImage.clearAnimation();
        } else if (item.status == 6){
            animalImage.setBackgroundResource(R.drawable.quan2);
            downImage.setBackgroundResource(R.drawable.btn_wait2);
            animalImage.clearAnimation();
            animalRel.setVisibility(View.VISIBLE);

        }else if (item.status == 7) {
            animalRel.setVisibility(View.GONE);
        }

        return viewHolder.getConvertView();
    }

    /**
     * 将字节转换成GB/MB/KB
     */
    public static String ByteConversionGBMBKB(long KSize) {
        int GB = 1024 * 1024 * 1024;//定义GB的计算常量
        int MB = 1024 * 1024;//定义MB的计算常量
        int KB = 1024;//定义KB的计算常量
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String resultSize = "";
        // Integer division picks the largest unit that fits, for example 1536 / 1024 = 1 selects
        // KB. The float division then gives the two-decimal value, "1.50KB".
        if (KSize / GB >= 1) {
            //如果当前Byte的值大于等于1GB
            resultSize = df.format(Math.abs((float) KSize / GB)) + "GB";
        } else if (KSize / MB >= 1) {
            //如果当前Byte的值大于等于1MB
            resultSize = df.format(Math.abs((float) KSize / MB)) + "MB";
        } else if (KSize / KB >= 1) {
            //如果当前Byte的值大于等于1KB
            resultSize = df.format(Math.abs((float) KSize / KB)) + "KB";
        } else {
            // Values under 1024 print as whole bytes, for example 512 gives "512Byte". Negative
            // sizes also land here, because every division above gives less than 1.
            resultSize = KSize + "Byte";
        }
        return resultSize;
    }
}
