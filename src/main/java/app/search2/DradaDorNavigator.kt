/*
 * Navigator type for this feature; it adds nothing beyond SearchCategoryListener.
 */
package app.search2

import search.SearchCategoryListener

interface DradaDorNavigator : SearchCategoryListener
