/*
 * Starts each registry with its own new f_2 and an AtomicReference that stays empty until
 * something sets it. DEFAULT_CONFIG is built once per class load and shared by every instance.
 */
package app.registry3;

import b1.f_2;

import app.text.b0_2;
import app.text.m_2;

import app.transform.c_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceRegistry {
    public static final b0_2 DEFAULT_CONFIG;
    public final f_2 factory;
    public final AtomicReference loaders;

    static {
        // Every type slot is Object.class; the outer b0_2 wraps a single m_2 holding an empty list
        // and a new c_2, and both end with null.
        b0_2 binder = new b0_2(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                new m_2(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new c_2(),
                    null)),
            null);
        DEFAULT_CONFIG = binder;
    }

    public ServiceRegistry() {
        super();
        this.factory = new f_2();
        this.loaders = new AtomicReference();
    }
}
