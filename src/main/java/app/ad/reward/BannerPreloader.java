/*
 * Watches registered views for visibility and reports the first showing of an ad placed in one of
 * them. attach hooks pre-draw and global-layout listeners onto the window's content view, and
 * every such event goes through scheduleRun, which posts the single BannerTask on the main thread
 * 250 ms later and folds repeated events into one run through the scheduled flag. The task sorts
 * tracked entries into visible and hidden maps. When the callback's video info is not yet ready,
 * it mounts a VideoPreloader into each visible view owned by that callback, marks the ad shown,
 * sends its tags, notifies the listener and then tears tracking down. The static ownerByView table
 * ties each view to the holder that owns it.
 */
package app.ad.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import ads.core.VideoPreloader;
import ads.core.VideoInfo;
import ads.core.StringBuilderHelper;
import ads.core.DxfLogger;
import ads.core.BannerListener;
import ads.core.AdManager;
import ads.core.Registry;
import ads.core.UrlDispatcher;
import ads.ViewChecker;

import app.ads.BannerAdListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o.s.ad.view.AdChoiceView;

public final class BannerPreloader<T> {
    /**
     * The one runnable that scheduleRun posts; because it is always the same instance,
     * removeCallbacks can cancel a pending run.
     */
    public final BannerTask task = new BannerTask();
    /**
     * Scratch list for removeExpired: matching keys are collected first and removed afterwards, so
     * the map is never changed while its entry set is iterated, and the list is cleared again
     * before the method returns.
     */
    public final ArrayList<View> staleViews = new ArrayList<View>(50);
    /**
     * Raw map from each tracked View to its ViewRecord; the task reads a null record as a null
     * value.
     */
    public final HashMap viewEntries = new HashMap(6);
    /**
     * Bound to the main looper, so the task runs on the UI thread where views and the view tree
     * may be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment scheduleRun posts the task until the task starts running.
     */
    public boolean scheduled;
    public long lastCheckTime = 0;
    /**
     * Always returns true through onPreDraw, so tracking never cancels a frame.
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> onPreDraw();
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> scheduleRun();
    /**
     * Held weakly so the preloader does not keep a dead view tree alive; it starts empty, so the
     * first attach call goes ahead.
     */
    public WeakReference<ViewTreeObserver> observerRef = new WeakReference<ViewTreeObserver>(null);

    /**
     * Pairs a tracked value with a timestamp that removeExpired compares against its cutoff.
     */
    public static final class ViewRecord<B> {
        public B value;
        public long time;
    }

    public Callback<T> callback;

    /**
     * Static and shared by every preloader: key is the identity hash of an ad view, value the
     * identity hash of the AdResultHolder that owns it.
     */
    public static final SparseIntArray ownerByView = new SparseIntArray();

    /**
     * Drops every entry whose record time is strictly below border; with border 1000, a record at
     * 999 is removed and one at 1000 is kept.
     */
    public final void removeExpired(long border) {
        try {
            for (Map.Entry entry : (Set<Map.Entry>) viewEntries.entrySet()) {
                if (((ViewRecord) entry.getValue()).time < border) {
                    staleViews.add((View) entry.getKey());
                }
            }
            for (View view : staleViews) {
                if (viewEntries != null) {
                    viewEntries.remove(view);
                }
            }
            staleViews.clear();
        } catch (Exception e) {
            AdManager.getInstance().getClass();
        }
    }

