/*
 * Observer base where only onValue is required; each value arrives with a parent object.
 */
package reactive3;

import app.task.OperationError;

public abstract class CallbackObserver<T, ParentType> {

    public void onSubscribe(Observable.Subscription subscription) {
    }

    public void onStart() {
    }

    public abstract void onValue(T value, ParentType parent);

    public void onError(OperationError error) {
    }

}
