package emoji;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for emoji2's font request metadata loader: the executor is set under its lock; load
 * keeps the callback that the (absent) font fetch would answer.
 */
public final class Loader implements MetadataLoader {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
    public LoaderCallback callback;

    @Override
    public void load(LoaderCallback callback) {
        synchronized (lock) {
            this.callback = callback;
        }
    }
}
