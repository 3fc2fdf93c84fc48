// Stand-in for ksoap2's HttpTransportSE: posts the envelope to the service URL and parses the answer.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
    private final String url;
    /**
     * This stub never reads debug, whereas in ksoap2 it keeps dumps of the request and the
     * response.
     */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope soap = (SoapSerializationEnvelope) envelope;
        byte[] body = soap.write().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // A fault comes with status 500 and is read from the error stream.
        try (InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            if (in == null) throw new IOException("HTTP " + connection.getResponseCode());
            soap.parse(in);
        } finally {
            connection.disconnect();
        }
    }
}
