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
     * Every caller sets true: document/literal style, as .NET services expect. The request is
     * always written that way: the method element and its parameters in the method namespace,
     * without types.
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

    /**
     * This never throws, because parse has already thrown any fault; in ksoap2 it is getResponse
     * that throws the SoapFault.
     */
    public Object getResponse() {
        return response;
    }

    @Override
    protected void writeBody(XmlSerializer xml) throws IOException {
        xml.setPrefix("", bodyOut.namespace);
        xml.startTag(bodyOut.namespace, bodyOut.name);
        for (int i = 0; i < bodyOut.propertyNames.size(); i++) {
            String propertyName = bodyOut.propertyNames.get(i);
            xml.startTag(bodyOut.namespace, propertyName);
            // A null property value fails here with a NullPointerException, whereas ksoap2 writes
            // the element and marks it as null with an xsi attribute.
            xml.text(bodyOut.propertyValues.get(i).toString());
            xml.endTag(bodyOut.namespace, propertyName);
        }
        xml.endTag(bodyOut.namespace, bodyOut.name);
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
