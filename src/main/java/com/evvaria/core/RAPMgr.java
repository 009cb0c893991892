/*
 * Turns the three Wi-Fi broadcasts (Wi-Fi state, scan results ready, network state) into calls on
 * one IRUIAPNotify, and passes enable, scan and connect requests on to the system WifiManager. The
 * receiver is registered on the given context in the constructor, so each instance must be closed
 * once with close(), which unregisters it from that same context.
 */
package com.evvaria.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Wraps WifiManager. It registers for the Wi-Fi broadcasts on the given context and hands them on
 * to the listener until close().
 */
public class RAPMgr extends BroadcastReceiver {
    private final Context m_context;
    private final IRUIAPNotify m_notify;
    private final WifiManager m_wifiMgr;

    public RAPMgr(Context context, IRUIAPNotify notify) {
        this.m_context = context;
        this.m_notify = notify;
        // The WifiManager comes from the application context, while the receiver is registered on
        // context itself, which is the one close() unregisters from.
        this.m_wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A sticky broadcast replayed at registration may be older than the state it describes.
        if (isInitialStickyBroadcast()) {
            return;
        }
        String strAction = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(strAction)) {
            // A missing extra reads as WIFI_STATE_UNKNOWN, which RUIApList ignores because it only
            // acts on disabled and disabling.
            this.m_notify.onWifiStateChanged(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(strAction)) {
            // The broadcast only signals that results are ready; the list itself is read from
            // WifiManager.
            this.m_notify.onScanResult(this.m_wifiMgr.getScanResults());
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(strAction)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A missing EXTRA_BSSID gives null; RUIApList does not use the BSSID.
            this.m_notify.onApConnStateChange(networkInfo, intent.getStringExtra(WifiManager.EXTRA_BSSID));
        }
    }

    public void setWifiState(boolean bEnable) {
        this.m_wifiMgr.setWifiEnabled(bEnable);
    }

    public void startScan() {
        this.m_wifiMgr.startScan();
    }

    /** Adds the network and enables it; an empty password means an open network. */
    public void connect(String strSSID, String strPwd) {
        WifiConfiguration config = new WifiConfiguration();
        // SSID and key are both wrapped in double quotes, which WifiManager reads as text rather
        // than hex; for example home becomes "home", as WifiTest checks.
        config.SSID = "\"" + strSSID + "\"";
        // strPwd must not be null; an empty one gives an open network with key management NONE and
        // no key.
        if (strPwd.length() == 0) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + strPwd + "\"";
        }
        // addNetwork returns the new network id, or -1 on failure; enableNetwork with true
        // disables the other networks so the device tries this one.
        this.m_wifiMgr.enableNetwork(this.m_wifiMgr.addNetwork(config), true);
    }

    public void close() {
        // Must be called once; a second unregister of the same receiver throws
        // IllegalArgumentException from Android.
        this.m_context.unregisterReceiver(this);
    }
}
