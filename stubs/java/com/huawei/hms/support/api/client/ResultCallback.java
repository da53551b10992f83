// Stand-in for Huawei HMS 2.x support.api.client.ResultCallback, written from this app's calls.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
