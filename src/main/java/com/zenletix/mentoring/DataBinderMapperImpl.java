package com.zenletix.mentoring;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.databinding.ActivityHomework2BindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityApprenticeSelfcommentBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityAppretentdetailBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityCommentDetailBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityDoRequestHomeworkBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityExperience2BindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityExperienceResultBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityHomewrokResultBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityOfflineBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityOperationBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityOperationHistoryBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityOperationHistoryCheckBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryStuEvaluationBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewAudioStyleBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityTutordetailBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutAudioActivityReviewBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutCommonCommentResultBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutFragmentProjectSummaryBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutFragmentTutorlistBindingImpl;
import com.zenletix.mentoring.databinding.MentoringLayoutSchemeitemBackBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This maps the 24 layouts of this module to their binding classes and resolves the tag strings
 * and binding variable names used with them. For a layout it does not hold, every lookup reports a
 * miss with null or 0 rather than an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and never use 0, because SparseIntArray.get returns 0 for a missing key.
   * The check in getDataBinder relies on that to tell "not this module's layout" from a real
   * entry. Each value must be unique and must match exactly one switch case.
   */
  private static final int LAYOUT_ACTIVITYHOMEWORK2 = 1;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYAPPRENTICESELFCOMMENT = 2;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYAPPRETENTDETAIL = 3;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYCOMMENTDETAIL = 4;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYDOREQUESTHOMEWORK = 5;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYEXPERIENCE2 = 6;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYEXPERIENCERESULT = 7;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYHOMEWROKRESULT = 8;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYOFFLINE = 9;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYOPERATION = 10;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYOPERATIONHISTORY = 11;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYOPERATIONHISTORYCHECK = 12;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYPROJECTSUMMARY = 13;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYPROJECTSUMMARYEVALUATION = 14;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYPROJECTSUMMARYSTUEVALUATION = 15;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYREVIEW = 16;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYREVIEWAUDIOSTYLE = 17;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYREVIEWSTYLE = 18;

  private static final int LAYOUT_MENTORINGLAYOUTACTIVITYTUTORDETAIL = 19;

  private static final int LAYOUT_MENTORINGLAYOUTAUDIOACTIVITYREVIEW = 20;

  private static final int LAYOUT_MENTORINGLAYOUTCOMMONCOMMENTRESULT = 21;

  private static final int LAYOUT_MENTORINGLAYOUTFRAGMENTPROJECTSUMMARY = 22;

  private static final int LAYOUT_MENTORINGLAYOUTFRAGMENTTUTORLIST = 23;

  private static final int LAYOUT_MENTORINGLAYOUTSCHEMEITEMBACK = 24;

  /**
   * This table maps resource layout ids to the small local ids from 1 to 24 used in the switch.
   * Its 24 entries must stay in step with the constants, with the switch cases and with
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each resource id must appear once. A second put for the same key would overwrite the first,
    // and one of the local ids would become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework2, LAYOUT_ACTIVITYHOMEWORK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_apprentice_selfcomment, LAYOUT_MENTORINGLAYOUTACTIVITYAPPRENTICESELFCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_appretentdetail, LAYOUT_MENTORINGLAYOUTACTIVITYAPPRETENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_comment_detail, LAYOUT_MENTORINGLAYOUTACTIVITYCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_do_request_homework, LAYOUT_MENTORINGLAYOUTACTIVITYDOREQUESTHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_experience2, LAYOUT_MENTORINGLAYOUTACTIVITYEXPERIENCE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_experience_result, LAYOUT_MENTORINGLAYOUTACTIVITYEXPERIENCERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_homewrok_result, LAYOUT_MENTORINGLAYOUTACTIVITYHOMEWROKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_offline, LAYOUT_MENTORINGLAYOUTACTIVITYOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_operation, LAYOUT_MENTORINGLAYOUTACTIVITYOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_operation_history, LAYOUT_MENTORINGLAYOUTACTIVITYOPERATIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_operation_history_check, LAYOUT_MENTORINGLAYOUTACTIVITYOPERATIONHISTORYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_project_summary, LAYOUT_MENTORINGLAYOUTACTIVITYPROJECTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_project_summary_evaluation, LAYOUT_MENTORINGLAYOUTACTIVITYPROJECTSUMMARYEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_project_summary_stu_evaluation, LAYOUT_MENTORINGLAYOUTACTIVITYPROJECTSUMMARYSTUEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_review, LAYOUT_MENTORINGLAYOUTACTIVITYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_review_audio_style, LAYOUT_MENTORINGLAYOUTACTIVITYREVIEWAUDIOSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_review_style, LAYOUT_MENTORINGLAYOUTACTIVITYREVIEWSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_activity_tutordetail, LAYOUT_MENTORINGLAYOUTACTIVITYTUTORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_audio_activity_review, LAYOUT_MENTORINGLAYOUTAUDIOACTIVITYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_common_comment_result, LAYOUT_MENTORINGLAYOUTCOMMONCOMMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_fragment_project_summary, LAYOUT_MENTORINGLAYOUTFRAGMENTPROJECTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_fragment_tutorlist, LAYOUT_MENTORINGLAYOUTFRAGMENTTUTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentoring_layout_schemeitem_back, LAYOUT_MENTORINGLAYOUTSCHEMEITEMBACK);
  }

  /**
   * The view passed in must be the layout's root view, carrying the "layout/<name>_0" tag. A known
   * layout with a missing or wrong tag throws, and an unknown layout returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id this module does not own maps to 0, so the method skips straight to returning
    // null. For example, R.layout.mentoring_layout_activity_offline maps to 9, and that view's tag
    // must then equal "layout/mentoring_layout_activity_offline_0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids from the table pass this check. For any other id the view and its tag are not
    // looked at, and the result is null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // This runs before the switch, so a known layout whose root view has no tag fails with
      // RuntimeException rather than the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOMEWORK2: {
          // The tag must be the exact string stored in InnerLayoutIdLookup, "layout/<name>_0". A
          // tag with any other suffix or a different layout name throws instead of producing a
          // binding.
          if ("layout/activity_homework2_0".equals(tag)) {
            return new ActivityHomework2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_homework2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYAPPRENTICESELFCOMMENT: {
          if ("layout/mentoring_layout_activity_apprentice_selfcomment_0".equals(tag)) {
            return new MentoringLayoutActivityApprenticeSelfcommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_apprentice_selfcomment is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYAPPRETENTDETAIL: {
          if ("layout/mentoring_layout_activity_appretentdetail_0".equals(tag)) {
            return new MentoringLayoutActivityAppretentdetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_appretentdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYCOMMENTDETAIL: {
          if ("layout/mentoring_layout_activity_comment_detail_0".equals(tag)) {
            return new MentoringLayoutActivityCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYDOREQUESTHOMEWORK: {
          if ("layout/mentoring_layout_activity_do_request_homework_0".equals(tag)) {
            return new MentoringLayoutActivityDoRequestHomeworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_do_request_homework is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYEXPERIENCE2: {
          if ("layout/mentoring_layout_activity_experience2_0".equals(tag)) {
            return new MentoringLayoutActivityExperience2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_experience2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYEXPERIENCERESULT: {
          if ("layout/mentoring_layout_activity_experience_result_0".equals(tag)) {
            return new MentoringLayoutActivityExperienceResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_experience_result is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYHOMEWROKRESULT: {
          if ("layout/mentoring_layout_activity_homewrok_result_0".equals(tag)) {
            return new MentoringLayoutActivityHomewrokResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_homewrok_result is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYOFFLINE: {
          if ("layout/mentoring_layout_activity_offline_0".equals(tag)) {
            return new MentoringLayoutActivityOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYOPERATION: {
          if ("layout/mentoring_layout_activity_operation_0".equals(tag)) {
            return new MentoringLayoutActivityOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYOPERATIONHISTORY: {
          if ("layout/mentoring_layout_activity_operation_history_0".equals(tag)) {
            return new MentoringLayoutActivityOperationHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_operation_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYOPERATIONHISTORYCHECK: {
          if ("layout/mentoring_layout_activity_operation_history_check_0".equals(tag)) {
            return new MentoringLayoutActivityOperationHistoryCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_operation_history_check is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYPROJECTSUMMARY: {
          if ("layout/mentoring_layout_activity_project_summary_0".equals(tag)) {
            return new MentoringLayoutActivityProjectSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_project_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYPROJECTSUMMARYEVALUATION: {
          if ("layout/mentoring_layout_activity_project_summary_evaluation_0".equals(tag)) {
            return new MentoringLayoutActivityProjectSummaryEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_project_summary_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYPROJECTSUMMARYSTUEVALUATION: {
          if ("layout/mentoring_layout_activity_project_summary_stu_evaluation_0".equals(tag)) {
            return new MentoringLayoutActivityProjectSummaryStuEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_project_summary_stu_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYREVIEW: {
          if ("layout/mentoring_layout_activity_review_0".equals(tag)) {
            return new MentoringLayoutActivityReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_review is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYREVIEWAUDIOSTYLE: {
          if ("layout/mentoring_layout_activity_review_audio_style_0".equals(tag)) {
            return new MentoringLayoutActivityReviewAudioStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_review_audio_style is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYREVIEWSTYLE: {
          if ("layout/mentoring_layout_activity_review_style_0".equals(tag)) {
            return new MentoringLayoutActivityReviewStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_review_style is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTACTIVITYTUTORDETAIL: {
          if ("layout/mentoring_layout_activity_tutordetail_0".equals(tag)) {
            return new MentoringLayoutActivityTutordetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_activity_tutordetail is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTAUDIOACTIVITYREVIEW: {
          if ("layout/mentoring_layout_audio_activity_review_0".equals(tag)) {
            return new MentoringLayoutAudioActivityReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_audio_activity_review is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTCOMMONCOMMENTRESULT: {
          if ("layout/mentoring_layout_common_comment_result_0".equals(tag)) {
            return new MentoringLayoutCommonCommentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_common_comment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTFRAGMENTPROJECTSUMMARY: {
          if ("layout/mentoring_layout_fragment_project_summary_0".equals(tag)) {
            return new MentoringLayoutFragmentProjectSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_fragment_project_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTFRAGMENTTUTORLIST: {
          if ("layout/mentoring_layout_fragment_tutorlist_0".equals(tag)) {
            return new MentoringLayoutFragmentTutorlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_fragment_tutorlist is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTORINGLAYOUTSCHEMEITEMBACK: {
          if ("layout/mentoring_layout_schemeitem_back_0".equals(tag)) {
            return new MentoringLayoutSchemeitemBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mentoring_layout_schemeitem_back is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned both for ids missing from the table and, in principle, for a table id with
    // no matching case. Every table id from 1 to 24 has a case, so in practice null means the
    // layout is not owned here.
    return null;
  }

  /**
   * This overload covers layouts whose content is several root views. Only the first view's tag is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] is never read
    // out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout here has a case for several root views. For a known layout, this overload only
    // insists that the first view carries a tag, throwing if it does not, and otherwise always
    // returns null.
    if(localizedLayoutId > 0)  {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This returns the resource layout id for a root-view tag, or 0 when the tag is null or not one
   * of this module's 24 tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same "not found" value as an unknown tag, instead of reaching the
    // map lookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag. That null is turned into 0 here rather than
    // unboxed, which would throw. For example, "layout/mentoring_layout_activity_offline_0" gives
    // R.layout.mentoring_layout_activity_offline, while "layout/other_0" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This resolves a binding variable id to its name, for example 4 gives "item" and 6 gives
   * "taskBean".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 6, so callers get null rather than an
    // exception for an unknown id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is built fresh on every call, and its capacity of 4 matches the four mappers added.
    // Layouts not found in this class are expected to belong to one of these mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenletix.offline.DataBinderMapperImpl());
    result.add(new com.zalterix.base.frame.DataBinderMapperImpl());
    result.add(new com.zalterix.sdk.signature.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holds the names of the binding variables known to this module, keyed by their numeric
   * ids.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is "_all" and the remaining ids run from 1 to 6 in name order. The array capacity of
      // 7 matches this count, so adding a name means changing both.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "isShowView");
      sKeys.put(3, "isStudent");
      sKeys.put(4, "item");
      sKeys.put(5, "listener");
      sKeys.put(6, "taskBean");
    }
  }

  /**
   * This maps root-view tag strings back to resource layout ids for getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Every key here must be character for character the tag string tested in the matching switch
     * case of getDataBinder. If one side changes alone, getLayoutId and getDataBinder disagree
     * about the same layout. The capacity of 24 is the entry count, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_homework2_0", R.layout.activity_homework2);
      sKeys.put("layout/mentoring_layout_activity_apprentice_selfcomment_0", R.layout.mentoring_layout_activity_apprentice_selfcomment);
      sKeys.put("layout/mentoring_layout_activity_appretentdetail_0", R.layout.mentoring_layout_activity_appretentdetail);
      sKeys.put("layout/mentoring_layout_activity_comment_detail_0", R.layout.mentoring_layout_activity_comment_detail);
      sKeys.put("layout/mentoring_layout_activity_do_request_homework_0", R.layout.mentoring_layout_activity_do_request_homework);
      sKeys.put("layout/mentoring_layout_activity_experience2_0", R.layout.mentoring_layout_activity_experience2);
      sKeys.put("layout/mentoring_layout_activity_experience_result_0", R.layout.mentoring_layout_activity_experience_result);
      sKeys.put("layout/mentoring_layout_activity_homewrok_result_0", R.layout.mentoring_layout_activity_homewrok_result);
      sKeys.put("layout/mentoring_layout_activity_offline_0", R.layout.mentoring_layout_activity_offline);
      sKeys.put("layout/mentoring_layout_activity_operation_0", R.layout.mentoring_layout_activity_operation);
      sKeys.put("layout/mentoring_layout_activity_operation_history_0", R.layout.mentoring_layout_activity_operation_history);
      sKeys.put("layout/mentoring_layout_activity_operation_history_check_0", R.layout.mentoring_layout_activity_operation_history_check);
      sKeys.put("layout/mentoring_layout_activity_project_summary_0", R.layout.mentoring_layout_activity_project_summary);
      sKeys.put("layout/mentoring_layout_activity_project_summary_evaluation_0", R.layout.mentoring_layout_activity_project_summary_evaluation);
      sKeys.put("layout/mentoring_layout_activity_project_summary_stu_evaluation_0", R.layout.mentoring_layout_activity_project_summary_stu_evaluation);
      sKeys.put("layout/mentoring_layout_activity_review_0", R.layout.mentoring_layout_activity_review);
      sKeys.put("layout/mentoring_layout_activity_review_audio_style_0", R.layout.mentoring_layout_activity_review_audio_style);
      sKeys.put("layout/mentoring_layout_activity_review_style_0", R.layout.mentoring_layout_activity_review_style);
      sKeys.put("layout/mentoring_layout_activity_tutordetail_0", R.layout.mentoring_layout_activity_tutordetail);
      sKeys.put("layout/mentoring_layout_audio_activity_review_0", R.layout.mentoring_layout_audio_activity_review);
      sKeys.put("layout/mentoring_layout_common_comment_result_0", R.layout.mentoring_layout_common_comment_result);
      sKeys.put("layout/mentoring_layout_fragment_project_summary_0", R.layout.mentoring_layout_fragment_project_summary);
      sKeys.put("layout/mentoring_layout_fragment_tutorlist_0", R.layout.mentoring_layout_fragment_tutorlist);
      sKeys.put("layout/mentoring_layout_schemeitem_back_0", R.layout.mentoring_layout_schemeitem_back);
    }
  }
}
