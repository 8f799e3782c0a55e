/*
 * Holds fixed sample values for previews in a singleton object, built once when the object is
 * first accessed; the MagicNumber suppression covers the literal numbers in them.
 */
package app.preview

import com.norvabex.mobile.common.viewmodels.fentaVik.MultiProductsNavigationData
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import app.inspire3.ProductTransaction
import app.forgotpassword.NavigationData

@Suppress("MagicNumber")
object PreviewData {
    private val emailNavigation = NavigationData("email@app.example")

    /**
     * defaultFormState is the only public member and is built with its flag set to true.
     */
    val defaultFormState = RegistrationInspireNavigationData(true)

    /**
     * Six ProductTransaction entries with ids "1" to "6"; each has 1 as its second argument and a
     * different third argument.
     */
    private val multiProductsNavigation = MultiProductsNavigationData(
        listOf(
            ProductTransaction("1", 1, 1),
            ProductTransaction("2", 1, 0),
            ProductTransaction("3", 1, 2),
            ProductTransaction("4", 1, 3),
            ProductTransaction("5", 1, 4),
            ProductTransaction("6", 1, 5),
        ),
    )
}
