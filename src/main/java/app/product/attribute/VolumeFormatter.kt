/*
 * Turns a volume given in millilitres as text into a display string.
 */
package app.product.attribute

interface VolumeFormatter {

    fun formatVolume(formatInMl: String): String
}
