/*
 * Holds nine label/value row views for a cart summary as public final fields fixed at
 * construction: eight plain rows and one tooltip row. It also holds a CartSummaryContract in
 * mData. setData is abstract, so an implementing subclass decides how the contract fills the rows.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.cart.CartSummaryContract;

import com.norvabex.android.view.LabelValueTooltipView;
import com.norvabex.android.view.LabelValueView;

public abstract class LabelValueBinding extends ViewDataBinding {
  public final LabelValueView firstRow;

  public final LabelValueView secondRow;

  public final LabelValueView thirdRow;

  public final LabelValueView fourthRow;

  public final LabelValueTooltipView tooltipRow;

  public final LabelValueView fifthRow;

  public final LabelValueView sixthRow;

  public final LabelValueView seventhRow;

  public final LabelValueView eighthRow;

  /**
   * Protected so an implementation can keep the contract passed to setData; it stays null until
   * one does.
   */
  protected CartSummaryContract mData;

  protected LabelValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelValueView firstRow, LabelValueView secondRow, LabelValueView thirdRow,
      LabelValueView fourthRow, LabelValueTooltipView tooltipRow, LabelValueView fifthRow,
      LabelValueView sixthRow, LabelValueView seventhRow, LabelValueView eighthRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.tooltipRow = tooltipRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
  }

  public abstract void setData(CartSummaryContract data);
}
