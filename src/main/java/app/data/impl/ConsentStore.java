/*
 * Adapts a ConsentManager to the KioskView interface and registers itself with that manager as a
 * ConsentListener in the constructor. featureKeys maps features to consent keys. checkPermission
 * hands out one cached ValueSubject per key, and preloadCache, run from onStop, pushes the
 * manager's current answers into those subjects. Features without a key get a new subject holding
 * false.
 */
package app.data.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.features.Feature;

import app.ui2.KioskView;

import connectivity.ConnectionTypeProvider;

import consent3.ConsentListener;
import consent3.ConsentManager;
import consent3.ConsentType;

import reactive3.Observable;
import reactive3.ValueSubject;

public class ConsentStore implements KioskView, ConsentListener {

  /**
   * Built once per instance and only read afterwards.
   */
  private final Map<Feature, String> featureKeys = createFeatureKeys();

  /**
   * Concurrent map from consent key to subject, shared by checkPermission and preloadCache. No
   * entry is ever removed, so a subject lasts as long as the store.
   */
  private final Map<String, ValueSubject<Boolean>> resultCache = new ConcurrentHashMap<>();

  private final ConsentManager delegate;

  private final ConnectionTypeProvider networkState;

  public ConsentStore(ConsentManager consentManager, ConnectionTypeProvider networkState) {
    this.delegate = consentManager;
    this.networkState = networkState;
    // Runs after every field is set, so callbacks that arrive right away see a complete object.
    consentManager.addListener(this);
  }

  // Consent vendor id for each feature
  private static Map<Feature, String> createFeatureKeys() {
    Map<Feature, String> result = new HashMap<>();
    result.put(Feature.ANALYTICS, "firebasea-LAnM9TPy");
    result.put(Feature.ANALYTICS_ADS, "googleads-PZGByKKP");
    result.put(Feature.CRASH_REPORTING, "firebasec-2iUmZgHU");
    result.put(Feature.GOOGLE_MAPS, "googleapi-NpcNfC6J");
    result.put(Feature.MESSAGING, "firebasec-EVeYp4Aj");
    result.put(Feature.PERFORMANCE, "firebasep-T9BV4CXz");
    result.put(Feature.RISKIFIED, "riskified-pyapYxAJ");
    result.put(Feature.ADOBE_CAMPAIGN, "adobe-audience-manager");

    return result;
  }

  @Override
  public void showMessage(String message) {
    delegate.setConsentString(message);

  }

  @Override
  public void showSettings(ConsentType requestedConsent) {
    delegate.selectType(requestedConsent);
  }

  @Override
  public boolean isKioskMode() {
    // With no internet connection this reports false without asking the manager.
    if (networkState.getConnectionType() == ConnectionTypeProvider.ConnectionType.NO_INTERNET) {
      return false;
    }
    return delegate.isConsentGiven();
  }

  @Override
  public void dismiss() {
    delegate.reset();
  }

  @Override
  public Observable<Boolean> checkPermission(Feature feature) {
    // Unknown features get a fresh uncached subject holding false.
    String featureKey = featureKeys.get(feature);
    if (featureKey == null) {
      return new ValueSubject<>(true, false);
    }

    // The manager is queried on every call, but its answer is used only when no subject exists yet
    // for the key; an existing subject is returned unchanged. A null answer is stored as false.
    Boolean result = delegate.hasConsentFor(featureKey);
    return resultCache.computeIfAbsent(featureKey,
      key -> new ValueSubject<>(true, result != null ? result : false));
  }

  @Override
  public void showDialog(ConsentListener listener) {
    // Adds the given listener to the manager; nothing here removes it.
    delegate.addListener(listener);
  }

  @Override
  public void onStop() {
    // Stopping refreshes every cached consent value.
    preloadCache();
  }

  public void preloadCache() {
    for (Map.Entry<Feature, String> entry : featureKeys.entrySet()) {
      String key = entry.getValue();
      Boolean consentValue = delegate.hasConsentFor(key);
      // Keys the manager has no answer for are skipped, so any existing subject keeps its last
      // value.
      if (consentValue == null) {
        continue;
      }
      // A newly created subject already holds consentValue, so emitting it again is redundant but
      // harmless. For an existing subject, the emit pushes the new value to subscribers.
      resultCache.computeIfAbsent(key, x -> new ValueSubject<>(true, consentValue))
        .emitValue(consentValue);
    }
  }
}
