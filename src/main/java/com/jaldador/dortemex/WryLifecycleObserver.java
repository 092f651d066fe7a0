/*
 * A single shared lifecycle observer that, when its owner is created, runs the default onCreate
 * and then signals native code twice, first the general activity-created hook and then the
 * Wry-specific one.
 */
package com.jaldador.dortemex;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class WryLifecycleObserver implements DefaultLifecycleObserver {
    public static final WryLifecycleObserver INSTANCE;

    static {
        WryLifecycleObserver observer = new WryLifecycleObserver();
        INSTANCE = observer;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        Rust.onFirstActivityCreate();
        Rust.onFirstActivityCreateWry();
    }
}
