/*
 * Abstract binding base holding one TextView, label; the component, root view and slot count go
 * unchanged to the ViewDataBinding constructor, and nothing else is stored.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for layouts that use data binding.
 *
 */
public abstract class TextOnlyBinding extends ViewDataBinding {
  public final android.widget.TextView label;

  protected TextOnlyBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final android.widget.TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.label = label;
  }
}
