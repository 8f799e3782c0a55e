/*
 * Holds the two edit fields, the label and value text, a guideline and two barriers of a form
 * layout as public final fields. Attaching a PaymentDataBase model is left to a subclass through
 * setModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.payment.PaymentDataBase;

public abstract class EditFormBinding extends ViewDataBinding {

  /**
   * Protected so that subclass binding code can read the current model; this class never assigns
   * it.
   */
  protected PaymentDataBase model;

  public final Barrier barrier;

  public final EditText firstEditText;

  public final EditText secondEditText;

  public final Guideline guideline;

  public final Barrier endBarrier;

  public final TextView labelView;

  public final TextView valueView;

  protected EditFormBinding(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final Barrier barrier,
      final EditText firstEditText,
      final EditText secondEditText,
      final Guideline guideline,
      final Barrier endBarrier,
      final TextView labelView,
      final TextView valueView) {
    // The local field count goes to ViewDataBinding, which uses it to size its table of observed
    // objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.guideline = guideline;
    this.endBarrier = endBarrier;
    this.labelView = labelView;
    this.valueView = valueView;
  }

  public abstract void setModel(PaymentDataBase model);
}
