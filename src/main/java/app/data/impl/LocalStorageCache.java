/*
 * Implements Preferences by forwarding the enabled state and per-promotion flags to
 * ProductViewData. Change notifications come from a separate ObservableFlagStorage, so whether
 * observeEnabled reflects setEnabled depends on those two objects sharing their data.
 */
package app.data.impl;

import app.account.ObservableFlagStorage;
import app.account.ProductViewData;

import app.ui2.Preferences;

import reactive3.Observable;

public class LocalStorageCache implements Preferences {

  private final ProductViewData storage;

  private final ObservableFlagStorage storageDelegate;

  private final String basePath;

  public LocalStorageCache(ProductViewData storage, ObservableFlagStorage storageDelegate, String basePath) {
    this.storage = storage;
    this.storageDelegate = storageDelegate;
    this.basePath = basePath;
  }

  @Override
  public Observable<Boolean> observeEnabled() {
    return storageDelegate.observe();
  }

  @Override
  public boolean isEnabled() {
    return storage.isEnabled();
  }

  @Override
  public void setEnabled(boolean isNotificationEnabled) {
    storage.setEnabled(isNotificationEnabled);
  }

  @Override
  public void putFlag(String promotionId, Boolean isMarkedForNotification) {
    storage.putFlag(promotionId, isMarkedForNotification);
  }

  @Override
  public void removeFlag(String promotionId) {
    // Removal writes a null flag through putFlag rather than calling a separate delete.
    putFlag(promotionId, null);
  }
}
