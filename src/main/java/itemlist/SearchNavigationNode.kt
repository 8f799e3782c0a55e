package itemlist

import app.cards.ScreenNavigator
import search.filter.FiltersNavigator

/**
 * Navigator for the search results screen and its filters.
 */
interface SearchNavigationNode : ScreenNavigator, FiltersNavigator
