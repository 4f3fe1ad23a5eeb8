package com.zenletix.offline.bean

import java.io.Serializable

class MyTrainingSignManagementInfo : Serializable {
    var trainingId: String? = null
    var name: String? = null
    var seriesId: String? = null
    var password: String? = null
    /**
     * 课程列表
     */
    var courseList: List<CourseListBean>? = null
    var coordinate: String? = null
    var distance = 0
    var eoflateTimes = 0
    var attendInStartTime: String? = null
    var attendInEndTime: String? = null
    var attendOutStartTime: String? = null
    var attendOutEndTime: String? = null
    var coordinateList: List<CoordinateListBean>? = null


    /**
     * This must stay Serializable because courseList is written along with the outer object.
     */
    class CourseListBean : Serializable {

        var id: String? = null
        var seriesId: String? = null
        var trainingId: String? = null
        var name: String? = null
        var type = 0
        var startTime: String? = null
        var endTime: String? = null
        var orgId: String? = null
    }

    /**
     * This data class compares by lat, lng and name, and its constructor takes lat before lng.
     */
    data class CoordinateListBean(var lat: Double = 0.0,
                                  var lng: Double = 0.0,
                                  var name: String? = null) : Serializable
}
