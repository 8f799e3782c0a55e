/*
 * Captures fourteen values at construction and, when invoked with a Composer and an Integer,
 * passes them along with those two arguments to AddressRequestBridge.list. The fields are public
 * and final and are set once in the constructor. The constructor's parameter order matches the
 * argument order of the list call, not the field declaration order.
 */
package app.checkout.bridges;

import app.graphics.compat.ColorCallback;

import text.TextConfig;
import text.TextSource;

import java.util.Map;

import runtime.Composer;

import functions.Function2;
import functions.SuspendFunction1;

import ui.UiRequest;

public final class AddressListInvoker
    implements Function2
{
    public final TextSource source;
    public final UiRequest request;
    public final TextConfig config;
    public final ColorCallback callback;
    public final Clock clock;
    public final SuspendFunction1 dispatcher;
    public final int mode;
    public final boolean enabled;
    public final int pageSize;
    public final int pageIndex;
    public final int retryCount;
    public final int timeout;
    public final int limit;
    public final Map params;

    /**
     * Parameter order mirrors the bridge call; params, callback and clock sit after the paging
     * values, so arguments of the same type are easy to swap without a compile error.
     */
    public AddressListInvoker(
        TextSource source, 
        UiRequest request, 
        TextConfig config, 
        SuspendFunction1 dispatcher, 
        int mode, 
        boolean enabled, 
        int pageSize, 
        int pageIndex, 
        Map params, 
        ColorCallback callback, 
        Clock clock, 
        int retryCount, 
        int timeout, 
        int limit)
    {
        this.source = source;
        this.request = request;
        this.config = config;
        this.dispatcher = dispatcher;
        this.mode = mode;
        this.enabled = enabled;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.params = params;
        this.callback = callback;
        this.clock = clock;
        this.retryCount = retryCount;
        this.timeout = timeout;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument must be a Composer and the second an Integer, or the cast throws
        // ClassCastException; a null second argument throws NullPointerException on unboxing.
        return AddressRequestBridge.list(source, request, config, dispatcher, mode, enabled, pageSize, pageIndex, params, callback, clock, retryCount, timeout, limit, (Composer) o, ((Integer) o2).intValue());
    }
}
