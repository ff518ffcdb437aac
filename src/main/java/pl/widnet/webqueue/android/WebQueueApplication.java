/*
 * At process start, clears expired diagnostics through BridgeHandler, then creates a BridgeHandler
 * for the application.
 */
package pl.widnet.webqueue.android;

import android.app.Application;

import unnamed.BridgeHandler;

public class WebQueueApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        BridgeHandler.clearExpiredDiagnostics(this);
        new BridgeHandler(this);
    }
}
