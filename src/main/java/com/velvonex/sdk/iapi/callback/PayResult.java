/*
 * Carries a payment message and optional `JSONObject` details to pay callbacks. `JSONObject` is
 * not `Serializable`, so `payInfo` is transient. The custom `writeObject`/`readObject` pair writes
 * it as JSON text, or null, after the default fields and rebuilds it on read.
 */
package com.velvonex.sdk.iapi.callback;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResult implements Serializable {
    private transient JSONObject payInfo;
    private String message;

    public PayResult(String message) {
        this.message = message;
    }

    public PayResult(JSONObject payInfo, String message) {
        this.payInfo = payInfo;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getPayInfo() {
        return payInfo;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after `defaultWriteObject`, so `readObject` must read it in the same place.
        out.writeObject(payInfo == null ? null : payInfo.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        // A null string means `payInfo` was null when written, so it stays null.
        if (json != null) {
            try {
                payInfo = new JSONObject(json);
            } catch (JSONException e) {
                // Malformed JSON ends deserialization with the stream's own exception type rather
                // than a `JSONException`.
                throw new InvalidObjectException(e.getMessage());
            }
        }
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "payInfo=" + payInfo +
                ", message='" + message + '\'' +
                '}';
    }
}
