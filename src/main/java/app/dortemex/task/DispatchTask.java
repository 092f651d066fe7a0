/*
 * Runs one deferred action picked by the integer kind, which selects among fifteen numbered
 * branches and a default branch. Each branch casts the three untyped payload fields to the types
 * it expects. The branches cover native page-turn commands for a WebView bridge, region
 * screenshots and popup removal, a web-clipping dialog, an in-app browser dialog, message dialogs,
 * emoji font loading, media playback stops, trace persistence and player event forwarding. Each
 * instance carries one action and its arguments, and run() performs it once on whatever thread
 * executes the Runnable. The native paper branch is long enough to live in its own private method,
 * which shares the same payload fields.
 */
package app.dortemex.task;

import insets.InsetsControllerApi30;
import insets.InsetsControllerLegacy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import actions.ClickAction;

import alert.DialogParams;

import analytics.EventCollector;

import app.tauri.dialog.DialogPlugin;
import app.tauri.dialog.MessageOptions;
import app.tauri.dialog.OkButtonListener;
import app.tauri.dialog.DialogCancelListener;
import app.tauri.dialog.NoCancelButtonListener;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import bridge.BackKeyListener;
import bridge.BrowserChromeClient;
import bridge.BrowserClient;
import bridge.BrowserDownloadListener;
import bridge.BrowserSession;
import bridge.ClipButtonListener;
import anki.bridge.ClipCallback;
import bridge.ClipLayout;
import bridge.ClipTimeout;
import bridge.CoverCopyListener;
import bridge.FinishAction;
import bridge.IdleAction;
import bridge.InvalidateAction;
import bridge.PaperAction;
import anki.bridge.PaperHost;
import anki.bridge.PaperCaptureLambda;
import anki.bridge.PaperSurface;
import bridge.ScriptCall;
import bridge.SessionCallback;
import anki.bridge.TimedResolver;
import bridge.ToolbarAction;
import bridge.TurnRequest;

import callbacks.ActionCallback;
import callbacks.InvokeCallback;

import com.google.common.collect.ImmutableList;

import com.jaldador.dortemex.DialogCancelAction;
import com.jaldador.dortemex.R;
import com.jaldador.dortemex.RustWebView;
import com.norman.webviewup.lib.source.UpgradeSource;
import com.dortemex.native_bridge.CaptureWebviewRegionArgs;
import com.dortemex.native_bridge.ClipUrlArgs;
import com.dortemex.native_bridge.NativeBridgePlugin;
import com.dortemex.native_bridge.NativePaperArgs;
import com.dortemex.native_bridge.UncoverWebviewRegionArgs;
import com.dortemex.native_tts.MediaPlaybackService;

import common.PlayerBase;

import compat.StyleController;

import core.StatusBarHost;
import core.Worker;

import dialogs.DialogBuilder;

import emoji.FontProvider;
import emoji.Loader;
import emoji.LoaderCallback;
import emoji.MetadataLoader;

import exo.PlayerEventRelay;
import exo.PlayerImpl;

import fonts.FontLookup;

import io.sentry.SpanContext;
import io.sentry.SpanId;
import io.sentry.Scope;
import io.sentry.cache.CacheUtils;
import io.sentry.cache.PersistingScopeObserver;
import io.sentry.protocol.SentryId;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import results.ResponseSink;

import sources.EventForwarder;
import sources.SourceHolder;

import timeline.PeriodInfo;

import tracking.PeriodQueueTracker;

import values.PopupEntry;

/**
 * Bundles a branch number with up to three argument objects, so several unrelated actions can be
 * posted as one Runnable type. The payloads must match the types the chosen branch casts to;
 * otherwise run() throws ClassCastException at the first cast.
 */
public final class DispatchTask implements Runnable {

    // Selects which deferred action run() performs.
    public final int kind;

    /**
     * First payload; its type depends on kind, such as the plugin, session, service or relay that
     * the action works on.
     */
    public final Object first;

    /**
     * Second payload; usually the call handle, options, listener or string the action needs. Its
     * type depends on kind.
     */
    public final Object second;

    /**
     * Third payload; usually the argument record, result sink, URL or data object. Its type
     * depends on kind.
     */
    public final Object third;

