package com.evvaria.core;

/**
 * One user of the account server. A request that fails gives a user whose name is the empty
 * string, which is how the screens tell failure.
 */
public class RUserInfo {
    private String m_strUserName = "";
    private String m_strToken = "";
    private int m_nScore = 0;
    private int m_nLeftCount = 0;

    public String getUserName() {
        return this.m_strUserName;
    }

    public void setUserName(String strUserName) {
        this.m_strUserName = strUserName;
    }

    public String getToken() {
        return this.m_strToken;
    }

    public void setToken(String strToken) {
        this.m_strToken = strToken;
    }

    public int getScore() {
        return this.m_nScore;
    }

    public void setScore(int nScore) {
        this.m_nScore = nScore;
    }

    public int getLeftCount() {
        return this.m_nLeftCount;
    }

    public void seLeftCount(int nLeftCount) {
        this.m_nLeftCount = nLeftCount;
    }
}
