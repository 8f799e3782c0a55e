// Stand-in for Adobe's lifecycle extension (com.adobe.marketing.mobile), which no registry serves:
// only the handle the app registers.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    public static final Class<Lifecycle> EXTENSION = Lifecycle.class;

    private Lifecycle() {
    }
}
