/*
 * Hosts the settings screen in a modal and wires a SettingsPresenter to the preferences store, the
 * consent view, the system notification settings and a password-protected debug menu. The activity
 * is the presenter's navigator, so user actions come back here through the override methods. It
 * closes with RESULT_OK and a result_force_refresh extra, which only becomes true after
 * applyLanguage runs. Notification permission is observed again on each resume, tied to that
 * resume's subscription manager.
 */
package com.norvabex.android.moreinfo

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.activity.OnBackPressedCallback
import com.norvabex.android.common.activity.ModalActivity
import consent3.ConsentType
import app.ui2.KioskView
import app.ui2.Preferences
import app.ui.binding2.SettingsLayoutBinding
import app.ui3.PasswordDialogLauncher
import javax.inject.Inject
import app.privacy.PermissionKind
import app.privacy.PrivacyCategory
import reactive3.CompositeCancellable
import reactive3.PairConsumer
import app.di4.ResourceKey
import app.ids.MessageResolver

internal class SettingsActivity :
    ModalActivity(),
    SettingsPresenter.SettingsNavigator {
    companion object

    @Inject
    lateinit var settingsController: Preferences

    @Inject
    lateinit var didomiController: KioskView
    private lateinit var settingsViewController: SettingsPresenter
    /**
     * Stays false unless applyLanguage runs, and is returned to the caller as
     * result_force_refresh.
     */
    private var forceRefresh: Boolean = false
    private lateinit var binding: SettingsLayoutBinding

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = MessageResolver.resolve(ResourceKey.SETTINGS)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setResultAndFinish() {
        // The flag is written into the base class's result intent each time the screen closes,
        // whether by back or by a language change.
        val intent = resultIntent
        intent.putExtra("result_force_refresh", forceRefresh)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreateWithSubscriptions(
        savedInstanceState: Bundle?, 
        subscriptionManager: CompositeCancellable,
    ) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        
        // Inflated without a parent and then handed to setModalContent, which places it in the
        // modal.
        binding = SettingsLayoutBinding.inflate(LayoutInflater.from(this), null, false)
        setModalContent(binding)
        setupToolbar()

        settingsViewController = SettingsPresenter(binding, this, this)
        // The switch starts from the stored flag while listening is off; onUserInteraction turns
        // listening on after this initial state is applied.
        settingsViewController.setCardRotationChecked(settingsController.isEnabled())
        settingsViewController.setListening(false)
        // The card rotation option is shown only in the split layout.
        settingsViewController.setCardRotationVisible(isSplitLayout)
    }

    override fun onCreateOptionsMenuWithSubscriptions(
        menu: Menu, 
        subscriptionManager: CompositeCancellable,
    ): Boolean = true

    override fun openSupportPage() {
        didomiController.showSettings(ConsentType.PURPOSES)
    }

    override fun onResumeWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onResumeWithSubscriptions(subscriptionManager)
        // Each resume subscribes anew through the given manager; the consumer receives the
        // activity as a parameter instead of capturing it, and the !! throws if a null value is
        // emitted.
        hostController.observePermission(PermissionKind.NOTIFICATIONS).doOnNext(
            subscriptionManager,
            this,
            PairConsumer<Boolean, SettingsActivity> { enabled, activity ->
                activity.notificationSettings.setEnabled(enabled!!, PrivacyCategory.SYSTEM)
            },
        )
    }

    override fun enableDebugMode() {
        // The debug menu starts only from the dialog's success callback.
        PasswordDialogLauncher.show(this) {
            startActivity(DebugMenuActivity.createIntent(this))
        }
    }

    override fun setCardRotation(enabled: Boolean) {
        settingsController.setEnabled(enabled)
    }

    override fun openNotificationSettingsPage() {
        val intent = android.content.Intent()

        // From Android O the public settings action and package extra are used; older versions get
        // the raw action string and the app_package and app_uid extras.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        startActivity(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        
        // The callback is bound to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling the callback first sends the following onBackPressed call to the
                    // default handling instead of back into this method.
                    isEnabled = false
                    // The result is set and the activity finished before the default back handling.
                    setResultAndFinish()
                    onBackPressedDispatcher.onBackPressed()
                }
            },
        )
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Listening starts with the first user interaction, so later switch changes reach
        // setCardRotation.
        settingsViewController.setListening(true)
    }

    override fun applyLanguage(language: String) {
        // Removes the flag stored under the chosen code, marks a forced refresh, resolves the
        // toolbar title and presenter texts again, then closes with the result.
        settingsController.removeFlag(language)
        
        forceRefresh = true
        binding.toolbar.title = MessageResolver.resolve(ResourceKey.SETTINGS)
        settingsViewController.refreshTexts()

        setResultAndFinish()
    }
}
