/*
 * Names two target types, each holding a fixed string key.
 */
package targeting

enum class TargetType(val key: String) {

    CIBLE("Ciblé"),
    MASSE("Masse");
}
