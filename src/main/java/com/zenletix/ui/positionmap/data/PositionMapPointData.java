package com.zenletix.ui.positionmap.data;

import com.zenletix.ui.mixtrain.data.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed pixel coordinates for markers and their labels. Lists of the same map size share an index,
 * so entry i in each list belongs to the same point.
 */
public class PositionMapPointData {

    /**
     * Nine entries, matching the nine-point cap applied to the large map; y decreases with index,
     * so the path climbs upward.
     */
    public static List<Point> getPositionBigMapPoints() {
        List<Point> listPoint = new ArrayList<>();
        listPoint.add(new Point(259,2775));
        listPoint.add(new Point(840,2576));
        listPoint.add(new Point(542,2230));
        listPoint.add(new Point(128,1893));
        listPoint.add(new Point(707,1631));
        listPoint.add(new Point(429,1441));
        listPoint.add(new Point(226,1051));
        listPoint.add(new Point(751,753));
        listPoint.add(new Point(218,429));


        return listPoint;
    }



    /**
     * Each label sits below its marker, for example marker (259,2775) pairs with label (236,2898).
     */
    public static List<Point> getPositionBigMapBelowTextPoints() {
        List<Point> listPoint = new ArrayList<>();
        listPoint.add(new Point(236,2898));
        listPoint.add(new Point(817,2717));
        listPoint.add(new Point(519,2371));
        listPoint.add(new Point(105,2034));
        listPoint.add(new Point(682,1769));
        listPoint.add(new Point(406,1579));
        listPoint.add(new Point(203,1189));
        listPoint.add(new Point(728,891));
        listPoint.add(new Point(181,554));

        return listPoint;
    }


    /**
     * Labels above each marker, for example (200,2724) for marker (259,2775).
     */
    public static List<Point> getPositionBigMapTopTextPoints() {
        List<Point> listPoint = new ArrayList<>();
        listPoint.add(new Point(200,2724));
        listPoint.add(new Point(781,2543));
        listPoint.add(new Point(483,2197));
        listPoint.add(new Point(69,1860));
        listPoint.add(new Point(641,1601));
        listPoint.add(new Point(338,1376));
        listPoint.add(new Point(131,986));
        listPoint.add(new Point(694,688));
        listPoint.add(new Point(146,351));

        return listPoint;
    }



    /**
     * Five entries, matching the small map used when there are fewer than six points.
     */
    public static List<Point> getPositionSmallMapPoints() {
        List<Point> listPoint = new ArrayList<>();
        listPoint.add(new Point(268,1572));
        listPoint.add(new Point(850,1391));
        listPoint.add(new Point(552,1045));
        listPoint.add(new Point(137,708));
        listPoint.add(new Point(716,445));

        return listPoint;
    }


    public static List<Point> getPositionSmallMapBelowTextPoints() {
        List<Point> listPoint = new ArrayList<>();
        listPoint.add(new Point(236,1651));
        listPoint.add(new Point(817,1470));
        listPoint.add(new Point(519,1124));
        listPoint.add(new Point(105,787));
        listPoint.add(new Point(682,522));

        return listPoint;
    }


    /**
     * Five entries, indexed like getPositionSmallMapPoints.
     */
    public static List<Point> getPositionSmartMapTopTextPoints() {
        List<Point> listPoint = new ArrayList<>();
        listPoint.add(new Point(200,1477));
        listPoint.add(new Point(781,1296));
        listPoint.add(new Point(483,950));
        listPoint.add(new Point(69,613));
        listPoint.add(new Point(614,354));

        return listPoint;
    }

}