    /**
     * Takes the payloads before the kind, in the order first, second, third, kind, and stores them
     * unchanged with no checks.
     */
    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Executes one native paper command from the web layer against a PaperHost tied to the
     * plugin's WebView, and answers the JS call through a TimedResolver. Commands are filtered in
     * order: abort bookkeeping, then captures, then an owner check, then a turn id check. Only
     * after that does the switch on the op name run. Every normal path settles the resolver or
     * hands it to the session. An unknown op fails it with a message.
     */
    private void runNativePaperCommand() {
        NativeBridgePlugin nativeBridgePlugin = (NativeBridgePlugin) this.first;
        Invoke invoke = (Invoke) this.second;
        NativePaperArgs nativePaperArgs = (NativePaperArgs) this.third;
        WebView webView = nativeBridgePlugin.webView;
        // A missing WebView or a finishing or destroyed activity skips all work; the call is
        // rejected at the end of the method instead.
        if (webView != null && !nativeBridgePlugin.activity.isDestroyed() && !nativeBridgePlugin.activity.isFinishing()) {
            // The session is created lazily on the first command and stored on the plugin, so
            // later commands reuse its state: turn id, generation, responders and view.
            PaperHost paperSession = nativeBridgePlugin.paperSession;
            if (paperSession == null) {
                paperSession = new PaperHost(nativeBridgePlugin.activity, webView);
                nativeBridgePlugin.paperSession = paperSession;
            }
            InvokeCallback invokeCallback = new InvokeCallback(2, invoke);
            // Every op answers through this resolver, which wraps the invoke, so the op branches
            // never touch the raw Invoke.
            TimedResolver timedResolver = new TimedResolver(paperSession, invokeCallback);
            try {
                // An abort is recorded before any owner check, so a capture that arrives after its
                // own abort can still find the "owner:requestId" key in pendingAborts.
                if (Objects.equals(nativePaperArgs.getOp(), "abortCapture")) {
                    // Remember aborted requests, keeping only the most recent 64.
                    paperSession.pendingAborts.add(nativePaperArgs.getOwner() + ":" + nativePaperArgs.getRequestId());
                    // LinkedHashSet keeps insertion order, so removing the first element drops the
                    // oldest key. With 64 keys stored, adding a 65th makes the size 65 and evicts
                    // the first one added. Re-adding a key already present changes neither size
                    // nor order.
                    while (paperSession.pendingAborts.size() > 64) {
                        LinkedHashSet linkedHashSet = paperSession.pendingAborts;
                        linkedHashSet.remove(CollectionsKt.first(linkedHashSet));
                    }
                    // An abort from another owner is recorded and answered empty, but it never
                    // reaches the abortCapture branch below. As a result, it cannot touch this
                    // owner's responders.
                    if (nativePaperArgs.getOwner() != paperSession.owner) {
                        TimedResolver.resolveEmpty(timedResolver);
                        return;
                    }
                }
                // Captures skip the owner and turn id checks below. They only need prepareCapture
                // to accept them.
                boolean isCapture = Objects.equals(nativePaperArgs.getOp(), "capture");
                boolean flipping = false;
                if (isCapture) {
                    // When prepareCapture refuses, the call still resolves, with ready false
                    // rather than an error. The generation is then left unchanged.
                    if (!paperSession.prepareCapture(nativePaperArgs, timedResolver)) {
                        timedResolver.resolve(new JSObject().put("ready", false));
                        return;
                    }
                    // Generation only grows. A current 5 with an incoming 3 stays 5, and an
                    // incoming 7 raises it to 7.
                    paperSession.generation = Math.max(paperSession.generation, nativePaperArgs.getGeneration());
                    paperSession.startCapture(nativePaperArgs, timedResolver);
                    return;
                }
                // Every non-capture op from a different owner is answered with ready false and
                // changes no state.
                if (nativePaperArgs.getOwner() != paperSession.owner) {
                    timedResolver.resolve(new JSObject().put("ready", false));
                    return;
                }
                // Ops that act on a running turn must carry the current turn id; a stale id gets
                // ready false with cancelled true. start and cover set the turn id themselves, so
                // they are exempt.
                if (ArraysKt.contains(new String[]{"move", "animate", "complete", "cancel", "finish"}, nativePaperArgs.getOp())
                        && nativePaperArgs.getTurnId() != paperSession.turnId) {
                    timedResolver.resolve(new JSObject().put("ready", false).put("cancelled", true));
                    return;
                }
                // Raised after the owner and turn checks pass, so a rejected command never moves
                // the generation.
                paperSession.generation = Math.max(paperSession.generation, nativePaperArgs.getGeneration());
                switch (nativePaperArgs.getOp()) {
                    // Drops every outstanding request. Each pending responder gets ready false,
                    // then both the responder map and the pending keys are emptied.
                    case "invalidate": {
                        Collection responders = paperSession.responders.values();
                        // The loop walks a list copy of the responders, not the live map, and the
                        // map is cleared only after all of them have been resolved.
                        Iterator iterator = CollectionsKt.toList(responders).iterator();
                        while (iterator.hasNext()) {
                            ((TimedResolver) iterator.next()).resolve(new JSObject().put("ready", false));
                        }
                        paperSession.responders.clear();
                        paperSession.pendingKeys.clear();
                        // hidden copies ready. When the session is not ready, the paper view is
                        // also made fully transparent right away, not waiting for the renderer.
                        paperSession.hidden = paperSession.ready;
                        if (!paperSession.ready) {
                            View hiddenView = paperSession.paperView;
                            if (hiddenView != null) {
                                hiddenView.setAlpha(0.0f);
                            }
                        }
                        PaperSurface paperView = paperSession.paperView;
                        if (paperView != null) {
                            boolean ready = paperSession.ready;
                            // The redraw work is queued on the surface's renderer with the ready
                            // flag captured now, so a later change to ready does not affect it.
                            paperView.runOnRenderer(new InvalidateAction(paperView, ready));
                        }
                        TimedResolver.resolveEmpty(timedResolver);
                        return;
                    }
                    // Cancel clears dragging and velocity and sets cancelled, whichever path
                    // follows. A running animation is handed to cancelAnimation. Otherwise
                    // progress is reset to zero and any flip is stopped and redrawn. The view is
                    // hidden and a redraw is requested.
                    case "cancel": {
                        paperSession.dragging = false;
                        paperSession.cancelled = true;
                        paperSession.velocity = 0.0f;
                        if (paperSession.activeResolver != null) {
                            paperSession.cancelAnimation();
                        } else {
                            paperSession.progress = 0.0f;
                            if (paperSession.flipping) {
                                paperSession.flipper.stop();
                                paperSession.updateFlip();
                            }
                            View paperView = paperSession.paperView;
                            if (paperView != null) {
                                paperView.setAlpha(0.0f);
                            }
                            paperSession.redraw();
                        }
                        TimedResolver.resolveEmpty(timedResolver);
                        return;
                    }
                    case "finish":
                        // Completion is left to the session; the FinishAction holds the args and
                        // the resolver so it can answer once finishing ends.
                        paperSession.finish(timedResolver, new FinishAction(nativePaperArgs, paperSession, timedResolver));
                        return;
                    case "animate":
                        // A turn started in flip mode animates through the flip path; every other
                        // turn uses the plain animation. Both receive the resolver.
                        if (paperSession.flipping) {
                            paperSession.animateFlip(nativePaperArgs, timedResolver);
                            return;
                        }
                        paperSession.animate(nativePaperArgs, timedResolver);
                        return;
                    case "complete":
                        // Only sets the flag. Any effect comes from code that reads complete
                        // later.
                        paperSession.complete = true;
                        TimedResolver.resolveEmpty(timedResolver);
                        return;
                    case "idle": {
                        // The turn id is read now, so the IdleAction compares against the turn
                        // that was current when idle was requested.
                        int turnId = paperSession.turnId;
                        paperSession.finish(timedResolver, new IdleAction(turnId, timedResolver, paperSession));
                        return;
                    }
                    case "move":
                        // A move is applied only while the session is ready, a drag is active, no
                        // local touch is in progress and no animation owns the view. In every
                        // other case it is acknowledged and ignored.
                        if (paperSession.ready && paperSession.dragging && !paperSession.touching && paperSession.activeResolver == null) {
                            paperSession.progress = nativePaperArgs.getProgress();
                            paperSession.grabY = nativePaperArgs.getGrabY();
                            if (paperSession.flipping) {
                                paperSession.startFlip();
                            }
                            paperSession.redraw();
                        }
                        TimedResolver.resolveEmpty(timedResolver);
                        return;
                    // Shows a static cover of one page. key and destination are both set to the
                    // given key, so the turn request goes from and to the same page. It runs
                    // forward, with progress 0, grab point 0.5, one column and no flip.
                    case "cover": {
                        paperSession.turnId = nativePaperArgs.getTurnId();
                        paperSession.dragging = false;
                        paperSession.destination = paperSession.key = nativePaperArgs.getKey();
                        paperSession.forward = true;
                        paperSession.progress = 0.0f;
                        paperSession.grabY = 0.5f;
                        paperSession.flipping = false;
                        PaperSurface flipView = paperSession.paperView;
                        if (flipView != null) {
                            flipView.setFlip(null);
                        }
                        PaperSurface paperView = paperSession.paperView;
                        String key = paperSession.key;
                        SessionCallback sessionCallback = new SessionCallback(0, timedResolver, paperSession);
                        // The arguments follow the TurnRequest order: surface, from, to, forward,
                        // rtl, columns, progress and grabY. Here that is the cover key twice,
                        // true, false, 1, 0 and 0.5.
                        TurnRequest turnRequest = new TurnRequest(paperView, key, key, true, false, 1, 0.0f, 0.5f);
                        paperView.runOnRenderer(new PaperAction(turnRequest, paperView, sessionCallback));
                        return;
                    }
                    // Starts a new turn and replaces all turn state with the command's values.
                    // Completion is signalled later through SessionCallback kind 1 when the
                    // renderer has run the request.
                    case "start": {
                        paperSession.turnId = nativePaperArgs.getTurnId();
                        paperSession.key = nativePaperArgs.getKey();
                        paperSession.destination = nativePaperArgs.getDestination();
                        paperSession.forward = nativePaperArgs.getForward();
                        paperSession.rtl = nativePaperArgs.getRtl();
                        paperSession.cancelled = false;
                        paperSession.complete = false;
                        paperSession.progress = nativePaperArgs.getProgress();
                        paperSession.grabY = nativePaperArgs.getGrabY();
                        // moving means a local touch is already in progress and the web side has
                        // not reported a release, so the turn continues the user's finger drag.
                        paperSession.moving = paperSession.touching && !nativePaperArgs.getReleased();
                        boolean releasedEarly;
                        // A release with some progress becomes an automatic finish, and its
                        // progress is capped at 0.5. Released at 0.8 gives 0.5; released at 0.3
                        // keeps 0.3. Released at 0 does not auto-release.
                        if (nativePaperArgs.getReleased() && paperSession.progress > 0.0f) {
                            releasedEarly = true;
                        } else {
                            releasedEarly = false;
                        }
                        paperSession.autoRelease = releasedEarly;
                        if (releasedEarly) {
                            paperSession.progress = Math.min(paperSession.progress, 0.5f);
                        }
                        // Flip mode needs the flip flag, fewer than two columns and a surface that
                        // reports flip support. A two-column layout always uses the plain turn.
                        if (nativePaperArgs.getFlip() && nativePaperArgs.getColumns() < 2) {
                            PaperSurface flipView = paperSession.paperView;
                            if (flipView != null && flipView.getSupportsFlip()) {
                                flipping = true;
                            }
                        }
                        paperSession.flipping = flipping;
                        if (flipping) {
                            double d;
                            // Picks the flip target. A backward turn uses 1.0. A forward turn
                            // during a drag uses the drag fraction, clamped to the range 0 to 1
                            // and mirrored for right-to-left. touchX 200, downX 100 and pageWidth
                            // 400 give 0.25, or 0.75 in rtl. A forward turn without a drag uses
                            // 0.9.
                            if (!paperSession.forward) {
                                d = 1.0d;
                            } else if (paperSession.moving) {
                                d = RangesKt.coerceIn((paperSession.touchX - paperSession.downX) / paperSession.pageWidth, 0.0d, 1.0d);
                                if (paperSession.rtl) {
                                    d = 1.0d - d;
                                }
                            } else {
                                d = 0.9d;
                            }
                            paperSession.flipTarget = d;
                            // A released turn stops the flipper instead of driving it, so the flip
                            // stays at its current state until the animation takes over.
                            if (nativePaperArgs.getReleased()) {
                                paperSession.flipper.stop();
                            } else {
                                // The flipper is driven with the time in seconds, from
                                // System.nanoTime divided by 1e9, along with the target and the
                                // grab height.
                                paperSession.flipper.drive(paperSession.flipTarget, paperSession.grabY, System.nanoTime() / 1.0E9d);
                                paperSession.startFlip();
                            }
                            paperSession.updateFlip();
                        } else {
                            PaperSurface flipView = paperSession.paperView;
                            if (flipView != null) {
                                flipView.setFlip(null);
                            }
                        }
                        // The commit happens only when a live drag carries into this turn, after
                        // the flip state above is set.
                        if (paperSession.moving) {
                            paperSession.commit();
                        }
                        PaperSurface paperView = paperSession.paperView;
                        String from = paperSession.key;
                        String to = paperSession.destination;
                        boolean forward = paperSession.forward;
                        boolean rtl = paperSession.rtl;
                        float progress = paperSession.progress;
                        float grabY = paperSession.grabY;
                        int columns = nativePaperArgs.getColumns();
                        SessionCallback sessionCallback = new SessionCallback(1, timedResolver, paperSession);
                        // Takes its values from the session fields just set, not from the args, so
                        // the capped progress and the chosen direction are what the renderer sees.
                        TurnRequest turnRequest = new TurnRequest(paperView, from, to, forward, rtl, columns, progress, grabY);
                        paperView.runOnRenderer(new PaperAction(turnRequest, paperView, sessionCallback));
                        return;
                    }
                    case "dispose":
                        // Dispose receives the resolver and is then resolved empty here as well.
                        paperSession.dispose(timedResolver);
                        TimedResolver.resolveEmpty(timedResolver);
                        return;
                    case "abortCapture": {
                        // Any capture still waiting on this request id is answered with ready
                        // false and removed, so it cannot be answered twice.
                        TimedResolver pendingResolver = (TimedResolver) paperSession.responders.remove(Integer.valueOf(nativePaperArgs.getRequestId()));
                        if (pendingResolver != null) {
                            pendingResolver.resolve(new JSObject().put("ready", false));
                        }
                        String captureKey = (String) paperSession.captureKeys.get(nativePaperArgs.getRequestId());
                        // Renderer cleanup runs only for a request that has a capture key and is
                        // marked abortable; every other abort is answered empty at once.
                        if (captureKey != null && paperSession.abortable.contains(nativePaperArgs.getRequestId())) {
                            PaperSurface paperView = paperSession.paperView;
                            Unit outcome;
                            if (paperView != null) {
                                PaperAction abortAction = new PaperAction(paperSession, captureKey, nativePaperArgs, 0);
                                PaperCaptureLambda abortDone = new PaperCaptureLambda(paperSession, captureKey, nativePaperArgs, timedResolver);
                                // The abort action and its completion callback are posted to the
                                // renderer together. The completion callback receives the
                                // resolver, so this path leaves answering to it.
                                paperView.runOnRenderer(new PaperCaptureLambda(abortAction, paperView, captureKey, abortDone, 2));
                                outcome = Unit.INSTANCE;
                            } else {
                                outcome = null;
                            }
                            // outcome is null only when no paper view exists; in that case nothing
                            // was posted, so the call is answered empty here.
                            if (outcome == null) {
                                TimedResolver.resolveEmpty(timedResolver);
                                return;
                            }
                            return;
                        }
                        TimedResolver.resolveEmpty(timedResolver);
                        return;
                    }
                    default:
                        break;
                }
                // Reached only when the op matched no case, so the web side gets an explicit
                // failure instead of hanging.
                timedResolver.fail("Unknown native paper command");
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                paperSession.fail(message == null ? "Native paper failed" : message);
            } catch (OutOfMemoryError e2) {
                paperSession.fail("Not enough memory for native paper");
            }
            return;
        }
        // The WebView-unavailable rejection for the check at the top of the method.
        invoke.reject("WebView not available");
    }

