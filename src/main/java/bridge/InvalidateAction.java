/*
 * Frees every GL texture id the paper surface has cached, one glDeleteTextures call per id, then
 * empties its texture map.
 */
package bridge;

import android.opengl.GLES20;

import anki.bridge.PaperSurface;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Deletes all of the surface's textures on the renderer. */
public final class InvalidateAction extends Lambda implements Function0 {
    public final PaperSurface view;
    public final boolean ready;

    public InvalidateAction(PaperSurface view, boolean ready) {
        super(0);
        this.view = view;
        this.ready = ready;
    }

    @Override
    public final Object invoke() {
        Iterator iterator = view.textures.values().iterator();
        while (iterator.hasNext()) {
            GLES20.glDeleteTextures(1, new int[]{(Integer) iterator.next()}, 0);
        }
        // Clearing after deleting keeps the map from naming deleted textures, so PaperAction kind
        // 1 reports not ready until both pages are cached again.
        view.textures.clear();
        return Unit.INSTANCE;
    }
}
