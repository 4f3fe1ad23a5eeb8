// Stand-in for skin-support (skin.support), a skinning library that no registry serves. It keeps
// the name of the current skin and the loader strategies, and tells observers when the skin
// changes; a skin package is only checked for, its resources are not loaded (SkinCompatResources
// always answers with the app's own resources).
package skin.support;

import android.content.Context;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;

import skin.support.observe.SkinObservable;

public class SkinCompatManager extends SkinObservable {
    /** Strategy of the skins packed in the app's assets, under skins/. */
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;

    private static volatile SkinCompatManager instance;

    private final Context context;
    private final SparseArray<SkinLoaderStrategy> strategies = new SparseArray<>();
    private String curSkinName = "";
    private boolean skinStatusBarColorEnable = true;

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public interface SkinLoaderStrategy {
        /** Returns the skin's name when the package can be had, else null. */
        String loadSkinInBackground(Context context, String skinName);

        int getType();
    }

    private SkinCompatManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        strategies.put(SKIN_LOADER_STRATEGY_ASSETS, new SkinLoaderStrategy() {
            @Override
            public String loadSkinInBackground(Context c, String skinName) {
                try (InputStream in = c.getAssets().open("skins/" + skinName)) {
                    return skinName;
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            public int getType() {
                return SKIN_LOADER_STRATEGY_ASSETS;
            }
        });
    }

    public static SkinCompatManager init(Context context) {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) {
                    instance = new SkinCompatManager(context);
                }
            }
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    /** Skins the plain widgets of every activity; the same manager here. */
    public static SkinCompatManager withoutActivity(Context context) {
        return init(context);
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        strategies.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public boolean isSkinStatusBarColorEnable() {
        return skinStatusBarColorEnable;
    }

    /** The current skin's name, "" for the default skin. */
    public String getCurSkinName() {
        return curSkinName;
    }

    public void restoreDefaultTheme() {
        curSkinName = "";
        notifyUpdateSkin();
    }

    /** Loads at once (not in the background): the listener hears onStart, then onSuccess or onFailed. */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        SkinLoaderStrategy loader = strategies.get(strategy);
        if (loader == null) {
            if (listener != null) {
                listener.onFailed("No loader strategy " + strategy);
            }
            return;
        }
        String loaded = loader.loadSkinInBackground(context, skinName);
        if (loaded == null) {
            if (listener != null) {
                listener.onFailed("Skin package not found: " + skinName);
            }
            return;
        }
        curSkinName = loaded;
        notifyUpdateSkin();
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
