/*
 * Collects a user name and a password typed twice, registers them with the server in a background
 * task, and returns the new account to the caller. onClick checks the form and shows a progress
 * dialog before starting RUIReg. RUIReg calls RNetworkProcess.userReg off the UI thread. In
 * onPostExecute it writes the account fields as extras into the launching intent and finishes with
 * RESULT_OK. A failed registration leaves the screen open.
 */
package com.evvaria.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evvaria.core.RNetworkProcess;
import com.evvaria.core.RUserInfo;

import java.util.HashMap;

public class RUIAccountReg extends Activity implements View.OnClickListener {
    private String m_strTip = "";
    private ProgressDialog m_progressDialog = null;
    private Intent m_inIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before any content is added to the window, which is why it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_reg);
        // The launching intent is kept and later sent back as the result data.
        this.m_inIntent = getIntent();
        Button buttonOk = (Button) findViewById(R.id.acount_reg_btn_ok);
        buttonOk.setOnClickListener(this);
        Button buttonCancle = (Button) findViewById(R.id.acount_reg_btn_cancle);
        buttonCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int nId = v.getId();
        switch (nId) {
            case R.id.acount_reg_btn_ok:
                EditText editUserName = (EditText) findViewById(R.id.acount_reg_user_name);
                EditText editPwd = (EditText) findViewById(R.id.acount_reg_pwd);
                EditText editPwd2 = (EditText) findViewById(R.id.acount_reg_pwd2);
                // The checks run in order: any empty field first, then mismatched passwords. Each
                // failure shows a toast and starts no request.
                if (editUserName.getText().toString().length() == 0 || editPwd.getText().toString().length() == 0 || editPwd2.getText().toString().length() == 0) {
                    Toast.makeText(this, "请填写完整的注册信息！", Toast.LENGTH_LONG).show();
                    return;
                } else if (!editPwd.getText().toString().equals(editPwd2.getText().toString())) {
                    Toast.makeText(this, "两次输入的密码不相同!", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    this.m_strTip = "正在注册，请稍后...";
                    // The indeterminate dialog stays up until onPostExecute dismisses it.
                    this.m_progressDialog = ProgressDialog.show(this, "", this.m_strTip, true);
                    HashMap<String, Object> mapRegInfo = new HashMap<>();
                    mapRegInfo.put("userName", editUserName.getText().toString());
                    mapRegInfo.put("pwd", editPwd.getText().toString());
                    new RUIReg().execute(mapRegInfo);
                    return;
                }
            case R.id.acount_reg_btn_cancle:
                finish();
                return;
            default:
                return;
        }
    }

    public class RUIReg extends AsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            HashMap<String, Object> mapRegInfo = (HashMap) params[0];
            String strUserName = mapRegInfo.get("userName").toString();
            String strPwd = mapRegInfo.get("pwd").toString();
            // This is a network call, so it runs on the AsyncTask worker thread.
            RUserInfo userInfo = RNetworkProcess.userReg(strUserName, strPwd);
            mapRegInfo.put("userInfo", userInfo);
            return mapRegInfo;
        }

        @Override
        protected void onPostExecute(Object result) {
            // The dialog is dismissed before the result is checked, so it closes on failure as
            // well.
            if (RUIAccountReg.this.m_progressDialog != null) {
                RUIAccountReg.this.m_progressDialog.dismiss();
            }
            HashMap<String, Object> mapRegInfo = (HashMap) result;
            RUserInfo userInfo = (RUserInfo) mapRegInfo.get("userInfo");
            // An empty user name marks a failed registration. The form stays filled so the user
            // can try again.
            if (userInfo.getUserName().length() == 0) {
                Toast.makeText(RUIAccountReg.this, "注册失败，请重试!", Toast.LENGTH_LONG).show();
                return;
            }
            // These four extra names are the ones RUIAccount reads in onActivityResult.
            RUIAccountReg.this.m_inIntent.putExtra("left_count", userInfo.getLeftCount());
            RUIAccountReg.this.m_inIntent.putExtra("score", userInfo.getScore());
            RUIAccountReg.this.m_inIntent.putExtra("token", userInfo.getToken());
            RUIAccountReg.this.m_inIntent.putExtra("user_name", userInfo.getUserName());
            // RESULT_OK is the only result RUIAccount acts on. Cancel finishes without
            // setting it.
            RUIAccountReg.this.setResult(RESULT_OK, RUIAccountReg.this.m_inIntent);
            RUIAccountReg.this.finish();
        }
    }
}
