/*
 * Accepts navigation requests and drops them: no URL opens and back state is never kept.
 */
package app.stub

import app.store2.WebNavigator

class StubUrlHandler : WebNavigator {
    override fun openUrl(urlPath: String) {

    }

    override fun setBackEnabled(enabled: Boolean) {
    }

}
