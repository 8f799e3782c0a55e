/*
 * Holds the views of the button_card layout as final fields that a subclass constructor fills: a
 * title, a subtitle, a plain button and a rounded button. Both inflate methods inflate that layout
 * through ViewDataBinding.inflateInternal and cast the result, so they return whichever concrete
 * binding the data binding component maps to button_card.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.RoundedButtonView;

import app.ids2.LayoutIds;

public abstract class ButtonCardBinding extends ViewDataBinding {

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RoundedButtonView primaryButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, Button actionButton, RoundedButtonView primaryButton,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.primaryButton = primaryButton;
    this.subtitleView = subtitleView;
  }

  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ButtonCardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.button_card, root, attachToRoot, component);
  }
}
