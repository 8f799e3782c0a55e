/*
 * Marker annotation for methods, parameters and types; it declares no members.
 */
package app.magento.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE })
public @interface AuthorizationHeader {
}
