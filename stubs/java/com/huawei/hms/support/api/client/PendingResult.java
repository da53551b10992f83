// Stand-in for Huawei HMS 2.x support.api.client.PendingResult, written from this app's calls.
package com.huawei.hms.support.api.client;

/** A result that is already there: setResultCallback hands it over at once. */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
