/*
 * Abstract base for a footer layout. It holds three buttons, three text views, a content layout
 * and an action row as public final fields that the constructor sets once, plus an AddressItemBase
 * view model that subclasses supply through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.addressbook.AddressItemBase;

public abstract class FooterBinding extends ViewDataBinding {

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    /**
     * Only stores the views handed in by the subclass; it neither looks them up nor tags them.
     */
    protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton
        , Button secondButton
        , ConstraintLayout contentLayout
        , LinearLayout actionRow
        , Button thirdButton
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentLayout = contentLayout;
        this.actionRow = actionRow;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
    protected AddressItemBase viewModel;

    /**
     * getViewModel returns the field as stored, so it stays null until a subclass's setViewModel
     * assigns it.
     */
    public abstract void setViewModel(@Nullable AddressItemBase viewModel);
    public AddressItemBase getViewModel() {
        return viewModel;
    }
}
