package app.search

import apollo.api.u_2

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
     * The descriptor lists only ASC and DESC, never UNKNOWN__.
     */
    val descriptor: u_2 = u_2("SortEnum", listOf("ASC", "DESC"))

    /**
     * Matching is exact and case-sensitive, so "asc" or any other unmatched value gives UNKNOWN__,
     * not an exception.
     */
    fun fromRawValue(rawValue: String): SortEnum = SortEnum.entries.firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
