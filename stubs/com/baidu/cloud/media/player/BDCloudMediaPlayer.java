// Stand-in for the Baidu cloud player SDK's media player (no registry serves it): it keeps the
// options that the course player sets and decodes nothing.
package com.baidu.cloud.media.player;

import java.util.HashMap;
import java.util.Map;

public class BDCloudMediaPlayer implements IMediaPlayer {
    private final Map<String, Object> options = new HashMap<>();

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public Object getOption(int category, String name) {
        return options.get(category + ":" + name);
    }
}
