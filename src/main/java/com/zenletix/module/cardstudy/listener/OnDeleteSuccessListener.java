package com.zenletix.module.cardstudy.listener;

/** Told when a card of the card study stack has been deleted on the server. */
public interface OnDeleteSuccessListener {
    void deleteSuccess();
}
