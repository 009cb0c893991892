/*
 * Runs the login tab inside the parent activity main. On creation it fills in the user name from
 * main's stored user info, and if a token is stored it starts a token login at once. The login
 * button sends the name and password instead. RUIRegLogin makes the network call off the UI
 * thread. On success it stores the returned user in main and swaps this tab for RUIAccountInfo.
 * The register button opens RUIAccountReg for a result, which ends the same way. m_connectSvr and
 * m_DlgActive decide when the progress dialog appears across pause and resume.
 */
package com.evvaria.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evvaria.core.RNetworkProcess;
import com.evvaria.core.RUserInfo;

import java.util.HashMap;

public class RUIAccount extends Activity implements View.OnClickListener {
    private String m_strTip = "";
    private main m_mainActive = null;
    private ProgressDialog m_progressDialog = null;
    /**
     * True only between onResume and onPause, so a dialog is created only while this screen is
     * showing.
     */
    private boolean m_DlgActive = false;
    /**
     * Set when a request starts and cleared by the background task once the server call returns,
     * so a resume after that shows no new dialog.
     */
    private boolean m_connectSvr = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_login);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super means this activity handles no key itself, Back
        // included.
        return false;
    }

    public void init() {
        // The parent must be main, or this cast throws.
        this.m_mainActive = (main) getParent();
        Button buttonLogin = (Button) findViewById(R.id.account_button_login);
        buttonLogin.setOnClickListener(this);
        Button buttonReg = (Button) findViewById(R.id.account_button_reg);
        buttonReg.setOnClickListener(this);
        EditText editUserName = (EditText) findViewById(R.id.account_tex_user_name);
        RUserInfo userInfo = this.m_mainActive.GetUserInfoFromStorage();
        editUserName.setText(userInfo.getUserName());
        // A stored token means the user can be logged in again without a password (type 3)
        if (userInfo.getToken() != null && userInfo.getToken().length() > 0) {
            HashMap<String, Object> mapRegInfo = new HashMap<>();
            mapRegInfo.put("token", userInfo.getToken());
            mapRegInfo.put("type", 3);
            this.m_strTip = "正在登陆,请稍后...";
            this.m_connectSvr = true;
            // No dialog is shown here because onCreate runs before onResume. onResume sees
            // m_connectSvr set and shows it.
            new RUIRegLogin().execute(mapRegInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.m_mainActive.hideKeyBoard();
        this.m_DlgActive = false;
        // onResume shows the dialog again while the request is still running.
        if (this.m_progressDialog != null) {
            this.m_progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.m_mainActive.hideKeyBoard();
        this.m_DlgActive = true;
        if (this.m_connectSvr) {
            this.m_progressDialog = ProgressDialog.show(this, "", this.m_strTip, true);
        }
    }

    @Override
    public void onClick(View v) {
        int nId = v.getId();
        switch (nId) {
            case R.id.account_button_login:
                this.m_mainActive.hideKeyBoard();
                EditText editUserName = (EditText) findViewById(R.id.account_tex_user_name);
                EditText editPwd = (EditText) findViewById(R.id.account_tex_pwd);
                HashMap<String, Object> mapRegInfo = new HashMap<>();
                // If either field is empty, a toast is shown and no request is sent.
                if (editUserName.getText().toString().length() == 0 || editPwd.getText().toString().length() == 0) {
                    Toast.makeText(this, "请输入账号和密码!", Toast.LENGTH_LONG).show();
                    return;
                }
                mapRegInfo.put("userName", editUserName.getText().toString());
                mapRegInfo.put("pwd", editPwd.getText().toString());
                // Type 1 selects the name-and-password branch in doInBackground.
                mapRegInfo.put("type", 1);
                this.m_strTip = "正在登陆，请稍后...";
                this.m_connectSvr = true;
                if (this.m_DlgActive) {
                    this.m_progressDialog = ProgressDialog.show(this, "", this.m_strTip, true);
                }
                new RUIRegLogin().execute(mapRegInfo);
                return;
            case R.id.account_button_reg:
                Intent intent = new Intent(this, RUIAccountReg.class);
                // Request code 2. onActivityResult does not check it.
                startActivityForResult(intent, 2);
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and requestCode is not checked. The extra names must
        // match the ones RUIAccountReg puts in its result.
        if (resultCode == RESULT_OK) {
            this.m_mainActive.m_userInfo.seLeftCount(data.getIntExtra("left_count", 0));
            this.m_mainActive.m_userInfo.setScore(data.getIntExtra("score", 0));
            this.m_mainActive.m_userInfo.setToken(data.getStringExtra("token"));
            this.m_mainActive.m_userInfo.setUserName(data.getStringExtra("user_name"));
            this.m_mainActive.saveUserInfo();
            this.m_mainActive.changeTabView(RUIAccount.class, RUIAccountInfo.class);
        }
    }

    public class RUIRegLogin extends AsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            HashMap<String, Object> mapRegInfo = (HashMap) params[0];
            // type is stored as an Integer, so its string form parses back to 1 or 3.
            int nType = Integer.parseInt(mapRegInfo.get("type").toString());
            RUserInfo userInfo = null;
            if (nType == 1) {
                String strUserName = mapRegInfo.get("userName").toString();
                String strPwd = mapRegInfo.get("pwd").toString();
                userInfo = RNetworkProcess.userLogin(strUserName, strPwd);
            } else if (nType == 3) {
                String strToken = mapRegInfo.get("token").toString();
                userInfo = RNetworkProcess.userLoginEx(strToken);
            }
            // Runs on the worker thread before onPostExecute, so any resume from here on shows no
            // new dialog.
            RUIAccount.this.m_connectSvr = false;
            // The same map is returned, so onPostExecute reads the user from its "userInfo" key.
            mapRegInfo.put("userInfo", userInfo);
            return mapRegInfo;
        }

        @Override
        protected void onPostExecute(Object result) {
            // The dialog is dismissed before the result is checked, so it closes on failure too.
            if (RUIAccount.this.m_progressDialog != null) {
                RUIAccount.this.m_progressDialog.dismiss();
            }
            HashMap<String, Object> mapRegInfo = (HashMap) result;
            RUserInfo userInfo = (RUserInfo) mapRegInfo.get("userInfo");
            // An empty user name in the reply counts as a failed login, and main's user info is
            // left as it was.
            if (userInfo.getUserName().length() == 0) {
                Toast.makeText(RUIAccount.this, "登陆失败，请重试!", Toast.LENGTH_LONG).show();
                return;
            }
            RUIAccount.this.m_mainActive.m_userInfo = userInfo;
            RUIAccount.this.m_mainActive.saveUserInfo();
            RUIAccount.this.m_mainActive.changeTabView(RUIAccount.class, RUIAccountInfo.class);
        }
    }
}
