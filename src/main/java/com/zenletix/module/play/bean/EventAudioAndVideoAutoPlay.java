package com.zenletix.module.play.bean;

import com.zalterix.base.frame.bean.KnowDetailFromApi;

import java.io.Serializable;

/**
 * Serializable holder for the position to resume playback from, the knowledge detail and whether
 * the source is local.
 */
public class EventAudioAndVideoAutoPlay implements Serializable {
    private static final long serialVersionUID = 1905122777750254607L;
    private long knowledgeHistoryPosition;
    private KnowDetailFromApi knowDetailFromApi;
    private boolean isLocal;
    /**
     * Arguments are position, detail, local flag, in that order. None is checked, so item may be
     * null.
     */
    public EventAudioAndVideoAutoPlay(long progress, KnowDetailFromApi item, boolean islocal){
        knowledgeHistoryPosition = progress;
        knowDetailFromApi = item;
        isLocal = islocal;
    }
    public long getKnowledgeHistoryPosition() {
        return knowledgeHistoryPosition;
    }

    public void setKnowledgeHistoryPosition(long knowledgeHistoryPosition) {
        this.knowledgeHistoryPosition = knowledgeHistoryPosition;
    }

    public KnowDetailFromApi getKnowDetailFromApi() {
        return knowDetailFromApi;
    }

    public void setKnowDetailFromApi(KnowDetailFromApi knowDetailFromApi) {
        this.knowDetailFromApi = knowDetailFromApi;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }
}
