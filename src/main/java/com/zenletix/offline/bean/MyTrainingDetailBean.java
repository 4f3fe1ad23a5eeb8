/*
 * Holds one training as Gson parses it, with getters only; being Serializable, it can be written
 * out with Java serialization as one object.
 */
package com.zenletix.offline.bean;

import java.io.Serializable;

/** An offline training: its name, time, place and description. */
public class MyTrainingDetailBean implements Serializable {
    private String id;
    private String name;
    private String startTime;
    private String endTime;
    private String address;
    private String description;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getAddress() { return address; }
    public String getDescription() { return description; }
}
