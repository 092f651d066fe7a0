package anki.bridge;

/** The ways an event may be dispatched: DispatchChooser, ExplicitDispatch, DispatchIgnore, DispatchNone. */
public abstract class Dispatch {
}
