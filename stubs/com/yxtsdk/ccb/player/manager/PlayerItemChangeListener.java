// Stand-in for the CCB player SDK's list player manager (com.yxtsdk.ccb.player), which no registry
// serves: told when another row's video becomes the one playing.
package com.yxtsdk.ccb.player.manager;

import com.yxtsdk.ccb.player.manager.meta.MetaData;

public interface PlayerItemChangeListener {
    void onPlayerItemChanged(MetaData currentItemMetaData);
}
