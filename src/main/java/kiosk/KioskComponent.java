package kiosk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that the kiosk build binds in its component.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface KioskComponent {
}
