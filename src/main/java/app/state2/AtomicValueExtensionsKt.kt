/*
 * The setter reads the current value and then strict-sets it, so a change between the two throws.
 */
package app.state2

var <T> AtomicValue<T>.value: T
    get() = getValue()
    set(value) {
        set(getValue(), value)
    }
