package com.ixranix.community.event;

public class IndexMessageVisiableEvent {
    /**
     * No constructor is declared, so this stays false until setExpert is called.
     */
    private boolean isExpert;

    public boolean isExpert() {
        return isExpert;
    }

    public void setExpert(boolean expert) {
        isExpert = expert;
    }
}
