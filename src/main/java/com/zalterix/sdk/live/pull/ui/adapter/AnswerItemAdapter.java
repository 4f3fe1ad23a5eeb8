package com.zalterix.sdk.live.pull.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.live.pull.R;

import java.util.HashSet;
import java.util.Set;

/**
 * @ClassName AnswerItemAdapter
 * @Description: 答题选项Adapter
 */
public class AnswerItemAdapter extends RecyclerView.Adapter<AnswerItemAdapter.ViewHolder> {

    // context
    private Context context;
    // current mode, true means single mode
    private boolean isSingleMode;
    // dataSource
    private String[] items;
    // selected positions
    private Set<Integer> selectedPositions;

    // callback of item click
    private OnItemSelectedListener itemSelectedListener;

    // Horizontal direction with left and right widths
    private int paddingWidth;

    /**
     * Selection starts empty and the mode is fixed for the adapter's lifetime. A null items array
     * counts as zero rows.
     */
    public AnswerItemAdapter(Context context, boolean isSingleMode, String[] items, int paddingWidth) {
        this.context = context;
        this.isSingleMode = isSingleMode;
        this.items = items;
        selectedPositions = new HashSet<>();
        this.paddingWidth = paddingWidth;
    }

    /**
     * click listener
     */
    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public int getItemCount() {
        // A null items array makes the list empty rather than throwing.
        return items == null ? 0 : items.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_answer_live_pull_yxtsdk, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        String content = items[position];
        holder.answerTextView.setText(content);
        holder.answerTextView.setSelected(isSelectedItem(position));

        holder.layout.setPadding(paddingWidth, 0, paddingWidth, 0);

        holder.answerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                updateSelectedItem(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private boolean isSelectedItem(int position) {
        return selectedPositions.contains(position);
    }

    /**
     * Tapping a selected option deselects it, so even single mode can end with nothing selected.
     */
    private void updateSelectedItem(int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            if (isSingleMode) {
                selectedPositions.clear();
            }
            selectedPositions.add(position);
        }

        // In single mode the previously selected row must repaint too, so the whole list is
        // refreshed. In multi mode only the tapped row changes.
        if (isSingleMode) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position);
        }

        // The listener receives the count after the toggle. For example, it gets 0 after the only
        // chosen option is tapped again.
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(selectedPositions.size(), position);
        }
    }

    public void setPaddingWidth(int paddingWidth) {
        this.paddingWidth = paddingWidth;
    }

    /**
     * Returns the adapter's own set, so changes made by a caller show up in the rows on their next
     * bind.
     */
    public Set<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView answerTextView;
        private View layout;

        private ViewHolder(View view) {
            super(view);
            layout = view;
            answerTextView = view.findViewById(R.id.text_view);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int selectCount, int position);
    }

}
