/*
 * Drives the account tab against a real HTTP AccountServer on a free loopback port, set up before
 * each test with user wang, password secret and score 25, and reached through
 * RNetworkProcess.m_strSvrUrl. Requests run in the background, so each check after one waits in
 * waitFor until the toast count or the shown child changes, while checks needing no request follow
 * the click directly. Since m_strSvrUrl is static, a test that points it elsewhere relies on
 * startServer resetting it for the next test.
 */
package com.evvaria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.evvaria.core.RNetworkProcess;
import com.evvaria.stub.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class AccountTest extends AppTest {
    private AccountServer m_server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; getPort gives the one bound.
        this.m_server = new AccountServer(0);
        this.m_server.addUser("wang", "secret", 25);
        RNetworkProcess.m_strSvrUrl = "http://localhost:" + this.m_server.getPort() + "/";
    }

    @After
    public void stopServer() {
        // Stops with no delay; the static URL keeps pointing at the closed port until the next
        // startServer.
        this.m_server.stop();
    }

    private SharedPreferences storage() {
        return this.m_main.getSharedPreferences("user", 0);
    }

    private String text(int nId) {
        return ((TextView) current().findViewById(nId)).getText().toString();
    }

    /**
     * Starts a fresh main on every call, so repeated logins in one test each begin on the login
     * form, while the toast count keeps growing across them.
     */
    private void login(String strName, String strPwd) {
        start();
        click(this.m_main, R.id.main_ll_tab2);
        type(current(), R.id.account_tex_user_name, strName);
        type(current(), R.id.account_tex_pwd, strPwd);
        click(current(), R.id.account_button_login);
    }

    @Test
    public void loginShowsAccountPage() throws Exception {
        // An empty password is refused before any request: its toast is already the latest right
        // after the click, with no waiting.
        login("wang", "");
        assertEquals("请输入账号和密码!", ShadowToast.getTextOfLatestToast());
        String strUrl = RNetworkProcess.m_strSvrUrl;
        // A server started and stopped at once leaves a port with nothing listening, so the
        // request fails; the count reaches 2 because the first login gave toast 1.
        AccountServer stopped = new AccountServer(0);
        stopped.stop();
        RNetworkProcess.m_strSvrUrl = "http://localhost:" + stopped.getPort() + "/";
        login("wang", "secret");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("登陆失败，请重试!", ShadowToast.getTextOfLatestToast());
        RNetworkProcess.m_strSvrUrl = strUrl;
        // A wrong password is answered with an empty user_name, which the app treats like a failed
        // connection and stays on RUIAccount.
        login("wang", "wrong");
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("登陆失败，请重试!", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof RUIAccount);
        login("wang", "secret");
        waitFor(() -> current() instanceof RUIAccountInfo);
        assertEquals("wang", text(R.id.account_info_uname));
        // The score 25 given to addUser in startServer.
        assertEquals("积分：25", text(R.id.account_info_score));
    }

    @Test
    public void pauseDuringLoginLeavesOneProgressDialog() throws Exception {
        // A ServerSocket that never answers keeps the login pending, so the progress dialog is
        // still up through pause and resume, and exactly one may be showing.
        try (ServerSocket silent = new ServerSocket(0)) {
            RNetworkProcess.m_strSvrUrl = "http://localhost:" + silent.getLocalPort() + "/";
            login("wang", "secret");
            this.m_controller.pause().resume();
            assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        }
        // Closing the socket ends the pending request with a failure, and the test waits for its
        // toast before ending.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
    }

    @Test
    public void savedTokenLogsInWithoutPassword() throws Exception {
        login("wang", "secret");
        waitFor(() -> current() instanceof RUIAccountInfo);
        // A new main reads the same preferences, so opening the account tab reaches RUIAccountInfo
        // by the saved token without typing a password.
        start();
        click(this.m_main, R.id.main_ll_tab2);
        waitFor(() -> current() instanceof RUIAccountInfo);
        assertEquals("wang", this.m_main.m_userInfo.getUserName());
    }

    @Test
    public void registerAddsUserAndShowsAccountPage() throws Exception {
        start();
        click(this.m_main, R.id.main_ll_tab2);
        click(current(), R.id.account_button_reg);
        // The register dialog is built from the intent the account child started for a result,
        // outside main.
        Activity reg = startedDialog(RUIAccountReg.class);
        type(reg, R.id.acount_reg_user_name, "wang");
        click(reg, R.id.acount_reg_btn_ok);
        // With only a name filled the dialog refuses at once, without a request.
        assertEquals("请填写完整的注册信息！", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.acount_reg_pwd, "pw");
        type(reg, R.id.acount_reg_pwd2, "other");
        click(reg, R.id.acount_reg_btn_ok);
        // Different passwords are refused at once as well.
        assertEquals("两次输入的密码不相同!", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.acount_reg_pwd2, "pw");
        click(reg, R.id.acount_reg_btn_ok);
        // wang already exists in AccountServer, so registration answers with an empty user_name
        // and the dialog stays open.
        waitFor(() -> "注册失败，请重试!".equals(ShadowToast.getTextOfLatestToast()));
        // A new name with the matching passwords succeeds and the dialog finishes.
        type(reg, R.id.acount_reg_user_name, "li");
        click(reg, R.id.acount_reg_btn_ok);
        waitFor(reg::isFinishing);
        // The result is handed to main by hand; only then does the account child show
        // RUIAccountInfo and store the new user.
        returnResult(reg);
        assertTrue(current() instanceof RUIAccountInfo);
        assertEquals("li", text(R.id.account_info_uname));
        assertEquals("li", storage().getString("user_name", ""));
        // The token is one AccountServer generates at random for li, so only that it is not empty
        // is checked.
        assertFalse(storage().getString("token", "").isEmpty());
    }

    @Test
    public void exitLogsOutAndForgetsToken() throws Exception {
        login("wang", "secret");
        waitFor(() -> current() instanceof RUIAccountInfo);
        click(current(), R.id.account_info_exit);
        assertTrue(current() instanceof RUIAccount);
        // The key stays present with an empty value, because UserExit saves "" rather than
        // removing it, so the default null is not returned.
        assertEquals("", storage().getString("token", null));
        // The name is still in the login form after exit.
        assertEquals("wang", text(R.id.account_tex_user_name));
    }
}
