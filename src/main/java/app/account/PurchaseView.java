/*
 * View contract that pairs observable getters with setters for the ErrorType order and the Typed
 * item, exposes popup status, binds a NoticeType to a DismissState, refreshes, and replaces or
 * updates an OperationError history, where the update takes a sort flag.
 */
package app.account;

import java.util.List;

import app.model4.DismissState;
import app.model4.ErrorType;
import app.model4.NoticeType;
import app.model4.Typed;

import app.task.OperationError;

import popup.PopupResultData;

import reactive3.Observable;

public interface PurchaseView {
    Observable<ErrorType>  getOrder();

    Observable<Typed>  getItems();

    Observable<PopupResultData>  getStatus();

    void bind(NoticeType id, DismissState layoutId);

    void setOrder(ErrorType rawMemberCard);

    void setItem(Typed purchases);

    void refresh();

    void setHistory(List<OperationError> listingValues);

    void updateHistory(List<OperationError> updatedValues, boolean sortValues);
}
