package kiosk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifier for bindings that exist once per build type; its value names the build types
 * ("MOBILE", "KIOSK") that a binding serves.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Platform {
    String[] value();
}
