/*
 * Combines search navigation and closing into one delegate type and adds nothing.
 */
package app.recentlyviewed

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import itemlist.SearchNavigationNode

interface RecentlyViewedNavigationDelegate : SearchNavigationNode, CloseableNavigation
