package com.callemex.enterpriseservice.seller.f;

import com.callemex.enterpriseservice.seller.util.StringUtils;
import com.callemex.enterpriseservice.seller.util.ToastUtils;
import com.callemex.enterpriseservice.seller.util.log.LogUtils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONException;

/**
 * @Description: 解析Api通用逻辑
 */
public abstract class ApiObserver<E> extends DisposableObserver<ApiResponse<E>> {

    /**
     * 成功的业务回调
     */
    public abstract void onSuccess(ApiResponse<E> apiResponse);

    /**
     * 失败的业务回调
     */
    public abstract void onFailure(String code);

    /**
     * 为 true 时跳过错误与失败处理
     */
    public abstract boolean isDetached();

    // 结束回调
    @Override
    public void onComplete() {

    }

    // 错误回调
    @Override
    public void onError(Throwable t) {
        // Detached observers skip both the toast and the onComplete() call.
        if (isDetached()) return;

        t.printStackTrace();
        if (t instanceof ConnectException || t instanceof JsonParseException) {
        } else if (t instanceof JSONException) {
        }
        // Every error type gets the same network toast.
        ToastUtils.showToast("你的网络不给力.");
        onComplete();
    }

    // 解析成功消息拦截
    @Override
    public void onNext(ApiResponse<E> apiResponse) {

        // Success is delivered even when detached. Exceptions from onSuccess are logged and do not
        // propagate out of onNext().
        if (ApiResponse.SUCCESS_CODE.equals(apiResponse.code)) {
            try {
                onSuccess(apiResponse);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.tag("拦截错误", e.getMessage());
            }
        } else if (!isDetached()) {
            // A non-empty message is shown as a toast instead of calling onFailure, so onFailure
            // only sees codes without a message.
            if (!StringUtils.isEmptyOrDash(apiResponse.message)) {
                ToastUtils.showToast(apiResponse.message);
            } else {
                onFailure(apiResponse.code);
            }
        }
    }
}
