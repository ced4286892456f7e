/*
 * Subscribes RxJava observables on the IO scheduler and delivers results on the Android main
 * thread. Each observer is grouped into a CompositeDisposable kept per caller-supplied tag. The
 * tag map is a WeakHashMap, so a tag's group leaves the map once nothing else references the tag.
 */
package com.callemex.enterpriseservice.seller.f;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: Request Manager
 */
public class RequestManager {

    private static RequestManager INSTANCE = new RequestManager();

    /**
     * tag and disposable cache pool.
     */
    Map<RequestTag, CompositeDisposable> disposables;

    private RequestManager() {
        disposables = new WeakHashMap<>();
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Calls with equal tags share one CompositeDisposable; the first call for a tag creates it.
     */
    public <T> void subscribe(RequestTag tag, Observable<T> observable, DisposableObserver<T> observer) {
        CompositeDisposable disposable = disposables.get(tag);
        if (disposable == null) {
            disposable = new CompositeDisposable();
            disposables.put(tag, disposable);
        }

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // observer must also be a Disposable, otherwise this cast throws ClassCastException.
        disposable.add((Disposable) observer);
    }

    public interface RequestTag {
    }
}
