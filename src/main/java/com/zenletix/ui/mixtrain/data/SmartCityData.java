package com.zenletix.ui.mixtrain.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 智慧城市 / 岛屿 各元素的坐标点
 */

public class SmartCityData {

    /**
     * Pixel coordinates in the artwork's layout; each getter returns a new mutable list, so
     * callers may change it freely.
     */
    public static List<Point> getSmartCityPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(203,555));
        list.add(new Point(558,659));
        list.add(new Point(773,959));
        list.add(new Point(521,1196));
        list.add(new Point(195,1494));
        list.add(new Point(414,1651));
        return list;
    }

    /**
     * Five arrows for six city points, presumably one between each consecutive pair; keep counts
     * aligned when adding a stage.
     */
    public static List<Point> getSmartCityArrowPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(318,684));
        list.add(new Point(781,758));
        list.add(new Point(696,1167));
        list.add(new Point(488,1442));
        list.add(new Point(240,1658));
        return list;
    }

    /**
     * One sign per city point, same order as getSmartCityPoint.
     */
    public static List<Point> getSmartCitySignPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(191,432));
        list.add(new Point(573,528));
        list.add(new Point(815,835)); //3
        list.add(new Point(514,1062));
        list.add(new Point(249,1360));
        list.add(new Point(518,1522));
        return list;
    }

    /**
     * Inner head points sit nine pixels right and three down from these outer ones, e.g. 334,570
     * becomes 343,573.
     */
    public static List<Point> getHeadOuterPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(334,570));
        list.add(new Point(663,731));
        list.add(new Point(908,1029));
        list.add(new Point(622,1307));
        list.add(new Point(230,1571));
        list.add(new Point(550,1749));
        return list;
    }

    public static List<Point> getHeadInnerPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(343,573));
        list.add(new Point(673,734));
        list.add(new Point(917,1032));
        list.add(new Point(631,1310));
        list.add(new Point(239,1574));
        list.add(new Point(559,1752));
        return list;
    }

    /**
     * The detail text points are this list shifted by minus 72 in x and minus 168 in y, e.g.
     * 610,260 to 538,92.
     */
    public static List<Point> getSmartCityDetailPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(610,260));
        list.add(new Point(245,433));
        list.add(new Point(394,830));
        list.add(new Point(492,1216));
        list.add(new Point(381,1608));
        return list;
    }


    public static List<Point> getSmartCityDetailTextPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(538,92));
        list.add(new Point(173,265));
        list.add(new Point(323,662));
        list.add(new Point(421,1048));
        list.add(new Point(310,1440));
        return list;
    }


    /**
     * Six island positions; index 0 and 4 match the full and locked variants, the others differ
     * slightly.
     */
    public static List<Point> getIslandNormalPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(428,116));
        list.add(new Point(96,562));
        list.add(new Point(450,906));
        list.add(new Point(0,1020));
        list.add(new Point(464,1522));
        list.add(new Point(24,1435));
        return list;
    }

    public static List<Point> getIslandFullLandPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(428,116));
        list.add(new Point(55,444));
        list.add(new Point(450,874));
        list.add(new Point(0,999));
        list.add(new Point(464,1522));
        list.add(new Point(24,1435));
        return list;
    }

    public static List<Point> getIslandLockedLandPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(428,116));
        list.add(new Point(55,444));
        list.add(new Point(450,864));
        list.add(new Point(0,999));
        list.add(new Point(448,1546));
        list.add(new Point(0,1400));
        return list;
    }


    /**
     * Five arrows link six islands in order.
     */
    public static List<Point> getIslandArrowPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(539,594));
        list.add(new Point(489,829));
        list.add(new Point(637,1177));
        list.add(new Point(489,1459));
        list.add(new Point(442,1735));
        return list;
    }

    /**
     * 完成图标位置
     */
    public static List<Point> getIslandCompletePoint(){
        // Lists indexed by island position; the third and fourth entries lack index comments but
        // are positions 3 and 4.
        List<Point> list = new ArrayList<>();
        list.add(new Point(822,429)); //1
        list.add(new Point(231,636));  //2

        list.add(new Point(774,957));
        list.add(new Point(240,1150));

        list.add(new Point(756,1664)); //5
        list.add(new Point(145,1691)); //6
        return list;
    }

    /**
     * 短语位置
     */
    public static List<Point> getIslandPhrasePoint(){
        // Each phrase sits about 116 pixels below its complete icon, e.g. 822,429 to 782,545.
        List<Point> list = new ArrayList<>();
        list.add(new Point(782,545));  //1
        list.add(new Point(183,753));  //2
        list.add(new Point(731,1073));
        list.add(new Point(200,1268));

        list.add(new Point(726,1778)); //5
        list.add(new Point(105,1803)); //6
        return list;
    }

    /**
     * Only five entries while other island lists have six, so indexing by island position can go
     * past the end.
     */
    public static List<Point> getIslandLockedPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(295,655)); //1
        list.add(new Point(850,979)); //2
        list.add(new Point(325,1169)); //3
        list.add(new Point(819,1668)); //4
        list.add(new Point(211,1709)); //5



        return list;
    }

    public static List<Point> getIslandHeadPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(678,456)); //1
        list.add(new Point(63,672)); //2
        list.add(new Point(633,987)); //3
        list.add(new Point(84,1197)); //4
        list.add(new Point(624,1686)); //5
        list.add(new Point(16,1707)); //6
        return list;
    }

    /**
     * Inner head offsets are roughly ten pixels right and eleven down from getIslandHeadPoint.
     */
    public static List<Point> getIslandHeadInnerPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(688,465)); //1
        list.add(new Point(73,684)); //2
        list.add(new Point(643,998)); //3
        list.add(new Point(96,1208)); //4
        list.add(new Point(634,1696)); //5
        list.add(new Point(25,1719)); //6
        return list;
    }

    /**
     * Text points are this list shifted by minus 75 in x and minus 171 or 172 in y, e.g. 485,191
     * to 410,20.
     */
    public static List<Point> getIslandDetailHeadPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(485,191)); //1
        list.add(new Point(517,564)); //2
        list.add(new Point(462,901)); //3
        list.add(new Point(332,1308)); //4
        list.add(new Point(434,1714)); //5
        return list;
    }


    public static List<Point> getIslandDetailHeadTextPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(410,20)); //1
        list.add(new Point(444,395)); //2
        list.add(new Point(388,730)); //3
        list.add(new Point(258,1136)); //4
        list.add(new Point(361,1542)); //5
        return list;
    }


    /**
     * Body text points are this shifted by minus 74 in x and minus 171 in y, e.g. 649,334 to
     * 575,163.
     */
    public static List<Point> getIslandDetailBodyPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(649,334)); //1
        list.add(new Point(400,697)); //2
        list.add(new Point(450,1212)); //3
        list.add(new Point(399,1676)); //4
        return list;
    }

    public static List<Point> getIslandDetailBodyTextPoint(){
        List<Point> list = new ArrayList<>();
        list.add(new Point(575,163)); //1
        list.add(new Point(326,526)); //2
        list.add(new Point(377,1041)); //3
        list.add(new Point(325,1505)); //4
        return list;
    }
}
