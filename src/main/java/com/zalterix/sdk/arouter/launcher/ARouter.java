/*
 * Keeps static tables of route paths to activity class names and of service interfaces to
 * implementation class names. It serves them from one lazily made instance. build wraps a path in
 * a Postcard, and the postcard's navigation calls back here to start the activity by class name.
 * Services are made by reflection on first request, given the application context and cached.
 * inject finds a generated syringe class by name. init must run before anything relies on the
 * application context.
 */
package com.zalterix.sdk.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalterix.sdk.arouter.facade.Postcard;
import com.zalterix.sdk.arouter.facade.template.IProvider;
import com.zalterix.sdk.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens screens by path and hands out services by interface. The routes are registered by
 * class name in ROUTES (and through addRoute); services in PROVIDERS.
 */
public final class ARouter {

    private static final String TAG = "ARouter";
    /**
     * Appended to the target's full class name: a target com.a.Foo looks for
     * com.a.Foo$$ARouter$$Autowired.
     */
    private static final String SUFFIX_AUTOWIRED = "$$ARouter$$Autowired";

    /** The program's routes: path to activity class name. */
    private static final Map<String, String> ROUTES = new HashMap<>();
    /** Services: interface name to implementation class name. */
    private static final Map<String, String> PROVIDERS = new HashMap<>();

    static {
        ROUTES.put("/selector/user", "com.zalterix.sdk.selector.SelectActivity");
        ROUTES.put("/selector/user/eidtor", "com.zalterix.sdk.selector.SelectorUserEiditorActivity");
        PROVIDERS.put("com.zalterix.sdk.selector.SelectorService", "com.zalterix.sdk.selector.SelectorServiceImpl");
    }

    private static volatile ARouter instance;
    /**
     * Set only by init; until then services are initialised with null, and navigation without a
     * context finds no context at all.
     */
    private static Context appContext;
    /**
     * Services already made, keyed by interface name; each is made once per instance and then
     * reused.
     */
    private final Map<String, IProvider> providers = new HashMap<>();

    private ARouter() {
    }

    public static void init(Application application) {
        appContext = application;
    }

    public static ARouter getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the locked check keeps two threads from each making one.
        if (instance == null) {
            synchronized (ARouter.class) {
                if (instance == null) {
                    instance = new ARouter();
                }
            }
        }
        return instance;
    }

    /** Registers (or replaces) a route to an activity. */
    public static void addRoute(String path, Class<? extends Activity> activity) {
        // A path already present is overwritten, so the last registration wins.
        ROUTES.put(path, activity.getName());
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * Fills the target's fields through its generated syringe, where there is one.
     */
    public void inject(Object target) {
        try {
            // Made by reflection, so the syringe needs a no-argument constructor; a missing class
            // just means the target has nothing to inject, and other failures are only logged.
            Class<?> c = Class.forName(target.getClass().getName() + SUFFIX_AUTOWIRED);
            ((ISyringe) c.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // no fields to fill
        } catch (Exception e) {
            Log.e(TAG, "inject failed for " + target.getClass().getName(), e);
        }
    }

    /**
     * The service registered for the interface, made once; null when none is registered.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        String name = service.getName();
        IProvider p = providers.get(name);
        // A failed construction is not cached, so the next request tries again.
        if (p == null) {
            String impl = PROVIDERS.get(name);
            if (impl == null) {
                return null;
            }
            try {
                p = (IProvider) Class.forName(impl).getDeclaredConstructor().newInstance();
                // init receives appContext, which is null if ARouter.init has not run yet.
                p.init(appContext);
                providers.put(name, p);
            } catch (Exception e) {
                Log.e(TAG, "cannot make service " + impl, e);
                return null;
            }
        }
        return (T) p;
    }

    /**
     * Starts the activity of the postcard's path; with an activity and a request code >= 0 it is
     * started for a result. Returns null; an unknown path is logged and nothing opens.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Context ctx = context != null ? context : appContext;
        String target = ROUTES.get(postcard.getPath());
        // A null context with init never called takes this branch too, so the same message is
        // logged even when the path exists.
        if (target == null || ctx == null) {
            Log.e(TAG, "There is no route for path " + postcard.getPath());
            return null;
        }
        Intent intent = new Intent();
        // The activity is named by class name, so the class is only looked up when the platform
        // starts it.
        intent.setClassName(ctx, target);
        intent.putExtras(postcard.getExtras());
        // Chosen flags replace all intent flags, so FLAG_ACTIVITY_NEW_TASK is not added even from
        // a non-activity context.
        if (postcard.getFlags() != -1) {
            intent.setFlags(postcard.getFlags());
        } else if (!(ctx instanceof Activity)) {
            // The platform needs NEW_TASK to start an activity from the application or another
            // non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A request code of 0 or more from a non-activity context falls back to a plain start, and
        // no result comes back.
        if (requestCode >= 0 && ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
        } else {
            ctx.startActivity(intent);
        }
        return null;
    }
}
