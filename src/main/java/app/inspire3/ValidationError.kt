/*
 * Plain exception that carries just a message, with no error code.
 */
package app.inspire3

class ValidationError(message: String) : Exception(message)
