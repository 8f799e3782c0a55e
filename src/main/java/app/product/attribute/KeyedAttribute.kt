/*
 * Common contract for attributes looked up by a single string key.
 */
package app.product.attribute

interface KeyedAttribute {

    val key: String
}
