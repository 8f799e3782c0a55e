/*
 * Shows availability notices one at a time and relays error messages and popup results as
 * observable streams. setItem queues a notice unless one of the same type is showing or waiting.
 * The head of the queue moves into the items subject only while that subject is empty. bind clears
 * the shown notice, emits the popup outcome and promotes the next notice. Error messages go out on
 * the order stream, which is cleared right after each emission.
 */
package account;

import app.account.PurchaseView;
import app.magento.rest.ErrorMessageResolver;
import app.model4.DismissState;
import app.model4.ErrorType;
import app.model4.NoticeType;
import app.model4.Typed;
import app.store.StatusMessage;
import app.task.OperationError;
import connectivity.ConnectionTypeProvider.ConnectionType;
import connectivity.ConnectionTypeProvider;
import popup.PopupResult;
import popup.PopupResultData;
import reactive3.Observable;
import reactive3.ValueSubject;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class NotificationCenter implements PurchaseView {
    private final ErrorMessageResolver clock;
    private final ConnectionTypeProvider connectivity;
    private final ValueSubject<ErrorType> productState = new ValueSubject<>(true);
    private final ValueSubject<Typed> cartState = new ValueSubject<>(true);
    private final ValueSubject<PopupResultData> notificationState = new ValueSubject<>(true);
    /**
     * Holds at most 20 waiting notices; ArrayBlockingQueue.add throws IllegalStateException if a
     * new type arrives while all 20 slots are taken.
     */
    private final Queue<Typed> pendingQueue = new ArrayBlockingQueue<>(20);

    /**
     * Construct a NotificationCenter
     *
     * @param clock
     *            ErrorMessageResolver for message resolution
     * @param connectivity
     *            ConnectionTypeProvider
     */
    public NotificationCenter(ErrorMessageResolver clock,
            ConnectionTypeProvider connectivity) {
        this.clock = clock;
        this.connectivity = connectivity;
    }

    /**
     * Notices count as the same when their type values are equal, regardless of other content.
     */
    private boolean isCurrent(Typed item) {
        Typed currentItem = cartState.getValue();
        return currentItem != null && currentItem.type().equals(item.type());
    }

    private boolean isDuplicate(Typed item) {
        return isCurrent(item) || isQueued(item);
    }

    private boolean isQueued(Typed item) {
        for (Iterator<Typed> it = pendingQueue.iterator(); it.hasNext(); ) {
            if (it.next().type().equals(item.type())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing while a notice is shown; the next one appears only after bind clears it.
     */
    private void showNextQueued() {
        if (cartState.getValue() == null) {
            Typed nextItem = pendingQueue.poll();
            if (nextItem != null) {
                cartState.setValueIfChanged(nextItem);
            }
        }
    }

    @Override
    public void bind(NoticeType type, DismissState resolution) {
        cartState.forgetValue();
        PopupResultData notification = new PopupResult.PopupResultBuilder()
                .withType(type)
                .withResolution(resolution)
                .build();
        notificationState.emitValue(notification);

        // Promotion must follow forgetValue, otherwise showNextQueued would still see the old
        // notice and keep the queue waiting.
        showNextQueued();
    }

    @Override
    public Observable<ErrorType> getOrder() {
        return productState;
    }

    @Override
    public Observable<Typed> getItems() {
        return cartState;
    }

    @Override
    public Observable<PopupResultData> getStatus() {
        return notificationState;
    }

    @Override
    public void refresh() {
        notificationState.forgetValue();
    }


    @Override
    public void setOrder(ErrorType error) {
        // The value is emitted and then forgotten straight away, so the subject does not keep it
        // as its current value.
        productState.emitValue(error);
        productState.forgetValue();
    }

    @Override
    public void setItem(Typed itemAvailability) {
        if (!isDuplicate(itemAvailability)) {
            pendingQueue.add(itemAvailability);
        }
        showNextQueued();
    }

    @Override
    public void setHistory(List<OperationError> errors) {
        // Errors set this way are never marked visible, since dismissable is passed as false.
        updateHistory(errors, false);
    }

    @Override
    public void updateHistory(List<OperationError> errors, boolean dismissable) {
        // Nothing is shown while there is no internet connection.
        if (connectivity.getConnectionType() != ConnectionType.NO_INTERNET) {
            // The resolver turns the whole error list into one message, and the message's
            // visibility follows dismissable.
            StatusMessage msg = new StatusMessage(clock.resolveErrorCode(errors));
            msg.setVisible(dismissable);
            productState.emitValue(msg);
            productState.forgetValue();
        }
    }
}
