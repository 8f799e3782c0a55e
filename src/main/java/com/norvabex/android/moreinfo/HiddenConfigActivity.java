/*
 * Screen of hidden configuration actions: onSetup binds the layout and creates a
 * HiddenConfigPresenter from that binding, passing this activity as its view. The view callbacks
 * then act on the held preference store, settings store and notification router, or on the
 * clipboard and sharing. Two of them, clearing the whatsnew flag and saving a config value, show a
 * toast telling the user to kill and restart the app, because their changes only take effect on a
 * later launch.
 */
package com.norvabex.android.moreinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.dralanor.coffeeshop.util.IntentUtil;

import com.norvabex.android.AppRouter;

import storage.PreferenceStore;

import account.SettingsStore;

import routing.NotificationRouter;

import bindings.HiddenConfigBinding;

import app.resources4.ViewIds;

import localization.StringProvider;

import model.ConfigItem;

import configuration.ConfigUtil;

import localekeys.StringKeys;

import screen.ScreenState;

public class HiddenConfigActivity extends BaseActivity implements HiddenConfigPresenter.HiddenConfigView {
	PreferenceStore preferences;
	StringProvider strings;
	SettingsStore settings;
	NotificationRouter notificationRouter;
	private HiddenConfigPresenter presenter;

	private void showRestartToast() {
		Toast.makeText(this, "Kill and restart application to see applied changes", Toast.LENGTH_LONG).show();
	}

	@Override
	public void clearWhatsNewFlag() {
		// Removing the key affects only later reads of it, which is why the restart prompt
		// follows.
		preferences.remove("whatsnew");
		showRestartToast();
	}

	@Override
	public void onToggleChanged(boolean enabled) {
		settings.setToggleEnabled(enabled);
	}

	@Override
	public void onConfigValueSaved(String configKey) {
		ConfigUtil.saveConfigValue(configKey, configStorage);
		showRestartToast();
	}

	@Override
	protected void onSetup(Bundle savedInstanceState, ScreenState screenState) {
		super.onSetup(savedInstanceState, screenState);
		// The layout root is bound first, because the presenter is constructed from that binding.
		HiddenConfigBinding binding = (HiddenConfigBinding) DataBindingUtil.bind(findViewById(ViewIds.hiddenConfigRoot));
		presenter = new HiddenConfigPresenter(binding, this);
	}

	@Override
	public void resetSession() {
		notificationRouter.reset();
	}

	@Override
	public void onDebugMenu() {
		openDebugMenu();
	}

	@Override
	public void onConfigSelected(ConfigItem item) {
		notificationRouter.route(item);
	}

	@Override
	public void triggerTestCrash() {
		// Thrown on purpose to produce a test crash; nothing in this method catches it.
		throw new RuntimeException("This is an expected crash");
	}

	@Override
	public void copyPushToken(String token) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// The token is used as both the clip label and the copied text.
		ClipData clip = ClipData.newPlainText(token, token);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(this, strings.getString(StringKeys.CONFIG_PUSH_TOKEN_COPIED), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void openDeeplinkDocs() {
		// Opens the deeplink documentation page through the app-wide router singleton, with this
		// activity as context.
		AppRouter.getInstance().openUrl(this, "https://app-docs.example/deeplinks.html");
	}

	@Override
	public void sharePushToken(String token) {
		IntentUtil.INSTANCE.sendSharingIntent(this, null, localizer.getString(StringKeys.CONFIG_PUSH_TOKEN_SHARE_TITLE), token);
	}

}
