package com.zalterix.sdk.xuanke.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.VoiceBroadcastBean;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.voicebroadcast.VoicePlayClickListener;

import java.util.ArrayList;
import java.util.List;

public class VoiceBroadcastListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnVbcItemClickLitener mOnItemClickLitener;
    private Context mContext;
    private LayoutInflater inflater;
    private int mMaxWidth;
    private int mMinWidth;
    private int screenWidth;
    public int currentPlayingPostion = -1;
    private int mHeaderCount = 1;
    private List<VoiceBroadcastBean> mVoiceBroadcastDatas = new ArrayList<>();
    private String headImg = "";
    private String headTitle = "";
    private final int MAX_HEIGHT = 290;
    private final int MIN_HEIGHT = 90;
    private VoicePlayClickListener listener;

    private void setBubleLength(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Bubble width bounds are 20% to 60% of the screen width in pixels.
        mMaxWidth = (int) (dm.widthPixels * 0.6f);
        mMinWidth = (int) (dm.widthPixels * 0.2f);
    }

    public VoiceBroadcastListAdapter(Context context,
                                     List<VoiceBroadcastBean> mVoiceBroadcastDatas) {
        // The adapter returns early only when both arguments are null. In that case the list stays
        // empty and no inflater is created.
        if (null == context && null == mVoiceBroadcastDatas) {
            return;
        }
        this.mContext = context;
        this.mVoiceBroadcastDatas = mVoiceBroadcastDatas;
        inflater = LayoutInflater.from(context);
        setBubleLength(context);
    }

    public void setOnVbcItemClickLitener(OnVbcItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the bean's own type, and only 1 to 5 have a layout.
        if (mVoiceBroadcastDatas.size() > 0)
            return mVoiceBroadcastDatas.get(position).getType();
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.voicebroad_voice_xk_yxtsdk, viewGroup,
                    false);
            return new VbcVoiceViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.voicebroad_img_xk_yxtsdk, viewGroup,
                    false);
            return new VbcImagViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.voicebroad_txt_xk_yxtsdk, viewGroup,
                    false);
            return new VbcContentViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.voicebroad_title_xk_yxtsdk, viewGroup,
                    false);
            return new VbcTilteViewHolder(view);
        } else if (viewType == 5) {
            View view = inflater.inflate(R.layout.voicebroad_qa_xk_yxtsdk, viewGroup,
                    false);
            return new VbcCommonQA(view);
        }
        // Any other view type yields no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String headDirectory = mVoiceBroadcastDatas.get(i).getHeadDirectory();
        if (viewHolder instanceof VbcImagViewHolder) {
            final String urlDirection = mVoiceBroadcastDatas.get(i).getUrl();
            final ImageView imgView = (ImageView) viewHolder.itemView.findViewById(R.id.img_voicebroad);
            if (urlDirection != null) {
                int[] length = getImageWidthHeight(urlDirection, i);
                // Layout params are changed only when both sizes are positive. A failed decode or
                // a missing size leaves the layout's own size.
                if (length[0] > 0 && length[1] > 0) {
                    ViewGroup.LayoutParams lp = imgView.getLayoutParams();
                    lp.width = length[0];
                    lp.height = length[1];
                    imgView.setLayoutParams(lp);
                }
            }


            if (urlDirection == null || headDirectory == null) {

            } else {
                Utils.loadImg2(headDirectory, (ImageView) viewHolder.itemView.findViewById(R.id.img_head), true);
                Utils.loadImg(urlDirection, imgView, false);
            }
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Enter and Exit calls bracket the click body for the NBS instrumentation.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ArrayList<String> url_images = new ArrayList<>();
                    url_images.add(urlDirection);
                    // setOnVbcItemClickLitener must be called before an image can be tapped.
                    mOnItemClickLitener.ImageClick(url_images);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (viewHolder instanceof VbcContentViewHolder) {
            String txt_content = mVoiceBroadcastDatas.get(i).getContent();
            if (headDirectory == null || txt_content == null) {
            } else {
                Utils.loadImg2(headDirectory, (ImageView) viewHolder.itemView.findViewById(R.id.img_head_txt), true);
                ((TextView) viewHolder.itemView.findViewById(R.id.tv_chat))
                        .setText(txt_content);
            }
        } else if (viewHolder instanceof VbcVoiceViewHolder) {
            String contentUrl = mVoiceBroadcastDatas.get(i).getUrl();
            boolean body = mVoiceBroadcastDatas.get(i).isRead();
            // The duration is truncated, not rounded, and shown with a double-apostrophe suffix.
            // For example, 12.7 becomes "12''".
            String voiceDuration = new Float(mVoiceBroadcastDatas.get(i).getDuration()).intValue() + "''";
            if (headDirectory == null || voiceDuration == null) {
            } else {
                Utils.loadImg2(headDirectory, (ImageView) viewHolder.itemView.findViewById(R.id.img_head_voice), true);
                // Both branches are needed because a recycled row may still show the dot from an
                // earlier item.
                if (body) {
                    viewHolder.itemView.findViewById(R.id.unread_point).setVisibility(View.GONE);
                } else {
                    viewHolder.itemView.findViewById(R.id.unread_point).setVisibility(View.VISIBLE);
                }
                ((TextView) viewHolder.itemView.findViewById(R.id.duration))
                        .setText(voiceDuration);
                RelativeLayout rl_voice = (RelativeLayout) viewHolder.itemView
                        .findViewById(R.id.relative_voice_item);
                final ImageView iv_voice = (ImageView) viewHolder.itemView
                        .findViewById(R.id.voice_broadcast_img_voice);
                // The field keeps only the listener of the most recently bound voice row, and
                // stopPlay() goes through that listener.
                rl_voice.setOnClickListener(listener = new VoicePlayClickListener(mContext, 1, true, i, contentUrl, iv_voice, this,
                        new VoicePlayClickListener.FinishPlay() {
                            @Override
                            public void finishPlaying(int position) {
                            }

                            @Override
                            public void startPlaying(int position) {

                                // The position comes from the play listener, so it is checked
                                // against the current list size before get() is called.
                                if (position > mVoiceBroadcastDatas.size()) {
                                    return;
                                }
                                if (position == mVoiceBroadcastDatas.size()) {
                                    return;
                                }
                                if (mVoiceBroadcastDatas.get(position) == null) {
                                    return;
                                }
                                mVoiceBroadcastDatas.get(position).setRead(true);
                                viewHolder.itemView.findViewById(R.id.unread_point).setVisibility(View.GONE);
                            }
                        }));

                // The play animation shows only on the row whose URL matches the globally playing
                // one. Rows are recycled, so the else branch must reset the icon to the static
                // frame.
                if (VoicePlayClickListener.tagUrl != null && VoicePlayClickListener.tagUrl.equals(contentUrl) && VoicePlayClickListener.isPlaying) {
                    iv_voice.setImageResource(R.drawable.play_anim_xk_yxtsdk);
                    AnimationDrawable animationDrawable = (AnimationDrawable) iv_voice.getDrawable();
                    animationDrawable.start();
                } else {
                    iv_voice.setImageResource(R.drawable.yxtsdk_xk_v_anim3);
                }


                ViewGroup.LayoutParams lp = rl_voice.getLayoutParams();
                // Voices longer than 90 seconds are all drawn at the same 80% width.
                if (mVoiceBroadcastDatas.get(i).getDuration() > 90) {
                    lp.width = (int) (0.8 * screenWidth);
                } else {
                    // Bubble width grows linearly from 20% of the screen at 0 seconds by 40% per
                    // minute. For example, 30 s on a 1080 px screen gives (20 + 20) * 0.01 * 1080
                    // = 432 px. At 90 s this reaches 80%, which matches the cap above.
                    lp.width = (int) ((20 + (mVoiceBroadcastDatas.get(i).getDuration() / 60F * 40)) * 0.01 * screenWidth);
                }


            }
        } else if (viewHolder instanceof VbcTilteViewHolder) {
            String title = mVoiceBroadcastDatas.get(i).getContent();
            if (title == null) {
            } else {
                ((TextView) viewHolder.itemView.findViewById(R.id.voice_broadcast_title)).setText(title);
            }
        } else if (viewHolder instanceof VbcCommonQA) {
            String body = mVoiceBroadcastDatas.get(i).getContent();
            if (body == null) {
            } else {
                ((TextView) viewHolder.itemView.findViewById(R.id.qa_body)).setText(body);
            }
        }
    }

    @Override
    public int getItemCount() {

        return mVoiceBroadcastDatas.size();
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    private class VbcImagViewHolder extends RecyclerView.ViewHolder {

        public VbcImagViewHolder(View view) {
            super(view);
        }

    }

    private class VbcVoiceViewHolder extends RecyclerView.ViewHolder {

        public VbcVoiceViewHolder(View view) {
            super(view);
        }
    }

    private class VbcContentViewHolder extends RecyclerView.ViewHolder {

        public VbcContentViewHolder(View view) {
            super(view);
        }
    }

    private class VbcTilteViewHolder extends RecyclerView.ViewHolder {

        public VbcTilteViewHolder(View view) {
            super(view);
        }
    }

    private class VbcCommonQA extends RecyclerView.ViewHolder {

        public VbcCommonQA(View view) {
            super(view);
        }
    }

    // Scales the image height into [MIN_HEIGHT, MAX_HEIGHT], with width capped at 60% of the screen
    public int[] getImageWidthHeight(String url, int posotion) {
        int height = 0;
        int width = 0;
        // Remote images take their size from the bean. Local files are read with
        // inJustDecodeBounds, so only the dimensions are decoded and no pixels are allocated.
        if (url.contains("http")) {
            height = mVoiceBroadcastDatas.get(posotion).getHight();
            width = mVoiceBroadcastDatas.get(posotion).getWidth();
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(url,options);

            height = options.outHeight;
            width = options.outWidth;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // Images already inside the height range and narrower than 60% of the screen keep their
        // own size.
        if (height > MIN_HEIGHT && height < MAX_HEIGHT
                && width < dm.widthPixels * 0.6) {

        } else {
            if (height < MIN_HEIGHT && height > 0) {
                // Width is scaled by the same factor to keep the aspect ratio, and it is
                // multiplied before dividing to limit integer truncation. For example, 100x45
                // becomes 200x90.
                width = width * MIN_HEIGHT / height;
                height = MIN_HEIGHT;
                if (width - dm.widthPixels * 0.6 > 0) {
                    width = new Double(dm.widthPixels * 0.6).intValue();
                }
            } else if (height > MAX_HEIGHT) {
                // For example, 400x580 becomes 400*290/580 = 200 wide and 290 high.
                width = width * MAX_HEIGHT / height;
                height = MAX_HEIGHT;
                if (width - dm.widthPixels * 0.6 > 0) {
                    width = new Double(dm.widthPixels * 0.6).intValue();
                }
            } else {
                // A height of 0 or a negative height also lands here, so only the width cap
                // applies.
                if (width - dm.widthPixels * 0.6 > 0) {
                    width = new Double(dm.widthPixels * 0.6).intValue();
                }
            }
        }


        return new int[]{width, height};
    }

    public interface OnVbcItemClickLitener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onDelClick(View view, View v, TextView tv, String url, int voiceLength);

        void onPlayVoice(String url, int length, View view);

        void ImageClick(ArrayList<String> ur_list);
    }

    public void stopPlay(String tagUrl) {
        // This stops playback only if the given URL is the one currently playing.
        if (VoicePlayClickListener.tagUrl != null && VoicePlayClickListener.tagUrl.equals(tagUrl) && VoicePlayClickListener.isPlaying) {
            if (listener != null) {
                listener.stopPlayVoiceJust();
            }
        }
    }

    public void stopPlay() {
        // This stops whatever is playing, through the last bound voice listener.
        if (VoicePlayClickListener.tagUrl != null && VoicePlayClickListener.isPlaying) {
            if (listener != null) {
                listener.stopPlayVoiceJust();
            }
        }
    }
}
