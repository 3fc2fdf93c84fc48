// Stand-in for ksoap2's SoapFault: a fault answer of the service, thrown by getResponse().
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public SoapFault(String message) {
        super(message);
    }
}
