package anki.bridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.tauri.plugin.JSObject;

import bridge.InvalidateAction;
import bridge.PaperAction;

import com.dortemex.native_bridge.NativePaperArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import tasks.TaskRunnable;

/**
 * The native paper session of one web view: its pending requests, its captures, the paper view
 * over the page and the state of the current turn. It also records the web view's touches, which
 * the web view still handles as before.
 */
public final class PaperHost implements View.OnTouchListener {
    public final Activity activity;
    public final WebView view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Choreographer choreographer = Choreographer.getInstance();
    // every unsettled TimedResolver
    public final List pendingRequests = new ArrayList();
    // capture requestId -> its TimedResolver
    public final Map responders = new HashMap();
    // capture key -> requestId
    public final Map pendingKeys = new HashMap();
    // capture requestId -> key
    public final Map captureKeys = new HashMap();
    // requestIds whose copy reached the surface
    public final Set abortable = new HashSet();
    // "owner:requestId" of aborted captures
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
        view.setOnTouchListener(this);
    }

    /** Records the finger; returns false so the web view handles the touch as before. */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                downX = event.getX();
                touchX = event.getX();
                pageWidth = v.getWidth();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        return false;
    }

    /** False for an aborted capture; otherwise the capture's owner takes the session over. */
    public final boolean prepareCapture(NativePaperArgs args, TimedResolver resolver) {
        if (pendingAborts.contains(args.getOwner() + ":" + args.getRequestId())) {
            return false;
        }
        owner = args.getOwner();
        responders.put(args.getRequestId(), resolver);
        pendingKeys.put(args.getKey(), args.getRequestId());
        captureKeys.put(args.getRequestId(), args.getKey());
        return true;
    }

    /** Adds the paper view over the page if there is none, then copies the region. */
    public final void startCapture(NativePaperArgs args, TimedResolver resolver) {
        if (paperView == null) {
            paperView = new PaperSurface(activity);
            paperView.setAlpha(0.0f);
            activity.addContentView(paperView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        handler.post(new TaskRunnable(11, new PaperCaptureLambda(new PaperAction(this, args, resolver, 2), resolver, this, args, 0)));
    }

    /** The region in pixels: x, y, width, height (at least 1). */
    public final int[] captureRegion(NativePaperArgs args) {
        float density = activity.getResources().getDisplayMetrics().density;
        return new int[]{
            Math.round(args.getX() * density),
            Math.round(args.getY() * density),
            Math.max(1, Math.round(args.getWidth() * density)),
            Math.max(1, Math.round(args.getHeight() * density))
        };
    }

    /** Curls the page to 1 (commit) or back to 0 in 300 ms. */
    public final void animate(NativePaperArgs args, TimedResolver resolver) {
        takeAnimation(resolver);
        targetOffset = args.getCommit() ? 1.0f : 0.0f;
        choreographer.postFrameCallback(new SpringFrameCallback(this, resolver, new Ref.LongRef(), new Ref.FloatRef(), 300.0f, progress));
    }

    /** Flips the page to 1 (commit) or back to 0. */
    public final void animateFlip(NativePaperArgs args, TimedResolver resolver) {
        takeAnimation(resolver);
        startFlip();
        flipper.drive(args.getCommit() ? 1.0d : 0.0d, grabY, System.nanoTime() / 1.0E9d);
        Ref.BooleanRef running = new Ref.BooleanRef();
        running.element = true;
        choreographer.postFrameCallback(new DecayFrameCallback(this, resolver, new Ref.LongRef(), running, false));
    }

    private void takeAnimation(TimedResolver resolver) {
        TimedResolver previous = activeResolver;
        if (previous != null) {
            previous.resolve(new JSObject().put("ready", false).put("cancelled", true));
        }
        activeResolver = resolver;
        dragging = false;
    }

    /** Stops the running animation, puts the page back and answers the animation as cancelled. */
    public final void cancelAnimation() {
        TimedResolver resolver = activeResolver;
        activeResolver = null;
        progress = 0.0f;
        if (flipping) {
            flipper.stop();
            updateFlip();
        }
        if (paperView != null) {
            paperView.setAlpha(0.0f);
        }
        redraw();
        resolver.resolve(new JSObject().put("ready", false).put("cancelled", true));
    }

    /** Ends the animation at its last frame and answers it ready. */
    public final void stopAnimation() {
        TimedResolver resolver = activeResolver;
        activeResolver = null;
        redraw();
        if (resolver != null) {
            resolver.resolve(new JSObject().put("ready", true));
        }
    }

    public final void applyOffset() {
        progress = (float) flipper.value;
    }

    public final void redraw() {
        if (paperView != null) {
            PaperSurface.renderFrame(paperView, progress, grabY);
        }
    }

    public final void startFlip() {
        flipper.value = progress;
    }

    public final void updateFlip() {
        paperView.setFlip(flipper);
    }

    public final void commit() {
        dragging = true;
    }

    /** Runs action on the web view's next frame after the paper view's queued work. */
    public final void finish(TimedResolver resolver, Function0 action) {
        ViewPostTask task = new ViewPostTask(this, resolver, action, 0);
        if (paperView != null) {
            paperView.post(task);
        } else {
            task.run();
        }
    }

    /**
     * Ends the turn (finish, idle): hides the paper view and answers ready, or cancelled when a
     * turn other than turnId has started since.
     */
    public final void rest(int turnId, TimedResolver resolver) {
        if (turnId != this.turnId) {
            resolver.resolve(new JSObject().put("ready", false).put("cancelled", true));
            return;
        }
        dragging = false;
        ready = false;
        if (paperView != null) {
            paperView.setAlpha(0.0f);
        }
        resolver.resolve(new JSObject().put("ready", true));
    }

    /** Answers the other pending requests not ready and removes the paper view. */
    public final void dispose(TimedResolver resolver) {
        Iterator iterator = CollectionsKt.toList(pendingRequests).iterator();
        while (iterator.hasNext()) {
            TimedResolver pending = (TimedResolver) iterator.next();
            if (pending != resolver) {
                pending.resolve(new JSObject().put("ready", false));
            }
        }
        activeResolver = null;
        ready = false;
        dragging = false;
        flipping = false;
        PaperSurface surface = paperView;
        if (surface != null) {
            surface.disposed = true;
            for (Bitmap bitmap : surface.pendingBitmaps) {
                bitmap.recycle();
            }
            surface.pendingBitmaps.clear();
            surface.runOnRenderer(new InvalidateAction(surface, false));
            ((ViewGroup) surface.getParent()).removeView(surface);
            paperView = null;
        }
    }

    /** Rejects every pending request with message. */
    public final void fail(String message) {
        Iterator iterator = CollectionsKt.toList(pendingRequests).iterator();
        while (iterator.hasNext()) {
            ((TimedResolver) iterator.next()).fail(message);
        }
    }
}
