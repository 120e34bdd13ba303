/*
 * Requests an access token with the OAuth client-credentials grant over POST and gives the parsed
 * access_token string to the listener. The client secret goes to the superclass constructor.
 * addParams adds the grant type and client id, and getPath targets /oauth/token under the base
 * URL.
 */
package quatevan.api;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiCallback;

public class AccessTokenRequest extends QuatevanRequest {
    private final String clientId;

    public AccessTokenRequest(String clientId, String clientSecret, ApiCallback result) {
        super("POST", null, clientSecret, result);
        this.clientId = clientId;
    }

    @Override
    protected void addParams() {
        this.params.put("grant_type", "client_credentials");
        this.params.put("client_id", this.clientId);
    }

    @Override
    protected void onResponse(String response) {
        // A null response goes to fail with a message, not to the listener's error callback.
        if (response == null) {
            fail("Access token is missing");
            return;
        }
        try {
            // getString throws JSONException when the key is absent or the body is not a JSON
            // object, so those cases reach onApiError.
            String token = new JSONObject(response).getString("access_token");
            this.listener.onAccessTokenReceived(token);
        } catch (JSONException e) {
            this.listener.onApiError(e);
        }
    }

    @Override
    protected void onError(Exception exception) {
        this.listener.onApiError(exception);
    }

    @Override
    protected String getPath() {
        String str = "/oauth/token";
        return getBaseUrl() + str;
    }
}
