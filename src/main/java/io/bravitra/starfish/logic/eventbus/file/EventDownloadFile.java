package io.bravitra.starfish.logic.eventbus.file;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;
import io.bravitra.starfish.logic.model.json.FileBody;

public class EventDownloadFile extends EventBaseObj {

    public final FileBody fileBody;

    public EventDownloadFile(FileBody value) {
        this.fileBody = value;
    }

    /**
     * Fast, so each progress update is posted at once instead of being folded into a batch.
     */
    @Override
    public int getType() {
        return EventBaseObj.TYPE_FAST;
    }

    @Override
    public String toString() {
        return EventDownloadFile.class.getSimpleName() + ", file body state:" + fileBody.downloadSate + ", progress:" + fileBody.downloadProgress;
    }
}
