/*
 * Observer base where only onNext is required; subscription, error and completion callbacks do
 * nothing by default.
 */
package reactive3;

import app.task.OperationError;

public abstract class SimpleObserver<T> {

    public void onSubscribe(Observable.Subscription subscription) {
    }

    public abstract void onNext(T value);

    public void onError(OperationError error) {
    }

    public void onComplete() {
    }

}