    /**
     * Does nothing while a live observer is already attached, so repeated calls register the
     * listeners only once. The anchor is the Activity's content view, otherwise the content view
     * under viewGroup's root, otherwise that root itself; with no anchor or a dead observer,
     * nothing is hooked and no runs are ever scheduled.
     */
    public final void attach(Context context, ViewGroup viewGroup) {
        ViewTreeObserver observer = observerRef.get();
        if (observer != null && observer.isAlive()) {
            return;
        }
        View anchor = null;
        if (context instanceof Activity) {

            anchor = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (anchor == null && viewGroup != null) {
            View rootView = viewGroup.getRootView();
            if (rootView != null) {
                anchor = rootView.findViewById(android.R.id.content);
                if (anchor == null) {
                    anchor = rootView;
                }
            }
        }
        if (anchor == null) {
            return;
        }
        observer = anchor.getViewTreeObserver();
        if (!observer.isAlive()) {
            return;
        }
        // The observer is stored so that teardown can remove the listeners from this same
        // observer.
        this.observerRef = new WeakReference<ViewTreeObserver>(observer);
        observer.addOnPreDrawListener(preDrawListener);
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Passes no view group, so only an Activity context finds an anchor here; for any other
     * context, attach has to be called again with a view group.
     */
    public BannerPreloader(Context context) {
        attach(context, null);
    }

    private boolean onPreDraw() {
        scheduleRun();
        return true;
    }

    /**
     * Coalesces events: any number of draw or layout passes inside the 250 ms window lead to a
     * single run.
     */
    public final void scheduleRun() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        handler.postDelayed(task, 250);
    }

    /**
     * One visibility check over viewEntries, followed by the show and teardown steps for the
     * owning holder.
     */
    public final class BannerTask implements Runnable {
        /**
         * Both maps are rebuilt on every run; values are each record's value, or null when the
         * record is null.
         */
        public final HashMap otherViews = new HashMap();
        public final HashMap bannerViews = new HashMap();

        @Override
        public final void run() {
            // Cleared first, so any event that arrives during this run schedules a fresh one.
            scheduled = false;

            bannerViews.clear();
            otherViews.clear();
            for (Iterator iterator = viewEntries.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();

                View view = (View) entry.getKey();
                if (ViewChecker.isVisible(view)) {
                    AdManager.getInstance().getClass();
                    bannerViews.put(view, entry.getValue() != null ? ((ViewRecord) entry.getValue()).value : null);
                } else {
                    otherViews.put(view, entry.getValue() != null ? ((ViewRecord) entry.getValue()).value : null);
                    AdManager.getInstance().getClass();
                }
            }

            // The callback is read once into a local because teardown below sets the field to
            // null.
            final Callback<T> c = callback;
            if (c != null) {
                HashMap map = this.bannerViews;
                //父类强制转换成子类
                AdResultHolder resultHolder = (AdResultHolder) c;
                VideoInfo vi = resultHolder.holder.videoInfo;
                //未完成展示
                if ((vi != null && !vi.ready ? 1 : 0) != 0 && map != null && map.size() > 0) {
                    for (View adView : (Set<View>) map.keySet()) {
                        resultHolder.holder.bannerPreloader.getClass();
                        final int hc = System.identityHashCode(adView);
                        // An unregistered view reads as 0 from the SparseIntArray, so any visible
                        // view not owned by this holder ends the whole run and skips the views
                        // after it.
                        if (ownerByView.get(hc) != System.identityHashCode(resultHolder)) {
                            return;
                        }

                        AdItem holder = resultHolder.holder;
                        //取出该ad的VideoInfo Entry
                        // Record values must be VideoInfo, or this cast throws.
                        VideoInfo vi1 = (VideoInfo) map.get(adView);
                        if (vi1 != null) {
                            //判断title没有重复的
                            if (holder.shownTitles.contains(vi1.title)) {
                                continue;
                            }
                            holder.shownTitles.add(vi1.title);

                            if (adView instanceof ViewGroup) {
                                ViewGroup viewGroup = (ViewGroup) adView;
                                // Creates the shared Registry lazily with double-checked locking
                                // under the class lock.
                                if (Registry.instance == null) {
                                    synchronized (Registry.class) {
                                        if (Registry.instance == null) {
                                            Registry.instance = new Registry();
                                        }
                                    }
                                }
                                Registry registry = Registry.instance;
                                String title = vi1.title;
                                registry.getClass();
                                VideoPreloader wv;
                                // A null or empty title skips the registry lookup, so a new
                                // VideoPreloader is always built for it.
                                if (TextUtils.isEmpty(title)) {
                                    wv = null;
                                } else {
                                    synchronized (registry.lock) {
                                        wv = (VideoPreloader) registry.entries.get(title);
                                    }
                                }
                                // A cached preloader is reused unless it is destroyed; otherwise a
                                // new one loads the source URL.
                                if (wv == null || wv.destroyed) {
                                    wv = new VideoPreloader(holder.context);
                                    wv.loadHtml(vi1.source.url);
                                }
                                // A View may have only one parent, and addView throws
                                // IllegalStateException if the child still has one, so it is
                                // detached first.
                                ViewGroup parent = (ViewGroup) wv.getParent();
                                if (parent != null) {
                                    parent.removeView(wv);
                                }
                                viewGroup.addView(wv, new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                                wv.setWebViewHost(new BannerListener(holder));
                                AudioTrack choice = vi1.quality;
                                // The choice overlay is attached only when the record carries a
                                // non-null quality.
                                if (choice != null) {
                                    AdChoiceView adChoice = new AdChoiceView(holder.context);
                                    adChoice.attachTo(viewGroup, choice);
                                }
                            }

                            // Setting ready stops later runs from entering the show branch; the
                            // holder's tags are then sent in one call.
                            VideoInfo h = holder.videoInfo;
                            if (h != null) {
                                h.ready = true;

                                UrlDispatcher dispatcher = UrlDispatcher.getInstance();
                                List<String> tags = holder.videoInfo.tags;
                                dispatcher.getClass();
                                UrlDispatcher.sendAll(tags);
                            }

                            DxfLogger.log(StringBuilderHelper.newStringBuilder("banner show, id = ").append(holder.placementId).toString());

                            BannerAdListener listener = holder.listener;
                            if (listener != null) {
                                listener.onAdShow();
                            }
                            // Teardown after a show: unlink this view's owner, empty the entries,
                            // cancel pending runs, unhook the listeners and drop the callback, so
                            // nothing further is reported through this preloader.
                            if (holder.bannerPreloader != null) {
                                ownerByView.delete(System.identityHashCode(adView));
                                // stop tracking: drop views, listeners and pending runs
                                BannerPreloader preloader = holder.bannerPreloader;
                                preloader.getClass();
                                try {
                                    preloader.viewEntries.clear();
                                    preloader.handler.removeMessages(0);
                                    preloader.scheduled = false;
                                    ViewTreeObserver observer = (ViewTreeObserver) preloader.observerRef.get();

                                    // A ViewTreeObserver that is no longer alive throws
                                    // IllegalStateException when modified, so each removal checks
                                    // isAlive first.
                                    if (observer != null && observer.isAlive()) {
                                        observer.removeOnPreDrawListener(preloader.preDrawListener);

                                    }
                                    if (observer != null && observer.isAlive()) {
                                        observer.removeGlobalOnLayoutListener(preloader.layoutListener);

                                    }
                                    // With the reference cleared, a later attach call can hook a
                                    // new observer.
                                    preloader.observerRef.clear();

                                    preloader.callback = null;

                                    BannerTask task = preloader.task;
                                    if (task != null) {
                                        HashMap others = task.otherViews;
                                        if (others != null) {

                                            others.clear();
                                        }
                                        Handler handler = preloader.handler;
                                        if (handler != null) {

                                            // Cancels any post of the task that is still waiting
                                            // in the queue.
                                            handler.removeCallbacks(preloader.task);
                                        }
                                    }
                                } catch (Exception e) {
                                    AdManager.getInstance().getClass();

                                }
                            }

                        } else {
                            AdItem hold = resultHolder.holder;
                            hold.getClass();
                        }
                    }
                }

            }

        }

    }

    /**
     * Has no methods; the task also needs the instance to be an AdResultHolder.
     */
    public interface Callback<A> {
    }

}
