package app.search

import com.apollographql.apollo3.api.Optional

/**
 * Either bound may be left at its Optional.Absent default, independently of the other.
 */
data class SearchRangeInput(
  val from: Optional<Double> = Optional.Absent,
  val to: Optional<Double> = Optional.Absent,
)
