/*
 * Returns the value unless it is null; otherwise returns the supplier's result. It throws
 * NullPointerException if the supplier or its result is null.
 */
package app.store;

import java.util.Objects;
import java.util.function.Supplier;

public final class ObjectDefaults {
    public static Object getOrSupply(final Object value, final Supplier supplier) {
        return value != null ? value : Objects.requireNonNull(Objects.requireNonNull(supplier, "supplier").get(), "supplier.get()");
    }
}
