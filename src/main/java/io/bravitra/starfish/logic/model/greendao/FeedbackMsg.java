package io.bravitra.starfish.logic.model.greendao;

import io.bravitra.starfish.logic.database.DatabaseManager;

public class FeedbackMsg {

    private long id;
    private boolean isInitial;
    private long  ownerID;
    private int readCount;

    public FeedbackMsg() {
    }

    public FeedbackMsg(long id) {
        this.id = id;
    }

    public FeedbackMsg(long id, boolean isInitial, long ownerID, int readCount) {
        this.id = id;
        this.isInitial = isInitial;
        this.ownerID = ownerID;
        this.readCount = readCount;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean getIsInitial() {
        return this.isInitial;
    }

    public void setIsInitial(boolean isInitial) {
        this.isInitial = isInitial;
    }

    public long getOwnerID() {
        return this.ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    /**
     * When no user session is open, the call does nothing and nothing is saved.
     */
    public void saveToDBNow(){
        DaoSession session = DatabaseManager.getUserOrgSession();
        if(session == null){
            return;
        }

        FeedbackMsgDao feedbackMsgDao = session.getFeedbackMsgDao();
        // insertOrReplace overwrites any row that already has the same key, so saving again
        // updates rather than duplicates.
        feedbackMsgDao.insertOrReplace(this);
    }

}
