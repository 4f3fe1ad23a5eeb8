// Stand-in for skin-support (skin.support), a skinning library that no registry serves: keeps the
// observers of the skin and tells them when it changes.
package skin.support.observe;

import java.util.ArrayList;
import java.util.List;

public class SkinObservable {
    private final List<SkinObserver> observers = new ArrayList<>();

    public synchronized void addObserver(SkinObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void deleteObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    public void notifyUpdateSkin() {
        notifyUpdateSkin(null);
    }

    public void notifyUpdateSkin(Object arg) {
        SkinObserver[] current;
        synchronized (this) {
            current = observers.toArray(new SkinObserver[0]);
        }
        for (int i = current.length - 1; i >= 0; i--) {
            current[i].updateSkin(this, arg);
        }
    }
}
