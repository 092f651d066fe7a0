package anki.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.webkit.WebView;

import com.dortemex.native_bridge.NativePaperArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** SKELETON: the native paper session (to be written). */
public final class PaperHost {
    public final Activity activity;
    public final WebView view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Choreographer choreographer = Choreographer.getInstance();
    public final List pendingRequests = new ArrayList();
    public final Map responders = new HashMap();
    public final Map pendingKeys = new HashMap();
    public final Map captureKeys = new HashMap();
    public final Set abortable = new HashSet();
    public final LinkedHashSet pendingAborts = new LinkedHashSet();
    public final PaperFlipper flipper = new PaperFlipper();
    public PaperSurface paperView;
    public TimedResolver activeResolver;
    public float targetOffset;
    public boolean canScroll;
    public int owner;
    public int generation;
    public int turnId;
    public boolean ready;
    public boolean hidden;
    public boolean dragging;
    public boolean cancelled;
    public boolean complete;
    public boolean flipping;
    public boolean touching;
    public boolean moving;
    public boolean autoRelease;
    public boolean forward = true;
    public boolean rtl;
    public float velocity;
    public float progress;
    public float grabY = 0.5f;
    public float touchX;
    public float downX;
    public float pageWidth;
    public double flipTarget;
    public String key = "";
    public String destination = "";

    public PaperHost(Activity activity, WebView view) {
        this.activity = activity;
        this.view = view;
    }

    public final boolean prepareCapture(NativePaperArgs args, TimedResolver resolver) {
        throw new UnsupportedOperationException();
    }

    public final void startCapture(NativePaperArgs args, TimedResolver resolver) {
        throw new UnsupportedOperationException();
    }

    public final int[] captureRegion(NativePaperArgs args) {
        throw new UnsupportedOperationException();
    }

    public final void animate(NativePaperArgs args, TimedResolver resolver) {
        throw new UnsupportedOperationException();
    }

    public final void animateFlip(NativePaperArgs args, TimedResolver resolver) {
        throw new UnsupportedOperationException();
    }

    public final void cancelAnimation() {
        throw new UnsupportedOperationException();
    }

    public final void stopAnimation() {
        throw new UnsupportedOperationException();
    }

    public final void applyOffset() {
        throw new UnsupportedOperationException();
    }

    public final void redraw() {
        throw new UnsupportedOperationException();
    }

    public final void startFlip() {
        throw new UnsupportedOperationException();
    }

    public final void updateFlip() {
        throw new UnsupportedOperationException();
    }

    public final void commit() {
        throw new UnsupportedOperationException();
    }

    public final void finish(TimedResolver resolver, z3.a_2 action) {
        throw new UnsupportedOperationException();
    }

    public final void dispose(TimedResolver resolver) {
        throw new UnsupportedOperationException();
    }

    public final void fail(String message) {
        throw new UnsupportedOperationException();
    }
}
