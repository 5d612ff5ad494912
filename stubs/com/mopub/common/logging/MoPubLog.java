// Stand-in for MoPub's log levels (the MoPub SDK is not served).
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel {
        INFO
    }
}
