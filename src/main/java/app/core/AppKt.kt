package app.core

/**
 * Returns the default FirebaseApp; getInstance throws IllegalStateException if it was never
 * initialized.
 */
fun Firebase.app(): FirebaseApp = FirebaseApp.getInstance()