    /**
     * Dispatches on kind. Kinds 0 to 14 select a case, and every other value, negative ones
     * included, falls to the default branch. Each branch casts its payloads and returns.
     */
    @Override
    public final void run() {
        int selected = this.kind;
        // Used only by the clipping branch, as the theme of the interactive dialog.
        int fallbackTheme = android.R.style.Theme_Black_NoTitleBar;
        switch (selected) {
            // Forwards a format change to the listener payload, with the window index and period
            // id read from the target.
            case 0: {
                EventTarget eventTarget = (EventTarget) this.first;
                Object listener = this.second;
                LoadData loadData = (LoadData) this.third;
                ((MediaEventListener) listener).onFormatChanged(eventTarget.windowIndex, eventTarget.periodId, loadData);
                return;
            }
            // Starts emoji metadata loading through the device font provider. The executor is
            // stored on the loader under the loader's lock before loading begins. Any throwable,
            // including a missing provider, is passed to the listener and shuts the executor down.
            case 1: {
                Worker worker = (Worker) this.first;
                StyleController listener = (StyleController) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    FontProvider find = FontLookup.find(worker.context);
                    if (find == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    Loader loader = (Loader) (MetadataLoader) find.loader;
                    // The write is done inside the loader's own lock, so code that reads the
                    // executor under the same lock sees the new value.
                    synchronized (loader.lock) {
                        loader.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) find.loader).load(new LoaderCallback(listener, threadPoolExecutor));
                } catch (Throwable th) {
                    // Shutting down the pool lets its threads end once a failed load leaves
                    // nothing to run.
                    listener.onFailed(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            // Shows a message dialog built from the options. Each button reports to the response
            // sink through its own listener, and cancelling the dialog reports through
            // DialogCancelListener.
            case 2: {
                DialogPlugin dialogPlugin = (DialogPlugin) this.first;
                MessageOptions messageOptions = (MessageOptions) this.second;
                ResponseSink responseSink = (ResponseSink) this.third;
                Activity activity = dialogPlugin.activity;
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                // A null title leaves the builder's title unset rather than storing null.
                if (messageOptions.getTitle() != null) {
                    dialogParams.title = messageOptions.getTitle();
                }
                // With no label given, the OK button reads "Ok", and the same text is passed to
                // its listener.
                String okButtonLabel = messageOptions.getOkButtonLabel();
                if (okButtonLabel == null) {
                    okButtonLabel = "Ok";
                }
                dialogParams.message = messageOptions.getMessage();
                OkButtonListener okListener = new OkButtonListener(0, responseSink, okButtonLabel);
                dialogParams.positiveButtonText = okButtonLabel;
                dialogParams.positiveButtonListener = okListener;
                dialogParams.onCancelListener = new DialogCancelListener(responseSink, messageOptions);
                // The negative and neutral buttons appear only when their labels are non-null;
                // without them the dialog has just the OK button.
                if (messageOptions.getNoButtonLabel() != null) {
                    String noButtonLabel = messageOptions.getNoButtonLabel();
                    NoCancelButtonListener noListener = new NoCancelButtonListener(responseSink, messageOptions, 0);
                    dialogParams.negativeButtonText = noButtonLabel;
                    dialogParams.negativeButtonListener = noListener;
                }
                if (messageOptions.getCancelButtonLabel() != null) {
                    dialogBuilder.setNeutralButton(messageOptions.getCancelButtonLabel(), new NoCancelButtonListener(responseSink, messageOptions, 1));
                }
                // Created and shown right away, so this branch must run on a thread that can show
                // UI.
                dialogBuilder.create().show();
                return;
            }
            // Loads the URL with the given extra request headers into the app's RustWebView.
            case 3: {
                RustWebView rustWebView = (RustWebView) this.first;
                String url = (String) this.second;
                Map headers = (Map) this.third;
                rustWebView.loadUrl(url, headers);
                return;
            }
            case 4:
                // Hands the prepare error and its callback to UpgradeSource.notifyPrepareError,
                // with no handling here.
                UpgradeSource.notifyPrepareError((UpgradeSource) this.first, (UpgradeSource.OnPrepareCallback) this.second, (Throwable) this.third);
                return;
            // Opens a URL for clipping. A background capture that is not interactive uses an
            // unseen WebView placed behind the page. Every other request gets a full-screen
            // dialog. The dialog is either an interactive page with Cancel and Capture buttons, or
            // a page hidden under a loading overlay. The created views are stored on the
            // ClipCallback for its listeners to use.
            case 5: {
                ClipCallback clipCallback = (ClipCallback) this.first;
                Activity activity = (Activity) this.second;
                String url = (String) this.third;
                ClipTimeout timeoutTask = clipCallback.timeoutTask;
                Handler handler = clipCallback.handler;
                boolean interactive = clipCallback.interactive;
                ClipUrlArgs clipUrlArgs = clipCallback.args;
                // Boolean.TRUE is compared with Objects.equals, so a null backgroundCapture counts
                // as false.
                if (Objects.equals(clipUrlArgs.getBackgroundCapture(), Boolean.TRUE) && !interactive) {
                    WebView webView = new WebView(activity);
                    clipCallback.configureWebView(webView);
                    // The hidden WebView takes no focus and hides itself and its children from
                    // accessibility, so it does not disturb the visible screen.
                    webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    webView.setFocusable(false);
                    ((ViewGroup) activity.findViewById(android.R.id.content))
                            .addView(webView, 0, new ViewGroup.LayoutParams(-1, -1));
                    clipCallback.webView = webView;
                    webView.loadUrl(url);
                    // The timeout runs after 30000 ms, 30 seconds, unless something removes it
                    // first.
                    handler.postDelayed(timeoutTask, 30000L);
                } else {
                    String background = clipUrlArgs.getBackground();
                    // A missing color uses the default string. If parsing returns null, the
                    // fallback is black for the background and white for the foreground.
                    Integer parsedBackground = ClipCallback.parseColor(background == null ? "#1f2024" : background);
                    int backgroundColor;
                    if (parsedBackground != null) {
                        backgroundColor = parsedBackground;
                    } else {
                        backgroundColor = Color.BLACK;
                    }
                    String foreground = clipUrlArgs.getForeground();
                    Integer parsedForeground = ClipCallback.parseColor(foreground == null ? "#f5f5f7" : foreground);
                    int foregroundColor;
                    if (parsedForeground != null) {
                        foregroundColor = parsedForeground;
                    } else {
                        foregroundColor = Color.WHITE;
                    }
                    // A non-interactive dialog is fullscreen; an interactive one keeps the status
                    // bar.
                    int theme = !interactive ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : fallbackTheme;
                    Dialog dialog = new Dialog(activity, theme);
                    // Back cancels the dialog and runs DialogCancelAction kind 2, but a touch
                    // outside does not.
                    dialog.setCancelable(true);
                    dialog.setOnCancelListener(new DialogCancelAction(2, clipCallback));
                    dialog.setCanceledOnTouchOutside(false);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
                    }
                    WebView webView2 = new WebView(activity);
                    clipCallback.configureWebView(webView2);
                    ViewGroup contentView;
                    // The interactive layout is a vertical column: a toolbar row on top and the
                    // WebView below. The WebView has height 0 and weight 1, so it takes the rest
                    // of the screen.
                    if (interactive) {
                        Window window2 = dialog.getWindow();
                        if (window2 != null) {
                            // SOFT_INPUT_ADJUST_RESIZE: the keyboard shrinks the page
                            // area instead of covering it.
                            window2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }
                        // Back keys go to BackKeyListener kind 0 with the WebView.
                        dialog.setOnKeyListener(new BackKeyListener(0, webView2));
                        LinearLayout linearLayout = new LinearLayout(activity);
                        contentView = linearLayout;
                        linearLayout.setOrientation(1);
                        contentView.setBackgroundColor(backgroundColor);
                        LinearLayout linearLayout2 = new LinearLayout(activity);
                        linearLayout2.setOrientation(0);
                        linearLayout2.setGravity(16);
                        linearLayout2.setBackgroundColor(backgroundColor);
                        // Orientation 1 is vertical and 0 horizontal, gravity 16 centers
                        // vertically, and dp converts density-independent sizes to pixels.
                        linearLayout2.setPadding(ClipLayout.dp(activity, 16), ClipLayout.dp(activity, 10), ClipLayout.dp(activity, 12), ClipLayout.dp(activity, 10));
                        TextView textView = new TextView(activity);
                        String signInHint = clipUrlArgs.getSignInHint();
                        textView.setText(signInHint == null ? "Sign in if needed, then capture" : signInHint);
                        // Alpha 178 of 255 is about 70% opacity, which dims the hint against the
                        // foreground color.
                        textView.setTextColor(Color.argb(178, Color.red(foregroundColor), Color.green(foregroundColor), Color.blue(foregroundColor)));
                        textView.setTextSize(13.0f);
                        textView.setMaxLines(2);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        // Width 0 with weight 1 lets the hint take all the space the buttons
                        // leave. Its end margin keeps it off the Cancel label.
                        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                        layoutParams.setMarginEnd(ClipLayout.dp(activity, 12));
                        textView.setLayoutParams(layoutParams);
                        linearLayout2.addView(textView);
                        TextView textView2 = new TextView(activity);
                        String cancelLabel = clipUrlArgs.getCancelLabel();
                        textView2.setText(cancelLabel == null ? "Cancel" : cancelLabel);
                        textView2.setTextColor(foregroundColor);
                        textView2.setTextSize(14.0f);
                        textView2.setPadding(ClipLayout.dp(activity, 12), ClipLayout.dp(activity, 8), ClipLayout.dp(activity, 12), ClipLayout.dp(activity, 8));
                        textView2.setOnClickListener(new ClipButtonListener(clipCallback, 0));
                        linearLayout2.addView(textView2);
                        TextView textView3 = new TextView(activity);
                        String captureLabel = clipUrlArgs.getCaptureLabel();
                        textView3.setText(captureLabel == null ? "Capture" : captureLabel);
                        // The Capture pill inverts the colors: text in the background color on a
                        // foreground-filled shape with 18dp corners. Style 1 makes it bold.
                        textView3.setTextColor(backgroundColor);
                        textView3.setTextSize(14.0f);
                        textView3.setTypeface(textView3.getTypeface(), 1);
                        textView3.setPadding(ClipLayout.dp(activity, 16), ClipLayout.dp(activity, 8), ClipLayout.dp(activity, 16), ClipLayout.dp(activity, 8));
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(foregroundColor);
                        gradientDrawable.setCornerRadius(ClipLayout.dp(activity, 18));
                        textView3.setBackground(gradientDrawable);
                        ViewGroup.MarginLayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                        layoutParams2.setMarginStart(ClipLayout.dp(activity, 4));
                        textView3.setLayoutParams(layoutParams2);
                        // Cancel and Capture share ClipButtonListener, and only the index, 0 or 1,
                        // tells them apart.
                        textView3.setOnClickListener(new ClipButtonListener(clipCallback, 1));
                        linearLayout2.addView(textView3);
                        contentView.addView(linearLayout2, new LinearLayout.LayoutParams(-1, -2));
                        contentView.addView(webView2, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    } else {
                        // Non-interactive layout: a FrameLayout with the full-size WebView first
                        // and an opaque overlay added after it. The overlay draws on top and hides
                        // the page while it loads.
                        contentView = new FrameLayout(activity);
                        contentView.setBackgroundColor(backgroundColor);
                        webView2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        contentView.addView(webView2);
                        LinearLayout linearLayout3 = new LinearLayout(activity);
                        linearLayout3.setOrientation(1);
                        // Gravity 17 centers the progress indicator, texts and button in the
                        // overlay.
                        linearLayout3.setGravity(17);
                        linearLayout3.setBackgroundColor(backgroundColor);
                        int dp = ClipLayout.dp(activity, 24);
                        linearLayout3.setPadding(dp, dp, dp, dp);
                        ProgressBar progressBar = new ProgressBar(activity);
                        // Alpha 216 of 255 is about 85% opacity for the spinner tint. The tint is
                        // skipped when the bar has no indeterminate drawable.
                        int argb = Color.argb(216, Color.red(foregroundColor), Color.green(foregroundColor), Color.blue(foregroundColor));
                        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
                        if (indeterminateDrawable != null) {
                            indeterminateDrawable.setTint(argb);
                        }
                        int dp2 = ClipLayout.dp(activity, 36);
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(dp2, dp2);
                        layoutParams3.bottomMargin = ClipLayout.dp(activity, 14);
                        progressBar.setLayoutParams(layoutParams3);
                        linearLayout3.addView(progressBar);
                        TextView textView4 = new TextView(activity);
                        String overlayTitle = clipUrlArgs.getOverlayTitle();
                        textView4.setText(overlayTitle == null ? "Saving to Dortemex" : overlayTitle);
                        textView4.setTextColor(foregroundColor);
                        textView4.setTextSize(15.0f);
                        textView4.setGravity(17);
                        textView4.setTypeface(textView4.getTypeface(), 1);
                        linearLayout3.addView(textView4);
                        TextView textView5 = new TextView(activity);
                        String loadingStatus = clipUrlArgs.getLoadingStatus();
                        textView5.setText(loadingStatus == null ? "Loading article\u2026" : loadingStatus);
                        textView5.setTextColor(Color.argb(178, Color.red(foregroundColor), Color.green(foregroundColor), Color.blue(foregroundColor)));
                        textView5.setTextSize(13.0f);
                        textView5.setGravity(17);
                        textView5.setMaxLines(1);
                        textView5.setEllipsize(TextUtils.TruncateAt.END);
                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
                        layoutParams4.topMargin = ClipLayout.dp(activity, 4);
                        textView5.setLayoutParams(layoutParams4);
                        linearLayout3.addView(textView5);
                        // Kept on the callback so the status line can be changed later from
                        // outside this method.
                        clipCallback.statusView = textView5;
                        Button button = new Button(activity);
                        String cancelLabel2 = clipUrlArgs.getCancelLabel();
                        button.setText(cancelLabel2 == null ? "Cancel" : cancelLabel2);
                        button.setTextColor(foregroundColor);
                        GradientDrawable gradientDrawable2 = new GradientDrawable();
                        gradientDrawable2.setColor(backgroundColor);
                        gradientDrawable2.setStroke(ClipLayout.dp(activity, 1), foregroundColor);
                        gradientDrawable2.setCornerRadius(ClipLayout.dp(activity, 6));
                        button.setBackground(gradientDrawable2);
                        button.setMinHeight(ClipLayout.dp(activity, 44));
                        // This Cancel uses index 2, unlike the toolbar Cancel at index 0.
                        button.setOnClickListener(new ClipButtonListener(clipCallback, 2));
                        linearLayout3.addView(button);
                        linearLayout3.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        contentView.addView(linearLayout3);
                    }
                    dialog.setContentView(contentView, new ViewGroup.LayoutParams(-1, -1));
                    Window window3 = dialog.getWindow();
                    if (window3 != null) {
                        // Both the content and the window are set to match parent, so the dialog
                        // fills the screen.
                        window3.setLayout(-1, -1);
                    }
                    // The dialog and WebView are stored only after show(), and the page starts
                    // loading after that.
                    dialog.show();
                    clipCallback.dialog = dialog;
                    clipCallback.webView = webView2;
                    webView2.loadUrl(url);
                    // Only the non-interactive flow gets the 30-second timeout; the interactive
                    // page stays open until the user acts.
                    if (!interactive) {
                        handler.postDelayed(timeoutTask, 30000L);
                    }
                }
                return;
            }
            // Screenshots a rectangle of the WebView into a bitmap with PixelCopy. The result is
            // delivered to CoverCopyListener on the main thread. Empty regions and the bounds
            // errors thrown by PixelCopy.request reject the call.
            case 6: {
                NativeBridgePlugin nativeBridgePlugin2 = (NativeBridgePlugin) this.first;
                Invoke invoke2 = (Invoke) this.second;
                CaptureWebviewRegionArgs captureWebviewRegionArgs = (CaptureWebviewRegionArgs) this.third;
                Activity activity2 = nativeBridgePlugin2.activity;
                WebView webView3 = nativeBridgePlugin2.webView;
                if (webView3 != null && !activity2.isFinishing() && !activity2.isDestroyed()) {
                    // The requested rectangle, the display density and the WebView's size go to
                    // computeRegion, which returns x, y, width and height in that order.
                    int[] computeRegion = ClipLayout.computeRegion(captureWebviewRegionArgs.getX(), captureWebviewRegionArgs.getY(), captureWebviewRegionArgs.getWidth(), captureWebviewRegionArgs.getHeight(),
                            webView3.getResources().getDisplayMetrics().density, webView3.getWidth(), webView3.getHeight());
                    int regionX = computeRegion[0];
                    int regionY = computeRegion[1];
                    int regionWidth = computeRegion[2];
                    int regionHeight = computeRegion[3];
                    int[] location = new int[2];
                    // PixelCopy on a Window reads window coordinates, so the region is shifted by
                    // the WebView's position. A WebView at (0, 120) with region x 10 and y 20
                    // gives a window rectangle starting at (10, 140).
                    webView3.getLocationInWindow(location);
                    int windowX = location[0] + regionX;
                    int windowY = location[1] + regionY;
                    // A zero or negative size is rejected before any bitmap is allocated.
                    if (regionWidth > 0 && regionHeight > 0) {
                        Bitmap createBitmap = Bitmap.createBitmap(regionWidth, regionHeight, Bitmap.Config.ARGB_8888);
                        try {
                            Window window = activity2.getWindow();
                            Rect rect = new Rect(windowX, windowY, windowX + regionWidth, windowY + regionHeight);
                            CoverCopyListener copyListener = new CoverCopyListener(nativeBridgePlugin2, createBitmap, invoke2, regionWidth, regionHeight, webView3, regionX, regionY);
                            Looper mainLooper = Looper.getMainLooper();
                            // The copy result arrives on a handler for the main looper, where the
                            // listener receives the bitmap, the sizes and the region offsets.
                            PixelCopy.request(window, rect, createBitmap, copyListener, new Handler(mainLooper));
                        } catch (IllegalArgumentException e) {
                            // The bitmap is recycled when the request is refused, since no
                            // listener will get it.
                            createBitmap.recycle();
                            invoke2.reject("Cover region out of bounds: " + e.getMessage());
                        }
                    } else {
                        invoke2.reject("Empty cover region");
                    }
                } else {
                    invoke2.reject("WebView not available");
                }
                return;
            }
            case 7:
                runNativePaperCommand();
                return;
            // Removes a cover popup by its token, dismisses it and recycles its bitmap.
            case 8: {
                NativeBridgePlugin nativeBridgePlugin3 = (NativeBridgePlugin) this.first;
                UncoverWebviewRegionArgs uncoverWebviewRegionArgs = (UncoverWebviewRegionArgs) this.second;
                Invoke invoke3 = (Invoke) this.third;
                PopupEntry popupEntry = (PopupEntry) nativeBridgePlugin3.coverPopups.remove(Integer.valueOf(uncoverWebviewRegionArgs.getToken()));
                if (popupEntry != null) {
                    PopupWindow popupWindow = (PopupWindow) popupEntry.popup;
                    Bitmap bitmap = (Bitmap) popupEntry.bitmap;
                    popupWindow.dismiss();
                    bitmap.recycle();
                }
                // Resolves even when no popup matched, so an unknown or repeated token still
                // completes the call.
                invoke3.resolve();
                return;
            }
            // Emits the named event with its JSObject payload to the plugin's listeners.
            case 9: {
                Plugin plugin = (NativeBridgePlugin) this.first;
                String eventName = (String) this.second;
                JSObject jSObject = (JSObject) this.third;
                plugin.trigger(eventName, jSObject);
                return;
            }
            // Builds and shows the in-app browser dialog. A vertical column holds a 52dp toolbar,
            // a 2dp divider strip, a 44dp open row that starts hidden, and the WebView below. The
            // views are stored on the BrowserSession for its listeners and actions to update.
            case 10: {
                BrowserSession browserSession = (BrowserSession) this.first;
                Activity activity3 = (Activity) this.second;
                String url = (String) this.third;
                boolean highContrast = browserSession.highContrast;
                int foregroundColor = browserSession.foregroundColor;
                int backgroundColor = browserSession.backgroundColor;
                Dialog dialog2 = new Dialog(activity3, android.R.style.Theme_Black_NoTitleBar);
                // The dialog ignores cancel, including by back or outside touches; back keys go to
                // BackKeyListener kind 1 instead.
                dialog2.setCancelable(false);
                dialog2.setCanceledOnTouchOutside(false);
                Window window4 = dialog2.getWindow();
                if (window4 != null) {
                    window4.setBackgroundDrawable(new ColorDrawable(backgroundColor));
                    window4.setStatusBarColor(backgroundColor);
                    View decorView = window4.getDecorView();
                    StatusBarHost statusBarHost = new StatusBarHost(decorView);
                    StyleController styleController;
                    // API 30 (R) and later use the window's WindowInsetsController; older versions
                    // use the legacy controller on the window. Both wrap the decor view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowInsetsController insetsController = window4.getInsetsController();
                        InsetsControllerApi30 api30Controller = new InsetsControllerApi30(insetsController, statusBarHost);
                        styleController = api30Controller;
                        api30Controller.window = window4;
                    } else {
                        styleController = new InsetsControllerLegacy(window4, statusBarHost);
                    }
                    // Light status bar icons are used on bright backgrounds (perceived luminance).
                    double redPart = Color.red(backgroundColor) * 0.299;
                    // The weighted sum uses the 0.299, 0.587 and 0.114 luma weights. The flag is
                    // true when the sum exceeds 153, which is 60% of 255. White gives 255, so
                    // true. A background with red 31, green 32 and blue 36 gives about 32.2, so
                    // false.
                    double redGreenPart = Color.green(backgroundColor) * 0.587 + redPart;
                    styleController.setLightStatusBars(Color.blue(backgroundColor) * 0.114 + redGreenPart > 153.0);
                }
                dialog2.setOnKeyListener(new BackKeyListener(1, browserSession));
                LinearLayout linearLayout4 = new LinearLayout(activity3);
                linearLayout4.setOrientation(1);
                linearLayout4.setBackgroundColor(backgroundColor);
                // fitsSystemWindows pads the column so the toolbar is not drawn under the status
                // bar.
                linearLayout4.setFitsSystemWindows(true);
                LinearLayout linearLayout5 = new LinearLayout(activity3);
                linearLayout5.setOrientation(0);
                linearLayout5.setGravity(16);
                linearLayout5.setBackgroundColor(backgroundColor);
                // The padding is relative, so start and end swap under right-to-left layouts.
                linearLayout5.setPaddingRelative(ClipLayout.dp(activity3, 2), 0, ClipLayout.dp(activity3, 2), 0);
                // Each toolbar button gets a label looked up by key with an English fallback, and
                // a ToolbarAction index: 0 close, 1 back, 2 reload. The menu uses ActionCallback
                // kind 2.
                linearLayout5.addView(browserSession.iconButton(activity3, R.drawable.ic_browser_close, browserSession.label("close", "Close"), new ToolbarAction(browserSession, 0)));
                browserSession.backButton = browserSession.iconButton(activity3, R.drawable.ic_browser_back, browserSession.label("back", "Back"), new ToolbarAction(browserSession, 1));
                // INVISIBLE keeps the back button's space, so the title does not shift when
                // the button is shown.
                browserSession.backButton.setVisibility(View.INVISIBLE);
                linearLayout5.addView(browserSession.backButton);
                LinearLayout linearLayout6 = new LinearLayout(activity3);
                linearLayout6.setOrientation(1);
                linearLayout6.setGravity(17);
                linearLayout6.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                TextView titleView = new TextView(activity3);
                titleView.setTextColor(foregroundColor);
                titleView.setTextSize(15.0f);
                titleView.setTypeface(titleView.getTypeface(), 1);
                titleView.setMaxLines(1);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setGravity(17);
                browserSession.title = titleView;
                TextView subtitleView = new TextView(activity3);
                subtitleView.setTextColor(highContrast ? foregroundColor : Color.argb(178, Color.red(foregroundColor), Color.green(foregroundColor), Color.blue(foregroundColor)));
                subtitleView.setTextSize(12.0f);
                subtitleView.setMaxLines(1);
                // MIDDLE ellipsizing keeps both ends of a long subtitle or link visible.
                TextUtils.TruncateAt middle = TextUtils.TruncateAt.MIDDLE;
                subtitleView.setEllipsize(middle);
                subtitleView.setGravity(17);
                browserSession.subtitle = subtitleView;
                linearLayout6.addView(browserSession.title);
                linearLayout6.addView(browserSession.subtitle);
                linearLayout5.addView(linearLayout6);
                linearLayout5.addView(browserSession.reloadButton = browserSession.iconButton(activity3, R.drawable.ic_browser_reload, browserSession.label("reload", "Reload"), new ToolbarAction(browserSession, 2)));
                linearLayout5.addView(browserSession.menuButton = browserSession.iconButton(activity3, R.drawable.ic_browser_menu, browserSession.label("menu", "More"), new ActionCallback(2, browserSession, activity3)));
                int toolbarHeight = ClipLayout.dp(activity3, 52);
                linearLayout4.addView(linearLayout5, new LinearLayout.LayoutParams(-1, toolbarHeight));
                FrameLayout frameLayout2 = new FrameLayout(activity3);
                // The divider track uses the full foreground color in high contrast and otherwise
                // an alpha of 38 of 255, about 15%.
                frameLayout2.setBackgroundColor(highContrast ? foregroundColor : Color.argb(38, Color.red(foregroundColor), Color.green(foregroundColor), Color.blue(foregroundColor)));
                View view = new View(activity3);
                view.setBackgroundColor(foregroundColor);
                // The inner divider view starts at zero width inside the track, so nothing of it
                // shows until its width is changed.
                view.setLayoutParams(new FrameLayout.LayoutParams(0, -1));
                frameLayout2.addView(view);
                browserSession.divider = view;
                browserSession.dividerHolder = frameLayout2;
                int dividerHeight = ClipLayout.dp(activity3, 2);
                linearLayout4.addView(frameLayout2, new LinearLayout.LayoutParams(-1, dividerHeight));
                LinearLayout linearLayout7 = new LinearLayout(activity3);
                linearLayout7.setOrientation(0);
                linearLayout7.setGravity(16);
                // The open row and its button start GONE, taking no space until shown.
                linearLayout7.setVisibility(View.GONE);
                linearLayout7.setPaddingRelative(ClipLayout.dp(activity3, 16), 0, ClipLayout.dp(activity3, 12), 0);
                GradientDrawable gradientDrawable3 = new GradientDrawable();
                // The open row background is the plain background with a 1dp foreground outline in
                // high contrast. Otherwise it is the foreground at alpha 20 of 255, about 8%.
                gradientDrawable3.setColor(highContrast ? backgroundColor : Color.argb(20, Color.red(foregroundColor), Color.green(foregroundColor), Color.blue(foregroundColor)));
                if (highContrast) {
                    gradientDrawable3.setStroke(ClipLayout.dp(activity3, 1), foregroundColor);
                }
                linearLayout7.setBackground(gradientDrawable3);
                TextView openText = new TextView(activity3);
                openText.setTextColor(foregroundColor);
                openText.setTextSize(13.0f);
                openText.setMaxLines(1);
                openText.setEllipsize(middle);
                openText.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                browserSession.openText = openText;
                linearLayout7.addView(openText);
                TextView openButton = new TextView(activity3);
                openButton.setText(browserSession.label("open", "Open"));
                openButton.setTextColor(backgroundColor);
                openButton.setTextSize(13.0f);
                openButton.setTypeface(openButton.getTypeface(), 1);
                openButton.setPadding(ClipLayout.dp(activity3, 14), ClipLayout.dp(activity3, 6), ClipLayout.dp(activity3, 14), ClipLayout.dp(activity3, 6));
                GradientDrawable gradientDrawable4 = new GradientDrawable();
                gradientDrawable4.setColor(foregroundColor);
                gradientDrawable4.setCornerRadius(ClipLayout.dp(activity3, 16));
                openButton.setBackground(gradientDrawable4);
                // Hidden as well, and wired to ClickAction kind 5 for when it is shown.
                openButton.setVisibility(View.GONE);
                openButton.setOnClickListener(new ClickAction(5, browserSession));
                browserSession.openButton = openButton;
                linearLayout7.addView(openButton);
                browserSession.openRow = linearLayout7;
                int openRowHeight = ClipLayout.dp(activity3, 44);
                linearLayout4.addView(linearLayout7, new LinearLayout.LayoutParams(-1, openRowHeight));
                // The browser WebView enables JavaScript, DOM storage, the database, multiple
                // windows, wide viewport and pinch zoom with no on-screen zoom buttons. Media
                // playback waits for a user gesture.
                WebView webView4 = new WebView(activity3);
                WebSettings settings = webView4.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
                // Every request from this WebView reports this fixed desktop browser user agent.
                settings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36");
                settings.setLoadsImagesAutomatically(true);
                settings.setMediaPlaybackRequiresUserGesture(true);
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                settings.setSupportMultipleWindows(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                webView4.setBackgroundColor(backgroundColor);
                // CookieManager is process-wide, so setAcceptCookie applies to every WebView in
                // the app. Third-party cookies are enabled for this WebView only.
                CookieManager instance = CookieManager.getInstance();
                instance.setAcceptCookie(true);
                instance.setAcceptThirdPartyCookies(webView4, true);
                // Page events, chrome events and downloads go to the session's own client, chrome
                // client and download listener.
                webView4.setWebViewClient(new BrowserClient(browserSession, activity3));
                webView4.setWebChromeClient(new BrowserChromeClient(browserSession, activity3));
                webView4.setDownloadListener(new BrowserDownloadListener(browserSession));
                linearLayout4.addView(webView4, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                browserSession.webView = webView4;
                // The session gets its dialog before show(), and the URL loads only after the
                // dialog is visible.
                dialog2.setContentView(linearLayout4);
                browserSession.dialog = dialog2;
                dialog2.show();
                webView4.loadUrl(url);
                return;
            }
            // Posts a ScriptCall, built from the payload and expression, to the browser session
            // with null first arguments.
            case 11: {
                BrowserSession browserSession2 = (BrowserSession) this.first;
                String payload = (String) this.second;
                String expression = (String) this.third;
                browserSession2.post(null, null, new ScriptCall(payload, expression));
                return;
            }
            // Stops playback only when the requested media id is the current one; the result is
            // completed in every case.
            case 12: {
                MediaPlaybackService mediaPlaybackService = (MediaPlaybackService) this.first;
                String mediaId = (String) this.second;
                ActionCallback result = (ActionCallback) this.third;
                // Objects.equals lets a null current id match a null request.
                if (Objects.equals(mediaPlaybackService.currentMediaId, mediaId)) {
                    mediaPlaybackService.resetPlayback();
                    PlayerBase player = mediaPlaybackService.player;
                    player.stop();
                    MediaSessionCompat mediaSession = mediaPlaybackService.mediaSession;
                    if (mediaSession != null) {
                        PlaybackStateCompat.Builder stateBuilder = mediaPlaybackService.stateBuilder;
                        // State 6 is PlaybackStateCompat's buffering state, set with position 0
                        // and published to the media session when one exists.
                        stateBuilder.setState(6, 0L);
                        mediaSession.setPlaybackState(stateBuilder.build());
                    }
                    mediaPlaybackService.updatePlaybackState(6);
                }
                // Completed outside the id check, so a stale id still finishes the call.
                result.complete();
                return;
            }
            // Saves the trace context to trace.json under .scope-cache in the observer's cache
            // directory.
            case 13: {
                PersistingScopeObserver scopeObserver = (PersistingScopeObserver) this.first;
                SpanContext spanContext = (SpanContext) this.second;
                Scope scope = (Scope) this.third;
                // A trace context is always written. Without one, it is built from the scope's
                // trace and span ids with the operation "default" and origin "auto".
                if (spanContext == null) {
                    kotlin.Pair traceIds = scope.propagationContext;
                    SentryId traceId = (SentryId) traceIds.getFirst();
                    SpanId spanId = (SpanId) traceIds.getSecond();
                    // The fallback context takes the trace id and span id in the order they appear
                    // in the scope's propagation pair, and has no parent span id.
                    SpanContext fallbackContext = new SpanContext(traceId, spanId, "default", null);
                    fallbackContext.origin = "auto";
                    CacheUtils.store(scopeObserver.cacheDirPath, fallbackContext, ".scope-cache", "trace.json");
                } else {
                    CacheUtils.store(scopeObserver.cacheDirPath, spanContext, ".scope-cache", "trace.json");
                }
                return;
            }
            // Updates the event collector's period queue tracker from a freshly built queue of
            // period ids, then refreshes it against the player's current timeline.
            case 14: {
                PlayerEventRelay playerEventRelay = (PlayerEventRelay) this.first;
                ImmutableList.Builder listSource = (ImmutableList.Builder) this.second;
                PeriodId readingPeriod = (PeriodId) this.third;
                EventCollector eventCollector = playerEventRelay.collector;
                ImmutableList queue = listSource.build();
                PeriodQueueTracker queueTracker = eventCollector.queueTracker;
                PlayerBase player = eventCollector.player;
                // Both are checked up front, so a missing player or tracker throws before any
                // tracker field is changed.
                Objects.requireNonNull(player);
                Objects.requireNonNull(queueTracker);
                queueTracker.queue = ImmutableList.copyOf(queue);
                // An empty queue leaves the playing and reading periods unchanged; otherwise the
                // first entry becomes the playing period. A null reading period then throws.
                if (!queue.isEmpty()) {
                    queueTracker.playingPeriod = (PeriodId) queue.get(0);
                    Objects.requireNonNull(readingPeriod);
                    queueTracker.readingPeriod = readingPeriod;
                }
                // The current period is derived only when none is set yet, from the player, queue,
                // playing period and the tracker's period info.
                if ((PeriodId) queueTracker.currentPeriod == null) {
                    queueTracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, (ImmutableList) queueTracker.queue, (PeriodId) queueTracker.playingPeriod, (PeriodInfo) queueTracker.period);
                }
                // Timelines are refreshed on every call, even when the queue is empty.
                queueTracker.updateTimelines(((PlayerImpl) player).getTimeline());
                return;
            }
            // Taken for every kind outside 0 to 14. It forwards a format change to the collector
            // behind the forwarder's holder, with the window index and period id unpacked from the
            // pair.
            default: {
                EventForwarder forwarder = (EventForwarder) this.first;
                Pair pair = (Pair) this.second;
                LoadData loadData = (LoadData) this.third;
                ((EventCollector) ((SourceHolder) forwarder.holder).listener).onFormatChanged((Integer) pair.first, (PeriodId) pair.second, loadData);
                return;
            }
        }
    }
}
