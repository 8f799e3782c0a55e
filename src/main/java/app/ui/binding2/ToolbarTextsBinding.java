/*
 * Holds the views of the toolbar_texts layout, a toolbar, a FrameLayout and five text views, as
 * final fields set once by the constructor. Both inflate methods take no parent, so the layout is
 * inflated detached, and the caller attaches the returned root view where it is needed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.ToolbarView;

import app.ids2.LayoutIds;

public abstract class ToolbarTextsBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final TextView subtitleView;

  protected ToolbarTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView titleView, TextView subtitleView, TextView descriptionView,
      TextView footerView, TextView captionView, ToolbarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
    this.footerView = footerView;
    this.captionView = captionView;
    this.toolbar = toolbar;
  }

  public static ToolbarTextsBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attachToRoot. The inflated root therefore gets no
    // layout params from a parent, and the caller must add it to a view group itself.
    return (ToolbarTextsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbar_texts, null, false, component);
  }
}
