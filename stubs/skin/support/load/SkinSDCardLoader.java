// Stand-in for skin-support (skin.support), a skinning library that no registry serves: the loader
// of skin packages stored as files. A subclass says where a skin's file lies.
package skin.support.load;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import skin.support.SkinCompatManager;

public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {
    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        String path = getSkinPath(context, skinName);
        // This stub only checks that the file exists; the library's loader also loads the skin's
        // resources from it.
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            return skinName;
        }
        return null;
    }

    protected abstract String getSkinPath(Context context, String skinName);
}
