/*
 * Lists the scanned access points inside a tab of main and follows the connection to the one
 * chosen. onCreate builds the adapter over m_apList, registers an RAPMgr with this activity as
 * both context and listener, and starts a scan; the scan, network and Wi-Fi broadcasts then come
 * back through the three IRUIAPNotify methods, which rewrite m_apList and refresh the adapter. A
 * row click opens RUIAPConnDlg for a result, and a RESULT_OK answer connects through RAPMgr.
 * onDestroy closes the RAPMgr, and main triggers it by destroying this child whenever it switches
 * views.
 */
package com.evvaria.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evvaria.core.IRUIAPNotify;
import com.evvaria.core.RAPMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tab shown while Wi-Fi is on: one row per scanned access point. Choosing a row asks for its
 * password in RUIAPConnDlg and connects; the row then shows the connection state.
 */
public class RUIApList extends Activity implements IRUIAPNotify, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Icons from weakest to strongest signal; the level from calculateSignalLevel indexes this
     * array, so its length sets how many levels there are.
     */
    private static final int[] LEVELS = {R.drawable.ap_level_1, R.drawable.ap_level_2, R.drawable.ap_level_3, R.drawable.ap_level_4};
    /**
     * The hosting ActivityGroup; onCreate casts getParent() to main, so this activity only works
     * as a child of main.
     */
    private main m_mainActive = null;
    private RAPMgr m_APMgr = null;
    private final List<HashMap<String, Object>> m_apList = new ArrayList<>();
    private SimpleAdapter m_adapter = null;
    /**
     * SSID of the last network sent to connect and its latest state text; each rescan carries the
     * state over to the row with that SSID.
     */
    private String m_strConnSSID = "";
    private String m_strConnState = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap_list);
        this.m_mainActive = (main) getParent();
        // Each row map's keys level, ssid and state fill the icon and the two text views of
        // list_items in that order; level holds a drawable id.
        this.m_adapter = new SimpleAdapter(this, this.m_apList, R.layout.list_items, new String[]{"level", "ssid", "state"},
                new int[]{R.id.list_items_img_level, R.id.list_items_text_ssid, R.id.list_items_text_apstate});
        ListView listView = (ListView) findViewById(R.id.ap_list_list_wifi);
        listView.setAdapter(this.m_adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.btnmap).setOnClickListener(this);
        this.m_APMgr = new RAPMgr(this, this);
        this.m_APMgr.startScan();
    }

    @Override
    public void onDestroy() {
        // Without this the receiver stays registered on the destroyed activity and keeps calling
        // into it.
        this.m_APMgr.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Replaces this tab with RUIGMap; main ignores the request if this child is no longer the
        // one shown.
        this.m_mainActive.changeTabView(RUIApList.class, RUIGMap.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, Object> ap = this.m_apList.get(position);
        Intent intent = new Intent(this, RUIAPConnDlg.class);
        intent.putExtra("ssid", (String) ap.get("ssid"));
        // The dialog starts with an empty password and gets the row's drawable id, so it can show
        // the same signal icon.
        intent.putExtra("pwd", "");
        intent.putExtra("level", (Integer) ap.get("level"));
        // The request code 1 is not checked in onActivityResult; any RESULT_OK answer connects.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancel finishes without RESULT_OK, so nothing connects; the SSID is kept before
        // connecting so later state broadcasts find its row.
        if (resultCode == RESULT_OK) {
            this.m_strConnSSID = data.getStringExtra("ssid");
            this.m_APMgr.connect(this.m_strConnSSID, data.getStringExtra("pwd"));
        }
    }

    @Override
    public void onScanResult(List<ScanResult> aplist) {
        this.m_apList.clear();
        for (ScanResult result : aplist) {
            HashMap<String, Object> ap = new HashMap<>();
            ap.put("ssid", result.SSID);
            // calculateSignalLevel(rssi, 4) gives 0 to 3; in WifiTest an access point at -40 dBm
            // gets index 3, ap_level_4.
            ap.put("level", LEVELS[WifiManager.calculateSignalLevel(result.level, LEVELS.length)]);
            // Only the row of the chosen SSID keeps the last known state; every other row starts
            // empty after a rescan.
            ap.put("state", result.SSID.equals(this.m_strConnSSID) ? this.m_strConnState : "");
            this.m_apList.add(ap);
        }
        // The adapter reads m_apList directly, so it has to be told after each change.
        this.m_adapter.notifyDataSetChanged();
    }

    @Override
    public void onApConnStateChange(NetworkInfo networkInfo, String strBSSID) {
        int nState;
        // CONNECTING and AUTHENTICATING share one text; any state outside these five returns at
        // once, leaving the list and m_strConnState unchanged.
        switch (networkInfo.getDetailedState()) {
            case CONNECTING:
            case AUTHENTICATING:
                nState = R.string.ap_conning;
                break;
            case OBTAINING_IPADDR:
                nState = R.string.ap_get_ip;
                break;
            case CONNECTED:
                nState = R.string.ap_conn_success;
                break;
            case FAILED:
                nState = R.string.ap_conn_failed;
                break;
            case DISCONNECTED:
                nState = R.string.ap_disconn;
                break;
            default:
                return;
        }
        this.m_strConnState = getString(nState);
        for (HashMap<String, Object> ap : this.m_apList) {
            // Rows are matched by SSID only, since the broadcast's BSSID is not compared, so
            // several access points with one SSID all show the state.
            if (ap.get("ssid").equals(this.m_strConnSSID)) {
                ap.put("state", this.m_strConnState);
            }
        }
        this.m_adapter.notifyDataSetChanged();
    }

    @Override
    public void onWifiStateChanged(int nState) {
        // Only disabled or disabling switch the tab; after the switch main destroys this child,
        // which closes its RAPMgr.
        if (nState == WifiManager.WIFI_STATE_DISABLED || nState == WifiManager.WIFI_STATE_DISABLING) {
            this.m_mainActive.changeTabView(RUIApList.class, RUIApEnable.class);
        }
    }
}
