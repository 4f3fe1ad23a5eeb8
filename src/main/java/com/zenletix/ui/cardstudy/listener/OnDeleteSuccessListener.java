/*
 * A single callback with no arguments; whoever implements it reacts to a finished card delete by
 * reloading.
 */
package com.zenletix.ui.cardstudy.listener;

/**
 * Told by the card study screen when a card was deleted on the server, so that its holder reloads
 * the cards.
 */
public interface OnDeleteSuccessListener {

    void deleteSuccess();
}
