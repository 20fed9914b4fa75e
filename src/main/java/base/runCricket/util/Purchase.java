/*
 * Parses productId and purchaseToken from purchase JSON and keeps the raw text, so toString
 * returns it unchanged for consumePurchase to forward.
 */
package base.runCricket.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    final String sku;
    final String token;
    private final String json;

    Purchase(String json) {
        super();
        try {
            JSONObject o = new JSONObject(json);
            this.sku = o.getString("productId");
            this.token = o.getString("purchaseToken");
        }
        catch(JSONException e) {
            // Bad JSON or a missing key becomes an unchecked exception that carries the raw text.
            throw new IllegalArgumentException("Bad purchase data: " + json, e);
        }

        this.json = json;
    }

    @Override
    public String toString() {
        return this.json;
    }
}
