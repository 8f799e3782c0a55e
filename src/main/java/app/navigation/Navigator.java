package app.navigation;

import android.view.View;

import androidx.fragment.app.q_2;

import app.navigation2.MainSection;

import app.model4.StoreViewData;

/**
 * Hooks the host calls on fragment lifecycle, transactions, key presses and back, plus requests to
 * open screens, URLs, links and messages.
 */
public interface Navigator {

    void onFragmentCreated(q_2 fragment);
    void onFragmentStarted(q_2 fragment);
    void onFragmentResumed(q_2 fragment);
    void onTransactionCommitted(MainSection section);
    void onViewCreated(q_2 fragment, MainSection section, View view);
    void onKeyPressed(StoreViewData storeViewData);
    void onBack();
    void openScreen(Screen screen);
    void openUrl(String url);
    void openLink(String url);
    void onClose();
    void showMessage(String message);

}
