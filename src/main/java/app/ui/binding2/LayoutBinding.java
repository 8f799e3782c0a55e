/*
 * Abstract binding that exposes eleven views and a Guideline as public fields, plus a protected
 * ItemModel that subclasses bind through setViewModel. The constructor stores its arguments by
 * position, so callers must pass the Guideline between the fifth and sixth views.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import item.ItemModel;

public abstract class LayoutBinding extends ViewDataBinding {

    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final Guideline guideline;
    public final View sixthView;
    public final View seventhView;
    public final View eighthView;
    public final View ninthView;
    public final View tenthView;
    public final View eleventhView;

    /**
     * Stays null until a subclass assigns it, which the abstract setViewModel leaves to each
     * implementation.
     */
    protected ItemModel viewModel;

    protected LayoutBinding(final Object component,
                            final View view,
                            final int localFieldCount,
                            final View view1,
                            final View view2,
                            final View view3,
                            final View view4,
                            final View view5,
                            final Guideline guideline,
                            final View view6,
                            final View view7,
                            final View view8,
                            final View view9,
                            final View view10,
                            final View view11) {
        super(component, view, localFieldCount);

        this.firstView = view1;
        this.secondView = view2;
        this.thirdView = view3;
        this.fourthView = view4;
        this.fifthView = view5;
        // The numbered field names follow the parameter order, and the guideline is not counted
        // among the numbered views.
        this.guideline = guideline;
        this.sixthView = view6;
        this.seventhView = view7;
        this.eighthView = view8;
        this.ninthView = view9;
        this.tenthView = view10;
        this.eleventhView = view11;
    }

    abstract public void setViewModel(ItemModel viewmodel);
}
