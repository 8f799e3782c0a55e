/*
 * Abstract contract for a card screen's model. It exposes the state stream, the display sub-models
 * for each section of the card, and hooks for refreshing and for receiving a transaction result.
 * It is bound to a GiftCardView through ValueHolder.
 */
package app.card;

import app.cart.model.CartTotal;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.fields.CheckboxState;
import item.ItemModel;
import app.model4.CartDisplayData;
import app.row.RowModel;
import app.ui.form.ActionButtonModel;
import app.ui.form.IconTitleModel;
import app.ui.form.LabeledFieldModel;
import app.ui.form.LabelPair;
import reactive3.ReplayValueSubject;
import textview.TextModel;

public abstract class CardPresenter extends ValueHolder<GiftCardView> implements Model, ItemModel {

    /**
     * The three states the card can be in, pushed through getStateFlow.
     */
    public enum CardState {
        CLOSED, CHECK_BALANCE, APPLY_CARD

    };

    /**
     * A replaying subject, so a new subscriber receives the latest card state as well as later
     * changes.
     */
    public abstract ReplayValueSubject<CardState> getStateFlow();

    public abstract CheckboxState getTotals();

    public abstract LabeledFieldModel getBalance();

    public abstract IconTitleModel getCard();

    public abstract LabeledFieldModel getLimit();

    public abstract TextModel getPhone();

    public abstract TextModel getAddress();

    public abstract RowModel getDueDate();

    public abstract LabelPair getPaymentPlan();

    public abstract RowModel getAmountDue();

    public abstract ActionButtonModel getExpiry();

    public abstract RowModel getBalanceDue();

    public abstract TextModel getEmail();

    /**
     * Receives cart display data together with the cart total.
     */
    public abstract void onTransactionResult(CartDisplayData cartDisplayData, CartTotal cartTotal);

    public abstract void refreshCard();

}
