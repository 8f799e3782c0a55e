/*
 * Declares the read side of the payment form: one abstract getter per slot, from the validation
 * flag and card data to labels, action rows, the price summary and the payment option picker. It
 * is a ValueHolder of PaymentView and also a Model, a ComponentBinder of NavigationRequest and a
 * GiftCardView; PaymentFormBase answers each getter from its scope.
 */
package app.payment;

import app.card.CardPresenter;
import app.cart.CartSummaryContract;
import app.card.GiftCardView;
import app.dialog.Model;
import app.dialog.ValueHolder;
import item.ItemModel;
import app.payment.PaymentSource;
import binder.ComponentBinder;
import app.row.RowModel;
import textview.TextModel;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import checkout.NavigationRequest;

public abstract class PaymentFormModelBase extends ValueHolder<PaymentView> implements Model, ComponentBinder<NavigationRequest>, GiftCardView {
    public abstract Boolean getValidateFields();

    public abstract PaymentDataBase getCreditCardInfo();

    public abstract TextModel getInfoLabel();

    public abstract RowModel getNextAction();

    public abstract RowModel getDoneAction();

    public abstract CardPresenter getCheckboxModel();

    public abstract RowModel getBackAction();

    public abstract ItemModel getTitle3();

    public abstract CartSummaryContract getPrice();

    public abstract TextModel getTitleLabel();

    public abstract RowModel getCancelAction();

    public abstract RowModel getSkipAction();

    public abstract TextModel getSubtitleLabel();

    public abstract LabelPair getStatus();

    public abstract ActionButtonModel getPaymentOptions();

    public abstract PaymentOptionView getPaymentDetails();

    /**
     * PaymentFormBase answers this from the PAYMENT_INSPIRE_POINTS key, typed as PaymentSource
     * rather than PaymentMethodType.
     */
    public abstract PaymentSource getPaymentMethodType();
}
