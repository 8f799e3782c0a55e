package app.search

import com.apollographql.apollo3.api.Optional

/**
 * Only attribute is required; every operator defaults to Optional.Absent, so callers pass just the ones
 * they use.
 */
data class SearchClauseInput(
  val attribute: String,
  val eq: Optional<String> = Optional.Absent,
  val `in`: Optional<List<String>> = Optional.Absent,
  val range: Optional<SearchRangeInput> = Optional.Absent,
  val startsWith: Optional<String> = Optional.Absent,
  val contains: Optional<String> = Optional.Absent,
)
