package com.zenletix.module.exams.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.bean.FillInItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one editable blank per fill-in item and keeps the typed text in answer, which
 * getAnswerList returns.
 */
public class FillInAnswerAdapter extends BaseQuickAdapter<FillInItemsBean, AutoBaseViewHolder> {

    private Context context;
    private boolean isChange = false;
    /**
     * Holds one string per bound row, indexed by holder position. An unanswered row holds ""
     * rather than null.
     */
    private List<String> answer = new ArrayList<>();

    public FillInAnswerAdapter(Context context) {
        super(R.layout.layout_exam_fillin_item);
        this.context = context;
    }

    @Override
    protected void convert(final AutoBaseViewHolder helper, FillInItemsBean item) {
        if (item == null) {
            return;
        }
        EditText etAnswer = helper.getView(R.id.tv_item_answer);
        // The hint numbers blanks from 1, so the row at position 0 shows 1.
        int pos = helper.getPosition()+1;
        etAnswer.setHint(String.format(context.getResources().getString(R.string.exam_fillin_inputhint),pos));

        // A recycled field still carries the watcher of its last bind: it comes off before the
        // text is set, so only the watcher added below follows this row.
        etAnswer.removeTextChangedListener((TextWatcher) etAnswer.getTag());
        if(helper.getPosition() < answer.size()){
            // A row bound again shows the answer already kept for its position.
            etAnswer.setText(answer.get(helper.getPosition()));
        }else if(!Utils.isEmpty(item.getSubmitAnswer())){
            etAnswer.setText(item.getSubmitAnswer());
            answer.add(item.getSubmitAnswer());
        }else{
            // A recycled field may still show another blank's text.
            etAnswer.setText("");
            answer.add("");
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is written at the holder's current position. isChange turns true on any
                // edit and nothing in this class clears it.
                answer.set(helper.getPosition(), s.toString());
                isChange = true;
            }
        };
        etAnswer.addTextChangedListener(watcher);
        etAnswer.setTag(watcher);
    }

    public List<String> getAnswerList(){
        return answer;
    }

    public boolean isChanged(){
        return isChange;
    }
}
