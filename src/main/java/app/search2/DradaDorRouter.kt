/*
 * Navigation type of the banner view model; it only inherits SearchNavigator.
 */
package app.search2

import search.SearchNavigator

interface DradaDorRouter : SearchNavigator
