/*
 * Declares an empty marker interface, so implementing it adds no members.
 */
package app.store2

interface StoreMarker
