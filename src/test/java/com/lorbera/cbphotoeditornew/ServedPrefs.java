/*
 * Test helpers for the state the backend supplies. install fetches the served ad settings and
 * campaigns through the app's Retrofit service and stores them as JSON in the app's shared
 * preferences, together with the premium flag. failing starts a separate backend process with an
 * empty data directory and points the HTTP and HTTPS proxy ports at it until the returned handle
 * is closed.
 */
package com.lorbera.cbphotoeditornew;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitService;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The host with what the app keeps before a content screen opens: the served settings (as
 * Splash_Activity stores them) and the served house campaigns (as MainActivity stores them).
 */
public final class ServedPrefs {
    public static SharedPreferences install(boolean premium) throws Exception {
        AppHost.install();
        RetrofitService service = RetrofitClient.getService();
        // Mode 0 is private mode, and the file name matches the one the app itself reads.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.lorbera.cbphotoeditornew", 0);
        // execute() runs each call synchronously, so the lists are stored before install returns.
        // commit() writes at once rather than in the background, so a screen built right
        // afterwards reads them.
        prefs.edit().putString("admob", new Gson().toJson(service.getAdmobList("YOUR_API_KEY").execute().body().getData()))
                .putString("campaign", new Gson().toJson(service.getCampaign("YOUR_CAMPAIGN_KEY", 1).execute().body().getData()))
                .putBoolean("is_premium", premium).commit();
        return prefs;
    }

    /** Until closed, every backend call for the served lists gets an HTTP 500 answer: a backend without data files. */
    public static AutoCloseable failing() throws Exception {
        Path empty = Files.createTempDirectory("backend-empty");
        // The backend's state directory gets a copy of the JVM trust store under the name
        // backend.p12.
        Files.copy(Path.of(System.getProperty("javax.net.ssl.trustStore")), empty.resolve("backend.p12"));
        Process backend = new ProcessBuilder("java", "stubs/backend/Backend.java", "--port", "0",
                "--state", empty.toString(), "--data", empty.toString()).start();
        // Port 0 lets the OS choose a free port. This read blocks until the process prints its
        // first line, which must begin with "backend ready on " followed by the port, for example
        // "backend ready on 41234" giving "41234".
        String ready = new BufferedReader(new InputStreamReader(backend.getInputStream())).readLine();
        // Only the http value is saved, and closing writes it back to both schemes.
        String port = System.getProperty("http.proxyPort");
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyPort", ready.substring("backend ready on ".length()).trim());
        }
        // Closing restores the proxy port before stopping the process, so later calls go back to
        // the normal backend.
        return () -> {
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyPort", port);
            }
            backend.destroy();
        };
    }
}
