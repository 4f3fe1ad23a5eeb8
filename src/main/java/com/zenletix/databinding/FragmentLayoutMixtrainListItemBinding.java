package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.mixtrain.bean.MixTrainListBean;

/**
 * Binding for fragment_layout_mixtrain_list_item, one row of the list. Its only bindable variable
 * is item.
 */
public abstract class FragmentLayoutMixtrainListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView mixtrainListGroup;

  @NonNull
  public final ImageView mixtrainListPic;

  @NonNull
  public final TextView mixtrainListPrincipal;

  @NonNull
  public final TextView mixtrainListStarttime;

  @NonNull
  public final TextView mixtrainListTitle;

  @Bindable
  protected MixTrainListBean.DatasBean mItem;

  /**
   * Parameters follow the view field names alphabetically, and the subclass passes views by
   * position. Four of them are TextViews, so a swap would still compile and wire the wrong view.
   */
  protected FragmentLayoutMixtrainListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mixtrainListGroup, ImageView mixtrainListPic,
      TextView mixtrainListPrincipal, TextView mixtrainListStarttime, TextView mixtrainListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mixtrainListGroup = mixtrainListGroup;
    this.mixtrainListPic = mixtrainListPic;
    this.mixtrainListPrincipal = mixtrainListPrincipal;
    this.mixtrainListStarttime = mixtrainListStarttime;
    this.mixtrainListTitle = mixtrainListTitle;
  }

  /**
   * Implementations store the item and schedule a rebind. The views update on the next pass, not
   * here.
   */
  public abstract void setItem(@Nullable MixTrainListBean.DatasBean item);

  @Nullable
  public MixTrainListBean.DatasBean getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentLayoutMixtrainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLayoutMixtrainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentLayoutMixtrainListItemBinding>inflateInternal(inflater, R.layout.fragment_layout_mixtrain_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLayoutMixtrainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLayoutMixtrainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutMixtrainListItemBinding>inflateInternal(inflater, R.layout.fragment_layout_mixtrain_list_item, null, false, component);
  }

  public static FragmentLayoutMixtrainListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLayoutMixtrainListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_layout_mixtrain_list_item for the cast to hold.
    return (FragmentLayoutMixtrainListItemBinding)bind(component, view, R.layout.fragment_layout_mixtrain_list_item);
  }
}
