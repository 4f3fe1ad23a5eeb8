/*
 * Constant names must match the server's values once they are upper-cased.
 */
package com.zalterix.sparring.utils.http

/**
 * What a node asks of the user; the server sends the name in any case (NextNode upper-cases it).
 */
enum class Action {
    NEXT, MIC_RECORD
}
