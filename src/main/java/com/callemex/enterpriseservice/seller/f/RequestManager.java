package com.callemex.enterpriseservice.seller.f;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * @Description: Request Manager
 */
public class RequestManager {

    private static RequestManager INSTANCE = new RequestManager();

    /**
     * tag and disposable cache pool.
     */
    Map<RequestTag, f.a.k.a_2> disposables;

    private RequestManager() {
        // Weak keys: a tag's group is dropped once nothing else references the tag.
        disposables = new WeakHashMap<>();
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public <T> void subscribe(RequestTag tag, f.a.e_2<T> observable, f.a.o.a_2<T> observer) {
        f.a.k.a_2 disposable = disposables.get(tag);
        if (disposable == null) {
            disposable = new f.a.k.a_2();
            disposables.put(tag, disposable);
        }

        observable.i(f.a.q.a_2.a()).d(f.a.j.b.a_2.a())
                .j(observer);
        // observer must also be an f.a.k.b_2, otherwise this cast throws ClassCastException.
        disposable.d((f.a.k.b_2) observer);
    }

    public interface RequestTag {
    }
}
