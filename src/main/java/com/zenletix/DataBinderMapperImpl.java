package com.zenletix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletix.databinding.ActivityHomePopWindowBindingImpl;
import com.zenletix.databinding.ActivityLayoutMessageItemBindingImpl;
import com.zenletix.databinding.ActivityLayoutMixtrainCardBindingImpl;
import com.zenletix.databinding.ActivityLayoutMixtrainDetailBindingImpl;
import com.zenletix.databinding.ActivityLayoutMixtrainDetailHeadBindingImpl;
import com.zenletix.databinding.ActivityLayoutSignBindingImpl;
import com.zenletix.databinding.ActivityMy2018BindingImpl;
import com.zenletix.databinding.ActivityMyinfoCardmanagerBindingImpl;
import com.zenletix.databinding.FragmentLayoutMixtrainCardBindingImpl;
import com.zenletix.databinding.FragmentLayoutMixtrainListBindingImpl;
import com.zenletix.databinding.FragmentLayoutMixtrainListItemBindingImpl;
import com.zenletix.databinding.FragmentLayoutStudyTrackBindingImpl;
import com.zenletix.databinding.FragmentMyHeaderBindingImpl;
import com.zenletix.databinding.FragmentMyinfoHeaderBindingImpl;
import com.zenletix.databinding.FragmentMyinfoItemCacheBindingImpl;
import com.zenletix.databinding.FragmentMyinfoItemCoursesBindingImpl;
import com.zenletix.databinding.FragmentMyinfoItemFavBindingImpl;
import com.zenletix.databinding.FragmentMyinfoItemListBindingImpl;
import com.zenletix.databinding.FragmentMyinfoItemMallCourseBindingImpl;
import com.zenletix.databinding.FragmentMyinfoItemPointmallBindingImpl;
import com.zenletix.databinding.FragmentMyinfoItemProjectAnswerBindingImpl;
import com.zenletix.databinding.FragmentMyinfoItemStudyBindingImpl;
import com.zenletix.databinding.FragmentMyinfoNewBindingImpl;
import com.zenletix.databinding.FragmentNewIndexBindingImpl;
import com.zenletix.databinding.FragmentNewIndexItemTemplate2ApplyItemBindingImpl;
import com.zenletix.databinding.FragmentNewIndexItemTemplate2LecturerItemBindingImpl;
import com.zenletix.databinding.FragmentStudyHeadBindingImpl;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType1AutoBindingImpl;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType1BindingImpl;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType3AutoBindingImpl;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType3BindingImpl;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType4AutoBindingImpl;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType4BindingImpl;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType5AutoBindingImpl;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType5BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 35 with no gaps and no repeats. 0 is kept free because it is the miss
   * value of INTERNAL_LAYOUT_ID_LOOKUP; a layout given 0 would never reach the switch.
   */
  private static final int LAYOUT_ACTIVITYHOMEPOPWINDOW = 1;

  private static final int LAYOUT_ACTIVITYLAYOUTMESSAGEITEM = 2;

  private static final int LAYOUT_ACTIVITYLAYOUTMIXTRAINCARD = 3;

  private static final int LAYOUT_ACTIVITYLAYOUTMIXTRAINDETAIL = 4;

  private static final int LAYOUT_ACTIVITYLAYOUTMIXTRAINDETAILHEAD = 5;

  private static final int LAYOUT_ACTIVITYLAYOUTSIGN = 6;

  private static final int LAYOUT_ACTIVITYMY2018 = 7;

  private static final int LAYOUT_ACTIVITYMYINFOCARDMANAGER = 8;

  private static final int LAYOUT_FRAGMENTLAYOUTMIXTRAINCARD = 9;

  private static final int LAYOUT_FRAGMENTLAYOUTMIXTRAINLIST = 10;

  private static final int LAYOUT_FRAGMENTLAYOUTMIXTRAINLISTITEM = 11;

  private static final int LAYOUT_FRAGMENTLAYOUTSTUDYTRACK = 12;

  private static final int LAYOUT_FRAGMENTMYHEADER = 13;

  private static final int LAYOUT_FRAGMENTMYINFOHEADER = 14;

  private static final int LAYOUT_FRAGMENTMYINFOITEMCACHE = 15;

  private static final int LAYOUT_FRAGMENTMYINFOITEMCOURSES = 16;

  private static final int LAYOUT_FRAGMENTMYINFOITEMFAV = 17;

  private static final int LAYOUT_FRAGMENTMYINFOITEMLIST = 18;

  private static final int LAYOUT_FRAGMENTMYINFOITEMMALLCOURSE = 19;

  private static final int LAYOUT_FRAGMENTMYINFOITEMPOINTMALL = 20;

  private static final int LAYOUT_FRAGMENTMYINFOITEMPROJECTANSWER = 21;

  private static final int LAYOUT_FRAGMENTMYINFOITEMSTUDY = 22;

  private static final int LAYOUT_FRAGMENTMYINFONEW = 23;

  private static final int LAYOUT_FRAGMENTNEWINDEX = 24;

  private static final int LAYOUT_FRAGMENTNEWINDEXITEMTEMPLATE2APPLYITEM = 25;

  private static final int LAYOUT_FRAGMENTNEWINDEXITEMTEMPLATE2LECTURERITEM = 26;

  private static final int LAYOUT_FRAGMENTSTUDYHEAD = 27;

  private static final int LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE1 = 28;

  private static final int LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE1AUTO = 29;

  private static final int LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE3 = 30;

  private static final int LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE3AUTO = 31;

  private static final int LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE4 = 32;

  private static final int LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE4AUTO = 33;

  private static final int LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE5 = 34;

  private static final int LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE5AUTO = 35;

  /**
   * Maps a resource layout id to the small local id used by the switch in getDataBinder. The
   * capacity of 35 matches the number of puts below; adding a layout means adding its constant, a
   * put here, a case in the switch and a key in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each put pairs a resource id with its local constant. Resource ids are distinct, so no put
    // overwrites another. Mapping two resources to one constant would send both to the same case,
    // and the tag check there would then reject one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.activity_home_pop_window, LAYOUT_ACTIVITYHOMEPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.activity_layout_message_item, LAYOUT_ACTIVITYLAYOUTMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.activity_layout_mixtrain_card, LAYOUT_ACTIVITYLAYOUTMIXTRAINCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.activity_layout_mixtrain_detail, LAYOUT_ACTIVITYLAYOUTMIXTRAINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.activity_layout_mixtrain_detail_head, LAYOUT_ACTIVITYLAYOUTMIXTRAINDETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.activity_layout_sign, LAYOUT_ACTIVITYLAYOUTSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.activity_my2018, LAYOUT_ACTIVITYMY2018);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.activity_myinfo_cardmanager, LAYOUT_ACTIVITYMYINFOCARDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_layout_mixtrain_card, LAYOUT_FRAGMENTLAYOUTMIXTRAINCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_layout_mixtrain_list, LAYOUT_FRAGMENTLAYOUTMIXTRAINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_layout_mixtrain_list_item, LAYOUT_FRAGMENTLAYOUTMIXTRAINLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_layout_study_track, LAYOUT_FRAGMENTLAYOUTSTUDYTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_my_header, LAYOUT_FRAGMENTMYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_myinfo_header, LAYOUT_FRAGMENTMYINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_myinfo_item_cache, LAYOUT_FRAGMENTMYINFOITEMCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_myinfo_item_courses, LAYOUT_FRAGMENTMYINFOITEMCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_myinfo_item_fav, LAYOUT_FRAGMENTMYINFOITEMFAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_myinfo_item_list, LAYOUT_FRAGMENTMYINFOITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_myinfo_item_mall_course, LAYOUT_FRAGMENTMYINFOITEMMALLCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_myinfo_item_pointmall, LAYOUT_FRAGMENTMYINFOITEMPOINTMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_myinfo_item_project_answer, LAYOUT_FRAGMENTMYINFOITEMPROJECTANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_myinfo_item_study, LAYOUT_FRAGMENTMYINFOITEMSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_myinfo_new, LAYOUT_FRAGMENTMYINFONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_new_index, LAYOUT_FRAGMENTNEWINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_new_index_item_template2_apply_item, LAYOUT_FRAGMENTNEWINDEXITEMTEMPLATE2APPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_new_index_item_template2_lecturer_item, LAYOUT_FRAGMENTNEWINDEXITEMTEMPLATE2LECTURERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.fragment_study_head, LAYOUT_FRAGMENTSTUDYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.layout_fragment_index_colum_item_type1, LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.layout_fragment_index_colum_item_type1_auto, LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE1AUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.layout_fragment_index_colum_item_type3, LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.layout_fragment_index_colum_item_type3_auto, LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE3AUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.layout_fragment_index_colum_item_type4, LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.layout_fragment_index_colum_item_type4_auto, LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE4AUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.layout_fragment_index_colum_item_type5, LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenletix.R.layout.layout_fragment_index_colum_item_type5_auto, LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE5AUTO);
  }

  /**
   * Binds a single root view. The outcomes are: null for a layout not in the table, a
   * RuntimeException for a missing tag, an IllegalArgumentException for a wrong tag, or a new
   * binding for this view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that was never put, so 0 means "not one of this
    // module's layouts". That is why the local ids start at 1 and why the `> 0` test guards the
    // switch.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before any binding is created, because the tag decides which binding class
      // may wrap the view. A view inflated without a tag cannot be matched and fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on a layout this mapper owns is treated as a broken inflation rather than as
        // "not mine". This differs from an unknown layout id, which quietly returns null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one rule: the tag must equal exactly "layout/<name>_0" for the layout
      // the id names. A mismatch throws instead of returning null, so a view carrying the tag of a
      // different layout is never wrapped by the wrong binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOMEPOPWINDOW: {
          // Only the "_0" form of this tag is accepted. The same literal is the key for this
          // layout in InnerLayoutIdLookup, so the two must be changed together.
          if ("layout/activity_home_pop_window_0".equals(tag)) {
            return new ActivityHomePopWindowBindingImpl(component, view);
          }
          // The received tag is put in the message so a mismatch between layout id and inflated
          // view can be traced from the exception alone.
          throw new IllegalArgumentException("The tag for activity_home_pop_window is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAYOUTMESSAGEITEM: {
          if ("layout/activity_layout_message_item_0".equals(tag)) {
            return new ActivityLayoutMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_layout_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAYOUTMIXTRAINCARD: {
          if ("layout/activity_layout_mixtrain_card_0".equals(tag)) {
            return new ActivityLayoutMixtrainCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_layout_mixtrain_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAYOUTMIXTRAINDETAIL: {
          if ("layout/activity_layout_mixtrain_detail_0".equals(tag)) {
            return new ActivityLayoutMixtrainDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_layout_mixtrain_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAYOUTMIXTRAINDETAILHEAD: {
          if ("layout/activity_layout_mixtrain_detail_head_0".equals(tag)) {
            return new ActivityLayoutMixtrainDetailHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_layout_mixtrain_detail_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAYOUTSIGN: {
          if ("layout/activity_layout_sign_0".equals(tag)) {
            return new ActivityLayoutSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_layout_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMY2018: {
          if ("layout/activity_my2018_0".equals(tag)) {
            return new ActivityMy2018BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my2018 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYINFOCARDMANAGER: {
          if ("layout/activity_myinfo_cardmanager_0".equals(tag)) {
            return new ActivityMyinfoCardmanagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myinfo_cardmanager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTMIXTRAINCARD: {
          if ("layout/fragment_layout_mixtrain_card_0".equals(tag)) {
            return new FragmentLayoutMixtrainCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_mixtrain_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTMIXTRAINLIST: {
          if ("layout/fragment_layout_mixtrain_list_0".equals(tag)) {
            return new FragmentLayoutMixtrainListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_mixtrain_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTMIXTRAINLISTITEM: {
          if ("layout/fragment_layout_mixtrain_list_item_0".equals(tag)) {
            return new FragmentLayoutMixtrainListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_mixtrain_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTSTUDYTRACK: {
          if ("layout/fragment_layout_study_track_0".equals(tag)) {
            return new FragmentLayoutStudyTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_study_track is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYHEADER: {
          if ("layout/fragment_my_header_0".equals(tag)) {
            return new FragmentMyHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFOHEADER: {
          if ("layout/fragment_myinfo_header_0".equals(tag)) {
            return new FragmentMyinfoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myinfo_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFOITEMCACHE: {
          if ("layout/fragment_myinfo_item_cache_0".equals(tag)) {
            return new FragmentMyinfoItemCacheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myinfo_item_cache is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFOITEMCOURSES: {
          if ("layout/fragment_myinfo_item_courses_0".equals(tag)) {
            return new FragmentMyinfoItemCoursesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myinfo_item_courses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFOITEMFAV: {
          if ("layout/fragment_myinfo_item_fav_0".equals(tag)) {
            return new FragmentMyinfoItemFavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myinfo_item_fav is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFOITEMLIST: {
          if ("layout/fragment_myinfo_item_list_0".equals(tag)) {
            return new FragmentMyinfoItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myinfo_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFOITEMMALLCOURSE: {
          if ("layout/fragment_myinfo_item_mall_course_0".equals(tag)) {
            return new FragmentMyinfoItemMallCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myinfo_item_mall_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFOITEMPOINTMALL: {
          if ("layout/fragment_myinfo_item_pointmall_0".equals(tag)) {
            return new FragmentMyinfoItemPointmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myinfo_item_pointmall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFOITEMPROJECTANSWER: {
          if ("layout/fragment_myinfo_item_project_answer_0".equals(tag)) {
            return new FragmentMyinfoItemProjectAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myinfo_item_project_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFOITEMSTUDY: {
          if ("layout/fragment_myinfo_item_study_0".equals(tag)) {
            return new FragmentMyinfoItemStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myinfo_item_study is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFONEW: {
          if ("layout/fragment_myinfo_new_0".equals(tag)) {
            return new FragmentMyinfoNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myinfo_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWINDEX: {
          if ("layout/fragment_new_index_0".equals(tag)) {
            return new FragmentNewIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWINDEXITEMTEMPLATE2APPLYITEM: {
          if ("layout/fragment_new_index_item_template2_apply_item_0".equals(tag)) {
            return new FragmentNewIndexItemTemplate2ApplyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_index_item_template2_apply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWINDEXITEMTEMPLATE2LECTURERITEM: {
          if ("layout/fragment_new_index_item_template2_lecturer_item_0".equals(tag)) {
            return new FragmentNewIndexItemTemplate2LecturerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_index_item_template2_lecturer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDYHEAD: {
          if ("layout/fragment_study_head_0".equals(tag)) {
            return new FragmentStudyHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE1: {
          if ("layout/layout_fragment_index_colum_item_type1_0".equals(tag)) {
            return new LayoutFragmentIndexColumItemType1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_index_colum_item_type1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE1AUTO: {
          // The "_auto" layouts are separate resources with their own constants, tags and binding
          // classes. A view from the plain layout is rejected here, and the reverse is also true.
          if ("layout/layout_fragment_index_colum_item_type1_auto_0".equals(tag)) {
            return new LayoutFragmentIndexColumItemType1AutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_index_colum_item_type1_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE3: {
          if ("layout/layout_fragment_index_colum_item_type3_0".equals(tag)) {
            return new LayoutFragmentIndexColumItemType3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_index_colum_item_type3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE3AUTO: {
          if ("layout/layout_fragment_index_colum_item_type3_auto_0".equals(tag)) {
            return new LayoutFragmentIndexColumItemType3AutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_index_colum_item_type3_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE4: {
          if ("layout/layout_fragment_index_colum_item_type4_0".equals(tag)) {
            return new LayoutFragmentIndexColumItemType4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_index_colum_item_type4 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE4AUTO: {
          if ("layout/layout_fragment_index_colum_item_type4_auto_0".equals(tag)) {
            return new LayoutFragmentIndexColumItemType4AutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_index_colum_item_type4_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE5: {
          if ("layout/layout_fragment_index_colum_item_type5_0".equals(tag)) {
            return new LayoutFragmentIndexColumItemType5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_index_colum_item_type5 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTINDEXCOLUMITEMTYPE5AUTO: {
          if ("layout/layout_fragment_index_colum_item_type5_auto_0".equals(tag)) {
            return new LayoutFragmentIndexColumItemType5AutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_index_colum_item_type5_auto is invalid. Received: " + tag);
        }
      }
    }
    // A layout id that is not in the table falls through to here, and null means this mapper does
    // not own the layout. The mappers from collectDependencies can then be asked instead, so an
    // unknown id is not an error at this level.
    return null;
  }

  /**
   * Binds a layout whose root is given as several views, with views[0] standing for the whole set.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag of the first root is checked only for a layout this mapper owns, using the same null
    // rule as the single-view overload.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding from a view array. After the tag check this method always
    // returns null, even for a known layout whose first root has a tag.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag also gives 0, so callers cannot tell a null tag from an unmatched one.
    // Unboxing happens only after the null check, so a miss never throws.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenletix.mentoring.DataBinderMapperImpl());
    result.add(new com.zenletix.offline.DataBinderMapperImpl());
    result.add(new com.zalterix.base.frame.DataBinderMapperImpl());
    result.add(new com.zalterix.sdk.signature.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids 0 to 10 and their names. The ids are dense and sorted by name after
   * "_all", and the capacity of 11 matches the entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 is "_all" and not a variable of any layout; it is the name the id 0 maps back to.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "isShowView");
      sKeys.put(4, "isStudent");
      sKeys.put(5, "item");
      sKeys.put(6, "listener");
      sKeys.put(7, "onCardViewClick");
      sKeys.put(8, "onHeadViewClick");
      sKeys.put(9, "presenter");
      sKeys.put(10, "taskBean");
    }
  }

  /**
   * Tag string to resource layout id, the inverse direction of INTERNAL_LAYOUT_ID_LOOKUP combined
   * with the switch. Each key must be character for character the literal that getDataBinder
   * compares against. Otherwise getLayoutId would return 0 for a tag that getDataBinder accepts,
   * or the reverse.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 35 matches both the number of keys and the number of entries in
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      sKeys.put("layout/activity_home_pop_window_0", com.zenletix.R.layout.activity_home_pop_window);
      sKeys.put("layout/activity_layout_message_item_0", com.zenletix.R.layout.activity_layout_message_item);
      sKeys.put("layout/activity_layout_mixtrain_card_0", com.zenletix.R.layout.activity_layout_mixtrain_card);
      sKeys.put("layout/activity_layout_mixtrain_detail_0", com.zenletix.R.layout.activity_layout_mixtrain_detail);
      sKeys.put("layout/activity_layout_mixtrain_detail_head_0", com.zenletix.R.layout.activity_layout_mixtrain_detail_head);
      sKeys.put("layout/activity_layout_sign_0", com.zenletix.R.layout.activity_layout_sign);
      sKeys.put("layout/activity_my2018_0", com.zenletix.R.layout.activity_my2018);
      sKeys.put("layout/activity_myinfo_cardmanager_0", com.zenletix.R.layout.activity_myinfo_cardmanager);
      sKeys.put("layout/fragment_layout_mixtrain_card_0", com.zenletix.R.layout.fragment_layout_mixtrain_card);
      sKeys.put("layout/fragment_layout_mixtrain_list_0", com.zenletix.R.layout.fragment_layout_mixtrain_list);
      sKeys.put("layout/fragment_layout_mixtrain_list_item_0", com.zenletix.R.layout.fragment_layout_mixtrain_list_item);
      sKeys.put("layout/fragment_layout_study_track_0", com.zenletix.R.layout.fragment_layout_study_track);
      sKeys.put("layout/fragment_my_header_0", com.zenletix.R.layout.fragment_my_header);
      sKeys.put("layout/fragment_myinfo_header_0", com.zenletix.R.layout.fragment_myinfo_header);
      sKeys.put("layout/fragment_myinfo_item_cache_0", com.zenletix.R.layout.fragment_myinfo_item_cache);
      sKeys.put("layout/fragment_myinfo_item_courses_0", com.zenletix.R.layout.fragment_myinfo_item_courses);
      sKeys.put("layout/fragment_myinfo_item_fav_0", com.zenletix.R.layout.fragment_myinfo_item_fav);
      sKeys.put("layout/fragment_myinfo_item_list_0", com.zenletix.R.layout.fragment_myinfo_item_list);
      sKeys.put("layout/fragment_myinfo_item_mall_course_0", com.zenletix.R.layout.fragment_myinfo_item_mall_course);
      sKeys.put("layout/fragment_myinfo_item_pointmall_0", com.zenletix.R.layout.fragment_myinfo_item_pointmall);
      sKeys.put("layout/fragment_myinfo_item_project_answer_0", com.zenletix.R.layout.fragment_myinfo_item_project_answer);
      sKeys.put("layout/fragment_myinfo_item_study_0", com.zenletix.R.layout.fragment_myinfo_item_study);
      sKeys.put("layout/fragment_myinfo_new_0", com.zenletix.R.layout.fragment_myinfo_new);
      sKeys.put("layout/fragment_new_index_0", com.zenletix.R.layout.fragment_new_index);
      sKeys.put("layout/fragment_new_index_item_template2_apply_item_0", com.zenletix.R.layout.fragment_new_index_item_template2_apply_item);
      sKeys.put("layout/fragment_new_index_item_template2_lecturer_item_0", com.zenletix.R.layout.fragment_new_index_item_template2_lecturer_item);
      sKeys.put("layout/fragment_study_head_0", com.zenletix.R.layout.fragment_study_head);
      sKeys.put("layout/layout_fragment_index_colum_item_type1_0", com.zenletix.R.layout.layout_fragment_index_colum_item_type1);
      sKeys.put("layout/layout_fragment_index_colum_item_type1_auto_0", com.zenletix.R.layout.layout_fragment_index_colum_item_type1_auto);
      sKeys.put("layout/layout_fragment_index_colum_item_type3_0", com.zenletix.R.layout.layout_fragment_index_colum_item_type3);
      sKeys.put("layout/layout_fragment_index_colum_item_type3_auto_0", com.zenletix.R.layout.layout_fragment_index_colum_item_type3_auto);
      sKeys.put("layout/layout_fragment_index_colum_item_type4_0", com.zenletix.R.layout.layout_fragment_index_colum_item_type4);
      sKeys.put("layout/layout_fragment_index_colum_item_type4_auto_0", com.zenletix.R.layout.layout_fragment_index_colum_item_type4_auto);
      sKeys.put("layout/layout_fragment_index_colum_item_type5_0", com.zenletix.R.layout.layout_fragment_index_colum_item_type5);
      sKeys.put("layout/layout_fragment_index_colum_item_type5_auto_0", com.zenletix.R.layout.layout_fragment_index_colum_item_type5_auto);
    }
  }
}
