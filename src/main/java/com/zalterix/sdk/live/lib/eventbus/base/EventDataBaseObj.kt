/*
 * Base class for events that carry typed data; subclasses override type to mark variants.
 */
package com.zalterix.sdk.live.lib.eventbus.base

/**
 * An event of the live module that carries one piece of data; type tells events of one kind
 * apart (0 unless a subclass says otherwise).
 */
open class EventDataBaseObj<T>(val data: T) {
    open val type: Int
        get() = 0
}
