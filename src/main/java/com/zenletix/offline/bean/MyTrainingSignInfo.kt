package com.zenletix.offline.bean

import java.io.Serializable

/**
 * Java serialization writes every field, so nested types held here must stay Serializable, or
 * writing this object throws NotSerializableException.
 */
class MyTrainingSignInfo : Serializable {

    var trainingId: String? = null
    var name: String? = null
    var seat: String? = null
    var contentId: String? = null
    var seriesId: String? = null
    /**
     * These flags are Int rather than Boolean and stay 0 until set.
     */
    var isManualAttendance = 0 //教师代签功能生效状态
    var attendStatus = 0 //是否可操作签到签退
    var isCanAttendIn = 0 //是否可操作签到
    var isCanAttendOut = 0 //是否可操作签退
    var isLate = 0 //是否迟到
    var isLeave = 0 //是否请假
    var isLeaveEarly = 0 //是否早退
    var isAttendIn =
        0 // 是否已经提交签到
    var isAttendOutLack =
        0
    var isSetSingupTimes = 0 // 是否有设置限制签到时间
    var leaveDescription: String? = null // 请假描述
    var leaveEarlyDescription: String? = null // 早退描述
    var password: String? = null
    var isAllowScanJoin = 0 //是否允许扫码签到
    var sysdate: String? = null
    var isAdmin = 0
    var attendInStartTime: String? = null //签到开始时间
    var attendInEndTime: String? = null //签到结束时间
    var attendOutStartTime: String? = null //签退开始时间
    var attendOutEndTime: String? = null //签退结束时间
    var attnedSignInTime: String? = null //学员已经签到时间
    var attnedSignOutTime: String? = null //学员已经签退时间
    var isAttendInLack: Int =
        0
    var isAttendOut: Int =
        0 //是否已经提交签退
    var eoflateTimes = 0 //签到迟到最大次数
    var coordinateList: List<CoordinateListBean>? = null

    /**
     * This is a distinct type from the coordinate class in MyTrainingSignManagementInfo, so lists
     * of one cannot be assigned to the other.
     */
    class CoordinateListBean : Serializable {
        var name: String? = null
        var lng = 0.0
        var lat = 0.0
    }

}
