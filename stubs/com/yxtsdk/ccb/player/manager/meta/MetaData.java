// Stand-in for the CCB player SDK's list player manager (com.yxtsdk.ccb.player), which no registry
// serves: what a list row tells the manager about itself when its video starts.
package com.yxtsdk.ccb.player.manager.meta;

public interface MetaData {
}
