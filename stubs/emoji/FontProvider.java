package emoji;

/** Stand-in for emoji2's font request config: it holds the metadata loader. */
public final class FontProvider {
    public final Object loader;

    public FontProvider(Object loader) {
        this.loader = loader;
    }
}
