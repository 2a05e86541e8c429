/*
 * Builds Volley JSON requests with a chained builder, where the URL is the static host, the
 * subclass's function name and a path. Each send goes onto one shared queue, which the first send
 * creates under a class lock.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's network base (no registry serves the SDK): it makes its requests with
 * the served Volley, to the host that the app gives it.
 */
public abstract class BaseNetController {
    public static String host;
    private static RequestQueue queue;
    protected final Context context;

    public BaseNetController(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract String getFunName();

    public String getHostXmsensors(String path) {
        return host + "/" + getFunName() + path;
    }

    public RequestBuilder requestBuilder() {
        return new RequestBuilder();
    }

    public class RequestBuilder {
        private String url;
        private JSONObject json;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;
        private int method = Request.Method.GET;

        public RequestBuilder Url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public RequestBuilder Success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public RequestBuilder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public RequestBuilder Method(int method) {
            this.method = method;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(new JsonObjectRequest(method, url, json, success, fail));
        }
    }

    public class NetRequest {
        private final JsonObjectRequest request;

        NetRequest(JsonObjectRequest request) {
            this.request = request;
        }

        public void request() {
            synchronized (BaseNetController.class) {
                if (queue == null) {
                    queue = Volley.newRequestQueue(context);
                }
            }
            queue.add(request);
        }
    }
}
