/*
 * Fetches the names of an account's registered events by GET to registered_events.json under the
 * API URL, sending the account token as a parameter. Whatever the response, a RegisteredEvents
 * built from the collected names is passed to the callback given at construction.
 */
package quatevan.api;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import callerid.model.Account;
import events.RegisteredEvents;

public class RegisteredEventsRequest extends QuatevanRequest {
    private final Account account;
    private final RegisteredEventsCallback callback;

    public interface RegisteredEventsCallback {
        void onResult(RegisteredEvents events);
    }

    public RegisteredEventsRequest(Account account, RegisteredEventsCallback callback) {
        // The account is read here, before the fields are set, so a null account throws at this
        // point.
        super("GET", null, account.getToken(), null);
        this.account = account;
        this.callback = callback;
    }

    @Override
    protected void addParams() {
        this.params.put("account_token", this.account.getToken());
        Log.d("QUATEVAN_SDK", "parameters set");
    }

    @Override
    protected void onResponse(String response) {
        // A null or unparsable response still reaches the callback, as an empty list. If a failure
        // happens inside the loop, the names already added are kept. For example, if the element
        // at index 2 fails, the list holds indexes 0 and 1.
        ArrayList<String> events = new ArrayList();
        if (response != null) {
            try {
                JSONArray json = new JSONArray(response);
                for (int it = 0; it < json.length(); it++) {
                    events.add(json.getString(it));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.callback.onResult(new RegisteredEvents(events));
    }

    @Override
    protected String getPath() {
        return getApiUrl() + "/registered_events.json";
    }
}
