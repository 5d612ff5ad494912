// Stand-in for MoPub's initialization listener (the MoPub SDK is not served).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
