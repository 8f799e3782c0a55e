/*
 * Adapts a PurchaseView to Reporter and keeps no state. report passes the notice type and dismiss
 * state to bind. events forwards the order stream of ErrorType values, and errors forwards the
 * item stream of Typed values.
 */
package app.data.impl;

import app.account.PurchaseView;
import app.model4.DismissState;
import app.model4.ErrorType;
import app.model4.NoticeType;
import app.model4.Typed;
import app.ui2.Reporter;
import reactive3.Observable;

public class OrderFacade implements Reporter {

    private final PurchaseView delegate;

    public OrderFacade(PurchaseView delegate) {
        this.delegate = delegate;
    }

    @Override
    public void report(NoticeType noticeType, DismissState dismissState) {
        delegate.bind(noticeType, dismissState);
    }

    @Override
    public Observable<ErrorType> events() {
        return delegate.getOrder();
    }

    @Override
    public Observable<Typed> errors() {
        return delegate.getItems();
    }
}
