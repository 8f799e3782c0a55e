/*
 * Captures eighteen values at construction and, when invoked with a Composer and an Integer,
 * passes them along with those two arguments to AddressRequestBridge.request. All fields are
 * public and final. The constructor takes them in the same order as the request call, which
 * differs from the field declaration order, so a new parameter has to be placed the same way in
 * both.
 */
package app.checkout.bridges;

import app.graphics.compat.ColorCallback;

import text.TextConfig;
import text.TextSource;

import java.util.Map;

import runtime.Composer;

import functions.Function2;
import functions.SuspendFunction1;

import state.SessionController;

import styling.StyleSource;

import ui.UiRequest;

public final class AddressRequestInvoker
    implements Function2
{
    public final TextSource source;
    public final Map params;
    public final UiRequest request;
    public final TextConfig config;
    public final StyleSource.Listener listener;
    public final ColorCallback callback;
    public final SuspendFunction1 dispatcher;
    /**
     * Two SuspendFunction1 values are kept, dispatcher and scope, at separate positions in the
     * call; swapping them still compiles, since both have the same type.
     */
    public final SuspendFunction1 scope;
    public final Clock clock;
    public final SessionController session;
    public final boolean enabled;
    public final int mode;
    public final boolean cached;
    public final int pageSize;
    public final int pageIndex;
    public final int retryCount;
    public final int timeout;
    public final int limit;

    /**
     * The int parameters mode, pageSize, pageIndex, retryCount, timeout and limit share one type,
     * so only their position tells them apart.
     */
    public AddressRequestInvoker(
        UiRequest request, 
        TextSource source, 
        SuspendFunction1 dispatcher, 
        boolean enabled, 
        Map params, 
        TextConfig config, 
        int mode, 
        boolean cached, 
        int pageSize, 
        int pageIndex, 
        StyleSource.Listener listener, 
        SessionController session, 
        ColorCallback callback, 
        SuspendFunction1 scope, 
        Clock clock, 
        int retryCount, 
        int timeout, 
        int limit)
    {
        this.request = request;
        this.source = source;
        this.dispatcher = dispatcher;
        this.enabled = enabled;
        this.params = params;
        this.config = config;
        this.mode = mode;
        this.cached = cached;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.listener = listener;
        this.session = session;
        this.callback = callback;
        this.scope = scope;
        this.clock = clock;
        this.retryCount = retryCount;
        this.timeout = timeout;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Same casts as the list invoker: a first argument that is not a Composer, or a second
        // that is not an Integer, throws ClassCastException, and a null second argument fails on
        // unboxing.
        return AddressRequestBridge.request(request, source, dispatcher, enabled, params, config, mode, cached, pageSize, pageIndex, this.listener, session, callback, scope, clock, retryCount, timeout, limit, (Composer) o, ((Integer) o2).intValue());
    }
}
