/*
 * Closeable navigation that can also open a web page, with optional banner data.
 */
package com.norvabex.mobile.common.viewmodels.shared

import itemlist.BannerData

interface WebBannerNavigation : CloseableNavigation {
    fun showWebPage(url: String, bannerData: BannerData?)
}
