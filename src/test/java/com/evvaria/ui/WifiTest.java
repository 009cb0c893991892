/*
 * Tests the access point tab against Robolectric's WifiManager: broadcasts are sent through main
 * and the main looper is run, so RAPMgr's receiver has reached RUIApList before each check.
 * openDialog scans two access points, clicks the first row and builds RUIAPConnDlg from the
 * started intent; returnResult then hands the dialog's result back to the list, which connects
 * through RAPMgr.
 */
package com.evvaria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

public class WifiTest extends AppTest {
    private ListView list() {
        return (ListView) current().findViewById(R.id.ap_list_list_wifi);
    }

    private void broadcast(Intent intent) {
        // idle runs the looper, so the receiver has run by the next line.
        this.m_main.sendBroadcast(intent);
        idle();
    }

    /** Wi-Fi on with two access points scanned; the first row's dialog is opened. */
    private Activity openDialog() {
        // The two signals lie at opposite ends of the scale; the near one's icon is ap_level_4, as
        // chosenRowConnectsAndShowsState checks.
        ScanResult near = new ScanResult();
        near.SSID = "home";
        near.level = -40;
        ScanResult far = new ScanResult();
        far.SSID = "cafe";
        far.level = -95;
        // Set before start; RUIApList only reads the results when the scan broadcast below
        // arrives.
        shadowOf(wifi()).setScanResults(Arrays.asList(near, far));
        start();
        broadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        assertEquals(2, list().getAdapter().getCount());
        // Position 0 is home, the first scan result.
        list().performItemClick(null, 0, 0);
        return startedDialog(RUIAPConnDlg.class);
    }

    @Test
    public void enableButtonTurnsWifiOnAndShowsList() throws Exception {
        wifi().setWifiEnabled(false);
        start();
        // The enable button switches to RUIApList at once; Wi-Fi itself coming on is awaited
        // separately.
        click(current(), R.id.ap_enable_btn_wifi_enable);
        assertTrue(current() instanceof RUIApList);
        waitFor(() -> wifi().isWifiEnabled());
        // A disabled state sends the tab back to RUIApEnable.
        broadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        assertTrue(current() instanceof RUIApEnable);
    }

    @Test
    public void chosenRowConnectsAndShowsState() {
        Activity dialog = openDialog();
        assertEquals("home", ((TextView) dialog.findViewById(R.id.tex_ap_con_ssid)).getText().toString());
        assertEquals(R.drawable.ap_level_4, shadowOf(((ImageView) dialog.findViewById(R.id.an_conn_img_level)).getDrawable()).getCreatedFromResId());
        type(dialog, R.id.apPwd, "pw123456");
        click(dialog, R.id.btApConnOk);
        returnResult(dialog);
        // The only configured network is the one connect added, with SSID and key in quotes.
        WifiConfiguration config = wifi().getConfiguredNetworks().get(0);
        assertEquals("\"home\"", config.SSID);
        assertEquals("\"pw123456\"", config.preSharedKey);
        // The network enabled last has the id that addNetwork returned.
        assertEquals(config.networkId, (int) shadowOf(wifi()).getLastEnabledNetwork().first);
        // Only the detailed state matters to RUIApList; no BSSID extra is given.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        // The chosen SSID, home, is the first row, so its state text shows there.
        assertEquals("已连接", ((TextView) list().getChildAt(0).findViewById(R.id.list_items_text_apstate)).getText().toString());
    }

    @Test
    public void dialogReturnsChoiceOnOkAndNothingOnCancel() {
        Activity dialog = openDialog();
        click(dialog, R.id.ap_conn_checkbox_share);
        type(dialog, R.id.apPwd, "secret");
        click(dialog, R.id.btApConnOk);
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("home", result.getStringExtra("ssid"));
        assertEquals("secret", result.getStringExtra("pwd"));
        // share is read with -1 as default, so 0 shows the dialog put it in the result.
        assertEquals(0, result.getIntExtra("share", -1));
        dialog = openDialog();
        click(dialog, R.id.btApConnCancle);
        assertTrue(dialog.isFinishing());
        // Cancel gives no RESULT_OK, so nothing is added; the OK result above was never handed
        // back, so no network existed before either.
        returnResult(dialog);
        assertTrue(wifi().getConfiguredNetworks().isEmpty());
    }
}
