/*
 * Drives the settings screen: a language spinner, a card-rotation switch, notification and
 * data-collection links and a version line, handing user actions to a SettingsNavigator. Choosing
 * a different language while listening opens either a consent dialog or a two-button confirmation,
 * chosen by languagePolicy.isValid. Approving stores the spinner's selection, clears formats and
 * asks the navigator to apply its code; declining puts the spinner back on selectedLanguage. Both
 * dialogs report back to this object, which then dismisses activeDialog and clears it.
 * refreshTexts reloads the language list and retranslates the labels.
 */
package com.norvabex.android.moreinfo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.dralanor.coffeeshop.util.view.ViewHelper;
import com.norvabex.android.ComponentFactory;
import com.norvabex.android.common.activity.TwoButtonDialog;

import java.util.List;

import app.resources4.AppScope;
import app.ui.binding2.SettingsLayoutBinding;
import consent.dialog.ConsentDialog;
import app.account.TextFormatter;
import i18n.Translator;
import viewmodel.ViewModelComponentFactory;
import app.di4.ResourceKey;
import app.ui3.BindingDialog;
import app.imagemapping.VersionHelper;

import consent.dialog.ConsentArgs;
import consent.dialog.ConsentCallback;
import consent.dialog.ConsentDialogBase;

public class SettingsPresenter implements AdapterView.OnItemSelectedListener, ConsentCallback, TwoButtonDialog.TwoButtonListener {

    private final SettingsLayoutBinding binding;
    private final SettingsNavigator navigator;
    /**
     * The language the spinner reverts to on decline. It is set only by populateLanguages, from
     * the repository's current language.
     */
    private LanguageManager.Language selectedLanguage;
    Translator stringProvider;
    SharedPreferences preferences;
    LanguageManager settingsRepository;
    ViewModelComponentFactory dialogProvider;
    TextFormatter languagePolicy;
    private final Activity activity;
    /**
     * Until setListening(true) is called, onItemSelected ignores every selection.
     */
    private boolean listening;
    /**
     * The dialog currently shown for a language change, or null. Both onApprove and onDecline
     * dismiss it and reset it.
     */
    private BindingDialog activeDialog = null;

    public SettingsPresenter(SettingsLayoutBinding layoutBinding, Activity activity, SettingsNavigator settingsNavigator) {
        binding = layoutBinding;
        navigator = settingsNavigator;

        // Members are injected before populateLanguages and showVersion, which read
        // settingsRepository and stringProvider.
        AppScope.get().injectMembers(this);
        this.activity = activity;
        binding.descriptionText.setOnClickListener(this::onNotificationsClicked);
        binding.switchCompat.setOnCheckedChangeListener(this::onCardRotationToggled);
        binding.labelText.setOnClickListener(this::onSupportClicked);

        populateLanguages();
        showVersion();
    }

    private void onNotificationsClicked(View view) {
        openNotificationSettings();
    }

    private void onCardRotationToggled(CompoundButton compoundButton, boolean b) {
        applyCardRotation(b);
    }

    private void onSupportClicked(View view) {
        openSupport();
    }

