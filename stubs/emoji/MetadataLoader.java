package emoji;

/** Stand-in for emoji2's metadata repo loader: starts loading and reports to the callback. */
public interface MetadataLoader {
    void load(LoaderCallback callback);
}
