// Stand-in for Tencent X5 (TBS) sdk.ValueCallback, written from this app's calls.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
