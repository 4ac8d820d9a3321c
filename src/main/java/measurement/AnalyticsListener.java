package measurement;

import android.os.Bundle;

/**
 * Told of each analytics event logged for an app.
 */
public interface AnalyticsListener {
    void onLogEvent(String appId, String eventName, Bundle params);
}
