/*
 * Declares a two-component vector that passes x and y to Coordinate.
 */
package geometry

import coordinates.Coordinate
import g40.e_2

@e_2
class Vector2(x: Double, y: Double) : Coordinate(x, y)
