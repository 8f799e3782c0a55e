/*
 * Keeps typed handles to a layout's two rounded buttons, one underlined text view and two labels,
 * and inflates that layout with data binding. The three-argument inflate supplies
 * DataBindingUtil's default component to the four-argument one, which inflates LayoutIds.twoButton
 * and casts the result to this class.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;

/**
 * Base class for layouts that use data binding.
 *
 */
public abstract class TwoButtonBinding extends ViewDataBinding {
  public final com.norvabex.android.common.view.RoundedButtonView primaryButton;
  public final com.dralanor.coffeeshop.view.UnderlinedTextView underlinedText;
  public final com.norvabex.android.common.view.RoundedButtonView secondaryButton;
  public final android.widget.TextView firstLabel;
  public final android.widget.TextView secondLabel;

  /**
   * The slot count passed to ViewDataBinding sets how many observables a subclass may register;
   * the five views are final and set only here.
   */
  protected TwoButtonBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final com.norvabex.android.common.view.RoundedButtonView primaryButton,
      final com.dralanor.coffeeshop.view.UnderlinedTextView underlinedText,
      final com.norvabex.android.common.view.RoundedButtonView secondaryButton,
      final android.widget.TextView firstLabel, final android.widget.TextView secondLabel) {
    super(bindingComponent, root, localFieldCount);
    this.primaryButton = primaryButton;
    this.underlinedText = underlinedText;
    this.secondaryButton = secondaryButton;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public static TwoButtonBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwoButtonBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object bindingComponent) {
    // Throws ClassCastException if the binding built for LayoutIds.twoButton does not extend this
    // class.
    return (TwoButtonBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.twoButton, root, attachToRoot, bindingComponent);
  }
}
