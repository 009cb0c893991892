/*
 * Shows the screen inside main's tabs that asks the user to turn on Wi-Fi. The button switches
 * Wi-Fi on through RAPMgr in a background task and moves the tab to RUIApList at once. RAPMgr's
 * Wi-Fi state callback also moves to the list when Wi-Fi reports enabling or enabled. The scan and
 * connection callbacks do nothing here.
 */
package com.evvaria.ui;

import android.app.Activity;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evvaria.core.IRUIAPNotify;
import com.evvaria.core.RAPMgr;

import java.util.List;

public class RUIApEnable extends Activity implements View.OnClickListener, IRUIAPNotify {
    private main m_mainActive = null;
    private RAPMgr m_APMgr = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap_enable);
        this.m_mainActive = (main) getParent();
        LinearLayout ll = (LinearLayout) findViewById(R.id.ap_enable_ll_1);
        // Width is fixed to main's screen width, and the height fills the parent.
        ll.setLayoutParams(new FrameLayout.LayoutParams(this.m_mainActive.getScreenWidth(), FrameLayout.LayoutParams.MATCH_PARENT));
        Button btnEnable = (Button) findViewById(R.id.ap_enable_btn_wifi_enable);
        btnEnable.setOnClickListener(this);
        // This activity is passed in as the IRUIAPNotify listener, and that is how
        // onWifiStateChanged gets called.
        this.m_APMgr = new RAPMgr(this, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key unhandled by this activity.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ap_enable_btn_wifi_enable) {
            RUIApEnableTask task = new RUIApEnableTask();
            // The tab change on the next line does not wait for this task to finish.
            task.execute((Object[]) null);
            this.m_mainActive.changeTabView(RUIApEnable.class, RUIApList.class);
        }
    }

    public class RUIApEnableTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            // setWifiState runs here on the worker thread, not the UI thread.
            RUIApEnable.this.m_APMgr.setWifiState(true);
            return null;
        }
    }

    @Override
    public void onScanResult(List<ScanResult> aplist) {
    }

    @Override
    public void onApConnStateChange(NetworkInfo networkInfo, String strBSSID) {
    }

    @Override
    public void onWifiStateChanged(int nState) {
        // Enabling and enabled both move to the list. Together with onClick, the same tab change
        // can be requested twice.
        if (nState == WifiManager.WIFI_STATE_ENABLED || nState == WifiManager.WIFI_STATE_ENABLING) {
            this.m_mainActive.changeTabView(RUIApEnable.class, RUIApList.class);
        }
    }
}
