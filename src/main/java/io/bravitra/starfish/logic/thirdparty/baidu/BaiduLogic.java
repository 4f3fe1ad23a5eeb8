package io.bravitra.starfish.logic.thirdparty.baidu;

public class BaiduLogic {

    private static BaiduLogic instance;

    public static BaiduLogic getInstance() {
        if (instance == null) {
            instance = new BaiduLogic();
        }
        return instance;
    }

    /**
     * Does nothing here; callers may invoke it safely.
     */
    public void initBaiDuLBS() {
    }

}
