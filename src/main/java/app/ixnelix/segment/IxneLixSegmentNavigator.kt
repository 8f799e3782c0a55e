/*
 * Segment screen navigator; adds nothing to closeable navigation.
 */
package app.ixnelix.segment

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation

interface IxneLixSegmentNavigator : CloseableNavigation
