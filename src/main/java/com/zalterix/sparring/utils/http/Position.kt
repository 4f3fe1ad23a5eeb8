/*
 * Three vertical placements, whose names the upper-cased config value is matched against.
 */
package com.zalterix.sparring.utils.http

/**
 * Where a node's card is laid out (AppUIConfig.position, upper-cased).
 */
enum class Position {
    TOP, CENTER, BOTTOM
}
