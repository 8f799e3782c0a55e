/*
 * Sort direction for the GraphQL API, with a fallback entry for values it does not recognise.
 */
package app.search

import com.apollographql.apollo3.api.EnumType

/**
 * Sort direction
 */
enum class SortEnum(val rawValue: String) {
  ASC("ASC"),
  DESC("DESC"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Lists only ASC and DESC; UNKNOWN__ is left out.
     */
    val descriptor: EnumType = EnumType("SortEnum", listOf("ASC", "DESC"))

    /**
     * Matching is case-sensitive, so "asc" falls back to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): SortEnum = SortEnum.entries.firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
