/*
 * Navigation contract that combines search navigation with the ability to close the screen.
 */
package inspire.productlist

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import itemlist.SearchNavigationNode

interface InspireProductSearchResultsNavigationDelegate : SearchNavigationNode, CloseableNavigation
