// Surefire listener for the stand-in web service: starts servis.Servis before the first test and reloads its seed data before every test.
// Registered in pom.xml (surefire property "listener").
package servis;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class ServisDinleyici extends RunListener {
    @Override
    public void testStarted(Description description) {
        Servis.baslat();
        Servis.sifirla();
    }
}
