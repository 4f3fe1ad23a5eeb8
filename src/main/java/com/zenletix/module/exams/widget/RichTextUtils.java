package com.zenletix.module.exams.widget;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.LinkHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnImageLongClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.callback.OnUrlLongClickListener;

import java.util.List;

/**
 * Renders question HTML into a TextView and scales images to fit the screen width.
 */
public class RichTextUtils {

    /**
     * @param context 上下文
     * @param textView 显示题目的view
     * @param html 题目的html内容
     * @param type 题目类型
     */
    public void loadHtml(final Context context, final TextView textView, final TextView tvOrderIndex, final TextView tvQuestionType, final String html, final int type) {
        RichText.initCacheDir(context);
        // List items are turned into paragraphs, so no bullets or list indent appear.
        final String htmlStr = html.replace("<li", "<p").replace("</li", "</p");
        String finalHtmlStr = htmlStr;

        // For types 1 and 3 the text is prefixed with non-breaking spaces so it starts after the
        // order number and the question type label.
        if (type == 1 || type == 3) {

            TextView textView1 = new TextView(context);

            // This must match textView2's size, or the space count below is wrong.
            textView1.setTextSize(23);
            textView1.setText(Html.fromHtml("&nbsp;"));

            int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView1.measure(w1, h1);

            tvOrderIndex.measure(w1, h1);
            tvQuestionType.measure(w1, h1);


            int spaceWidth = textView1.getMeasuredWidth();

            TextView textView2 = new TextView(context);
            textView2.setTextSize(23);
            textView2.setText(tvOrderIndex.getText().toString() + tvQuestionType.getText().toString());
            textView2.measure(w1, h1);

            String space = type == 3 ? "&nbsp;" : "&nbsp;&nbsp;&nbsp;&nbsp;";

            // 用空格占出序号和题型所占的宽度
            int needSpaceCount = textView2.getMeasuredWidth() / spaceWidth;
            // Integer division rounds down. For example, a 115 px label and 10 px spaces give 11
            // extra spaces on top of the base 1 (type 3) or 4.
            for (int i = 0; i < needSpaceCount; i++) {
                space += "&nbsp;";
            }

            finalHtmlStr = space + htmlStr;
        }
        final String str = finalHtmlStr;
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        RichText.fromHtml(finalHtmlStr).autoFix(false).autoPlay(true)
                .scaleType(ImageHolder.ScaleType.fit_auto)
                .size(0, 0)
                .fix(new ImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder holder) {

                    }

                    @Override
                    public void onLoading(ImageHolder holder) {

                    }

                    @Override
                    public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                        // Aspect ratio, for example a 300x150 image gives 2.0.
                        float scale = (float) imageWidth / imageHeight;
                        //图片原始宽度在dp单位上转化成px
                        int imgWinthPx = SizeUtils.dp2px(imageWidth);
                        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        // Horizontal margin in dp: 83 for types 2 and 3, 40 for the others.
                        int width2 = type == 2 || type == 3 ? 83 : 40;
                        int width = windowManager.getDefaultDisplay().getWidth() - SizeUtils.dp2px(width2);
                        // Example: a 1080 px screen at density 3 with a 40 dp margin leaves 960
                        // px. A 400 dp image (1200 px) is wider, so it gets 960x480 at scale 2.
                        if (width < imgWinthPx) {
                            holder.setWidth(width);
                            holder.setHeight((int) (width / scale));
                        } else {
                            holder.setWidth(imgWinthPx);
                            holder.setHeight((int) (imgWinthPx / scale));
                        }
                    }

                    @Override
                    public void onImageReady(ImageHolder holder, int width, int height) {

                    }

                    @Override
                    public void onFailure(ImageHolder holder, Exception e) {

                    }
                })
                .linkFix(new LinkFixCallback() {
                    @Override
                    public void fix(LinkHolder holder) {
                        holder.getUrl();
                    }
                })
                .resetSize(false)
                .clickable(true)
                .imageClick(new OnImageClickListener() {
                    @Override
                    public void imageClicked(List<String> imageUrls, int position) {
                    }
                })
                .imageLongClick(new OnImageLongClickListener() {
                    @Override
                    public boolean imageLongClicked(List<String> imageUrls, int position) {
                        return false;
                    }
                })
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        return false;
                    }
                })
                .urlLongClick(new OnUrlLongClickListener() {
                    @Override
                    public boolean urlLongClick(String url) {
                        return false;
                    }
                })
                .cache(CacheType.all)
                .done(new Callback() {
                    @Override
                    public void done(boolean b) {
                        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        // Here the margin is always 40 dp, whatever the type.
                        int width = windowManager.getDefaultDisplay().getWidth() - SizeUtils.dp2px(40);

                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        // An unspecified spec gives the content's natural width, not the width it
                        // is laid out at.
                        textView.measure(w, h);
                        // 内容超出屏幕宽度时，让图片换行后重新加载
                        if (textView.getMeasuredWidth() > width) {
                            // Reloads at most once. After "</br>" is put before every image, the
                            // second check fails, so the recursion stops. HTML with no image is
                            // never reloaded.
                            if (str.contains("<img src=") && !str.contains("</br><img src=")) {
                                String newHtmlStr = htmlStr.replace("<img src=", "</br><img src=");
                                loadHtml(context, textView, tvOrderIndex, tvQuestionType, newHtmlStr, type);
                            }
                        }
                    }
                }).into(textView);

    }

    private String htmlTranslation(String html) {
        html = html.replace("&lt;", "<");
        html = html.replace("&gt;", ">");
        // Decoding &amp; after &lt; and &gt; keeps "&amp;lt;" as "&lt;" instead of turning it into
        // "<".
        html = html.replace("&amp;", "&");
        html = html.replace("&quot;", "\"");
        html = html.replace("&copy;", "\u00A9");
        return html;
    }

}
