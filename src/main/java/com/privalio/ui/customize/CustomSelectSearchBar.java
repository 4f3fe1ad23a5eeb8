package com.privalio.ui.customize;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privalio.R;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.ImageUtil;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.item.Contact;

import java.util.List;

/**
 * Search bar with a horizontal strip of selected contact avatars, an input field and a clear
 * button.
 */
public class CustomSelectSearchBar extends RelativeLayout {
  /**
   * Width in dp taken off the screen width before fitting avatars into the strip.
   */
  private static final int REMAIN_WIDTH = 110;
  private RecyclerView selectedMemberView;
  private EditText inputText;
  private ImageView inputClearBtn;

  private SelectMemberAdapter memberAdapter;
  private List<String> selectedContacts;

  private int height;
  private int screenWidth;
  private int maxMemberNum;
  private int memberWidth;


  public CustomSelectSearchBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CustomSelectSearchBar(Context context) {
    super(context);
    init();
  }

  public CustomSelectSearchBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Outside edit mode, each avatar is 36dp square. In the layout preview, height stays 0.
   */
  private void init() {
    if (!isInEditMode()) {
      height = DisplayUtil.dip2px(getContext(), 36);
    }
  }

  /**
   * Must run once after the children exist, and before setSelectContacts, setSelectChangeListener
   * or updateView, which all use memberAdapter.
   */
  public void initView(Activity context) {
    screenWidth = DisplayUtil.getScreenWidth(context);
    memberWidth = height;
    // Integer division, e.g. 1080px screen at density 3: (1080 - 330) / 108 = 6 avatars. A
    // memberWidth of 0 (edit mode) would divide by zero here.
    maxMemberNum = (screenWidth - DisplayUtil.dip2px(getContext(), REMAIN_WIDTH)) / memberWidth;
    selectedMemberView = (RecyclerView) findViewById(R.id.selected_persons);
    inputText = (EditText) findViewById(R.id.search_input);
    inputClearBtn = (ImageView) findViewById(R.id.cancel_input);

    memberAdapter = new SelectMemberAdapter();
    memberAdapter.setItemWidth(memberWidth);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    selectedMemberView.setLayoutManager(layoutManager);
    selectedMemberView.setAdapter(memberAdapter);

    inputText.addTextChangedListener(new InputTextWatcher());
    inputClearBtn.setOnClickListener(view -> inputText.setText(""));
  }

  public void updateView() {
    adaptWidth();
    memberAdapter.notifyDataSetChanged();
    selectedMemberView.smoothScrollToPosition(Integer.MAX_VALUE);
  }

  /**
   * Strip width = memberWidth * min(count, maxMemberNum), e.g. 8 selected with max 6 gives 6 * 108
   * = 648px; an empty list gives 0. A null list leaves the layout untouched.
   */
  private void adaptWidth() {
    if (selectedContacts != null) {
      int num = selectedContacts.size();
      if (num > maxMemberNum) {
        num = maxMemberNum;
      }
      // The cast requires the strip's parent to be a LinearLayout.
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedMemberView.getLayoutParams();
      params.width = memberWidth * num;
      selectedMemberView.setLayoutParams(params);
    }
  }

  /**
   * The same list instance is shared with the adapter. A tap on an avatar removes from it, so the
   * caller's list changes too.
   */
  public void setSelectContacts(List<String> values) {
    selectedContacts = values;
    memberAdapter.setSelectContactKeys(values);
  }

  public void setSelectChangeListener(ISelectChange value) {
    memberAdapter.setSelectChangeListener(value);
  }


  private class InputTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // The clear button shows only while the input passes CommonUtil.isValid.
      if (CommonUtil.isValid(inputText.getText().toString())) {
        inputClearBtn.setVisibility(View.VISIBLE);
      } else {
        inputClearBtn.setVisibility(View.GONE);
      }
    }
  }

  public static class SelectMemberAdapter extends RecyclerView.Adapter<SelectMemberAdapter.ViewHolder> {
    private List<String> selectContactKeys;
    private int width;
    private ISelectChange listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
      private ImageView avatar;
      private ImageView onlineState;
      private RelativeLayout wrapper;

      public ViewHolder(View view) {
        super(view);
        avatar = (ImageView) view.findViewById(R.id.avatar);
        onlineState = (ImageView) view.findViewById(R.id.online_state);
        wrapper = (RelativeLayout) view.findViewById(R.id.wrapper);
      }
    }

    public void setSelectContactKeys(List<String> value) {
      selectContactKeys = value;
    }

    public void setItemWidth(int value) {
      width = value;
    }

    public void setSelectChangeListener(ISelectChange value) {
      listener = value;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_bar_select_member_item,
          parent, false);
      return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      // LayoutParams here is RelativeLayout.LayoutParams, inherited through the outer class. Each
      // item is forced square at width by width.
      LayoutParams params = (LayoutParams) holder.wrapper.getLayoutParams();
      params.width = width;
      params.height = width;

      holder.wrapper.setLayoutParams(params);

      // Any contact that is not a Member gets no online badge and the department placeholder
      // avatar.
      Contact curContact = DataStore.getContactByKey(selectContactKeys.get(position));
      if (curContact instanceof Member) {
        holder.onlineState.setVisibility(View.VISIBLE);
        ImageUtil.displayUserOnline(curContact.getId(), holder.onlineState);
        ImageLoaderUtil.displayContactAvatar(curContact, holder.avatar,
            R.drawable.im_member_info_default_icon);
      } else {
        holder.onlineState.setVisibility(View.GONE);
        ImageLoaderUtil.displayContactAvatar(curContact, holder.avatar,
            R.drawable.im_department_avatar_default_icon);
      }

      // Removal uses the position captured at bind time, and the adapter is not notified here.
      // List and views agree again only after a rebind, such as updateView.
      holder.avatar.setOnClickListener(view -> {
          selectContactKeys.remove(position);
          if (listener != null) {
            listener.onSelectChange(selectContactKeys);
          }
      });
    }

    @Override
    public int getItemCount() {
      // A null or invalid list counts as zero items.
      return CommonUtil.isValid(selectContactKeys) ? selectContactKeys.size() : 0;
    }
  }

  public interface ISelectChange {
    void onSelectChange(List<String> values);
  }
}
