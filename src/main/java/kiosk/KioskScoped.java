package kiosk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that lives once per kiosk session scope.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface KioskScoped {
}
