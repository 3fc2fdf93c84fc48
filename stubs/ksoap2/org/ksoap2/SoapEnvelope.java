// Stand-in for ksoap2's SoapEnvelope (not served by any registry): the SOAP version the app asks for.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER12 = 120;
}
