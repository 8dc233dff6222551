/*
 * Tests the time-checking service two ways: over SOAP through the endpoint that Server.main
 * publishes, and by calling adTimeChecker directly. Both build their date strings with minutesAgo,
 * so each case is relative to the current clock.
 */
package timechecker;

import static org.junit.Assert.*;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.sql.Timestamp;
import org.junit.Test;

public class adTimeCheckerTest {
    /**
     * Shifts now back by m minutes and formats it as a Timestamp string; a negative m gives a
     * future time, e.g. -5 is five minutes ahead.
     */
    static String minutesAgo(long m) {
        return new Timestamp(System.currentTimeMillis() - m * 60000).toString();
    }

    static String post(String url, int choice, String date) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml");
        c.getOutputStream().write(("<S:Envelope xmlns:S='http://schemas.xmlsoap.org/soap/envelope/'><S:Body>"
                + "<t:timeChecker xmlns:t='http://timechecker/'><choice>" + choice + "</choice><date>" + date
                + "</date></t:timeChecker></S:Body></S:Envelope>").getBytes());
        String answer = new String(c.getInputStream().readAllBytes());
        // Keeps only the text inside the return element; if none matches, the whole reply comes
        // back unchanged.
        return answer.replaceAll("(?s).*<return>(.*)</return>.*", "$1");
    }

    @Test
    public void answersOverSoap() throws Exception {
        int port;
        // Port 0 asks the system for a free port; the socket is closed before publishing so the
        // endpoint can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String url = "http://localhost:" + port + "/adTimeChecker";
        Server.main(new String[] {url});
        assertEquals("true", post(url, 1, minutesAgo(5)));
        assertEquals("false", post(url, 1, minutesAgo(15)));
    }

    @Test
    public void choiceRules() {
        adTimeChecker checker = new adTimeChecker();
        assertFalse(checker.timeChecker(0, minutesAgo(-5)));
        assertTrue(checker.timeChecker(5, minutesAgo(20 * 24 * 60)));
        assertTrue(checker.timeChecker(9, minutesAgo(-5)));
        assertFalse(checker.timeChecker(9, minutesAgo(5)));
        // A date that cannot be parsed must raise IllegalArgumentException rather than return
        // false.
        assertThrows(IllegalArgumentException.class, () -> checker.timeChecker(1, "ieri"));
    }
}
