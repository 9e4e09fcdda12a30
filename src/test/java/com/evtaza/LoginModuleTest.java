/*
 * Robolectric tests drive the splash screen, the login screen and the image download task against
 * small HTTP servers bound to loopback. Each test builds an activity, fills its fields or calls
 * its callbacks, then runs the main looper until the tasks have posted their results back from
 * other threads. The login preferences file is shared between the tests and the screen. Tests
 * write the panel address or a saved account there before building the screen, and read back what
 * a successful login stored. The request field keeps the first request any server of the test
 * receives, so a test can check what the screen sent.
 */
package com.evtaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import bx.Task.DownloadImageTask;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import panel.LicencePanel;

@RunWith(RobolectricTestRunner.class)
public class LoginModuleTest {
    /**
     * The application context Robolectric creates for each test; prefs opens the file name the
     * login screen uses, so writes here are seen by the screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences(BxLoginActivity.BX_LOGIN_PREF, Context.MODE_PRIVATE);
    /**
     * First request seen, as the request URI, a space, then the body; JUnit makes a new instance
     * per test, so it starts null in each one.
     */
    private String request;

    /** A loopback server: routes are path, content type, body (BASE: its URL); other paths get 404. */
    private HttpServer serve(String... routes) throws Exception {
        // Port 0 lets the system pick a free port, and url reads the real one back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Only the first request is kept; later ones leave the field as it is.
            request = request != null ? request : exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes());
            List<String> route = List.of(routes);
            // Routes are flat triples, so a path matched at i has its content type at i+1 and its
            // body at i+2; serve("/a", "text/plain", "x") answers /a with x.
            int i = route.indexOf(exchange.getRequestURI().getPath());
            // BASE becomes this server's own URL, so a body can send further requests back to the
            // same server.
            byte[] body = i < 0 ? new byte[0] : route.get(i + 2).replace("BASE", url(server)).getBytes();
            if (i >= 0) {
                exchange.getResponseHeaders().set("Content-Type", route.get(i + 1));
            }
            // A length of -1 means no body follows, which covers both the 404 and a route with an
            // empty body.
            exchange.sendResponseHeaders(i < 0 ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Tasks answer from another thread: run the main looper until they have. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; on timeout it returns quietly and
        // leaves the failure to the next assertion. Idling the main looper runs what the
        // background threads posted to it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private BxLoginActivity loginScreen(HttpServer panel) {
        // The panel address is written before the activity is built, so the screen has it when it
        // starts.
        prefs.edit().putString(BxLoginActivity.BX_AUTH_URL, url(panel)).apply();
        return loginScreen();
    }

    private static BxLoginActivity loginScreen() {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(BxLoginActivity.class).setup().get();
    }

    private static String message(BxLoginActivity login) {
        return login.messageText.getText().toString();
    }

    private static void logIn(BxLoginActivity login, String username, String password) {
        login.et_username.setText(username);
        login.et_password.setText(password);
        login.btn_login.performClick();
    }

    @Test
    public void launcherPlaysClipThenOpensLoginScreenWithDeviceId() {
        // The device id the login screen should show in its mac field.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        BxSplashVideo splash = Robolectric.buildActivity(BxSplashVideo.class,
                context.getPackageManager().getLaunchIntentForPackage("com.evtaza")).setup().get();
        assertTrue(shadowOf(splash.c).getVideoURIString().endsWith("/" + R.raw.splash));
        // Ending the clip by hand is what finishes the splash and starts the next screen.
        shadowOf(splash.c).getOnCompletionListener().onCompletion(null);
        assertTrue(splash.isFinishing());
        // The login screen is built from the intent the splash started, so the test follows the
        // launch path.
        BxLoginActivity login = Robolectric.buildActivity(BxLoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals("a1b2c3", login.mac.getText().toString());
        assertEquals(context, BxApplication.a());
        System.out.println("Screen: mac=" + login.mac.getText() + " username=[" + login.et_username.getHint()
                + "] password=[" + login.et_password.getHint() + "] button=" + login.btn_login.getText());
    }

    @Test
    public void focusScalesUpAndLeavingScalesBack() {
        BxLoginActivity login = loginScreen();
        for (boolean focus : new boolean[] {true, false}) {
            login.onFocusChange(login.btn_login, focus);
            Animation scale = login.btn_login.getAnimation();
            scale.initialize(10, 10, 10, 10);
            Transformation end = new Transformation();
            // Time 0 starts the animation and 10000 ms is well past its end, so the matrix holds
            // the final scale: 1.1 after gaining focus, 1 after losing it.
            scale.getTransformation(0, end);
            scale.getTransformation(10000, end);
            float[] values = new float[9];
            end.getMatrix().getValues(values);
            assertEquals(focus ? 1.1f : 1f, values[Matrix.MSCALE_X], 0.001f);
        }
    }

    @Test
    public void emptyPasswordShowsErrorAndKeepsInputs() {
        BxLoginActivity login = loginScreen();
        // A password of a single space counts as empty.
        logIn(login, "user", " ");
        assertEquals(login.getString(R.string.bx_empty_fields), message(login));
        assertEquals(View.VISIBLE, login.loginContainer.getVisibility());
    }

