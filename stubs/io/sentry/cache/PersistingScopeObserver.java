package io.sentry.cache;

/** Stand-in for Sentry's PersistingScopeObserver: cacheDirPath is the cache directory it writes to. */
public final class PersistingScopeObserver {
    public final String cacheDirPath;

    public PersistingScopeObserver(String cacheDirPath) {
        this.cacheDirPath = cacheDirPath;
    }
}
