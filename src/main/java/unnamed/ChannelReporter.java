/*
 * Holds a channel and version set by the caller, then posts them as a JSON object through
 * ReportNetController, logging either the reply or the error.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the app's channel and version to the back end. */
public final class ChannelReporter {
    private String channel;
    private String version;

    public void setChannel(String channel, String version) {
        this.channel = channel;
        this.version = version;
    }

    /**
     * Before setChannel both fields are null, and JSONObject.put with a null value leaves the key
     * out, so the report goes out with neither key.
     */
    public void report() {
        JSONObject data = new JSONObject();
        try {
            data.put("channel", channel);
            data.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ReportNetController(ContextProvider.Holder.INSTANCE.context).sendReport(data,
                response -> LogUtil.log("ChannelReporter", "reported"),
                error -> LogUtil.log("ChannelReporter", String.valueOf(error)));
    }
}
