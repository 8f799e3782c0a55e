/*
 * Declares UI actions for kiosk screens: messages, consent settings and dialogs, dismissal, a
 * kiosk-mode check and feature permission checks.
 */
package app.ui2;

import consent3.ConsentListener;
import consent3.ConsentType;

import app.features.Feature;

import reactive3.Observable;

public interface KioskView {

    void showMessage(String message);

    void showSettings(ConsentType type);

    boolean isKioskMode();

    void dismiss();

    Observable<Boolean> checkPermission(Feature dialog);

    void showDialog(ConsentListener dialog);
}
