package itemlist

/**
 * The search results screen: it opens products and the filters, and each tab, the filter bar and
 * the tab strip navigate through it.
 */
interface SearchResultsNavigationDelegate : SearchNavigationNode
