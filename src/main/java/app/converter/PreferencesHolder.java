/*
 * Holds a ResponseSource set by PreferencesHolderInjector. The field is package-private so the
 * injector can assign it, and it is transient so Java serialization skips it.
 */
package app.converter;

import app.response.ResponseSource;

public class PreferencesHolder {
    transient ResponseSource preferences;
}
