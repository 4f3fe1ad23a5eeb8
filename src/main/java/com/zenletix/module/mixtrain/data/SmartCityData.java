package com.zenletix.module.mixtrain.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed layout coordinates for the smart city and island screens. The list index follows paragraph
 * order. Each method builds a new ArrayList, so callers may change the result.
 */
public class SmartCityData {
    /**
     * 获得每个段落的关于图片，文字布局的坐标点
     * @return  图片，文字的坐标
     */
   public static List<Point> getSmartCityPoint(){
       // Six entries, one per paragraph. The sign, head outer and head inner lists also hold six
       // and use the same indexing.
       List<Point> resultData = new ArrayList<>();
       resultData.add(new Point(203, 555));
       resultData.add(new Point(558, 659));
       resultData.add(new Point(773, 959));
       resultData.add(new Point(521, 1196));
       resultData.add(new Point(195, 1494));
       resultData.add(new Point(414, 1651));
       return resultData;
   }

    /**
     * 获得每个段落之间箭头的坐标点
     * @return  箭头的坐标
     */
    public static List<Point> getSmartCityArrowPoint(){
        // Five arrows for six paragraphs; arrow i sits between paragraph i and i+1.
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(318, 684));
        resultData.add(new Point(781, 758));
        resultData.add(new Point(696, 1167));
        resultData.add(new Point(488, 1442));
        resultData.add(new Point(240, 1658));
        return resultData;
    }

    /**
     * 获得每个段落的关于标签布局的坐标点
     * @return  标签的坐标
     */
    public static List<Point> getSmartCitySignPoint(){
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(191, 432));
        resultData.add(new Point(573, 528));
        resultData.add(new Point(815, 835));
        resultData.add(new Point(514, 1062));
        resultData.add(new Point(249, 1360));
        resultData.add(new Point(518, 1522));
        return resultData;
    }

    /**
     * 获得每个段落关于头像外圈的坐标点
     * @return
     */
    public static List<Point> getHeadOuterPoint(){
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(334, 570));
        resultData.add(new Point(663, 731));
        resultData.add(new Point(908, 1029));
        resultData.add(new Point(622, 1307));
        resultData.add(new Point(230, 1571));
        resultData.add(new Point(550, 1749));
        return resultData;
    }
    /**
     * 获得每个段落关于头像内圈的坐标点
     * @return
     */
    public static List<Point> getHeadInnerPoint(){
        // Each inner point is its outer point shifted by about (9, 3), e.g. (334, 570) becomes
        // (343, 573). Move both lists together when moving a head.
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(343, 573));
        resultData.add(new Point(673, 734));
        resultData.add(new Point(917, 1032));
        resultData.add(new Point(631, 1310));
        resultData.add(new Point(239, 1574));
        resultData.add(new Point(559, 1752));
        return resultData;
    }

    /**
     * 获取城市段落详情图的坐标
     * @return
     */
    public static List<Point> getSmartCityDetailPoint(){
        // Five entries, unlike the six-entry list view lists.
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(610, 260));
        resultData.add(new Point(245, 433));
        resultData.add(new Point(394, 830));
        resultData.add(new Point(492, 1216));
        resultData.add(new Point(381, 1608));
        return resultData;
    }
    /**
     * 获取城市段落详情图文字的坐标
     * @return
     */
    public static List<Point> getSmartCityDetailTextPoint(){
        // Each text point sits 71 to 72 left of and 168 above its detail image, e.g. (610, 260)
        // gives (538, 92).
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(538, 92));
        resultData.add(new Point(173, 265));
        resultData.add(new Point(323, 662));
        resultData.add(new Point(421, 1048));
        resultData.add(new Point(310, 1440));
        return resultData;
    }

    /**
     * 获得自由岛每个段落得坐标点
     * @return 图片，文字的坐标
     */
    public static List<Point> getIslandNormalPoint(){
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(428, 116));
        resultData.add(new Point(96, 562));
        resultData.add(new Point(450, 906));
        resultData.add(new Point(0, 1020));
        resultData.add(new Point(464, 1522));
        resultData.add(new Point(24, 1435));
        return resultData;
    }

    /**
     * 获得自由岛整地段落的坐标点
     * @return
     */
    public static List<Point> getIslandFullLandPoint(){
        // Equals getIslandNormalPoint at indexes 0, 4 and 5; only indexes 1 to 3 differ.
        List<Point> resultData=new ArrayList<>();
        resultData.add(new Point(428, 116));
        resultData.add(new Point(55, 444));
        resultData.add(new Point(450, 874));
        resultData.add(new Point(0, 999));
        resultData.add(new Point(464, 1522));
        resultData.add(new Point(24, 1435));
        return resultData;
    }

    /**
     * 获得自由岛上锁的地面段落的坐标点
     * @return
     */
    public static List<Point> getIslandLockedLandPoint(){
        // Equals getIslandFullLandPoint at indexes 0, 1 and 3. Index 2 is 10 higher at (450, 864),
        // and indexes 4 and 5 move too.
        List<Point> resultData=new ArrayList<>();
        resultData.add(new Point(428, 116));
        resultData.add(new Point(55, 444));
        resultData.add(new Point(450, 864));
        resultData.add(new Point(0, 999));
        resultData.add(new Point(448, 1546));
        resultData.add(new Point(0, 1400));
        return resultData;
    }



    /**
     * 获得自由岛每个段落得关于箭头得坐标点
     * @return 箭头的坐标
     */
    public static List<Point> getIslandArrowPoint(){
        // Five arrows for the six island paragraphs.
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(539, 594));
        resultData.add(new Point(489, 829));
        resultData.add(new Point(637, 1177));
        resultData.add(new Point(489, 1459));
        resultData.add(new Point(442, 1735));
        return resultData;
    }

    /**
     * 获得自由岛每个段落完成的坐标点
     * @return 完成的坐标
     */
    public static List<Point> getIslandCompletePoint(){
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(822, 429));
        resultData.add(new Point(231, 636));
        resultData.add(new Point(774, 957));
        resultData.add(new Point(240, 1150));
        resultData.add(new Point(756, 1664));
        resultData.add(new Point(145, 1691));
        return resultData;
    }

    /**
     * 获得自由岛每个段落名称的坐标点
     * @return 段落名称的坐标
     */
    public static List<Point> getIslandPhrasePoint(){
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(782, 545));
        resultData.add(new Point(183, 753));
        resultData.add(new Point(731, 1073));
        resultData.add(new Point(200, 1268));
        resultData.add(new Point(726, 1778));
        resultData.add(new Point(105, 1803));
        return resultData;
    }

    /**
     * 获得每个段落锁住的坐标点
     * @return 锁住的坐标
     */
    public static List<Point> getIslandLockedPoint(){
        // Five entries while the island paragraph lists hold six, so an index valid there can be
        // out of range here.
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(295, 655));
        resultData.add(new Point(850, 979));
        resultData.add(new Point(325, 1169));
        resultData.add(new Point(819, 1668));
        resultData.add(new Point(211, 1709));
        return resultData;
    }

    /**
     * 获得每个段落的头像的坐标点
     * @return 头像的坐标
     */
    public static List<Point> getIslandHeadPoint(){
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(678, 456));
        resultData.add(new Point(63, 672));
        resultData.add(new Point(633, 987));
        resultData.add(new Point(84, 1197));
        resultData.add(new Point(624, 1686));
        resultData.add(new Point(16,1707));
        return resultData;
    }

    /**
     * 获得每个段落的头像内圈的坐标点
     * @return 头像内圈的坐标
     */
    public static List<Point> getIslandHeadInnerPoint(){
        // Inner points lie about 10 right of and 9 to 12 below the matching head point, e.g. (678,
        // 456) gives (688, 465).
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(688, 465));
        resultData.add(new Point(73, 684));
        resultData.add(new Point(643, 998));
        resultData.add(new Point(96, 1208));
        resultData.add(new Point(634, 1696));
        resultData.add(new Point(25, 1719));
        return resultData;
    }

    /**
     * 获得岛屿段落的详情界面的头像坐标
     * @return 头像的坐标
     */
    public static List<Point> getIslandDetailHeadPoint(){
        // Five detail heads; the detail body lists hold four.
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(485, 191));
        resultData.add(new Point(517, 564));
        resultData.add(new Point(462, 901));
        resultData.add(new Point(332, 1308));
        resultData.add(new Point(434, 1714));
        return resultData;
    }

    /**
     * 获得岛屿段落的详情界面的头像文字的坐标
     * @return 头像文字的坐标
     */
    public static List<Point> getIslandDetailHeadTextPoint(){
        // Text sits about 74 left of and 170 above its head, e.g. (485, 191) gives (410, 20).
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(410, 20));
        resultData.add(new Point(444, 395));
        resultData.add(new Point(388, 730));
        resultData.add(new Point(258, 1136));
        resultData.add(new Point(361, 1542));
        return resultData;
    }

    /**
     * 获得岛屿段落的详情界面的图片坐标
     * @return 图片的坐标
     */
    public static List<Point> getIslandDetailBodyPoint(){
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(649, 334));
        resultData.add(new Point(400, 697));
        resultData.add(new Point(450, 1212));
        resultData.add(new Point(399, 1676));
        return resultData;
    }



    /**
     * 获得岛屿段落的详情界面的图片文字坐标
     * @return 图片文字的坐标
     */
    public static List<Point> getIslandDetailBodyTextPoint(){
        // Same offset as the head text, about 74 left and 171 above, e.g. (649, 334) gives (575,
        // 163).
        List<Point> resultData = new ArrayList<>();
        resultData.add(new Point(575, 163));
        resultData.add(new Point(326, 526));
        resultData.add(new Point(377, 1041));
        resultData.add(new Point(325, 1505));
        return resultData;
    }







}
