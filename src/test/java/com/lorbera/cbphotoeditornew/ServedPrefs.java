package com.lorbera.cbphotoeditornew;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitService;

import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/**
 * The host with what the app keeps before a content screen opens: the served settings (as
 * Splash_Activity stores them) and the served house campaigns (as MainActivity stores them).
 */
public final class ServedPrefs {
    public static SharedPreferences install(boolean premium) throws Exception {
        AppHost.install();
        RetrofitService service = RetrofitClient.getService();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.lorbera.cbphotoeditornew", 0);
        prefs.edit().putString("admob", new Gson().toJson(service.getAdmobList("YOUR_API_KEY").execute().body().getData()))
                .putString("campaign", new Gson().toJson(service.getCampaign("YOUR_CAMPAIGN_KEY", 1).execute().body().getData()))
                .putBoolean("is_premium", premium).commit();
        return prefs;
    }

    /** Until closed, every backend call gets an HTTP 500 answer. */
    public static AutoCloseable failing() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return () -> {
            System.setProperty("http.proxyPort", port);
            server.stop(0);
        };
    }
}
