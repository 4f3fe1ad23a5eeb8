// Stand-in for skin-support (skin.support), a skinning library that no registry serves: a party
// told when the skin changes.
package skin.support.observe;

public interface SkinObserver {
    void updateSkin(SkinObservable observable, Object arg);
}
