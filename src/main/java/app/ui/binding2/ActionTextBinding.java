/*
 * Holds typed references to one layout's action button, underlined headline and four text labels,
 * and inflates that layout through the data binding library. The short inflate fills in
 * DataBindingUtil's default component and passes it to the longer one, which inflates
 * LayoutIds.actionText and casts the resulting binding to this type.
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
public abstract class ActionTextBinding extends ViewDataBinding {
  public final android.widget.Button actionButton;
  public final com.dralanor.coffeeshop.view.UnderlinedTextView headline;
  public final android.widget.TextView labelOne;
  public final android.widget.TextView labelTwo;
  public final android.widget.TextView labelThree;
  public final android.widget.TextView labelFour;

  /**
   * localFieldCount is handed to ViewDataBinding as the number of observable slots a concrete
   * subclass can register; the six views are stored once and never reassigned.
   */
  protected ActionTextBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final android.widget.Button actionButton,
      final com.dralanor.coffeeshop.view.UnderlinedTextView headline, final android.widget.TextView labelOne,
      final android.widget.TextView labelTwo, final android.widget.TextView labelThree,
      final android.widget.TextView labelFour) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.headline = headline;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  public static ActionTextBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionTextBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object bindingComponent) {
    // The cast succeeds only if the binding the library builds for LayoutIds.actionText extends
    // this class; any other type makes it throw ClassCastException.
    return (ActionTextBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.actionText, root, attachToRoot, bindingComponent);
  }
}
