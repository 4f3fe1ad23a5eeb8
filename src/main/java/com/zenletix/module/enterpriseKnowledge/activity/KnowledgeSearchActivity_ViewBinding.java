package com.zenletix.module.enterpriseKnowledge.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletix.R;
import com.zenletix.common.widget.VoiceWaterLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

/**
 * Looks up the search screen's views, assigns them to the activity's fields and wires the click
 * handlers. unbind undoes all of it.
 */
@SuppressWarnings("ALL")
public class KnowledgeSearchActivity_ViewBinding implements Unbinder {
  private KnowledgeSearchActivity target;

  private View viewKnowledgeSearchPhoto;

  private View viewKnowledgeSearchVoice;

  private View viewKnowledgeSearchCancel;

  /**
   * Binds against the window's decor view, so the layout must already be set; otherwise the
   * required lookups fail.
   */
  public KnowledgeSearchActivity_ViewBinding(KnowledgeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeSearchActivity_ViewBinding(final KnowledgeSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type. The quoted
    // text names the field in that error.
    target.searchRoot = Utils.findRequiredViewAsType(source, R.id.course_search_root, "field 'searchRoot'", AutoRelativeLayout.class);
    target.knowledgeSearchEditLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_search_edit_layout, "field 'knowledgeSearchEditLayout'", AutoRelativeLayout.class);
    target.knowledgeSearchInput = Utils.findRequiredViewAsType(source, R.id.knowledge_search_input, "field 'knowledgeSearchInput'", EditText.class);
    target.knowledgeSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.knowledge_search_history_view, "field 'knowledgeSearchHistoryView'", RecyclerView.class);
    target.knowledgeSearchEmpty = Utils.findRequiredViewAsType(source, R.id.knowledge_search_empty, "field 'knowledgeSearchEmpty'", TextView.class);
    target.knowledgeSearching = Utils.findRequiredViewAsType(source, R.id.knowledge_searching, "field 'knowledgeSearching'", TextView.class);
    target.knowledgeSearchResult = Utils.findRequiredViewAsType(source, R.id.knowledge_search_result, "field 'knowledgeSearchResult'", RecyclerView.class);
    target.knowledgeRecordText = Utils.findRequiredViewAsType(source, R.id.knowledge_record_text, "field 'knowledgeRecordText'", SkinCompatTextView.class);
    target.knowledgeRecordEvent = Utils.findRequiredViewAsType(source, R.id.knowledge_record_event, "field 'knowledgeRecordEvent'", AutoRelativeLayout.class);
    target.searchKnowledgeRoot = Utils.findRequiredViewAsType(source, R.id.search_knowledge_root, "field 'searchKnowledgeRoot'", AutoRelativeLayout.class);
    target.audioFail = Utils.findRequiredViewAsType(source, R.id.knowledge_audio_fail, "field 'audioFail'", AutoRelativeLayout.class);
    target.knowledgeRecordImg = Utils.findRequiredViewAsType(source, R.id.knowledge_record_img, "field 'knowledgeRecordImg'", SkinCompatImageView.class);
    // This view is both a field and a click target. It is kept in viewKnowledgeSearchVoice so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.knowledge_search_voice, "field 'knowledgeSearchVoice' and method 'onKnowledgeSearchVoide'");
    target.knowledgeSearchVoice = Utils.castView(view, R.id.knowledge_search_voice, "field 'knowledgeSearchVoice'", AutoRelativeLayout.class);
    viewKnowledgeSearchVoice = view;
    // Debouncing listeners drop rapid repeat clicks instead of running the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Instrumentation brackets the handler call: enter before it, exit after it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onKnowledgeSearchVoide();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.knowledge_search_voice_root = Utils.findRequiredViewAsType(source, R.id.knowledge_search_voice_root, "field 'knowledge_search_voice_root'", AutoRelativeLayout.class);
    // Bound as a plain View, so no type cast is checked.
    target.cv1 = Utils.findRequiredView(source, R.id.search_overlay, "field 'cv1'");
    target.voice_btn_animation = Utils.findRequiredViewAsType(source, R.id.voice_btn_animation, "field 'voice_btn_animation'", LottieAnimationView.class);
    target.voice_search_gif = Utils.findRequiredViewAsType(source, R.id.voice_search_gif, "field 'voice_search_gif'", ImageView.class);
    target.voicewater = Utils.findRequiredViewAsType(source, R.id.voicewater, "field 'voicewater'", VoiceWaterLayout.class);
    // Only a click target, with no field. The reference is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.knowledge_search_photo, "method 'onKnowledgeSearchCleanEditClicked'");
    viewKnowledgeSearchPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onKnowledgeSearchCleanEditClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.knowledge_search_cancel, "method 'onKnowledgeSearchCancelClicked'");
    viewKnowledgeSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onKnowledgeSearchCancelClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once. A second call throws because the target has already been cleared.
    KnowledgeSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The anonymous listeners capture the activity, so they are detached to stop the views from
    // holding it after unbind.
    viewKnowledgeSearchVoice.setOnClickListener(null);
    viewKnowledgeSearchVoice = null;
    viewKnowledgeSearchPhoto.setOnClickListener(null);
    viewKnowledgeSearchPhoto = null;
    viewKnowledgeSearchCancel.setOnClickListener(null);
    viewKnowledgeSearchCancel = null;
  }
}
