/*
 * Routes integer-keyed Msg events from posters to consumers through one shared PublishSubject,
 * with each subscriber filtering the stream down to its own what codes. postSticky also keeps the
 * latest message per code in a map, so a later register or observe first replays those stored
 * messages and then receives live traffic. Builder chooses the delivery scheduler, verbose
 * dispatch logging and whether register checks that its codes are sorted. destroy clears the
 * stored messages and completes the subject, which ends every live stream.
 */
package com.valvirex.msg;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Rxbus {
    private static final String TAG = "Rxbus";

    private final Scheduler mDefaultScheduler;
    private final boolean mVerbose;
    private final boolean mValidate;

    /**
     * A PublishSubject only delivers messages posted after subscription; the sticky map is what
     * lets late subscribers see earlier posts.
     */
    private final Subject<Msg> mSubject;
    /**
     * Holds at most one message per what, and a newer postSticky with the same what replaces the
     * older one.
     */
    private final Map<Integer, Msg> mStickyEvent;


    private Rxbus(@NonNull Scheduler scheduler, boolean verbose, boolean validate) {

        mDefaultScheduler = scheduler;
        mVerbose = verbose;
        mValidate = validate;

        mSubject = PublishSubject.create();

        mStickyEvent = new ConcurrentHashMap<>();
    }


    public void post(@NonNull Msg msg) {
        Log.i(TAG, "post: " + msg);
        mSubject.onNext(msg);
    }

    public void postSticky(@NonNull Msg msg) {
        Log.i(TAG, "postSticky: " + msg);
        mStickyEvent.put(msg.what(), msg);
        mSubject.onNext(msg);
    }


    @NonNull
    public Disposable register(@NonNull Integer what[], @NonNull Consumer<Msg> consumer) {
        return register(what, consumer, mDefaultScheduler);
    }

    @NonNull
    public Disposable register(@NonNull Integer what[], @NonNull Consumer<Msg> consumer, @Nullable Scheduler scheduler) {
        // Matching below uses binarySearch, so the codes must be ascending; for example, searching
        // {3,1} for 1 checks index 0, finds 3 and stops, so messages with what 1 would never
        // match.
        if (mValidate) validate(what);

        if (scheduler == null) {
            scheduler = mDefaultScheduler;
        }

        // Emits the stored message for each requested code, in array order. If removeSticky runs
        // between containsKey and get, fromCallable gets null, yields an empty Maybe and nothing
        // is emitted.
        Observable<Msg> eventSticky = Observable.fromArray(what)
                .observeOn(scheduler)
                .filter(mStickyEvent::containsKey)
                .flatMapMaybe(w -> Maybe.fromCallable(() -> mStickyEvent.get(w)))
                .filter(e -> e != null);
        // The sticky replay completes after the array is exhausted, so only the live
        // subscription's disposable is returned.
        logSubscribe(consumer, eventSticky);


        // binary search relies on the interests being sorted
        Observable<Msg> event = bufferSubject(msg -> Arrays.binarySearch(what, msg.what()) >= 0, scheduler);

        return logSubscribe(consumer, event);
    }

    private Disposable logSubscribe(@NonNull Consumer<Msg> consumer, Observable<Msg> eventSticky) {
        if (mVerbose) {
            eventSticky = eventSticky.doOnNext(logMessage(consumer));
        }
        return eventSticky.subscribe(consumer);
    }

    @NonNull
    private Consumer<Msg> logMessage(@NonNull Consumer<Msg> consumer) {
        return msg -> Log.d(TAG, String.format("dispatch event %s to %s", msg, consumer));
    }

    @NonNull
    public Observable<Msg> observe(@NonNull Integer what) {

        // The sticky lookup runs first, and concatWith subscribes to the subject only after it
        // completes. The result is cold: nothing happens until the caller subscribes.
        Observable<Msg> eventOnce = Observable.just(what)
                .filter(mStickyEvent::containsKey)
                .flatMapMaybe(w -> Maybe.fromCallable(() -> mStickyEvent.get(w)))
                .filter(e -> e != null)
                .concatWith(bufferSubject(msg -> what == msg.what(), mDefaultScheduler));

        if (mVerbose) {
            eventOnce = eventOnce.doOnNext(msg -> Log.d(TAG, String.format("dispatch event %s", msg)));
        }

        return eventOnce;
    }

    @NonNull
    private Observable<Msg> bufferSubject(Predicate<Msg> whereFilter, Scheduler scheduler) {
        return mSubject.observeOn(scheduler)
                .filter(whereFilter);
    }


    /**
     * Checks a sorted copy against the input: {1,3,5} passes, {3,1} throws, and duplicates such as
     * {2,2} pass.
     */
    private void validate(Integer[] what) {
        Integer[] originWhat = Arrays.copyOf(what, what.length);
        Arrays.sort(originWhat);
        if (!Arrays.equals(originWhat, what)) {
            throw new IllegalArgumentException("interests should be ordered");
        }
    }

    public void removeSticky(Integer what) {
        Log.i(TAG, "removeSticky: " + what);
        mStickyEvent.remove(what);
    }


    /**
     * Once the subject is complete, later posts reach no one and new registrations end
     * immediately.
     */
    public void destroy() {
        mStickyEvent.clear();
        mSubject.onComplete();

        Log.i(TAG, "destroyed");
    }


    public static class Builder {

        private Scheduler mScheduler;
        private boolean mVerbose;
        private boolean mValidate;

        public Builder scheduler(Scheduler scheduler) {
            mScheduler = scheduler;
            return this;
        }

        public Builder verbose(boolean verbose) {
            mVerbose = verbose;
            return this;
        }

        public Builder validate(boolean validate) {
            mValidate = validate;
            return this;
        }

        public Rxbus build() {
            // Without an explicit scheduler, delivery runs on Schedulers.io().
            Scheduler scheduler = mScheduler == null ? Schedulers.io() : mScheduler;
            return new Rxbus(scheduler, mVerbose, mValidate);
        }

    }

}
