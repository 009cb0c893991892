/*
 * Shows a dialog-style screen with no title bar for joining one Wi-Fi access point, and hands the
 * user's choices back to the caller. onCreate fills the views from the "pwd", "ssid" and "level"
 * extras of the launching intent. onClick sends that same intent back as the RESULT_OK data, with
 * its extras overwritten. Cancel finishes without setting a result.
 */
package com.evvaria.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class RUIAPConnDlg extends Activity implements View.OnClickListener {
    private Intent m_inIntent = null;
    private String m_strSSID = "";
    private int nLevel = 0;
    private String m_strPwd = "";
    private int m_nIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added to the window, or Android
        // rejects it, so it comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap_conn_dlg);
        this.m_inIntent = getIntent();
        this.m_strPwd = this.m_inIntent.getStringExtra("pwd");
        this.m_strSSID = this.m_inIntent.getStringExtra("ssid");
        this.nLevel = this.m_inIntent.getIntExtra("level", -1);
        ImageView imgApLevel = (ImageView) findViewById(R.id.an_conn_img_level);
        // The "level" extra is used directly as a drawable resource id for the signal image.
        imgApLevel.setImageResource(this.nLevel);
        TextView texSSID = (TextView) findViewById(R.id.tex_ap_con_ssid);
        texSSID.setText(this.m_strSSID);
        EditText editApPwd = (EditText) findViewById(R.id.apPwd);
        editApPwd.setText(this.m_strPwd);
        Button buttonOk = (Button) findViewById(R.id.btApConnOk);
        buttonOk.setOnClickListener(this);
        Button buttonCancle = (Button) findViewById(R.id.btApConnCancle);
        buttonCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btApConnCancle) {
            finish();
        } else if (v.getId() == R.id.btApConnOk) {
            EditText editApPwd = (EditText) findViewById(R.id.apPwd);
            // Sharing defaults to 1, and the caller gets that value when the layout has no share
            // checkbox. When the checkbox is found, its state replaces the default.
            this.m_inIntent.putExtra("share", 1);
            if (findViewById(R.id.ap_conn_checkbox_share) != null) {
                CheckBox checkBox = (CheckBox) findViewById(R.id.ap_conn_checkbox_share);
                if (checkBox.isChecked()) {
                    this.m_inIntent.putExtra("share", 1);
                } else {
                    this.m_inIntent.putExtra("share", 0);
                }
            }
            // The password is read back from the edit box, so any edit replaces the prefilled
            // "pwd" extra. "ssid" is returned unchanged.
            this.m_inIntent.putExtra("pwd", editApPwd.getText().toString());
            this.m_inIntent.putExtra("ssid", this.m_strSSID);
            // m_nIndex is never changed in this class, so index is always 0.
            this.m_inIntent.putExtra("index", this.m_nIndex);
            setResult(RESULT_OK, this.m_inIntent);
            finish();
        }
    }
}
