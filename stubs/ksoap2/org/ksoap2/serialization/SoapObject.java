// Stand-in for org.ksoap2.serialization.SoapObject (ksoap2-android, not served here).
// The callers build the request with (namespace, method) and addProperty(name, value); the
// envelope also uses it for a response element that has child elements.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    final String namespace;
    final String name;
    final List<String> propertyNames = new ArrayList<>();
    final List<Object> propertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * This stub returns nothing, whereas ksoap2's addProperty returns the SoapObject so calls can
     * be chained.
     */
    public void addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
    }
}
