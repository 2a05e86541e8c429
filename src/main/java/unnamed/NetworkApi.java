/*
 * Reads host, version and channel from string resources when the class first loads, builds URLs by
 * appending a path to the host, and sends GET requests through one lazily made Volley queue,
 * handing each answer to an IResponse.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blizzard.tool.network.response.IResponse;
import com.variants.R;

/** The app's back end: its host, channel and version come from the app's settings. */
public final class NetworkApi {
    /**
     * These static fields read ContextProvider's context at class load, so it must be set before
     * NetworkApi is first used.
     */
    public static final Config config = new Config(ContextProvider.Holder.INSTANCE.context);
    public static final String channel = ContextProvider.Holder.INSTANCE.context.getString(R.string.channel);
    private static RequestQueue queue;

    public static final class Config {
        public final String host;
        public final String version;

        Config(Context context) {
            host = context.getString(R.string.api_host);
            version = context.getString(R.string.app_version);
        }
    }

    public static String url(String path) {
        // Plain concatenation: host "H" and path "/sa" give "H/sa"; no slash is added or removed.
        return config.host + path;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static final class GetRequest {
        public final String url;

        GetRequest(String url) {
            this.url = url;
        }

        /** Answers on the main thread: onSuccess with the body, or onFailure with the error and its status. */
        public void execute(IResponse callback) {
            // Holding the class lock means racing first calls still make only one queue.
            synchronized (NetworkApi.class) {
                if (queue == null) {
                    queue = Volley.newRequestQueue(ContextProvider.Holder.INSTANCE.context);
                }
            }
            queue.add(new StringRequest(url, callback::onSuccess, error -> callback.onFailure(String.valueOf(error),
                    error.networkResponse == null ? "" : String.valueOf(error.networkResponse.statusCode))));
        }
    }
}
