package com.evvaria.core;

import android.net.NetworkInfo;
import android.net.wifi.ScanResult;

import java.util.List;

/** Listener of RAPMgr: the Wi-Fi broadcasts, handed on. */
public interface IRUIAPNotify {
    void onScanResult(List<ScanResult> aplist);

    void onApConnStateChange(NetworkInfo networkInfo, String strBSSID);

    void onWifiStateChanged(int nState);
}
