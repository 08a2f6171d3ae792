/*
 * Loads a drawable by resource id, first through a themed-context path and, when that is
 * unavailable or fails, through plain resource lookups. A shared volatile flag records whether the
 * themed path can be used at all, so a missing class is paid for once and later calls go straight
 * to the fallback. loadThemedDrawable builds a context wrapper carrying the given theme and a copy
 * of its configuration before resolving the resource.
 */
package app.meme.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import content.ContextDrawables;
import content.ContextLocks;
import drawables.DrawableResolver;
import res.ResourceCache;
import res.ResourceDrawables;
import themes.ThemedContext;

public abstract class DrawableLoader {
    /**
     * Starts true and is only ever set to false, after which every call skips the themed path.
     */
    public static volatile boolean sUseResourcesCompat = true;

    public static Drawable loadDrawable(Context context, Context context2, int resource, Resources.Theme theme) {
        try {
            if (sUseResourcesCompat) {
                return loadThemedDrawable(context2, resource, theme);
            }
        } catch (NoClassDefFoundError unused) {
            // A missing class means the themed path cannot work on this runtime, so it is turned
            // off for all later calls.
            sUseResourcesCompat = false;
        } catch (IllegalStateException e) {
            // For the app's own package the failure is rethrown; for another package's context the
            // drawable is fetched without the supplied theme.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            Object lock = ContextLocks.LOCK;
            return ContextDrawables.getDrawable(context2, resource);
        } catch (Resources.NotFoundException ignored) {
        }
        // Reached when the flag is off or the resource was not found; a null theme falls back to
        // context2's own theme.
        if (theme == null) {
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        ThreadLocal threadLocal = ResourceCache.THREAD_CACHE;
        return ResourceDrawables.getDrawable(resources, resource, theme);
    }

    public static Drawable loadThemedDrawable(Context context, int resource, Resources.Theme theme) {
        if (theme != null) {
            ThemedContext wrapper = new ThemedContext(context);
            wrapper.theme = theme;
            Configuration configuration = theme.getResources().getConfiguration();
            // These checks throw IllegalStateException, which loadDrawable catches and handles by
            // package comparison.
            if (wrapper.resources != null) {
                throw new IllegalStateException("getResources() or getAssets() has already been called");
            }
            if (wrapper.overrideConfiguration != null) {
                throw new IllegalStateException("Override configuration has already been set");
            }
            // A copy of the theme's configuration is stored, so the wrapper does not share the
            // Configuration object held by theme's Resources.
            wrapper.overrideConfiguration = new Configuration(configuration);
            context = wrapper;
        }
        return DrawableResolver.resolve(context, resource);
    }
}
