package io.bravitra.starfish.logic.eventbus.eventbase;

/**
 * getName groups events for merging; getType chooses immediate or batched delivery.
 */
public interface EventInterface {
    public String getName();
    public int getType();
}
