/*
 * Wraps an HttpResponse so it can be cancelled through Cancellables; cancel() only sets a private
 * flag.
 */
package http;

import reactive3.Cancellable;
import wrapper.ResponseWrapper;

public class CancellableResponse extends ResponseWrapper implements Cancellable {

    private boolean cancelled;

    public CancellableResponse(HttpResponse response) {
        super(response);
    }

    @Override
    public void cancel() {
        this.cancelled = true;
    }
}
