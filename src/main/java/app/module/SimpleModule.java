/*
 * Module that starts with no mix-in registry and the default version, and takes a numbered name
 * from a counter shared by all instances.
 */
package app.module;

import core.ModuleBase;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import meta.Version;

public final class SimpleModule extends ModuleBase implements Serializable {

    public static final AtomicInteger MODULE_COUNTER = new AtomicInteger(1);

    public MixInRegistry mixInRegistry;

    // Numbered so that each instance gets a distinct name
    public final String moduleName;
    public final Version version;

    public SimpleModule() {
        super(0);
        this.mixInRegistry = null;
        // getAndIncrement is atomic, so concurrent constructions still get distinct numbers: the
        // first module is SimpleModule-1 and the next SimpleModule-2.
        this.moduleName = "SimpleModule-" + SimpleModule.MODULE_COUNTER.getAndIncrement();
        this.version = Version.DEFAULT;
    }

}
