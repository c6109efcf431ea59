/*
 * Runs one of several deferred actions chosen by kind, each using a target plus two arguments
 * named first and second. This lets callers post work that needs more than one value, such as a
 * format plus decoder-reuse info, or an album list plus its Uri map, to a handler or executor. The
 * album branch is the receiving end of the gallery scan in ActionRunnable, and it runs on the
 * activity's main handler. Several branches send events to an analytics collector, and two forward
 * DRM errors or format changes to listeners.
 */
package app.work;

import android.graphics.Color;
import android.net.Uri;
import android.support.v4.media.session.b_2;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.emoji2.text.g_2;
import androidx.emoji2.text.j_2;
import androidx.emoji2.text.l_2;
import androidx.emoji2.text.q_2;

import app.analytics.AnalyticsCollector;
import app.analytics.AnalyticsEvent;
import app.analytics.EventTime;
import app.base.IndexedRef;
import app.collect.BuiltList;
import app.collect.FixedList;
import app.collect.ListBuilder;
import app.common.Checks;
import app.common.Util;
import app.compat.SurfaceCompat;
import app.core.ListenerHolder;
import app.drm.DrmDispatcher;
import app.drm.DrmListener;
import app.emoji.DefaultConfigs;
import app.events.FormatChangeEvent;
import app.graphics.Transactions;
import app.media.PeriodInfo;
import app.media.StateSource;
import app.media.TrackFormat;
import app.playerui.BackgroundProcessor;
import app.playerui.SyncGroupFactory;
import app.source.ForwardingEventListener;
import app.source.LoadData;
import app.source.PeriodId;
import app.source.SourceEventListener;
import app.startup.BackgroundEmojiLoader;
import app.state.DecoderReuseInfo;
import app.state.MediaPlayer;
import app.state.PeriodQueue;
import app.subtitle.listeners.SubtitleSelectListener;
import app.subtitle.models.CardItem;
import app.subtitle.style.CardListAdapter;
import app.subtitle.style.KaraokeHighlighter;
import app.subtitle.style.StyleViewHolder;
import app.tasks.TaskAction;
import app.text.Preset;
import app.textfield.TouchHandler;
import app.tracking.QueueTracker;

