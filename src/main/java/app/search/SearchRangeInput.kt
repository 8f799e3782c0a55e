package app.search

import apollo.api.f0_2

/**
 * Either bound may be left at its f0_2.a_2 default, independently of the other.
 */
data class SearchRangeInput(
  val from: f0_2<Double> = f0_2.a_2,
  val to: f0_2<Double> = f0_2.a_2,
)
