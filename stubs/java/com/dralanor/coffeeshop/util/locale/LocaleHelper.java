// Stand-in for the maker's Android utility library (coffeeshop; not served by any registry):
// the language the user chose, kept across starts, written from the app's callers.
package com.dralanor.coffeeshop.util.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public final class LocaleHelper {
    private static final String PREFERENCES = "coffeeshop_locale";
    private static final String KEY = "locale";

    private LocaleHelper() {
    }

    /** "fr_CA" or "fr-CA" gives French (Canada), "fr" French. */
    public static Locale localeFromString(String code) {
        return Locale.forLanguageTag(code.replace('_', '-'));
    }

    /** The chosen locale, or the device's when none was chosen. */
    public static Locale getLocale(Context context) {
        String saved = preferences(context).getString(KEY, null);
        return saved != null ? localeFromString(saved) : Locale.getDefault();
    }

    /** Keeps the locale and applies it to the process and the context's resources. */
    public static void setLocale(Context context, Locale locale) {
        preferences(context).edit().putString(KEY, locale.toLanguageTag()).apply();
        apply(context, locale);
    }

    /** Applies the chosen locale, if any, again (at start, or when an activity is created). */
    public static void loadLocale(Context context) {
        String saved = preferences(context).getString(KEY, null);
        if (saved != null) {
            apply(context, localeFromString(saved));
        }
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
