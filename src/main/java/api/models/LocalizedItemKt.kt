/*
 * Extension helpers on LocalizedItem that pick French or English text by Language and test whether
 * any product IDs are listed.
 */
package api.models

import app.store2.Language

/**
 * Reads the text from appDeepLink and yields null when appDeepLink or the chosen locale string is
 * null.
 */
public fun LocalizedItem.localizedName(language: Language): String? {
  return when (language) {
    Language.FRENCH -> {
      appDeepLink?.localeFr
    }
    Language.ENGLISH -> {
      appDeepLink?.localeEn
    }
  }
}

public fun LocalizedItem.localizedDescription(language: Language): String? {
  return when (language) {
    Language.FRENCH -> {
      page?.localeFr
    }
    Language.ENGLISH -> {
      page?.localeEn
    }
  }
}

public fun LocalizedItem.hasEntries(): Boolean {
  return !productIds.isNullOrEmpty()
}

/**
 * This is true only when productIds is null or empty and filterInventory is set; no entries with
 * filterInventory false gives false.
 */
public fun LocalizedItem.isEmptyState(): Boolean {
  return !hasEntries() && filterInventory
}
