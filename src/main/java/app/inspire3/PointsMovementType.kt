/*
 * Points movement kinds, parsed by fromString ignoring case, which yields null when nothing
 * matches.
 */
package app.inspire3

enum class PointsMovementType {
    ACCUMULATION, AJUSTEMENT, UTILISATION, EVENEMENT;

    companion object {
        fun fromString(string: String?) = entries.firstOrNull {
            it.toString().lowercase() == string?.lowercase()
        }
    }
}
