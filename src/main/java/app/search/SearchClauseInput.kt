package app.search

import apollo.api.f0_2

/**
 * Only attribute is required; every operator defaults to f0_2.a_2, so callers pass just the ones
 * they use.
 */
data class SearchClauseInput(
  val attribute: String,
  val eq: f0_2<String> = f0_2.a_2,
  val `in`: f0_2<List<String>> = f0_2.a_2,
  val range: f0_2<SearchRangeInput> = f0_2.a_2,
  val startsWith: f0_2<String> = f0_2.a_2,
  val contains: f0_2<String> = f0_2.a_2,
)
