/*
 * Serializable contract for values exposing a code string alongside name().
 */
package app.model4;

import java.io.Serializable;

public interface Coded extends Serializable {
    String getCode();
    String name();
}