    @Test
    public void logInSavesAccountThenNamesValidPortals() throws Exception {
        // The root answers the licence check and /portals lists six portals on this same server.
        // Of the xc ones, only stream 7 has a served stream path, and the one under /no/ answers
        // auth 0. Of the m3u ones, /empty has no body and the last expects a content type /tv does
        // not send.
        HttpServer panel = serve("/", "",
                "{status:'Active',exp_date:'1999',is_trial:'0',active_cons:'1',created_at:'1500',max_connections:'2'}",
                "/portals", "", "[{accountType:'xc',xcPortalUrl:'BASE',accessStreamId:7},"
                        + "{accountType:'xc',xcPortalUrl:'BASE',accessStreamId:8},{accountType:'xc',xcPortalUrl:'BASEno/'},"
                        + "{accountType:'m3u',m3uUrl:'BASEtv',validContentType:'audio/x-mpegurl',validContentLenghtCheck:true},"
                        + "{accountType:'m3u',m3uUrl:'BASEempty',validContentType:'audio/x-mpegurl',validContentLenghtCheck:true},"
                        + "{accountType:'m3u',m3uUrl:'BASEtv',validContentType:'video/mp2t'}]",
                "/player_api.php", "", "{user_info:{auth:1}}",
                "/no/player_api.php", "", "{user_info:{auth:0}}",
                "/live/user/p&ss/7.ts", "", "ts",
                "/tv", "audio/x-mpegurl", "#EXTM3U",
                "/empty", "audio/x-mpegurl", "");
        BxLoginActivity login = loginScreen(panel);
        logIn(login, "user", "p&ss");
        assertEquals(View.GONE, login.loginContainer.getVisibility());
        assertEquals(login.getString(R.string.bx_checking), message(login));
        waitFor(() -> prefs.contains(BxLoginActivity.BX_STATUS));
        // The first request is the form post to the panel root, with the & in the password encoded
        // as %26.
        assertTrue(request.startsWith("/ username=user&password=p%26ss&mac="));
        assertEquals(login.getString(R.string.bx_status, "Active", "1999"), message(login));
        // Each account type is named once, though the list holds several portals of each.
        String success = login.getString(R.string.bx_login_success, "xc, m3u");
        waitFor(() -> success.equals(message(login)));
        panel.stop(0);
        assertEquals(success, message(login));
        assertEquals(login.getColor(R.color.bx_message_success), login.messageText.getCurrentTextColor());
        // max_connections from the licence answer is saved as given, and auto login is switched on
        // for the next start.
        assertEquals("2", prefs.getString(BxLoginActivity.BX_MAX_CONNECTIONS, null));
        assertTrue(prefs.getBoolean(BxLoginActivity.BX_AUTO_LOGIN, false));
    }

    @Test
    public void refusedUnreachableOrWithoutPortalsShowsErrorAndInputs() throws Exception {
        // This panel answers 403 on every path with a JSON message starting with Refused, and the
        // screen shows that message as the error.
        HttpServer panel = LicencePanel.start(0);
        BxLoginActivity login = loginScreen(panel);
        logIn(login, "user", "pass");
        waitFor(() -> login.loginContainer.getVisibility() == View.VISIBLE);
        assertTrue(message(login).startsWith("Refused"));
        assertEquals(login.getColor(R.color.bx_message_error), login.messageText.getCurrentTextColor());
        String none = login.getString(R.string.bx_no_valid_portal);
        // Calling the success callback directly makes the screen look for portals, and the 403
        // panel offers none.
        login.onLoginSuccess("Active", "1999", "0");
        waitFor(() -> none.equals(message(login)));
        assertEquals(none, message(login));
        // With the panel stopped, the same login cannot connect at all.
        panel.stop(0);
        logIn(login, "user", "pass");
        waitFor(() -> login.loginContainer.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.bx_server_unreachable), message(login));
    }

    @Test
    public void savedAccountLogsInByItselfAndClearForgetsIt() throws Exception {
        // No routes, so every path gets 404; only the recorded request matters here.
        HttpServer panel = serve();
        // A saved account with auto login set, written before the screen starts, makes it log in
        // without a button press.
        prefs.edit().putString(BxLoginActivity.BX_USERNAME, "user").putString(BxLoginActivity.BX_PASSWORD, "pass")
                .putBoolean(BxLoginActivity.BX_AUTO_LOGIN, true).apply();
        BxLoginActivity login = loginScreen(panel);
        waitFor(() -> request != null);
        panel.stop(0);
        assertTrue(login.isAutoLogin);
        assertTrue(request.contains("username=user&password=pass"));
        // Clearing removes every key in the file, the panel address included, not only the
        // account.
        BxLoginActivity.BxClearLoginPref(login);
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void messageFadesInStaysAndHides() {
        BxLoginActivity login = loginScreen();
        login.onLoginFailed("boom");
        assertEquals(View.VISIBLE, login.messageContainer.getVisibility());
        assertEquals("boom", message(login));
        // Ten seconds of main looper time covers the fade in, the stay and the hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, login.messageContainer.getVisibility());
    }

    @Test
    public void downloadSavesImagesWithTheirExtensionOrFails() throws Exception {
        HttpServer images = serve("/logo.png", "image/png", "PNG");
        assertTrue(new DownloadImageTask(context, new String[] {url(images) + "logo.png"}).execute().get());
        // The name 0.png comes from the URL's index 0 in the array plus the png extension.
        assertEquals("PNG", new String(Files.readAllBytes(new File(context.getFilesDir(), "0.png").toPath())));
        // A 404 makes the task report false.
        assertFalse(new DownloadImageTask(context, new String[] {url(images) + "missing.png"}).execute().get());
        images.stop(0);
    }
}
