/*
 * When no server property is given, the class starts one HTTP server on a free local port and sets
 * the "server" property to it. From then on, Constants and every link that serve returns point at
 * that server. It also fakes going offline by clearing the shadowed active network, builds single
 * rows outside any layout, names their kind, and pumps the main looper while it polls.
 */
package com.mireria.hot.viral.videos;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * What the tests need of the app's host: a server on this machine that answers each path with the
 * body a test gave (500 for any other), the network switched off, and a main looper that runs
 * until an answer has arrived.
 */
public final class Host {

    /**
     * The map is shared between test threads and the server's handler thread, hence a concurrent
     * map. Keys are paths with a leading slash.
     */
    private static final Map<String, String> bodies = new ConcurrentHashMap<>();

    static {
        // A server property given from outside wins, and no local server starts; links from serve
        // then use that base.
        if (System.getProperty("server") == null) {
            try {
                // Port 0 lets the system choose a free port, which is read back below to build the
                // base url.
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", exchange -> {
                    String body = bodies.get(exchange.getRequestURI().getPath());
                    byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
                    // A length of -1 tells HttpServer there is no body. Unknown paths get 500,
                    // which the client reports as a failure, so listeners receive null.
                    exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                });
                server.start();
                // Constants reads this property once when it loads, so the local base takes effect
                // only if Host has loaded first.
                System.setProperty("server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            } catch (Exception e) {
                // A failure here fails the class load, and with it every test that uses Host.
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    private Host() {
    }

    /** Answers GET /path with body; null makes it fail. */
    public static String serve(String path, String body) {
        if (body == null) {
            // Removing the body turns that path into a 500 answer.
            bodies.remove("/" + path);
        } else {
            bodies.put("/" + path, body);
        }
        // The returned link already includes the base, so it can go straight into an intent's link
        // extra.
        return System.getProperty("server") + path;
    }

    /** Runs start with the device offline, then brings the network back. */
    public static <T> T offline(Supplier<T> start) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back. Setting it to null makes
        // Connectivity.isConnected report offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            return start.get();
        } finally {
            // The network is restored in finally, so later steps and tests see the device online
            // even if start throws.
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    /** Binds the row at position as the list would. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Each call creates and binds a fresh holder, so it returns a new row. Clicks on that row
        // use the listeners the adapter set during binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Names what a bound row shows: video, ad or footer. */
    public static String kind(View row) {
        // Every row type must contain both of these views, or findViewById returns null here. A
        // row with neither one visible counts as the footer.
        if (row.findViewById(R.id.lnlyt_videosong).getVisibility() == View.VISIBLE) {
            return "video";
        }
        return row.findViewById(R.id.native_ad_container).getVisibility() == View.VISIBLE ? "ad" : "footer";
    }

    /**
     * Polls every 20 ms for at most 10 s. Each pass idles the main looper, so work posted from the
     * HTTP side runs and can make done true.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
