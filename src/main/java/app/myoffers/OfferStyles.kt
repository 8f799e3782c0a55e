/*
 * Declares OfferStyles as a MyOffersFragment subclass with an empty companion object.
 */
package app.myoffers

import app.navigation2.MyOffersFragment

class OfferStyles : MyOffersFragment() {
    companion object
}
