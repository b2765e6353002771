// Stand-in for org.ksoap2.serialization.SoapPrimitive (ksoap2-android, not served here).
// The callers cast getResponse() to it and read the text with toString().
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    /**
     * ksoap2's constructor also takes a namespace and a name.
     */
    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
