/*
 * Declares the callbacks a navigation host receives: fragment lifecycle steps, committed section
 * transactions, key presses carrying store data, back and close, and requests to open a Screen, a
 * URL or link, or to show a message.
 */
package app.navigation;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.navigation2.MainSection;

import app.model4.StoreViewData;

public interface Navigator {

    void onFragmentCreated(Fragment fragment);
    void onFragmentStarted(Fragment fragment);
    void onFragmentResumed(Fragment fragment);
    void onTransactionCommitted(MainSection section);
    void onViewCreated(Fragment fragment, MainSection section, View view);
    void onKeyPressed(StoreViewData storeViewData);
    void onBack();
    void openScreen(Screen screen);
    void openUrl(String url);
    void openLink(String url);
    void onClose();
    void showMessage(String message);

}
