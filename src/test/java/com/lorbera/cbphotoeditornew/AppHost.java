/*
 * Prepares the test JVM so the app under Robolectric reaches a local backend and finds a billing
 * service. install starts a backend or reuses the one named by system properties, once per JVM. It
 * points the HTTP and HTTPS proxy settings at that backend and trusts its key store. It registers
 * the billing service with the package manager on every call, because each Robolectric test gets a
 * fresh application. install must run before the app makes network calls. The other helpers are
 * then used inside tests: settle, answerOpenCalls, next and signInResult.
 */
package com.lorbera.cbphotoeditornew;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host the app runs on under Robolectric: the backend replacement (stubs/backend) as every
 * backend host, reached through the JVM proxy settings, and Play Store's billing service present,
 * as on a device. A backend already started (the start command) is named by -Dbackend.port and
 * -Dbackend.state; otherwise one is started for the test run.
 */
public final class AppHost {
    /**
     * Guards the once-only process and system-property setup; install is synchronized, so callers
     * in one JVM start at most one backend.
     */
    private static boolean started;

    public static synchronized void install() throws Exception {
        if (!started) {
            String port = System.getProperty("backend.port");
            String state = System.getProperty("backend.state");
            // Without -Dbackend.port, a backend process is started with --port 0, and its state
            // folder is named after this JVM's pid, so parallel runs do not share one.
            if (port == null) {
                state = new File("target/backend-test-" + ProcessHandle.current().pid()).getAbsolutePath();
                Process backend = new ProcessBuilder("java", "stubs/backend/Backend.java", "--port", "0", "--state", state)
                        .redirectError(new File(state + ".log")).start();
                // The shutdown hook destroys the backend when the test JVM exits.
                Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
                // Blocks until the backend prints its first stdout line. Any line other than the
                // ready message fails the run, and the port is the trimmed text after that prefix:
                // "backend ready on 40123" gives "40123".
                String line = new BufferedReader(new InputStreamReader(backend.getInputStream())).readLine();
                if (line == null || !line.startsWith("backend ready on ")) {
                    fail("backend did not start: " + line);
                }
                port = line.substring("backend ready on ".length()).trim();
            }
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", port);
            }
            // The trust store is backend.p12 inside the state folder, so -Dbackend.state must come
            // with -Dbackend.port for this path to exist.
            System.setProperty("javax.net.ssl.trustStore", state + "/backend.p12");
            System.setProperty("javax.net.ssl.trustStorePassword", "backend-stub");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            // Android's VM: Retrofit then answers on the main thread, as on a device.
            System.setProperty("java.vm.name", "Dalvik");
            started = true;
        }
        // This sits outside the once-only block because the shadow package manager is new in each
        // test. Without it, the billing bind intent would resolve to no service.
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.serviceInfo = new ServiceInfo();
        store.serviceInfo.packageName = "com.android.vending";
        store.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(billing, store);
    }

    /** The answer Play services gives to a sign-in intent: the account, with a Google id token (a JWT) naming it. */
    public static Intent signInResult(String email, String name) {
        // The claims are pasted into JSON without escaping, so email and name must not contain
        // quotes or backslashes.
        String claims = "{\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        // Only the middle segment carries data: the claims in URL-safe Base64 with no padding or
        // line breaks. The first and last segments are fixed text.
        String idToken = "e30." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
        Bundle account = new Bundle();
        // The id is the email's hashCode as text, so the same email always gives the same id.
        account.putString("id", email.hashCode() + "");
        account.putString("idToken", idToken);
        account.putString("email", email);
        account.putString("displayName", name);
        return new Intent().putExtra("googleSignInAccount", account);
    }

    /** Runs the main looper, with the clock, until done holds (network answers come from other threads). */
    public static void settle(BooleanSupplier done) {
        // The 30-second limit is measured on the wall clock, not on the looper's clock.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("the app did not get there in time");
            }
            // Each round advances the looper clock by 50 ms and runs the tasks due in that span.
            // It then sleeps 10 ms of real time so that other threads can post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs whatever the last round left queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the backend calls still open answer within this test (an answer after it would land in the next). */
    public static void answerOpenCalls() {
        // Waits until no thread's name starts with "OkHttp http", then advances the looper one
        // more second so answers already posted are handled in this test.
        settle(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("OkHttp http")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The activity the app started last from the given one, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or when the started component is another class; otherwise
        // the same intent is replayed into a freshly built activity.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
