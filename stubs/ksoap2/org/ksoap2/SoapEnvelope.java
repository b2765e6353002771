// Stand-in for org.ksoap2.SoapEnvelope (the ksoap2-android library, not served here).
// Written from the calls in PsbOnlineActivity, InformasiPendaftaranActivity and
// fragment/HomeFragment: only VER11 (SOAP 1.1) is used. This class writes the SOAP 1.1
// Envelope/Body around the request and, on the way back, finds the Body, turns a Fault into an
// IOException, and hands the Body's first element to the subclass.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class SoapEnvelope {

    public static final int VER11 = 110;

    protected static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** VER11 is the only version the callers use, so the envelope is always SOAP 1.1. */
    public SoapEnvelope(int version) {
    }

    protected abstract void writeBody(XmlSerializer xml) throws IOException;

    /** Called with the parser on the start tag of the Body's first element. */
    protected abstract void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException;

    public void write(OutputStream out) throws IOException, XmlPullParserException {
        XmlSerializer xml = XmlPullParserFactory.newInstance().newSerializer();
        xml.setOutput(out, "UTF-8");
        xml.startDocument("UTF-8", null);
        xml.setPrefix("soap", ENV);
        xml.setPrefix("xsi", XSI);
        xml.startTag(ENV, "Envelope");
        // No Header element is written here; ksoap2 writes a Header element ahead of the Body even
        // when there are no headers.
        xml.startTag(ENV, "Body");
        writeBody(xml);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
        xml.endDocument();
        xml.flush();
    }

    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);

        int event = parser.next();
        while (!(event == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName()))) {
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No SOAP Body in the response");
            }
            event = parser.next();
        }
        // Empty Body: nothing to hand on.
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            String code = null;
            String message = null;
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if ("faultcode".equals(parser.getName())) {
                        code = parser.nextText();
                    } else if ("faultstring".equals(parser.getName())) {
                        message = parser.nextText();
                    }
                } else if (parser.getEventType() == XmlPullParser.END_TAG && "Fault".equals(parser.getName())) {
                    break;
                }
            }
            // This stub throws a plain IOException as soon as the reply is parsed. ksoap2 instead
            // keeps the fault as a SoapFault, which is itself an IOException, and throws it from
            // getResponse.
            throw new IOException("SOAP Fault " + code + ": " + message);
        }
        parseBody(parser);
    }
}
