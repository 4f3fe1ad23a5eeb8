/*
 * A new constant needs a value string matching what the server sends.
 */
package com.zalterix.sparring.utils.http

/**
 * Kind of a flow node; value is the nodeType string the server sends, the same as the name.
 */
enum class NodeType(val value: String) {
    START("START"), AI("AI"), STU("STU"), END("END")
}
