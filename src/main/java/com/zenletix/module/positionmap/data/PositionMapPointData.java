package com.zenletix.module.positionmap.data;

import com.zenletix.module.mixtrain.data.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed pixel coordinates of point markers and their labels on the map artwork. Entry i of every
 * list belongs to map point i, so the lists of one layout must keep the same length and order.
 */
public class PositionMapPointData {

    //职位七彩云，9个点位 大图
    public static List<Point> getPositionBigMapPoints() {
        // The big layout has 9 entries, matching the at most 9 points PositionMapFragment passes
        // to PositionMapView. y falls from 2775 to 429, so point 0 sits at the bottom and the path
        // climbs upward.
        List<Point> points = new ArrayList<>();
        points.add(new Point(259,2775));
        points.add(new Point(840,2576));
        points.add(new Point(542,2230));
        points.add(new Point(128,1893));
        points.add(new Point(707,1631));
        points.add(new Point(429,1441));
        points.add(new Point(226,1051));
        points.add(new Point(751,753));
        points.add(new Point(218,429));
        return points;
    }
    //职位七彩云，9个点位 大图 点位下方文字太坐标
    public static List<Point> getPositionBigMapBelowTextPoints() {
        // Each label sits about 120–140 below its marker, e.g. marker y 2775 gives label y 2898.
        List<Point> points = new ArrayList<>();
        points.add(new Point(236,2898));
        points.add(new Point(817,2717));
        points.add(new Point(519,2371));
        points.add(new Point(105,2034));
        points.add(new Point(682,1769));
        points.add(new Point(406,1579));
        points.add(new Point(203,1189));
        points.add(new Point(728,891));
        points.add(new Point(181,554));
        return points;
    }

    //职位七彩云，9个点位 大图 点位上方文字太坐标
    public static List<Point> getPositionBigMapTopTextPoints() {
        // Each label sits above its marker and slightly left of it, e.g. marker (259,2775) gives
        // (200,2724).
        List<Point> points = new ArrayList<>();
        points.add(new Point(200,2724));
        points.add(new Point(781,2543));
        points.add(new Point(483,2197));
        points.add(new Point(69,1860));
        points.add(new Point(641,1601));
        points.add(new Point(338,1376));
        points.add(new Point(131,986));
        points.add(new Point(694,688));
        points.add(new Point(146,351));
        return points;
    }

    //职位七彩云，5个点位 小图
    public static List<Point> getPositionSmallMapPoints() {
        // The small layout has 5 entries; PositionMapFragment uses it when it has fewer than 6
        // points.
        List<Point> fivePoints = new ArrayList<>();
        fivePoints.add(new Point(268,1572));
        fivePoints.add(new Point(850,1391));
        fivePoints.add(new Point(552,1045));
        fivePoints.add(new Point(137,708));
        fivePoints.add(new Point(716,445));
        return fivePoints;
    }

    //职位七彩云，5个点位 小图 点位下面文本坐标
    public static List<Point> getPositionSmallMapBelowTextPoints() {
        List<Point> fivePoints = new ArrayList<>();
        fivePoints.add(new Point(236,1651));
        fivePoints.add(new Point(817,1470));
        fivePoints.add(new Point(519,1124));
        fivePoints.add(new Point(105,787));
        fivePoints.add(new Point(682,522));
        return fivePoints;
    }

    //职位七彩云，5个点位 小图 点位上面文本坐标
    public static List<Point> getPositionSmartMapTopTextPoints() {
        List<Point> fivePoints = new ArrayList<>();
        fivePoints.add(new Point(200,1477));
        fivePoints.add(new Point(781,1296));
        fivePoints.add(new Point(483,950));
        fivePoints.add(new Point(69,613));
        fivePoints.add(new Point(614,354));
        return fivePoints;
    }
}
