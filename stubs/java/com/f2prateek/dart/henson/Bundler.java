// Stand-in for com.f2prateek.dart:henson's Bundler (henson 2.0.2 can't be had from Maven Central:
// its parent POM is missing). The generated intent builders use it to collect an Intent's extras.
package com.f2prateek.dart.henson;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public final class Bundler {
    private final Bundle bundle = new Bundle();

    private Bundler() {
    }

    public static Bundler create() {
        return new Bundler();
    }

    /** Stores the value under the key with the Bundle type that fits it. */
    @SuppressWarnings("unchecked")
    public Bundler put(String key, Object value) {
        // The library's Bundler offers one typed put overload per Bundle type, chosen at compile
        // time; this stub's single put picks the Bundle call from the value's runtime class and
        // throws IllegalArgumentException where no branch fits.
        if (value == null) {
            bundle.putString(key, null);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof ArrayList && allParcelable((ArrayList<?>) value)) {
            bundle.putParcelableArrayList(key, (ArrayList<Parcelable>) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else {
            throw new IllegalArgumentException("Can't put " + value.getClass().getName() + " in a Bundle under " + key);
        }
        return this;
    }

    public Bundle get() {
        return bundle;
    }

    private static boolean allParcelable(ArrayList<?> list) {
        for (Object item : list) {
            if (!(item instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }
}
