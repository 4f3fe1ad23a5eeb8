/*
 * Carries only the deleted attachment's index; receivers must remove that position from their own
 * list.
 */
package com.zenletix.module.exams.event;

/** The attachment at this place in the answer's list was deleted in the preview. */
public class DelSingleAttachFileEvent {
    private int index;

    public DelSingleAttachFileEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
