package app.settings3

/**
 * An object without a key override stores under its own simple name, so renaming that object loses
 * what it stored. An anonymous subclass has no simple name, so the !! throws.
 */
abstract class KeyedSettingsValue<T> : SettingsValue<T> {
    // The class name is the preference key unless a subclass gives a fixed one.
    open val key: String = this::class.simpleName!!
}
