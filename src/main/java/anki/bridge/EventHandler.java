package anki.bridge;

/** A handler that an ExplicitDispatch sends its event to. */
public interface EventHandler {
}
