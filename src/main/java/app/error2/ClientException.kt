/*
 * Message-only AppException subtype with no cause attached to it.
 */
package app.error2

class ClientException(message: String) : AppException(message)
