/*
 * Sends a form-encoded POST with the given body on a new connection, with 15-second connect and
 * read timeouts, and returns the first line of the response.
 */
package com.evvaria.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
	/**
	 * 
	 * @param strUrl	URL
	 * @param strPostInfo	：发送至服务器的参数
	 * @return	返回的内容
	 */
	public static String PostInfo(String strUrl,String strPostInfo){
		HttpURLConnection conn = null;
		String strRet = "";
		// A null URL or body returns the empty string without connecting.
		if((strUrl == null ) || (strPostInfo == null)) return strRet;
		try {
			URL infoUrl = new URL(strUrl);
			conn = (HttpURLConnection)infoUrl.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setInstanceFollowRedirects(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-type", "Application/x-www-form-urlencoded");
			// writeBytes sends one byte per char, so the char count is also the byte count.
			conn.setFixedLengthStreamingMode(strPostInfo.length());
			conn.setConnectTimeout(15*1000);
			conn.setReadTimeout(15*1000);
			conn.connect();

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.writeBytes(strPostInfo);
			out.flush();
			out.close();
			
			BufferedReader r=new BufferedReader(new InputStreamReader(conn.getInputStream()));
			// Lines after the first are dropped; an empty response body gives null.
			strRet=r.readLine();
			r.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the connection's streams and socket, also after a failure.
			if (conn != null) conn.disconnect();
		}
		return strRet;
	}
}
