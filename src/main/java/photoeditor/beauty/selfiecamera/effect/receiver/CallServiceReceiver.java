/*
 * Restarts the remote config load whenever its broadcast arrives.
 */
package photoeditor.beauty.selfiecamera.effect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import photoeditor.beauty.selfiecamera.effect.ads.RemoteConfigLoader;

/**
 * Registered for "com.firebasecallservicereceive": reloads the remote config.
 */
public class CallServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are not inspected; any delivered broadcast triggers a
        // reload.
        RemoteConfigLoader.getInstance(context).start();
    }
}
