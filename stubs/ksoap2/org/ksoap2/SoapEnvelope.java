// Stand-in for ksoap2's SoapEnvelope (not served by any registry): the SOAP version constants.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER12 = 120;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
