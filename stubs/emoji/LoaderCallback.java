package emoji;

import compat.StyleController;

import java.util.concurrent.ThreadPoolExecutor;

/** Stand-in for emoji2's metadata loader callback: the listener to tell and the executor to shut down. */
public final class LoaderCallback {
    public final StyleController listener;
    public final ThreadPoolExecutor executor;

    public LoaderCallback(StyleController listener, ThreadPoolExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
