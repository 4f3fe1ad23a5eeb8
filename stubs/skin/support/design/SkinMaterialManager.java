// Stand-in for skin-support-design (skin.support.design), which no registry serves: it would
// register the skinning of the Material widgets. Nothing needs registering here.
package skin.support.design;

import android.content.Context;

public class SkinMaterialManager {
    private static volatile SkinMaterialManager instance;

    private SkinMaterialManager() {
    }

    public static SkinMaterialManager init(Context context) {
        if (instance == null) {
            synchronized (SkinMaterialManager.class) {
                if (instance == null) {
                    instance = new SkinMaterialManager();
                }
            }
        }
        return instance;
    }
}
