package anki.bridge;

/** Answers a TimedResolver empty when its time is up (a settled one ignores it). */
public final class ResolverTimeout implements Runnable {
    public final TimedResolver resolver;

    public ResolverTimeout(TimedResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        TimedResolver.resolveEmpty(resolver);
    }
}
