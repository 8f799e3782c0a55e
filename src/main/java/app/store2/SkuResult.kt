package app.store2

/**
 * Represents the result of an operation on SKUs.
 * 
 * This interface provides a type-safe way to handle SKU operations
 * that can either succeed or fail.
 */
sealed interface SkuResult {
    /**
     * Represents a successful SKU operation.
     * 
     * @property skus The list of affected SKUs
     */
    data class SuccessResult(val skus: List<String>) : SkuResult {
        /**
         * Overrides the generated data-class toString so the label reads Success rather than
         * SuccessResult.
         */
        override fun toString() = "Success(skus=$skus)"
    }
    
    /**
     * Represents a failed SKU operation.
     * 
     * @property message An error message describing the failure
     */
    data class ErrorResult(val message: String) : SkuResult {
        /**
         * Overrides the generated toString so the label reads Error rather than ErrorResult.
         */
        override fun toString() = "Error(message=$message)"
    }
}
