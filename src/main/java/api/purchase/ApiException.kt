package api.purchase

/**
 * Custom exception class for API errors
 */
class ApiException(message: String) : Exception(message)
