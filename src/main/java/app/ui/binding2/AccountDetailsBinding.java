/*
 * Abstract data-binding base that keeps final references to the views of an account details
 * layout: a check box, two edit fields, a loading button, a cancel button, and several link, label
 * and divider views. It also holds the presenter and button model that a concrete subclass binds.
 * The constructor fills the references once, from views the binding machinery has already located,
 * and they never change afterwards. A subclass must implement setViewModel, which receives the
 * presenter that drives the layout's bindings.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.LoadingRoundedButton;
import com.norvabex.android.view.LabelIconTooltipView;
import com.norvabex.android.view.LabelValueView;

import app.card.CardPresenter;
import app.ui.form.ActionButtonModel;

public abstract class AccountDetailsBinding extends ViewDataBinding {

    /**
     * Protected so a subclass can assign it in setViewModel and read it while binding.
     */
    protected CardPresenter viewModel;


    /**
     * This class declares no setter for this model, so only a subclass can assign it.
     */
    protected ActionButtonModel callbacks;

    public final CheckBox termsCheckBox;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final UnderlinedTextView linkText;
    public final ImageView iconImage;
    public final View separator;
    public final TextView titleText;
    public final View footerDivider;
    public final LabelValueView detailRow;
    public final EditText inputField;
    public final TextView hintText;
    public final LinearLayout actionContainer;
    public final EditText secondInputField;
    public final ConstraintLayout contentLayout;
    public final TextView captionText;
    public final UnderlinedTextView helpLink;
    public final LabelIconTooltipView tooltipRow;

    public final LoadingRoundedButton submitButton;
    public final AppCompatButton cancelButton;

    /**
     * Views arrive in the layout's order, not the field order. The confirmButton argument, in
     * sixth position, is stored as submitButton.
     */
    protected AccountDetailsBinding(
            Object parentComponent,
            View root,
            int viewHolderPlaceholder,
            CheckBox termsCheckBox,
            ConstraintLayout rootLayout,
            LoadingRoundedButton confirmButton,
            View divider,
            AppCompatButton cancelButton,
            UnderlinedTextView linkText,
            ImageView iconImage,
            View separator,
            TextView titleText,
            View footerDivider,
            LabelValueView detailRow,
            EditText inputField,
            TextView hintText,
            LinearLayout actionContainer,
            EditText secondInputField,
            LabelIconTooltipView tooltipRow,
            ConstraintLayout contentLayout,
            TextView captionText,
            UnderlinedTextView helpLink
    ) {
        // Gives ViewDataBinding the binding component, the root view and the count of observed
        // local fields before any view field is set.
        super(parentComponent, root, viewHolderPlaceholder);
        this.termsCheckBox = termsCheckBox;
        this.rootLayout = rootLayout;
        this.submitButton = confirmButton;
        this.divider = divider;
        this.cancelButton = cancelButton;
        this.linkText = linkText;
        this.iconImage = iconImage;
        this.separator = separator;
        this.titleText = titleText;
        this.footerDivider = footerDivider;
        this.detailRow = detailRow;
        this.inputField = inputField;
        this.hintText = hintText;
        this.actionContainer = actionContainer;
        this.secondInputField = secondInputField;
        this.tooltipRow = tooltipRow;
        this.contentLayout = contentLayout;
        this.captionText = captionText;
        this.helpLink = helpLink;
    }

    /**
     * Implemented by the concrete binding to accept the presenter whose data fills these views.
     */
    public abstract void setViewModel(CardPresenter viewModel);

}
