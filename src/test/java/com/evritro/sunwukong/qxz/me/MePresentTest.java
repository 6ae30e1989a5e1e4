/*
 * Runs MePresent against a one-answer HTTP server with a recording view. answer() serves the same
 * body for every path and points Base_Url at it. Requests run on the calling thread, and
 * assertCalls runs the main-thread callbacks before matching the recorded calls against a regex.
 */
package com.evritro.sunwukong.qxz.me;

import android.os.Looper;

import com.evritro.sunwukong.StartApp;
import com.evritro.sunwukong.base.Constant;
import com.evritro.sunwukong.entity.been.BlackAppBeen;
import com.evritro.sunwukong.entity.been.ServiceQQBeen;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MePresent's error paths and config rules, against a server that gives one answer, with requests
 * run on the calling thread and a view that records what it is told.
 */
@RunWith(RobolectricTestRunner.class)
public class MePresentTest {

    private final List<String> calls = new ArrayList<>();
    private final MePresent present = new MePresent();
    private HttpServer server;

    @Before
    public void setUp() {
        // Every IO-scheduled request runs at once on the test thread; tearDown resets the hook.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        present.attachView((IMeView) Proxy.newProxyInstance(IMeView.class.getClassLoader(),
                new Class<?>[]{IMeView.class}, (proxy, method, args) -> {
                    // Records the method name plus its arguments, so showFloatIcon("0") is stored
                    // as "showFloatIcon[0]" and showError as "showError".
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        if (server != null) {
            server.stop(0);
        }
    }

    private void answer(String body) throws Exception {
        // Port 0 picks a free port, which is read back below for Base_Url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        Constant.Base_Url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Runs what the requests posted to the main thread, then matches the view's calls. */
    private void assertCalls(String regex) {
        shadowOf(Looper.getMainLooper()).idle();
        // Calls are joined with commas and the regex must match the whole string, so an unexpected
        // extra call fails the test.
        String all = String.join(",", calls);
        assertTrue(all, all.matches(regex));
    }

    @Test
    public void userInfoBodyThatIsNotJsonShowsTheErrorAndStillDismissesLoading() throws Exception {
        answer("<html>");
        present.getUserInfo(StartApp.USER);
        // A body that is not JSON gives showError plus a toast of the fastjson exception, and
        // loading is still dismissed last.
        assertCalls("showLoadingView,showError,showToast\\[com.alibaba.fastjson.JSONException.*],dismissLoadingView");
    }

    @Test
    public void userInfoRequestThatFailsShowsTheErrorAndDismissesLoading() {
        // Nothing is expected to listen on port 1 of the loopback, so the request fails before any
        // body is read and no toast is shown.
        Constant.Base_Url = "http://127.0.0.1:1/";
        present.getUserInfo(StartApp.USER);
        assertCalls("showLoadingView,showError,dismissLoadingView");
    }

    @Test
    public void configWithoutQqNumberOrBlackAppsKeepsThePreviousOnes() throws Exception {
        ServiceQQBeen qq = new ServiceQQBeen();
        List<BlackAppBeen> blackApps = new ArrayList<>();
        Constant.SERVICE_QQ = qq;
        Constant.BLACK_APP_LIST = blackApps;
        Constant.STAFF_SERVICE_URL = "before";
        // The data lacks a QQ number, has an empty black-app list and has no staff service URL.
        answer("{\"code\":0,\"data\":{\"android.black.app\":\"\",\"show.float.icon\":\"0\"}}");
        present.getConfig(StartApp.USER);
        assertCalls("showFloatIcon\\[0]");
        // assertSame proves the old objects were kept rather than replaced by equal copies, while
        // the absent staff URL became null.
        assertSame(qq, Constant.SERVICE_QQ);
        assertSame(blackApps, Constant.BLACK_APP_LIST);
        assertNull(Constant.STAFF_SERVICE_URL);
    }

    @Test
    public void configWithoutDataChangesNothing() throws Exception {
        Constant.STAFF_SERVICE_URL = "before";
        // An answer with a non-zero code and no data calls nothing on the view and stores nothing.
        answer("{\"code\":401,\"msg\":\"Unknown user\"}");
        present.getConfig(StartApp.USER);
        assertCalls("");
        assertEquals("before", Constant.STAFF_SERVICE_URL);
    }

    @Test
    public void noticesBodyThatIsNotJsonShowsTheParseError() throws Exception {
        answer("<html>");
        present.getNotification(StartApp.USER);
        // A notice parse failure toasts the exception without showError or any loading calls.
        assertCalls("showToast\\[com.alibaba.fastjson.JSONException.*]");
    }
}
