/*
 * Sets up loading for a named vision module. The constructor records the app's package name and
 * id, ensures LoaderSupport is initialized, and starts two background tasks: one built around this
 * loader and one built from the dependencies. It also resolves a local version for the module
 * through a static table of known module packages.
 */
package app.meme.ui;

import android.content.Context;

import app.util2.AppInfo;
import app.util2.Dependencies;
import app.util2.TaskExecutor;
import loaders.ProviderCallable;
import modules.ModuleInfo;
import tasks.BackgroundTask;
import util.capture.SwitchCallable;

import java.util.HashMap;

public final class VisionModuleLoader {
    public static Registry sSharedRegistry;
    public static final KeyValueMap MODULE_PACKAGES;
    public final HashMap cache = new HashMap<>();
    public final String packageName;
    public final String appId;
    public final Dependencies dependencies;
    public final ResultListener listener;
    public final String moduleName;
    public final BackgroundTask initTask;
    public final BackgroundTask loadTask;
    public final int moduleVersion;

    // Module name followed by the module whose local version is looked up.
    static {
        Object[] entries = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        // These getClass calls throw if either entry is null, before the map is built.
        entries[0].getClass();
        entries[1].getClass();
        MODULE_PACKAGES = new KeyValueMap(entries);
    }

    public VisionModuleLoader(Context context, Dependencies dependencies, DefaultResultListener listener, String moduleName) {
        new HashMap<>();
        packageName = context.getPackageName();
        appId = AppInfo.appId(context);
        this.dependencies = dependencies;
        this.listener = listener;
        // Runs before either background task is submitted, so the tasks start only after this
        // initialization step.
        LoaderSupport.ensureInitialized();
        this.moduleName = moduleName;
        TaskExecutor executor = TaskExecutor.getInstance();
        SwitchCallable initCallable = new SwitchCallable(7, this);
        executor.getClass();
        initTask = TaskExecutor.submit(initCallable);
        TaskExecutor executor1 = TaskExecutor.getInstance();
        // A null dependencies argument throws here, before a loading callable is built from it.
        dependencies.getClass();
        ProviderCallable loadCallable = new ProviderCallable(dependencies, 1);
        executor1.getClass();
        loadTask = TaskExecutor.submit(loadCallable);
        KeyValueMap modulePackages = VisionModuleLoader.MODULE_PACKAGES;
        // Only names present in MODULE_PACKAGES get a lookup: "optional-module-barcode" reads the
        // local version of the vision barcode package, and any other name gives -1.
        moduleVersion = modulePackages.containsKey(moduleName) ? ModuleInfo.localVersion(context, (String) modulePackages.get(moduleName), false) : -1;
    }
}
