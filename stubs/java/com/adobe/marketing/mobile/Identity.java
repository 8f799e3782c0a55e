// Stand-in for Adobe's identity extension (com.adobe.marketing.mobile), which no registry serves:
// only the handle the app registers.
package com.adobe.marketing.mobile;

public final class Identity {
    public static final Class<Identity> EXTENSION = Identity.class;

    private Identity() {
    }
}
