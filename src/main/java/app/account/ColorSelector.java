/*
 * Publishes the selected ColorRole as an Observable and accepts replacements.
 */
package app.account;

import reactive3.Observable;

public interface ColorSelector {
    Observable<ColorRole>  getColor();

    void setColor(ColorRole text);

    enum ColorRole {
        foreground, background
    }
}
