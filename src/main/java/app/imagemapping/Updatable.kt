/*
 * Declares one update method with no arguments, for implementers to be called through this common
 * type.
 */
package app.imagemapping

interface Updatable {
    fun update()
}
