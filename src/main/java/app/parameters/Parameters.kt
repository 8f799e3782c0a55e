/*
 * Builds DefinitionParameters either empty or from the arguments, in order.
 */
package app.parameters

fun emptyParameters(): DefinitionParameters = DefinitionParameters()

fun parametersOf(vararg parameters: Any?) = DefinitionParameters(parameters.toList())
