/*
 * Data binding for the fragment_call_log layout that holds typed references to its six views: two
 * images, a divider and three text views. Static inflate methods create a binding by inflating
 * that layout, and bind methods create one for a view that already shows it. Each short overload
 * forwards to a longer one with DataBindingUtil's default component, and the longer ones call
 * ViewDataBinding to do the work, which yields the concrete generated subclass.
 */
package com.selnotor.easyblacklist.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnotor.easyblacklist.block.R;

public abstract class FragmentCallLogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final View callLogDivider;

  @NonNull
  public final ImageView callType;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView metaData;

  /**
   * Receives views already located by the subclass; _localFieldCount is how many observable fields
   * the binding tracks.
   */
  public FragmentCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView callIcon, View callLogDivider, ImageView callType, TextView content,
      TextView dateTime, TextView metaData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callIcon = callIcon;
    this.callLogDivider = callLogDivider;
    this.callType = callType;
    this.content = content;
    this.dateTime = dateTime;
    this.metaData = metaData;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root; when false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallLogBinding>inflateInternal(inflater, R.layout.fragment_call_log, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached.
   */
  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallLogBinding>inflateInternal(inflater, R.layout.fragment_call_log, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static FragmentCallLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCallLogBinding)bind(component, view, R.layout.fragment_call_log);
  }
}
