package com.zenletix.ui.facecodeContrast.event;

/**
 * The flag tells receivers whether to check for the app going to the background; it can be changed
 * after posting.
 */
public class FaceCodeToBackgroudEvent {

    private boolean isNeedJudgeBackstage;

    public FaceCodeToBackgroudEvent(boolean isNeedJudgeBackstage){
        this.isNeedJudgeBackstage=isNeedJudgeBackstage;
    }
    public boolean isNeedJudgeBackstage() {
        return isNeedJudgeBackstage;
    }

    public void setNeedJudgeBackstage(boolean needJudgeBackstage) {
        isNeedJudgeBackstage = needJudgeBackstage;
    }
}
