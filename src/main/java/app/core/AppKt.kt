/*
 * Gives the Firebase entry object an app() call that returns the default FirebaseApp.
 */
package app.core

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

fun Firebase.app(): FirebaseApp = FirebaseApp.getInstance()
