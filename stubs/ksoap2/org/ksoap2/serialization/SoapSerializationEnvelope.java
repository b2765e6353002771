// Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2-android, not served
// here). Written from the calls in PsbOnlineActivity, InformasiPendaftaranActivity and
// fragment/HomeFragment: ctor(VER11), setOutputSoapObject, dotNet, getResponse.
// The request element is written from the SoapObject; getResponse() is the first child of the
// response element: a SoapPrimitive when it holds only text, a SoapObject when it has elements.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * true: document/literal style, as .NET services expect: the method element and its
     * parameters are in the method namespace and carry no types.
     * false: SOAP-encoded RPC style: unqualified parameters with xsi:type.
     */
    public boolean dotNet;

    private SoapObject bodyOut;
    private Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() {
        return response;
    }

    @Override
    protected void writeBody(XmlSerializer xml) throws IOException {
        if (dotNet) {
            xml.setPrefix("", bodyOut.namespace);
        } else {
            xml.setPrefix("n0", bodyOut.namespace);
        }
        xml.startTag(bodyOut.namespace, bodyOut.name);
        if (!dotNet) {
            xml.attribute(ENV, "encodingStyle", ENC);
        }
        for (int i = 0; i < bodyOut.propertyNames.size(); i++) {
            String propertyNamespace = dotNet ? bodyOut.namespace : "";
            String propertyName = bodyOut.propertyNames.get(i);
            Object value = bodyOut.propertyValues.get(i);
            xml.startTag(propertyNamespace, propertyName);
            if (value == null) {
                xml.attribute(XSI, "nil", "true");
            } else {
                if (!dotNet) {
                    xml.attribute(XSI, "type", "xsd:" + xsdType(value));
                }
                xml.text(value.toString());
            }
            xml.endTag(propertyNamespace, propertyName);
        }
        xml.endTag(bodyOut.namespace, bodyOut.name);
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        if (value instanceof Double) return "double";
        if (value instanceof Float) return "float";
        return "string";
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        Object body = read(parser);
        if (body instanceof SoapObject) {
            SoapObject result = (SoapObject) body;
            response = result.propertyValues.isEmpty() ? null : result.propertyValues.get(0);
        } else {
            response = body;
        }
    }

    /** Reads the element whose start tag the parser is on, up to and including its end tag. */
    private static Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        StringBuilder text = new StringBuilder();
        SoapObject object = null;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, read(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of the SOAP response");
            }
        }
        if (object != null) {
            return object;
        }
        return nil ? null : new SoapPrimitive(text.toString());
    }
}
