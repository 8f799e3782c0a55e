/*
 * Holds the views of an underlined-button layout (a rounded button, a title, an underlined link
 * and a subtitle) for subclasses, and inflates that layout through the data binding library. The
 * three-argument inflate passes the default binding component to the four-argument one. That
 * overload inflates the layout resource and casts the resulting binding to this type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.RoundedButtonView;

public abstract class UnderlinedButtonBinding extends androidx.databinding.ViewDataBinding {

  //region Fields

  public final RoundedButtonView actionButton;
  public final TextView titleText;
  public final UnderlinedTextView linkText;
  public final TextView subtitleText;

  //endregion

  protected UnderlinedButtonBinding(Object _bindingComponent, View _root, int localFieldCount, RoundedButtonView actionButton, TextView titleText, UnderlinedTextView linkText, TextView subtitleText) {
    super(_bindingComponent, _root, localFieldCount);

    this.actionButton = actionButton;
    this.titleText = titleText;
    this.linkText = linkText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static UnderlinedButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup ecom, boolean z) {
    // Uses DataBindingUtil's default component, so both overloads inflate the same layout.
    return inflate(inflater, ecom, z, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnderlinedButtonBinding inflate(
      @NonNull LayoutInflater inflater,
      ViewGroup ecom,
      boolean z,
      @Nullable Object component
  ) {
    // The cast relies on the layout resource's binding being of this type. ecom and z are passed
    // straight through as the parent and the attach-to-parent flag.
    return (UnderlinedButtonBinding) ViewDataBinding.inflateInternal(
        inflater,
        ResourceIds.underlined_button_layout,
        ecom,
        z,
        component
    );
  }

}
