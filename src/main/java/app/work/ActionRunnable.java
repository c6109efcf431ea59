/*
 * Runs one of many small deferred actions, picked by an integer kind and applied to a single
 * target object, so the same Runnable class can be posted to handlers or executors for unrelated
 * work. The target is cast to the type each branch expects, and most branches finish in one step.
 * A few branches carry more logic: countdown gates, surface teardown, activity recreation,
 * side-sheet settling, process lifecycle events, and DRM session release. Some branches hand their
 * results on to other tasks. The gallery scan posts a CallbackTask to the activity's main handler,
 * and activity recreation posts PostedTask instances to a shared main handler. The emoji font
 * branch loads its data off the caller's thread and reports success or failure to a callback held
 * under the target's lock.
 */
package app.work;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.provider.MediaStore;
import android.support.v4.media.session.b_2;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.k_2;
import androidx.activity.p;
import androidx.emoji2.text.q_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.ui.PlayerView;

import app.actions.ActionTask;
import app.analytics.AnalyticsCollector;
import app.analytics.AnalyticsEvent;
import app.analytics.EventTime;
import app.channel.OutChannel;
import app.drag.DragHelper;
import app.drm.DrmSession;
import app.drm.SessionCallback;
import app.drm.SessionReference;
import app.emojidata.MetadataRepo;
import app.export.SubtitleExporter;
import app.fontrequest.FontResult;
import app.fonts.TypefaceHelper;
import app.io.StreamUtils;
import app.metadata.MetadataReader;
import app.subtitle.models.CardItem;
import app.playerui.OverflowTabContainer;
import app.playerui.StyleListView;
import app.queue.InteractionSync;
import app.queue.QueueManager;
import app.recreate.LifecycleCheckCallbacks;
import app.recreate.RecreateHelper;
import app.render.ExecutorRegistry;
import app.render.RendererState;
import app.sidesheet.SideSheetDragHelper;
import app.state.PlayerSession;
import app.subtitle.listeners.EmptyListFunction;
import app.sync.CountdownTracker;
import app.taskexec.SerialExecutor;
import app.tasks.TaskRunner;
import app.textfield.AutoCompleteHelper;
import app.textfield.ConfigResetHelper;
import app.textfield.TextInputLayout;
import app.tracing.TraceSupport;
import app.video.VideoSurfaceHolder;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.fenletia.bottomnavigation.SpaceNavigationView;
import com.fenletia.vidsubtitle.activities.VideoGalleryActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

