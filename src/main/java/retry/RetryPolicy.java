/*
 * Defines how a failed operation's errors become a RetryCall that can be retried or failed. A
 * policy's createCall builds the call from a callback target and the error list. The call keeps
 * its own copy of the errors and reports a retry to its listener at most once. On failure it
 * cancels its subscription and invokes the target at most once.
 */
package retry;

import app.task.OperationError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import reactive3.Cancellable;
import reactive3.CompositeCancellable;

public interface RetryPolicy {
    interface RetryToken {}

    RetryCall createCall(final CallbackTarget target, List<OperationError> items);

    interface RetryListener {
        void notifyRetry(List<OperationError> errors);
    }


    abstract class RetryCall implements Cancellable {
        protected   RetryToken                     retryState;
        protected   final CompositeCancellable     subscription  = new CompositeCancellable();
        private     final List<OperationError>     items;
        /**
         * Atomic flags make fail and notifyListener act only once, even when they are called
         * repeatedly or from different threads.
         */
        private     final AtomicBoolean            finished      = new AtomicBoolean();
        private     final AtomicBoolean            dispatched    = new AtomicBoolean();
        private     boolean                        retryable     = false;
        protected   final CallbackTarget           target;
        private     final RetryPolicy.RetryListener   listener;



        public RetryCall(CallbackTarget target, List<OperationError> items, RetryPolicy.RetryListener listener) {
            this.target     = target;
            this.listener   = listener;
            // Copied so that later changes to the caller's list leave this call unaffected; a null
            // list becomes an empty one.
            this.items      = copyList(items);
        }
        protected void notifyFailure() {
            target.call();
        }

        @Override
        public void cancel() {
            subscription.cancel();
        }

        
        public List<OperationError> getItems() {
            return items;
        }
        protected void notifyListener() {
            if (dispatched.compareAndSet(false,true)) {
                if(this.listener != null) {
                    this.listener.notifyRetry(getItems());
                }
            }
        }

        protected void fail() {
            // Cancel runs on every call to fail, but only the first call invokes the target.
            cancel();
            if (finished.compareAndSet(false, true)) {
                notifyFailure();
            }
        }

        public void retry() {
            notifyListener();
        }
        public void setState(RetryToken state) {
            this.retryState = state;
        }
        protected void setRetryable(boolean retryable) {
            this.retryable = retryable;
        }
        public boolean isRetryable() {
            return retryable;
        }

        protected List<OperationError> copyList(List<OperationError> items) {
            if (items != null) {
                return new ArrayList(items);
            } else {
                return new ArrayList<>();
            }
        }
    }
}
