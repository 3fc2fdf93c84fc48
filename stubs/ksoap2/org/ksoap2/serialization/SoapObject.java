// Stand-in for ksoap2's SoapObject: a request element with its named properties, in order.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
    final String namespace;
    final String name;
    final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // A repeated name replaces the earlier value in its old place. ksoap2 keeps every property
        // added.
        properties.put(name, value);
        return this;
    }
}
