package com.zalterix.sdk.check.listener;

import com.zalterix.sdk.check.model.RecordPidModel;

/**
 * Every level callback receives the whole RecordPidModel, not only that level's id.
 */
public interface  CheckCallbackRecordListener{

    void firstPid(RecordPidModel model);

    void secondPid(RecordPidModel model);

    void thirdPid(RecordPidModel model);

    void CompletedPid(RecordPidModel model);


}
