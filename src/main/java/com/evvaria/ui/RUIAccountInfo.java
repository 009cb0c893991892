/*
 * Shows the logged-in user's name and score from main's shared m_userInfo and offers a logout
 * link. Clicking the link calls main's UserExit and swaps this tab back to the RUIAccount login
 * screen.
 */
package com.evvaria.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evvaria.core.RUserInfo;

public class RUIAccountInfo extends Activity implements View.OnClickListener {
    private main m_mainActive = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_info);
        init();
    }

    public void init() {
        this.m_mainActive = (main) getParent();
        RUserInfo userInfo = this.m_mainActive.m_userInfo;
        TextView textUserName = (TextView) findViewById(R.id.account_info_uname);
        TextView textScore = (TextView) findViewById(R.id.account_info_score);
        TextView textExit = (TextView) findViewById(R.id.account_info_exit);
        // Only the exit text gets this listener, so onClick needs no id check.
        textExit.setOnClickListener(this);
        textUserName.setText(userInfo.getUserName());
        textScore.setText("积分：" + userInfo.getScore());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key, Back included, unhandled by this activity.
        return false;
    }

    @Override
    public void onClick(View v) {
        this.m_mainActive.UserExit();
        this.m_mainActive.changeTabView(RUIAccountInfo.class, RUIAccount.class);
    }

    @Override
    public void onResume() {
        // Both fields are refreshed on each resume, because main's user object can be replaced
        // while this tab is paused.
        super.onResume();
        TextView textUserName = (TextView) findViewById(R.id.account_info_uname);
        textUserName.setText(this.m_mainActive.m_userInfo.getUserName());
        int nScore = this.m_mainActive.m_userInfo.getScore();
        TextView textScore = (TextView) findViewById(R.id.account_info_score);
        textScore.setText("积分：" + nScore);
    }
}
