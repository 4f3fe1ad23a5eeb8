/*
 * ContentDialogUtils calls noteCommitSuccess only from its success handler, never on failure.
 */
package com.zenletix.module.play.utils;

/** Told when a knowledge note has been saved on the server. */
public interface ContentInputInterface {
    void noteCommitSuccess();
}
