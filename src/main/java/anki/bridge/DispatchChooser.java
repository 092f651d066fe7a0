/*
 * Dispatch variant that carries a list of excluded entries. Equality and hashing both come from
 * that list, so two choosers with equal lists are interchangeable as map keys.
 */
package anki.bridge;

import java.util.ArrayList;

public final class DispatchChooser extends Dispatch {

    public final ArrayList excluded;

    public DispatchChooser(ArrayList excluded) {
        this.excluded = excluded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof DispatchChooser) {
            DispatchChooser dispatcher = (DispatchChooser) other;
            // ArrayList equality compares element by element, so order matters.
            if (this.excluded.equals(dispatcher.excluded)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.excluded.hashCode();
    }

    @Override
    public final String toString() {
        return "DispatchChooser(exclude=" + this.excluded + ")";
    }

}
