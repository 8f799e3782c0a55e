package app.store2

/**
 * Interface for handling user-initiated product-related actions.
 */
interface ProductActions {
    /**
     * None of these actions take arguments or return a result.
     */
    fun dismiss()
    
    fun retry()
    
    fun clear()
}
