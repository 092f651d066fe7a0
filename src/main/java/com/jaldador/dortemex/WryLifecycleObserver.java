package com.jaldador.dortemex;

import A3.i_2;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stateless observer shared through INSTANCE; it reacts only to onCreate.
 */
public final class WryLifecycleObserver implements DefaultLifecycleObserver {
    public static final WryLifecycleObserver INSTANCE;

    static {
        WryLifecycleObserver observer = new WryLifecycleObserver();
        INSTANCE = observer;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
        i_2.e(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        // The superclass callback runs first, then both native hooks, always in this order.
        Rust.onFirstActivityCreate();
        Rust.onFirstActivityCreateWry();
    }
}
