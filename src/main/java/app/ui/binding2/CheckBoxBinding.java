/*
 * Wraps a layout whose only bound view is one check box, with a FieldState view model that
 * concrete subclasses take in setViewModel and apply to it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import app.fields.FieldState;

public abstract class CheckBoxBinding extends ViewDataBinding {
   public final CheckBox checkBox;
   protected FieldState viewModel;

   protected CheckBoxBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox) {
      super(bindingComponent, root, localFieldCount);
      this.checkBox = checkBox;
   }

   public abstract void setViewModel(FieldState viewModel);
}
