/*
 * Enumerates the purchase channel values; unlike its sibling enums it has no parsing helper.
 */
package app.inspire3

enum class PurchaseChannel {
    COURRIER_VINICOLE, WEBSITE, STORE, CRC, OTHER;
}
