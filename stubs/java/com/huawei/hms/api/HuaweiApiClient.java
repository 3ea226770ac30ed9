// Stand-in for Huawei HMS SDK (com.huawei.hms.api), which no registry here serves: only the members this app calls.
package com.huawei.hms.api;

/**
 * A connection to Huawei Mobile Services; the app's code only passes it along.
 */
public abstract class HuaweiApiClient {
}
