/*
 * A mutable holder whose defaults are null texts and kinds, newPage false and BOTTOM position;
 * isNewPage just reads newPage.
 */
package com.zalterix.sparring.utils.http

/**
 * What a node view shows, made from a NextNode (NextNode.convertToNodeViewConfigBean).
 */
class NodeViewConfig {
    var title: String? = null
    var content: String? = null
    var action: Action? = null
    var nodeType: NodeType? = null
    var newPage: Boolean = false
    var position: Position = Position.BOTTOM

    val isNewPage: Boolean
        get() = newPage
}
