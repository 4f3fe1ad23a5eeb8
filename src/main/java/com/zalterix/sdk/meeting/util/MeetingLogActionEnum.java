/*
 * Catalog of loggable meeting actions, one constant per action, each fixing the five strings that
 * a log call reads from its public fields. The constants are listed in alphabetical order and
 * numbered in that same order. The table is data only: nothing here formats, sends or validates a
 * log.
 */
package com.zalterix.sdk.meeting.util;

/**
 * Meeting actions that are logged: each carries positionid, method, logtitle, logcontent and
 * description, as LogActionEnum does for the course player. Meeting positionids start with 031.
 */
public enum MeetingLogActionEnum {

    /**
     * positionid is 031, then a three-digit action number, then 001, so accept_detail_meeting is
     * action 001 and gets 031001001.
     */
    accept_detail_meeting("031001001", "001", "ACTION accept detail meeting", "accept detail meeting", "single"),
    all_meetings("031002001", "001", "ACTION all meetings", "all meetings", "single"),
    all_records("031003001", "001", "ACTION all records", "all records", "single"),
    buy_meetingroom("031004001", "001", "ACTION buy meetingroom", "buy meetingroom", "single"),
    cancel_detail_meeting("031005001", "001", "ACTION cancel detail meeting", "cancel detail meeting", "single"),
    confirm_attendee("031006001", "001", "ACTION confirm attendee", "confirm attendee", "single"),
    done_detail_meeting("031007001", "001", "ACTION done detail meeting", "done detail meeting", "single"),
    edit_detail_meeting("031008001", "001", "ACTION edit detail meeting", "edit detail meeting", "single"),
    invite_attendee("031009001", "001", "ACTION invite attendee", "invite attendee", "single"),
    /**
     * Action numbers follow the alphabetical order: long_press is the tenth name, so its
     * positionid carries 010.
     */
    long_press("031010001", "001", "ACTION long press", "long press", "single"),
    manage_calender_meeting("031011001", "001", "ACTION manage calender meeting", "manage calender meeting", "single"),
    meeting_history("031012001", "001", "ACTION meeting history", "meeting history", "single"),
    /**
     * meeting_join is action 013, and its log shows the content "meeting join".
     */
    meeting_join("031013001", "001", "ACTION meeting join", "meeting join", "single"),
    meeting_manage("031014001", "001", "ACTION meeting manage", "meeting manage", "single"),
    meeting_record_play("031015001", "001", "ACTION meeting record play", "meeting record play", "single"),
    meeting_record_share("031016001", "001", "ACTION meeting record share", "meeting record share", "single"),
    meeting_refresh("031017001", "001", "ACTION meeting refresh", "meeting refresh", "single"),
    meeting_room_manage("031018001", "001", "ACTION meeting room manage", "meeting room manage", "single"),
    meeting_start_now("031019001", "001", "ACTION meeting start now", "meeting start now", "single"),
    /**
     * Inserting a constant in the middle would break either the alphabetical or the numeric order.
     * Renumbering changes the positionid that existing actions are logged under.
     */
    meetings("031020001", "001", "ACTION meetings", "meetings", "single"),
    modify_attendee("031021001", "001", "ACTION modify attendee", "modify attendee", "single"),
    modify_meeting_room("031022001", "001", "ACTION modify meeting room", "modify meeting room", "single"),
    modify_notify_all("031023001", "001", "ACTION modify notify all", "modify notify all", "single"),
    modify_notify_concern("031024001", "001", "ACTION modify notify concern", "modify notify concern", "single"),
    my_host_meetings("031025001", "001", "ACTION my host meetings", "my host meetings", "single"),
    my_host_records("031026001", "001", "ACTION my host records", "my host records", "single"),
    my_participate_meetings("031027001", "001", "ACTION my participate meetings", "my participate meetings", "single"),
    my_participate_records("031028001", "001", "ACTION my participate records", "my participate records", "single"),
    not_sure_meeting("031029001", "001", "ACTION not sure meeting", "not sure meeting", "single"),
    participate_meeting("031030001", "001", "ACTION participate meeting", "participate meeting", "single"),
    post_order("031031001", "001", "ACTION post order", "post order", "single"),
    qa("031032001", "001", "ACTION qa", "qa", "single"),
    records("031033001", "001", "ACTION records", "records", "single"),
    /**
     * method is 001 and description is single for every constant; only positionid, logtitle and
     * logcontent vary.
     */
    refuse_detail_meeting("031034001", "001", "ACTION refuse detail meeting", "refuse detail meeting", "single"),
    select_meetingroom("031035001", "001", "ACTION select meetingroom", "select meetingroom", "single"),
    start_detail_meeting("031036001", "001", "ACTION start detail meeting", "start detail meeting", "single"),
    start_meeting("031037001", "001", "ACTION start meeting", "start meeting", "single"),
    /**
     * The last action, number 038; a new one would take 039, and the semicolon would move to it.
     */
    zoom_fragment("031038001", "001", "ACTION zoom fragment", "zoom fragment", "single");

    /**
     * These are plain public fields rather than getters, so callers read values such as
     * meeting_join.positionid directly.
     */
    public String positionid;
    public String method;
    public String logtitle;
    /**
     * logtitle is always "ACTION " followed by logcontent, and logcontent is the constant's name
     * with underscores turned into spaces.
     */
    public String logcontent;
    public String description;

    /**
     * Enum constructors are implicitly private, so the table above is the only source of
     * instances.
     */
    MeetingLogActionEnum(String positionid, String method, String logtitle, String logcontent, String description) {
        this.positionid = positionid;
        this.method = method;
        this.logtitle = logtitle;
        this.logcontent = logcontent;
        this.description = description;
    }
}