    /**
     * Closes the keyboard when the spinner is tapped. Returning false lets the spinner still
     * handle the touch.
     */
    private boolean onSpinnerTouched(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ViewHelper.closeSoftInput(activity);
        }
        return false;
    }

    private void openSupport() {
        navigator.openSupportPage();
    }

    private void populateLanguages() {
        List<LanguageManager.Language> languages = settingsRepository.getLanguages();

        // indexOf gives the current language's position; for example, a current language third in
        // the list selects position 2.
        selectedLanguage = settingsRepository.getCurrentLanguage();
        ArrayAdapter<LanguageManager.Language> adapter = new ArrayAdapter<>(binding.spinner.getContext(),
                android.R.layout.simple_spinner_item, languages);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        binding.spinner.setAdapter(adapter);
        binding.spinner.setOnTouchListener(this::onSpinnerTouched);
        binding.spinner.setSelection(languages.indexOf(selectedLanguage));
        // The listener is attached only after the initial selection has been set.
        binding.spinner.setOnItemSelectedListener(this);

    }

    private void showVersion() {
        // The version name goes into the VERSION_INFO text, and the gesture listener on that view
        // calls navigator.enableDebugMode.
        binding.versionText.initialize(stringProvider.translate(ResourceKey.VERSION_INFO,VersionHelper.getVersionName(activity)), navigator::enableDebugMode);
    }

    @Override
    public void openUrl(String url) {
        ComponentFactory.createTrackingHelper().openUrl(activity, url);
    }

    @Override
    public void onApprove() {
        // Reads the language from the spinner rather than from selectedLanguage, which keeps its
        // old value until populateLanguages runs again.
        LanguageManager.Language selection = (LanguageManager.Language) binding.spinner.getSelectedItem();
        settingsRepository.setLanguage(selection);
        languagePolicy.clearFormats();
        navigator.applyLanguage(selection.getCode());
        if(activeDialog != null) {
            activeDialog.dismiss();
        }
        activeDialog = null;
    }

    @Override
    public void onSecondaryClick() {
        onApprove();
    }

    @Override
    public void onPrimaryClick() {
        onDecline();
    }

    @Override
    public void onDecline() {
        List<LanguageManager.Language> languages = settingsRepository.getLanguages();
        // If the revert reaches onItemSelected, the selection then equals selectedLanguage, so no
        // new dialog opens.
        binding.spinner.setSelection(languages.indexOf(selectedLanguage));//revert
        if(activeDialog != null) {
            activeDialog.dismiss();
        }
        activeDialog = null;
    }

    public void applyCardRotation(boolean isChecked) {
        navigator.setCardRotation(isChecked);
    }

    public interface SettingsNavigator {
         void openSupportPage();
         void enableDebugMode();
         void setCardRotation(boolean checked);
         void openNotificationSettingsPage();
         void applyLanguage(String languageCode);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!listening) {
            return;
        }
        LanguageManager.Language selection = (LanguageManager.Language) binding.spinner.getItemAtPosition(position);
        // Reselecting the current language does nothing.
        if(!selection.equals(selectedLanguage) ) {
            // When the policy accepts the code for the SETTINGS entry point, a consent dialog
            // built by dialogProvider, with this object as callback, is shown. Otherwise a
            // translated continue/cancel confirmation is shown.
            if(languagePolicy.isValid(selection.getCode(), ConsentArgs.EntryPoint.SETTINGS)) {
                ConsentArgs args = new ConsentArgs(selection.getCode(), ConsentArgs.EntryPoint.SETTINGS);
                ConsentDialogBase dialog = dialogProvider.create(ConsentDialogBase.class, args);
                dialog.setCallback(this);
                activeDialog = new ConsentDialog(activity, dialog);
                activeDialog.show();
            } else {
                TwoButtonDialog languageConfirmationDialog = new TwoButtonDialog(
                        activity,
                        stringProvider.translate(ResourceKey.SETTINGS_LANGUAGE_CONFIRM_TITLE),
                        stringProvider.translate(ResourceKey.SETTINGS_LANGUAGE_CONFIRM_MESSAGE),
                        stringProvider.translate(ResourceKey.BUTTON_CONTINUE),
                        stringProvider.translate(ResourceKey.CANCEL_BUTTON));
                languageConfirmationDialog.setListener(this);
                activeDialog = languageConfirmationDialog;
                activeDialog.show();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void openNotificationSettings() {
        navigator.openNotificationSettingsPage();
    }

    /**
     * Repopulating also resets selectedLanguage and the spinner position to the repository's
     * current language.
     */
    public void refreshTexts() {
        populateLanguages();
        binding.footerText.setText(stringProvider.translate(ResourceKey.SETTINGS_LANGUAGE_TITLE));
        binding.switchCompat.setText(stringProvider.translate(ResourceKey.SETTINGS_CARD_ROTATION));
        binding.descriptionText.setText(stringProvider.translate(ResourceKey.SETTINGS_MANAGE_NOTIFICATIONS));
        binding.labelText.setText(stringProvider.translate(ResourceKey.SETTINGS_DATA_COLLECTION));
    }

    public void setCardRotationChecked(boolean checked) {
        binding.switchCompat.setChecked(checked);
    }

    public void setCardRotationVisible(boolean visible) {
        // The divider follows the switch, so hiding rotation also hides its separator.
        binding.switchCompat.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListening(boolean listening) {
        this.listening = listening;
    }
}
