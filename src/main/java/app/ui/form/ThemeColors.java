/*
 * Abstract pair of Integer getters for a primary and an accent value.
 */
package app.ui.form;

public abstract class ThemeColors {

    public abstract Integer getAccent();

    public abstract Integer getPrimary();

}