import com.fenletia.vidsubtitle.activities.VideoGalleryActivity;
import com.fenletia.vidsubtitle.utils.StrokeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target, first, second;

    /**
     * The constructor takes kind as the last argument, unlike the field order. Callers pass
     * target, first and second, then the kind.
     */
    public CallbackTask(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EventPoster poster = (EventPoster) this.target;
                // getClass() calls in these branches act only as null checks.
                poster.getClass();
                int i = Util.SDK_INT;
                MediaPlayer player = poster.session.player;
                player.getClass();
                AnalyticsCollector collector = player.analyticsCollector;
                // Both format events are stamped with the collector's reading event time. Kind 0
                // sends id 1017 with a FormatChangeEvent, and kind 8 sends id 1009 with an
                // AnalyticsEvent.
                EventTime eventTime = collector.readingEventTime();
                TrackFormat format = (TrackFormat) this.first;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) this.second;
                FormatChangeEvent event = new FormatChangeEvent(eventTime, format, reuseInfo);
                collector.sendEvent(eventTime, 1017, event);
                return;
            }
            case 1: {
                BackgroundEmojiLoader reprocessableCompatInitializer = (BackgroundEmojiLoader) this.target;
                b_2 callback = (b_2) this.first;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.second;
                reprocessableCompatInitializer.getClass();

                try {
                    g_2 defaultEmojiCompatConfig = DefaultConfigs.create(reprocessableCompatInitializer.context);

                    // Without a config, the branch throws into the catch below. That reports the
                    // error to the callback and shuts the executor down.
                    if (defaultEmojiCompatConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    // The executor is stored under the loader's lock, the same lock loadEmojiFont
                    // takes when it reads q_2's state.
                    synchronized (((q_2) ((j_2) defaultEmojiCompatConfig.metadataLoader)).lock) {
                        ((q_2) ((j_2) defaultEmojiCompatConfig.metadataLoader)).executor = threadPoolExecutor;
                    }

                    ((j_2) defaultEmojiCompatConfig.metadataLoader).load(new l_2(callback, threadPoolExecutor));
                } catch (Throwable e) {
                    callback.onFailed(e);
                    // The executor is shut down only on failure. On success it is passed to the
                    // loader along with the callback.
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 2: {
                VideoGalleryActivity videoGalleryActivity = (VideoGalleryActivity) this.target;
                videoGalleryActivity.getClass();

                List<CardItem> albumList = (List<CardItem>) this.first;
                // The list arrives with the "All" card first, as built by the gallery scan.
                CardListAdapter adapter = new CardListAdapter(videoGalleryActivity, (ArrayList<CardItem>) albumList);
                videoGalleryActivity.filterSpinner.setAdapter(adapter);

                videoGalleryActivity.filterSpinner.setOnTouchListener(new TouchHandler(adapter, 1));
                videoGalleryActivity.filterSpinner.setOnItemSelectedListener(new SubtitleSelectListener(videoGalleryActivity, (ArrayList<CardItem>) albumList,
                        (HashMap<String, List<Uri>>) this.second, adapter));
                // A non-empty list always starts with the "All" card, so selecting index 0 shows
                // all videos. An empty list leaves the selection untouched.
                if (!albumList.isEmpty()) {
                    videoGalleryActivity.filterSpinner.setSelection(0);
                }
                return;
            }
            case 3: {
                StyleViewHolder holder = ((KaraokeHighlighter) this.target).holder;
                // INVISIBLE hides the subtitle but keeps its space in the layout.
                holder.subtitleView.setVisibility(View.INVISIBLE);
                String name = ((Preset) this.first).name();
                holder.titleView.setText(name);
                holder.container.setBackground(null);
                StrokeTextView previewText = holder.textView;
                previewText.setTextColor(Color.WHITE);
                TextView.BufferType type = TextView.BufferType.SPANNABLE;
                // The preview text is set as a spannable so its spans are kept, in white with the
                // stroke cleared.
                previewText.setText((SpannableStringBuilder) this.second, type);
                previewText.clearStroke();
                return;
            }
            case 4: {
                BackgroundProcessor backgroundProcessor = (BackgroundProcessor) this.target;
                backgroundProcessor.getClass();
                AttachedSurfaceControl surface = ((SurfaceView) this.first).getRootSurfaceControl();
                // getRootSurfaceControl() returns null when the view is not attached to a window,
                // and then nothing is done.
                if (surface != null) {
                    backgroundProcessor.syncGroup = SyncGroupFactory.create();
                    // The root surface is added to a fresh sync group before the second runnable
                    // runs. The transaction is applied on draw only after that runnable returns.
                    Checks.checkState(backgroundProcessor.syncGroup.add(surface, new TaskAction(1)));
                    ((Runnable) this.second).run();
                    SurfaceCompat.applyTransactionOnDraw(surface, Transactions.create());
                }
                return;
            }
            case 5: {
                PeriodQueue periodQueue = (PeriodQueue) this.target;
                periodQueue.getClass();
                BuiltList items = ((ListBuilder) this.first).build();
                AnalyticsCollector collector = periodQueue.analyticsCollector;
                StateSource playerWrapper = collector.player;
                playerWrapper.getClass();
                QueueTracker helper = collector.queueTracker;
                helper.getClass();
                // The tracker stores a fixed copy of the built list, so later changes to the
                // builder do not reach it.
                helper.queue = FixedList.copyOf(items);
                // The playing and reading periods are updated only for a non-empty queue. An empty
                // queue leaves the previous values in place.
                if (!items.isEmpty()) {
                    helper.playingPeriod = (PeriodId) items.get(0);
                    PeriodId selected = (PeriodId) this.second;
                    // The selected period must be non-null whenever the queue has items.
                    selected.getClass();
                    helper.readingPeriod = selected;
                }

                // The current period is computed only when none is set yet, from the player, the
                // new queue, the playing period and the stored period info.
                if (((PeriodId) helper.currentPeriod) == null) {
                    helper.currentPeriod = QueueTracker.findCurrentPeriod(playerWrapper, (FixedList) helper.queue, ((PeriodId) helper.playingPeriod),
                            (PeriodInfo) helper.period);
                }

                // Timelines are refreshed from the player's current timeline on every run, even
                // for an empty queue.
                helper.updateTimelines(((MediaPlayer) playerWrapper).getTimeline());
                return;
            }
            case 6: {
                ForwardingEventListener forwardingListener = (ForwardingEventListener) this.target;
                AnalyticsCollector player = (AnalyticsCollector) ((ListenerHolder) forwardingListener.holder).collector;
                // The pair carries the Integer index and the PeriodId that are passed to the
                // collector together with the second argument.
                Pair<Integer, PeriodId> eventTime = (Pair) this.first;
                player.onDownstreamFormatChanged(eventTime.first, eventTime.second, (LoadData) this.second);
                return;
            }
            case 7: {
                ForwardingEventListener forwardingListener = (ForwardingEventListener) this.target;
                AnalyticsCollector player = (AnalyticsCollector) ((ListenerHolder) forwardingListener.holder).collector;
                Pair<Integer, PeriodId> eventTime = (Pair) this.first;

                player.onDrmError(eventTime.first, eventTime.second, (Exception) this.second);
                return;
            }
            case 8: {
                EventPoster poster = (EventPoster) this.target;
                poster.getClass();
                int i = Util.SDK_INT;
                MediaPlayer player = poster.session.player;
                player.getClass();
                AnalyticsCollector collector = player.analyticsCollector;
                EventTime eventTime = collector.readingEventTime();
                TrackFormat format = (TrackFormat) this.first;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) this.second;
                AnalyticsEvent event = new AnalyticsEvent(eventTime, format, reuseInfo);
                collector.sendEvent(eventTime, 1009, event);
                return;
            }
            case 9: {
                DrmDispatcher eventTime = (DrmDispatcher) this.target;
                ((DrmListener) this.first).onDrmError(eventTime.windowIndex, eventTime.periodId, (Exception) this.second);
                return;
            }
            default: {
                IndexedRef eventTime = (IndexedRef) this.target;
                ((SourceEventListener) this.first).onDownstreamFormatChanged(eventTime.index, (PeriodId) eventTime.value, (LoadData) this.second);
            }
        }
    }
}
