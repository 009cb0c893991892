/*
 * Hosts the app's tabs in one ActivityGroup: each tab screen is a child activity started by its
 * LocalActivityManager, and its window is placed in containerBody. showView is the one path that
 * swaps children: it destroys the current child by its id, starts the new one under its class name
 * and swaps the view. Children reach back through getParent() to call changeTabView, hideKeyBoard
 * and the user-info methods. m_userInfo is the shared account object, which saveUserInfo writes to
 * the "user" preferences and GetUserInfoFromStorage reads back.
 */
package com.evvaria.ui;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.evvaria.core.RUserInfo;

/**
 * The start: tab 1 (access points) and tab 2 (account). The screen of a tab is a child activity
 * shown in containerBody; only one child lives at a time.
 */
public class main extends ActivityGroup implements View.OnClickListener {
    /**
     * Starts as an empty user, whose name "" is what RUserInfo uses for no login.
     */
    public RUserInfo m_userInfo = new RUserInfo();
    /**
     * Class name of the shown child, also its id in the LocalActivityManager; null before the
     * first showView.
     */
    private String m_strCurView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        findViewById(R.id.main_ll_tab1).setOnClickListener(this);
        findViewById(R.id.main_ll_tab2).setOnClickListener(this);
        showApTab();
    }

    @Override
    public void onClick(View v) {
        // Only the two tab views are given this listener, so anything but tab 1 opens the account
        // tab.
        if (v.getId() == R.id.main_ll_tab1) {
            showApTab();
        } else {
            showView(RUIAccount.class);
        }
    }

    private void showApTab() {
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is checked at each call, so the same tab can open the list on one click and
        // RUIApEnable on another.
        showView(wifiMgr.isWifiEnabled() ? RUIApList.class : RUIApEnable.class);
    }

    /** Ends the child from and shows to; a request from a child that is no longer shown is dropped. */
    public void changeTabView(Class<?> from, Class<?> to) {
        // For example, RUIApList asking to go to RUIApEnable while RUIAccount is shown does
        // nothing, since the current name is RUIAccount's.
        if (from.getName().equals(this.m_strCurView)) {
            showView(to);
        }
    }

    private void showView(Class<?> to) {
        if (this.m_strCurView != null) {
            // Destroying with finish set to true runs the old child's onDestroy, where RUIApList
            // closes its RAPMgr, before the new child starts.
            getLocalActivityManager().destroyActivity(this.m_strCurView, true);
        }
        this.m_strCurView = to.getName();
        View view = getLocalActivityManager().startActivity(this.m_strCurView, new Intent(this, to)).getDecorView();
        LinearLayout body = (LinearLayout) findViewById(R.id.containerBody);
        // The old decor view is removed before the new one is added, so the body only ever holds
        // one child view.
        body.removeAllViews();
        body.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public RUserInfo GetUserInfoFromStorage() {
        // Missing keys give an empty user, so a device with nothing stored reads as logged out.
        SharedPreferences pref = getSharedPreferences("user", MODE_PRIVATE);
        RUserInfo userInfo = new RUserInfo();
        userInfo.setUserName(pref.getString("user_name", ""));
        userInfo.setToken(pref.getString("token", ""));
        userInfo.setScore(pref.getInt("score", 0));
        userInfo.seLeftCount(pref.getInt("left_count", 0));
        return userInfo;
    }

    public void saveUserInfo() {
        // commit() writes synchronously, so a read right after, as AccountTest does, sees the new
        // values.
        getSharedPreferences("user", MODE_PRIVATE).edit()
                .putString("user_name", this.m_userInfo.getUserName())
                .putString("token", this.m_userInfo.getToken())
                .putInt("score", this.m_userInfo.getScore())
                .putInt("left_count", this.m_userInfo.getLeftCount())
                .commit();
    }

    /** Logs out: the stored token is dropped, the name stays for the login form. */
    public void UserExit() {
        // Only the token is cleared; name, score and left count stay stored.
        this.m_userInfo.setToken("");
        saveUserInfo();
    }
}
