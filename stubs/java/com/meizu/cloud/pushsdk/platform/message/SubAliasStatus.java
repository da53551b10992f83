// Stand-in for the Meizu push SDK 3.x platform.message.SubAliasStatus, written from this app's calls.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
    private String alias;

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "SubAliasStatus{alias='" + alias + "'}";
    }
}
