package com.evvaria.stub;

import com.evvaria.util.json.JSONStringer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's account server (a sign-in service, not rebuilt): an HTTP server on this
 * machine that keeps users in memory. It answers the form POSTs of RNetworkProcess (type 1 login,
 * 2 registration, 3 token login) with one line of JSON; a refusal has an empty user_name.
 * Start: java ... com.evvaria.stub.AccountServer PORT
 */
public class AccountServer {
    private final Map<String, String[]> m_users = new HashMap<>();
    private final HttpServer m_server;

    public AccountServer(int nPort) throws IOException {
        this.m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), nPort), 0);
        this.m_server.createContext("/", this::answer);
        this.m_server.start();
    }

    public static void main(String[] args) throws IOException {
        new AccountServer(Integer.parseInt(args[0]));
        System.out.println("account server on port " + args[0]);
    }

    public int getPort() {
        return this.m_server.getAddress().getPort();
    }

    public void stop() {
        this.m_server.stop(0);
    }

    /** Adds a user with its password and score; a taken name gives null. */
    public synchronized String[] addUser(String strName, String strPwd, int nScore) {
        if (strName.isEmpty() || this.m_users.containsKey(strName)) {
            return null;
        }
        String[] user = {strName, strPwd, UUID.randomUUID().toString(), String.valueOf(nScore)};
        this.m_users.put(strName, user);
        return user;
    }

    private synchronized String[] find(Map<String, String> params) {
        String strName = params.getOrDefault("user_name", "");
        String[] user = this.m_users.get(strName);
        switch (params.getOrDefault("type", "")) {
            case "1":
                return user != null && user[1].equals(params.get("pwd")) ? user : null;
            case "2":
                return params.containsKey("pwd") ? addUser(strName, params.get("pwd"), 0) : null;
            case "3":
                for (String[] u : this.m_users.values()) {
                    if (u[2].equals(params.get("token"))) {
                        return u;
                    }
                }
                return null;
            default:
                return null;
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String[] user = find(params);
        if (user == null) {
            user = new String[]{"", "", "", "0"};
        }
        byte[] body;
        try {
            body = (new JSONStringer().object().key("user_name").value(user[0]).key("token").value(user[2])
                    .key("score").value(Integer.parseInt(user[3])).key("left_count").value(0).endObject() + "\n")
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
