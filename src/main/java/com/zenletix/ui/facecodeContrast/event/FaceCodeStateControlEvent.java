package com.zenletix.ui.facecodeContrast.event;

/**
 * True means pause, false means resume; the value is fixed at construction.
 */
public class FaceCodeStateControlEvent {

    private boolean state=false;

    public FaceCodeStateControlEvent(boolean isPause){
        state=isPause;
    }

    public boolean isPause(){
        return state;
    }
}
