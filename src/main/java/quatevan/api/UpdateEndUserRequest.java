/*
 * Sends a PUT that updates an end-user record. The caller's name becomes external_id, the label
 * becomes phone_number, and each extra becomes a properties[key] parameter. The request path ends
 * with the caller's call time.
 */
package quatevan.api;

import java.util.HashMap;
import java.util.Map;

import callback.ApiCallback;
import callerid.model.CallerInfo;

public class UpdateEndUserRequest extends QuatevanRequest {
    private final CallerInfo endUser;

    public UpdateEndUserRequest(CallerInfo endUser, String token, String accountToken, ApiCallback listener) {
        super("PUT", token, accountToken, listener);
        this.endUser = endUser;
    }

    @Override
    protected void addParams() {
        addParam("external_id", this.endUser.getName());
        addParam("phone_number", this.endUser.getLabel());
        if (this.endUser.hasExtras()) {
            // Each extra is put into params through a HashMap cast, keyed in bracket form. For
            // example, the extra plan=gold is sent as properties[plan]=gold. The cast requires
            // params to be a HashMap at runtime, and each key must be a String.
            for (Map.Entry extra : this.endUser.getExtras().entrySet()) {
                ((HashMap) this.params).put("properties[" + ((String) extra.getKey()) + "]", extra.getValue());
            }
        }
    }

    @Override
    protected String getPath() {
        // The call time value serves as the end-user identifier in the URL path.
        return getBaseUrl() + "/api/v1/end_users/" + this.endUser.getCallTime();
    }
}
