package com.zendera.module_base.retrofit;

import com.zendera.module_base.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A request's answer, on the main thread: the server's data as T, or the failure's code and message.
 */
public abstract class Subscriber<T> {

    public abstract void onResult(T data);

    public void onAfterFailure(int code, String msg) {
        ToastUtils.show(msg);
    }

    /** T, which the server's data is turned into. */
    Type getType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
