package com.zenletix.ui.enterpriseKnowledge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletix.R;
import com.zenletix.widget.VoiceWaterLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

/**
 * Wires the activity's view fields and click handlers from the inflated layout, and clears them
 * again in unbind. Each field's view id must exist in the layout, or construction throws.
 */
public class KnowledgeSearchActivity_ViewBinding<T extends KnowledgeSearchActivity> implements Unbinder {
  protected T target;

  /**
   * The three fields below hold the clickable views so that unbind can detach their listeners.
   */
  private View view2131821257;

  private View view2131821259;

  private View view2131821252;

  @UiThread
  public KnowledgeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.searchRoot = Utils.findRequiredViewAsType(source, R.id.search_root, "field 'searchRoot'", AutoRelativeLayout.class);
    target.knowledgeSearchEditLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_search_edit_layout, "field 'knowledgeSearchEditLayout'", AutoRelativeLayout.class);
    target.knowledgeSearchInput = Utils.findRequiredViewAsType(source, R.id.knowledge_search_input, "field 'knowledgeSearchInput'", EditText.class);
    target.knowledgeSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.knowledge_search_history_view, "field 'knowledgeSearchHistoryView'", RecyclerView.class);
    target.knowledgeSearchEmpty = Utils.findRequiredViewAsType(source, R.id.knowledge_search_empty, "field 'knowledgeSearchEmpty'", TextView.class);
    target.knowledgeSearching = Utils.findRequiredViewAsType(source, R.id.knowledge_searching, "field 'knowledgeSearching'", TextView.class);
    target.knowledgeSearchResult = Utils.findRequiredViewAsType(source, R.id.knowledge_search_result, "field 'knowledgeSearchResult'", RecyclerView.class);
    target.knowledgeRecordText = Utils.findRequiredViewAsType(source, R.id.knowledge_record_text, "field 'knowledgeRecordText'", SkinCompatTextView.class);
    target.knowledgeRecordEvent = Utils.findRequiredViewAsType(source, R.id.knowledge_record_event, "field 'knowledgeRecordEvent'", AutoRelativeLayout.class);
    target.searchKnowledgeRoot = Utils.findRequiredViewAsType(source, R.id.search_knowledge_root, "field 'searchKnowledgeRoot'", AutoRelativeLayout.class);
    target.audioFail = Utils.findRequiredViewAsType(source, R.id.audio_fail, "field 'audioFail'", AutoRelativeLayout.class);
    target.knowledgeRecordImg = Utils.findRequiredViewAsType(source, R.id.knowledge_record_img, "field 'knowledgeRecordImg'", SkinCompatImageView.class);
    // This view is both stored in a field and given a click handler, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.knowledge_search_voice, "field 'knowledgeSearchVoice' and method 'onKnowledgeSearchVoide'");
    target.knowledgeSearchVoice = Utils.castView(view, R.id.knowledge_search_voice, "field 'knowledgeSearchVoice'", AutoRelativeLayout.class);
    view2131821257 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so fast
    // repeated taps run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowledgeSearchVoide();
      }
    });
    target.knowledge_search_voice_root = Utils.findRequiredViewAsType(source, R.id.knowledge_search_voice_root, "field 'knowledge_search_voice_root'", AutoRelativeLayout.class);
    target.cv1 = Utils.findRequiredView(source, R.id.cv1, "field 'cv1'");
    target.voice_btn_animation = Utils.findRequiredViewAsType(source, R.id.voice_btn_animation, "field 'voice_btn_animation'", LottieAnimationView.class);
    target.voice_search_gif = Utils.findRequiredViewAsType(source, R.id.voice_search_gif, "field 'voice_search_gif'", ImageView.class);
    target.voicewater = Utils.findRequiredViewAsType(source, R.id.voicewater, "field 'voicewater'", VoiceWaterLayout.class);
    // The photo view gets only a click handler and no field, yet the handler clears the search
    // edit.
    view = Utils.findRequiredView(source, R.id.knowledge_search_photo, "method 'onKnowledgeSearchCleanEditClicked'");
    view2131821259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowledgeSearchCleanEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.knowledge_search_cancel, "method 'onKnowledgeSearchCancelClicked'");
    view2131821252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowledgeSearchCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the check and the clearing on one reference.
    T target = this.target;
    // A second unbind call fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchRoot = null;
    target.knowledgeSearchEditLayout = null;
    target.knowledgeSearchInput = null;
    target.knowledgeSearchHistoryView = null;
    target.knowledgeSearchEmpty = null;
    target.knowledgeSearching = null;
    target.knowledgeSearchResult = null;
    target.knowledgeRecordText = null;
    target.knowledgeRecordEvent = null;
    target.searchKnowledgeRoot = null;
    target.audioFail = null;
    target.knowledgeRecordImg = null;
    target.knowledgeSearchVoice = null;
    target.knowledge_search_voice_root = null;
    target.cv1 = null;
    target.voice_btn_animation = null;
    target.voice_search_gif = null;
    target.voicewater = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // target through the anonymous handlers.
    view2131821257.setOnClickListener(null);
    view2131821257 = null;
    view2131821259.setOnClickListener(null);
    view2131821259 = null;
    view2131821252.setOnClickListener(null);
    view2131821252 = null;

    // Cleared last, so any later unbind call hits the check above.
    this.target = null;
  }
}
