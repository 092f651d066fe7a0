package core;

import android.content.Context;

/** Stand-in for androidx's emoji initializer worker: it carries the context the font lookup uses. */
public final class Worker {
    public final Context context;

    public Worker(Context context) {
        this.context = context;
    }
}
