/*
 * Function that discards any argument, including null, and returns null.
 */
package app.myoffers

class IgnoreResult : Function1<Any?, Nothing?> {
    override fun invoke(o: Any?): Nothing? {
        return null
    }
}
