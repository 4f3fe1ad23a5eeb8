package com.privalio.common.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;

import com.privalio.R;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情数据获取工具类
 */
public class EmotionUtil
{

    private static volatile EmotionUtil instance;
    private Map<String, Integer> emotionResIDMap;
    private List<ChatEmotion> emotionList;
    private List<List<ChatEmotion>> emotionPageList;
    private static final int PAGE_SIZE = 20;// 每个页面存放的表情数量
    private volatile Thread parseThread;

    public static EmotionUtil getInstance()
    {
        // Unsynchronized check: two threads calling at once may each create an instance.
        if (instance == null)
        {
            instance = new EmotionUtil();
        }
        return instance;
    }
    
    public EmotionUtil()
    {
        emotionResIDMap = new HashMap<String, Integer>();
        emotionList = new ArrayList<ChatEmotion>();
        emotionPageList = new ArrayList<List<ChatEmotion>>();
    }

    public List<List<ChatEmotion>> getEmotionPageList()
    {
        Thread t = parseThread;
        if (t != null)
        {
            try
            {
                t.join();
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
        return emotionPageList;
    }
    
    public SpannableStringBuilder getExpressionString(Context context, String message)
    {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        // Matches one bracketed token with no nested brackets, e.g. "[abc]" in "x[abc]y" spans
        // positions 1 to 6.
        String zhengze = "\\[[^\\[\\]]+\\]";
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
        
        try
        {
            Matcher matcher = sinaPatten.matcher(spannableString);
            while (matcher.find())
            {
                String key = matcher.group();
                Integer resId = emotionResIDMap.get(key);
                
                //通过上面匹配得到的字符串来获取图片资源id
                if (resId != null && resId > 0)
                {
                    EmotionSpan span = new EmotionSpan(context, resId, dm.density);
                    int end = matcher.start() + key.length();
                    spannableString.setSpan(span, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
        
        return spannableString;
    }

    public void init()
    {
        // Parsing runs off the main thread; getEmotionPageList() waits for it to finish before
        // returning the list it fills.
        parseThread = new Thread(() -> ParseData(getEmojiStrings()));
        parseThread.start();
    }

    /**
     * 读取表情配置文件
     */
    public List<String> getEmojiStrings()
    {
        List<String> emojiList = null;

        try
        {
            emojiList = new ArrayList<String>();

            InputStream in = IMLibManager.getContext().getResources().getAssets().open("emoji");
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String str = null;
            while ((str = br.readLine()) != null)
            {
                emojiList.add(str);
            }

            br.close();
        }
        catch (IOException e)
        {
            Logger.logException(e);
            emojiList = new ArrayList<String>();
        }

        return emojiList;
    }

    /**
     * 解析配置数据
     */
    private void ParseData(List<String> emojiStrings)
    {
        if (CommonUtil.isValid(emojiStrings))
        {
            try
            {
                Resources res = IMLibManager.getContext().getResources();
                String packName = IMLibManager.getContext().getPackageName();

                String[] text = null;

                for (String emojiStr : emojiStrings)
                {
                    // Each line is "fileName.ext,description"; a line without a comma or a dot
                    // throws, and the catch below stops all later lines and the paging.
                    text = emojiStr.split(",");
                    String fileName = text[0].substring(0, text[0].lastIndexOf("."));
                    int resID = res.getIdentifier(fileName, "drawable", packName);

                    // The description is mapped even when the drawable is missing, so lookups get
                    // 0 and the span is skipped.
                    emotionResIDMap.put(text[1], resID);
                    
                    if (resID != 0)
                    {
                        ChatEmotion entry = new ChatEmotion();
                        entry.setId(resID);
                        entry.setDescription(text[1]);

                        emotionList.add(entry);
                    }
                }
                
                // 初始化分页数据
                int emotionNumber;
                // Ceiling division: 45 emotions with PAGE_SIZE 20 give 3 pages, the last holding
                // 5.
                if (emotionList.size() % PAGE_SIZE == 0)
                {
                    emotionNumber = emotionList.size() / PAGE_SIZE;
                }
                else
                {
                    emotionNumber = emotionList.size() / PAGE_SIZE + 1;
                }

                for (int i = 0; i < emotionNumber; i++)
                {
                    emotionPageList.add(getOnePageEmoji(i));
                }
            }
            catch (Exception e)
            {
                Logger.logException(e);
            }
        }
    }

    /**
     * 获取一页的表情
     *
     * @param page
     *            第几页
     * @return 表情实体对象集合
     */
    private List<ChatEmotion> getOnePageEmoji(int page)
    {
        int startIndex = page * PAGE_SIZE;
        int endIndex = startIndex + PAGE_SIZE;

        if (endIndex > emotionList.size())
        {
            endIndex = emotionList.size();
        }

        List<ChatEmotion> childEmotions = new ArrayList<ChatEmotion>();
        childEmotions.addAll(emotionList.subList(startIndex, endIndex));

        // Short last pages are padded with empty entries so every page has 20 cells before the
        // delete button; 5 emotions get 15 blanks.
        if (childEmotions.size() < PAGE_SIZE)
        {
            for (int i = childEmotions.size(); i < PAGE_SIZE; i++)
            {
            	ChatEmotion object = new ChatEmotion();
            	childEmotions.add(object);
            }
        }

        // Every page ends with the delete button as its 21st cell.
        ChatEmotion object = new ChatEmotion();
        object.setId(R.drawable.im_selector_emoji_delete_btn);
        childEmotions.add(object);

        return childEmotions;
    }
}
