package com.evvaria.core;

import com.evvaria.util.HttpUtil;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Requests to the account server. Each one is a single form POST whose answer is one line of JSON
 * with user_name, token, score and left_count.
 */
public class RNetworkProcess {
    /** Address of the account server; by default the stand-in server of stubs/ on this machine. */
    public static String m_strSvrUrl = "http://localhost:8080/";

    public static RUserInfo userLogin(String strUserName, String strPwd) {
        return request("type", "1", "user_name", strUserName, "pwd", strPwd);
    }

    public static RUserInfo userReg(String strUserName, String strPwd) {
        return request("type", "2", "user_name", strUserName, "pwd", strPwd);
    }

    public static RUserInfo userLoginEx(String strToken) {
        return request("type", "3", "token", strToken);
    }

    /** Posts the name/value pairs URL-encoded, so the body is ASCII. */
    private static RUserInfo request(String... params) {
        RUserInfo userInfo = new RUserInfo();
        try {
            StringBuilder postInfo = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                postInfo.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            JSONObject json = new JSONObject(HttpUtil.PostInfo(m_strSvrUrl, postInfo.toString()));
            userInfo.setToken(json.optString("token"));
            userInfo.setScore(json.optInt("score"));
            userInfo.seLeftCount(json.optInt("left_count"));
            userInfo.setUserName(json.getString("user_name"));
        } catch (Exception e) {
            // No answer, or an answer that is not a user: the name stays empty.
        }
        return userInfo;
    }
}
