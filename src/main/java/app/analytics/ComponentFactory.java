/*
 * Produces objects for a component container; the kind fixed at construction picks which branch
 * create runs. In kind 0, the container must supply a Context. The owner is read twice: first as a
 * VersionSource, then as a SwitchDispatcher. The SwitchDispatcher's own kind decides which string
 * goes into the ref: target SDK, minimum SDK, a device-type label, or the installer package. In
 * every other kind, the owner is read as a factories.Component, and its factory receives the same
 * container.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentLookup;

import app.dispatch2.SwitchDispatcher;

import factories.InstanceFactory;

/**
 * kind 0 builds a CategoryVelsaliaRef from name and a value read from the Context. Any other kind
 * runs the wrapped component's factory inside a trace section.
 */
public final class ComponentFactory implements InstanceFactory {
    /**
     * Read only by create; 0 means owner must be both a VersionSource and a SwitchDispatcher, and
     * any other value means owner must be a factories.Component.
     */
    public final int kind;
    /**
     * Its expected type depends on kind and is checked only by the casts in create, so a
     * mismatched pair fails there with ClassCastException.
     */
    public final Object owner;
    /**
     * Kind 0 uses it as the first argument of the created ref; other kinds use it as the trace
     * section label.
     */
    public final String name;

    public ComponentFactory(int kind, Object obj, String str) {
        this.kind = kind;
        this.owner = obj;
        this.name = str;
    }

    @Override
    public final Object create(ComponentLookup container) {
        switch (this.kind) {
            case 0:
                VersionSource source = (VersionSource) this.owner;
                Context context = (Context) container.get(Context.class);

                // Stays empty when ApplicationInfo is null or no listed feature is present, so the
                // ref gets a non-null string.
                String str = "";

                switch (((SwitchDispatcher) source).kind) {
                    case 25:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            str = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    case 26:
                        applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            str = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    // Features are tested in order and the first match wins, so a device reporting
                    // both television and watch gets "tv".
                    case 27:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            str = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            str = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            str = "auto";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            str = "embedded";
                        }
                        break;
                    // Applies to every dispatcher kind other than 25, 26 and 27; a null installer
                    // becomes an empty string, and only a non-null one goes through
                    // FirebaseCommonRegistrar.a.
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(
                            context.getPackageName());
                        if (installerPackageName != null) {
                            installerPackageName = FirebaseCommonRegistrar.a(installerPackageName);
                        } else {
                            installerPackageName = "";
                        }
                        str = installerPackageName;
                        break;
                }
                return new CategoryVelsaliaRef(this.name, str);
            default:
                factories.Component component = (factories.Component) this.owner;
                try {
                    // endSection sits in finally, so the section opened here is closed even when
                    // the wrapped factory throws.
                    Trace.beginSection(this.name);
                    return component.factory.create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
