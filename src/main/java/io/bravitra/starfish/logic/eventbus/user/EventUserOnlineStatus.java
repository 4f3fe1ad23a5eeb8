package io.bravitra.starfish.logic.eventbus.user;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

import java.util.HashSet;

//用户在线状态变更，参数为状态变化的用户ID集合
public class EventUserOnlineStatus extends EventBaseObj {
    public HashSet<Long> ids;

    /**
     * The set is always null here, so a new one is always created.
     */
    public EventUserOnlineStatus(long id){
        if(this.ids==null){
            this.ids=new HashSet<>();
        }
        this.ids.add(id);
    }
    /**
     * Splits on commas and skips empty pieces: "1,,2" gives {1, 2}. A non-numeric piece throws
     * NumberFormatException out of the constructor.
     */
    public EventUserOnlineStatus(String ids){
        if(this.ids==null){
            this.ids=new HashSet<>();
        }
        if(CommonUtil.isValid(ids)){
            String [] temps=ids.split(",");
            if(temps.length>0){
                for(String tempID:temps){
                    if(CommonUtil.isValid(tempID)) {
                        this.ids.add(Long.parseLong(tempID));
                    }
                }
            }
        }
    }
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void addSub(Object subSequence){
        if(subSequence instanceof EventUserOnlineStatus){
            EventUserOnlineStatus subEvent=(EventUserOnlineStatus)subSequence;
            if(CommonUtil.isValid(subEvent.ids)) {
                if (this.ids == null) {
                    this.ids = new HashSet<>();
                }
                for(long uid:subEvent.ids){
                    this.ids.add(uid);
                }
            }
        }
    }

    @Override
    public String toString() {
        return EventUserOnlineStatus.class.getSimpleName();
    }

}
