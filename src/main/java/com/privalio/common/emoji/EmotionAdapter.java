package com.privalio.common.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privalio.R;

import java.util.List;

public class EmotionAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List<ChatEmotion> data;
    private int size = 0;

    public EmotionAdapter(Context context, List<ChatEmotion> data)
    {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        // The count is fixed here, so items added to or removed from the list later are not
        // reflected in getCount().
        size = data.size();
    }

    @Override
    public int getCount()
    {
        return size;
    }

    @Override
    public Object getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Page entries come in three kinds: the delete button, blank padding cells (empty
        // description) and real emotions.
        ChatEmotion emotion = data.get(position);
        
        ViewHolder viewHolder = null;
    	if (convertView == null)
        {
    		viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.im_item_face, null);
            viewHolder.ivFace = (ImageView)convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Each cell gets its image reset on every bind because recycled views may still show the
        // previous cell's image.
        if (emotion.getId() == R.drawable.im_selector_emoji_delete_btn)
        {
        	viewHolder.ivFace.setImageResource(emotion.getId());
        }
        else
        {
        	if(TextUtils.isEmpty(emotion.getDescription()))
        	{
        		// Padding cells show nothing, so a reused view must drop the old drawable.
        		viewHolder.ivFace.setImageDrawable(null);
        	}
        	else
        	{
        		// Only real emotions carry the tag; padding cells keep whatever tag the recycled
        		// view had.
        		viewHolder.ivFace.setTag(emotion);
        		viewHolder.ivFace.setImageResource(emotion.getId());
        	}
        }
        
        return convertView;
    }
    
    static class ViewHolder
    {
    	private ImageView ivFace;
    }
}
