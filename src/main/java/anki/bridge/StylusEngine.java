package anki.bridge;

/** The pen engine as the activity uses it: bound while the activity lives. */
public interface StylusEngine {
    void bindEngine();

    void unbindEngine();
}
