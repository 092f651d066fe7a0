/*
 * Stateless Dispatch variant exposed as one shared INSTANCE.
 */
package anki.bridge;

public final class DispatchNone extends Dispatch {

    public static final DispatchNone INSTANCE = new DispatchNone();
}
