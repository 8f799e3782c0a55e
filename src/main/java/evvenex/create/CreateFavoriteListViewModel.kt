/*
 * Combines dismissal and closeable navigation into the create-list screen's navigation contract.
 */
package evvenex.create

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import com.norvabex.mobile.common.viewmodels.shared.DismissibleViewModel

interface CreateFavoriteListViewModel : DismissibleViewModel, CloseableNavigation
