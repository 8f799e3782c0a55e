/*
 * Adapts a generic three-argument call to BoundInvokerSupport.invoke. The four constructor values
 * are fixed per instance and forwarded on every call, together with the call's arguments cast to
 * Integer, Integer and SuspendFunction1.
 */
package app.bind;

import cache.ResultCache;

import functions.Function3;
import functions.SuspendFunction1;

public final class BoundInvoker implements Function3 {
    public final ResultCache source;
    public final long startMillis;
    public final int minCount;
    public final int maxCount;

    public BoundInvoker(ResultCache source, long startMillis, int minCount, int maxCount) {
        this.source = source;
        this.startMillis = startMillis;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return BoundInvokerSupport.invoke(source, startMillis, minCount, maxCount, (Integer) p1, (Integer) p2, (SuspendFunction1) p3);
    }
}
