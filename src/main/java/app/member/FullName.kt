/*
 * Joins the non-blank first and last names with a space; returns an empty string when neither is
 * present.
 */
package app.member

fun UserProfile.fullName(): String = listOfNotNull(this.firstName, this.lastName).filter { !it.isBlank() }.joinToString(" ")