public final class ActionRunnable implements Runnable {
    /**
     * Cast in run() to the type that the selected branch needs, so a target that does not match
     * its kind fails with ClassCastException only when run.
     */
    final public Object target;
    /**
     * Selects the branch in run(). Values 0 through 26 have their own cases, and every other value
     * falls to the CountdownTracker branch.
     */
    final public int kind;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CountdownGate gate = (CountdownGate) this.target;
                // Worked example: with remaining at 1 it becomes 0 and the callback is signalled.
                // With remaining at 0 it becomes -1 and the exception message is "-1", because the
                // field already holds the decremented value.
                int i = gate.remaining - 1;
                gate.remaining = i;
                if (i <= 0) {
                    if (i < 0) {
                        throw new IllegalStateException(String.valueOf(gate.remaining));
                    }
                    gate.callback.signal();
                }
                return;
            }

            case 1: {
                VideoSurfaceHolder holder = (VideoSurfaceHolder) this.target;
                Surface surface = holder.surface;
                if (surface != null) {
                    // Every listed player is detached from the video output first, so none of them
                    // is still pointed at the surface when it is released below.
                    for (PlayerSession session : (CopyOnWriteArrayList<PlayerSession>) holder.listeners) {
                        session.player.setVideoOutput(null);
                    }
                }
                SurfaceTexture surfaceTexture = holder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are cleared after release, so a second run finds nulls and releases
                // nothing again.
                holder.surfaceTexture = null;
                holder.surface = null;
                return;
            }

            case 2: {
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone, and nothing is recreated.
                if (!activity.isFinishing()) {
                    int i = Build.VERSION.SDK_INT;
                    // From API 28 on, the platform recreate is used directly, with none of the
                    // reflection below.
                    if (i >= Build.VERSION_CODES.P) {
                        Class cls = RecreateHelper.activityThreadClass;
                        activity.recreate();
                        return;
                    }
                    Class cls2 = RecreateHelper.activityThreadClass;
                    // On API 26 and 27 the reflective relaunch method must exist. Without it, the
                    // branch ends in a plain recreate at the bottom.
                    boolean relaunchCall = i == Build.VERSION_CODES.O || i == Build.VERSION_CODES.O_MR1;
                    Method method = RecreateHelper.relaunchMethod;
                    if (!relaunchCall || method != null) {
                        // The reflective path needs at least one of the two stop methods. With
                        // neither, the activity is recreated normally.
                        if (RecreateHelper.stopMethod != null || RecreateHelper.stopMethodLegacy != null) {
                            try {
                                // The token is read first, and the main-thread field is read only
                                // when the token is present.
                                Object token = RecreateHelper.tokenField.get(activity);
                                Object activityThread = token == null ? null : RecreateHelper.mainThreadField.get(activity);
                                // without both values the activity is simply recreated below
                                if (token != null && activityThread != null) {
                                    Application application = activity.getApplication();
                                    LifecycleCheckCallbacks callbacks = new LifecycleCheckCallbacks(activity);
                                    // Callbacks are registered before the recreate or relaunch, so
                                    // they observe the activity's lifecycle changes that follow.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = RecreateHelper.mainHandler;
                                    // This task is posted before the call and carries the token.
                                    // The one in the finally block is posted afterwards with the
                                    // application and the callbacks.
                                    handler.post(new PostedTask(callbacks, 4, token));
                                    try {
                                        if (i != Build.VERSION_CODES.O && i != Build.VERSION_CODES.O_MR1) {
                                            relaunchCall = false;
                                        }
                                        if (!relaunchCall) {
                                            activity.recreate();
                                        } else {
                                            // Reflective relaunch on API 26 and 27 only, with nine
                                            // arguments; any other level reaching here takes the
                                            // plain recreate above.
                                            method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE,
                                                    Boolean.FALSE);
                                        }
                                    } finally {
                                        // Posted in finally, so it is queued even when recreate or
                                        // invoke throws.
                                        handler.post(new PostedTask(application, 5, callbacks));
                                    }
                                    return;
                                }
                            } catch (Throwable unused) {
                                // Any failure in reading the fields or in the relaunch ends in a
                                // plain recreate.
                                activity.recreate();
                                return;
                            }
                        }
                        activity.recreate();
                        return;
                    }
                    activity.recreate();
                    return;
                }
                return;
            }

            case 3: {
                SideSheetDragHelper sideSheetDragHelper = (SideSheetDragHelper) this.target;
                // Cleared on every run before the settle check.
                sideSheetDragHelper.settlePending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetDragHelper.behavior;
                DragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // While the drag helper still settles, settling continues; once it stops, the
                // target state is applied only when state is 2.
                if (dragHelper == null || !dragHelper.settle()) {
                    if (sideSheetBehavior.state == 2) {
                        sideSheetBehavior.setStateInternal(sideSheetDragHelper.targetState);
                    }
                } else {
                    sideSheetDragHelper.continueSettling(sideSheetDragHelper.targetState);
                }
                return;
            }

            case 4: {
                ConfigResetHelper configResetHelper = (ConfigResetHelper) this.target;
                // Sets the helper's checked state to true each time it runs.
                configResetHelper.setChecked(true);
                return;
            }

            case 5: {
                AutoCompleteHelper autoCompleteHelper = (AutoCompleteHelper) this.target;
                boolean isPopupShowing = autoCompleteHelper.autoCompleteView.isPopupShowing();
                // The end icon's checked state and the stored flag both mirror whether the
                // dropdown popup is showing when this runs.
                autoCompleteHelper.setEndIconChecked(isPopupShowing);
                autoCompleteHelper.popupShowing = isPopupShowing;
                return;
            }

            case 6:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.x.requestLayout();
                return;

            case 7: {
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
            }

            case 8: {
                InputStream inputStream = (InputStream) this.target;
                // Closes the stream without letting a close failure escape this task.
                StreamUtils.closeQuietly(inputStream);
                return;
            }

            case 9: {
                QueueManager queueManager = (QueueManager) this.target;
                Semaphore semaphore = queueManager.semaphore;
                OutChannel outChan = queueManager.outChannel;

                // Without an output channel nothing is sent and no permit is taken.
                if (outChan != null) {
                    try {
                        // The permit serialises sends, so only one current value from the source
                        // is sent at a time per permit held. It is released in finally even if
                        // send throws.
                        semaphore.acquire();
                        try {
                            outChan.send(queueManager.source.current());
                        } finally {
                            semaphore.release();
                        }
                    } catch (InterruptedException ignored) {
                        // No permit was taken, so none is released; the interrupt is kept.
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            }

            case 10:
                InteractionSync interactionSync = (InteractionSync) this.target;
                interactionSync.sync();
                return;

            case 11:
                SpaceNavigationView spaceNavigationView = (SpaceNavigationView) this.target;
                spaceNavigationView.requestLayout();
                return;

            case 12: {
                k_2 componentContext = (k_2) this.target;
                // Fails fast if the target is null, before any field is read.
                Intrinsics.checkNotNullParameter(componentContext, "this$0");
                Runnable runnable = componentContext.currentRunnable;
                if (runnable != null) {
                    runnable.run();
                    // currentRunnable is cleared only after it returns normally, so each stored
                    // runnable runs at most once.
                    componentContext.currentRunnable = null;
                }
                return;
            }

            case 13: {
                p owner = (p) this.target;
                p.a(owner);
                return;
            }

            case 14:
                loadEmojiFont();
                return;

            case 15: {
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) this.target;
                // Fails fast if the owner is null.
                Intrinsics.checkNotNullParameter(lifecycleOwner, "this$0");
                int i = lifecycleOwner.resumedCounter;
                LifecycleRegistry registry = lifecycleOwner.registry;
                // ON_PAUSE is dispatched when resumedCounter is 0; ON_STOP follows only when
                // startedCounter is also 0 and a pause was recorded.
                if (i == 0) {
                    lifecycleOwner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleOwner.startedCounter == 0 && lifecycleOwner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleOwner.stopSent = true;
                }
                return;
            }

            case 16: {
                TaskRunner runner = (TaskRunner) this.target;
                // getClass() here serves only as a null check on the runner.
                runner.getClass();
                // Builds an ActionTask of kind 12 for the runner and queues it on the runner's
                // serial executor rather than running it on this thread.
                ActionTask task = new ActionTask(runner, 12);
                ((SerialExecutor) runner.executor).submit(task);
                return;
            }

            case 17: {
                VideoGalleryActivity videoGalleryActivity = (VideoGalleryActivity) this.target;
                // Newest videos come first because of the DATE_ADDED descending order. That is why
                // index 0 of each album list later serves as its cover.
                Cursor cursor = videoGalleryActivity.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME},
                        null, null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC");

                try {
                    HashMap<String, List<Uri>> albumMap = new HashMap<>();
                    ArrayList<CardItem> albumList = new ArrayList<>();

                    // A null cursor means no albums are built and nothing is posted to the
                    // activity.
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            String albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                            Uri vidUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

                            // Each video goes into its own bucket's list and also into the "All"
                            // list. Worked example: rows A (Camera, newest), B (Downloads) and C
                            // (Camera) give Camera [A, C], Downloads [B] and All [A, B, C].
                            albumMap.computeIfAbsent(albumName, new EmptyListFunction(0)).add(vidUri);
                            albumMap.computeIfAbsent("All", new EmptyListFunction(1)).add(vidUri);
                        }

                        for (Map.Entry<String, List<Uri>> entry : albumMap.entrySet()) {
                            String name = entry.getKey();
                            List<Uri> vidUris = entry.getValue();

                            // Each list holds at least one Uri, because a key is only created when
                            // a video is added. Continuing the example, Camera yields a card with
                            // count 2 and cover A, and All yields a card with count 3 and cover A.
                            Uri coverUri = vidUris.get(0);
                            albumList.add(new CardItem(name, vidUris.size(), coverUri));
                        }
                        CardItem all = null;
                        // HashMap iteration order is unspecified, so the "All" card is found by
                        // name.
                        for (CardItem card : albumList) {
                            if ("All".equals(card.name)){
                                all = card;
                                break;
                            }
                        }

                        if (all != null) {
                            // The "All" card is moved to index 0, so it is always the first entry
                            // shown.
                            albumList.remove(all);
                            albumList.add(0, all);
                        }

                        // The list and the map are handed to the main thread as a CallbackTask of
                        // kind 2, which builds the adapter there.
                        videoGalleryActivity.mainHandler.post(
                                new CallbackTask(videoGalleryActivity, albumList, albumMap, 2)
                        );
                    }
                } catch (Throwable th) {
                    // On failure the cursor is closed here. A close error is attached as
                    // suppressed, so the original throwable is the one rethrown.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable th3) {
                            th.addSuppressed(th3);
                        }
                    }
                    throw th;
                }
                // The normal path closes the cursor after posting, and the posted task does not
                // use it.
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }

            case 18: {
                MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) this.target;
                toggleGroup.getClass();
                // Unchecks every button in the toggle group.
                toggleGroup.clearChecked();
                return;
            }

            case 19: {
                OverflowTabContainer overflowTabContainer = (OverflowTabContainer) this.target;
                // Refreshes the overflow tab container, passing false.
                overflowTabContainer.update(false);
                return;
            }

            case 20:
                StyleListView styleListView = (StyleListView) this.target;
                styleListView.refresh();
                return;

            case 21:
                PlayerView playerView = (PlayerView) this.target;
                playerView.invalidate();
                return;

            case 22: {
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                carouselLayoutManager.j0();
                return;
            }

            case 23: {
                AnalyticsCollector analyticsListener = (AnalyticsCollector) this.target;
                EventTime eventTime = analyticsListener.currentEventTime();
                // The event with id 1028 is sent before the listener set is released, so the
                // listeners are still registered when it goes out.
                analyticsListener.sendEvent(eventTime, 1028, new AnalyticsEvent(eventTime));
                analyticsListener.listeners.release();
                return;
            }

            case 24: {
                ExecutorRegistry registry = (ExecutorRegistry) this.target;
                // Once idleTime reaches 300000, the renderer state is marked for reset and
                // idleTime restarts from 0. Below that value nothing changes.
                if (registry.idleTime >= 300000L) {
                    ((RendererState) registry.listener.target).resetPending = true;
                    registry.idleTime = 0L;
                }
                return;
            }

            case 25: {
                SessionReference reference = (SessionReference) this.target;
                // The released flag makes this branch idempotent, so a second run does nothing.
                if (!reference.released) {
                    DrmSession session = reference.session;
                    if (session != null) {
                        session.release(reference.dispatcher);
                    }
                    // The reference is removed from its manager even when it holds no session.
                    reference.manager.references.remove(reference);
                    reference.released = true;
                    return;
                }
                return;
            }

            case 26: {
                SessionCallback sessionCallback = (SessionCallback) this.target;
                // Invokes the callback's handler with a null argument.
                sessionCallback.handle(null);
                return;
            }

            default: {
                CountdownTracker tracker = (CountdownTracker) this.target;
                // The decrement and the finish or failure decision happen under the tracker's
                // lock. The inner synchronized on the same lock re-enters without blocking.
                synchronized (tracker.lock) {
                    // A closed tracker ignores further countdowns.
                    if (!tracker.closed) {
                        // Worked example: pendingCount 1 becomes 0 and finish() runs. pendingCount
                        // 0 becomes -1, which records an IllegalStateException as the failure and
                        // skips finish().
                        long j = tracker.pendingCount - 1;
                        tracker.pendingCount = j;
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (tracker.lock) {
                                    tracker.failure = illegalStateException;
                                }
                            } else {
                                tracker.finish();
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Does nothing when no loader callback is set; each other path ends by calling cleanUp().
     */
    private void loadEmojiFont() {
        q_2 emojiCompat = (q_2) this.target;

        // The callback is checked under the lock, and the font is not fetched at all when it is
        // null.
        synchronized (emojiCompat.lock) {
            if (emojiCompat.callback == null) {
                return;
            }
        }

        try {
            // Any status code other than 0 throws below. The outer catch turns that into onFailed.
            FontResult result = emojiCompat.retrieveFontInfo();
            int resultCode = result.statusCode;
            if (resultCode == 2) {
                synchronized (emojiCompat.lock) {

                }
            }

            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepo metadataRepoLoader;
            try {
                int i = TraceSupport.sdkLevel;
                // Trace sections are nested and each is ended in its own finally block, in reverse
                // order. So every beginSection is matched even if typeface creation, file mapping
                // or metadata reading throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                // The typeface is built from the single fetched font result, and its file is then
                // memory-mapped by Uri for the metadata reader.
                Typeface typeface = TypefaceHelper.instance.createFromFonts(emojiCompat.context, new FontResult[]{result}, 0);
                Context context = emojiCompat.context;
                MappedByteBuffer buffer = TypefaceHelper.mapFile(result.uri, context);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    // The metadata repo combines the typeface with the metadata parsed from the
                    // mapped buffer, and is handed to the callback only after both trace sections
                    // are closed.
                    metadataRepoLoader = new MetadataRepo(typeface, MetadataReader.read(buffer));
                } finally {
                    int i2 = TraceSupport.sdkLevel;
                    Trace.endSection();
                }
            } finally {
                int i3 = TraceSupport.sdkLevel;
                Trace.endSection();
            }

            // The callback is read again under the lock before the loader is handed over.
            synchronized (emojiCompat.lock) {
                b_2 loaderCallback = emojiCompat.callback;
                if (loaderCallback != null) {
                    loaderCallback.onLoaded(metadataRepoLoader);
                }
            }
            // cleanUp() runs after both success and failure, and is not in a finally block, so an
            // exception from cleanUp itself is not caught here.
            emojiCompat.cleanUp();
        } catch (Throwable t) {
            synchronized (emojiCompat.lock) {
                b_2 loaderCallback = emojiCompat.callback;
                if (loaderCallback != null) {
                    loaderCallback.onFailed(t);
                }
            }
            emojiCompat.cleanUp();
        }
    }
}
