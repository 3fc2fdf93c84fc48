// Stand-in for ksoap2's SoapSerializationEnvelope: writes the request envelope and holds the parsed answer.
package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * This stub never reads dotNet and always writes properties in the request's namespace,
     * whereas in ksoap2 this flag changes how those properties are namespaced.
     */
    public boolean dotNet;
    private SoapObject request;
    private Object response;

    /** Always SOAP 1.2, the version every caller asks for. */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object request) {
        this.request = (SoapObject) request;
    }

    public String write() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"http://www.w3.org/2003/05/soap-envelope\"><v:Body><").append(request.name)
                .append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (Map.Entry<String, Object> property : request.properties.entrySet()) {
            xml.append('<').append(property.getKey()).append('>');
            if (property.getValue() != null) xml.append(escape(property.getValue().toString()));
            xml.append("</").append(property.getKey()).append('>');
        }
        return xml.append("</").append(request.name).append("></v:Body></v:Envelope>").toString();
    }

    /** Reads the first element of the Body: a Fault, or a response whose first child holds the result text. */
    public void parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, "utf-8");
        while (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals("Body")) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("No SOAP Body");
        }
        parser.nextTag();
        if (parser.getName().equals("Fault")) {
            response = new SoapFault(text(parser));
            return;
        }
        parser.nextTag();
        // Only the text of the first child is kept, even when it has child elements, where ksoap2
        // would give a SoapObject.
        response = parser.getEventType() == XmlPullParser.START_TAG ? new SoapPrimitive(text(parser)) : null;
    }

    public Object getResponse() throws SoapFault {
        if (response instanceof SoapFault) throw (SoapFault) response;
        return response;
    }

    private static String text(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder text = new StringBuilder();
        for (int depth = 1; depth > 0; ) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
            else if (event == XmlPullParser.TEXT) text.append(parser.getText());
        }
        return text.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
