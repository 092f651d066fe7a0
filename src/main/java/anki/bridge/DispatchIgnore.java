/*
 * Stateless Dispatch variant used through one shared INSTANCE.
 */
package anki.bridge;

public final class DispatchIgnore extends Dispatch {

    public static final DispatchIgnore INSTANCE = new DispatchIgnore();
}
