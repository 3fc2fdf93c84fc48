// Stand-in for Firebase's RemoteMessage: the sender ("from") and the data pairs of a push message.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        if (extras == null) extras = Bundle.EMPTY;
        from = extras.getString("from");
        for (String key : extras.keySet()) {
            if (!key.equals("from")) data.put(key, String.valueOf(extras.get(key)));
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
