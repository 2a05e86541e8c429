/*
 * Posts report data: sendReport wraps the given JSONObject under a single key of a new body and
 * sends it as a Volley POST through the base controller's request builder. The success and error
 * results go to the listeners the caller supplied.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportNetController extends BaseNetController {

    public final String reportKey = StringFog.decrypt("");

    public ReportNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringFog.decrypt("");
    }

    public void sendReport(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostXmsensors(StringFog.decrypt(""));
        try {
            JSONObject body = new JSONObject();
            body.put(StringFog.decrypt(""), data);

            requestBuilder().Url(url).Json(body).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
