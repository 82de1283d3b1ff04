/*
 * Tests the GLOBAL SCORECARD screen against the in-memory score server, which Phone sets up as the
 * JVM's HTTP proxy. One phone and one server are shared by both tests. Each test must leave the
 * main menu showing because the next test starts from it, and backAtTheMenu checks this after
 * every test. Scores are posted straight to the server by plain URL requests. A second test breaks
 * the connection by pointing the proxy at a port nothing listens on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class GlobalScorecardTest {
    /**
     * Created once in start and reused by every test, so menu state carries over from one test to
     * the next.
     */
    static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        // The server must be up and set as the proxy before the game makes any request.
        Phone.startScoreServer();
        phone = Phone.atMenu();
    }

    @After
    public void backAtTheMenu() {
        assertEquals(phone.midlet.menuScreen, phone.current());
        assertEquals("menu", phone.midlet.menuScreen.state);
    }

    /** From the main menu: GLOBAL SCORECARD, then Continue. */
    static ScoreboardForm openScorecard() {
        // Three DOWNs from the first item select GLOBAL SCORECARD. The "HOF" state asserted next
        // confirms the right item was chosen.
        for (int i = 0; i < 3; i++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);
        assertEquals("HOF", phone.midlet.menuScreen.state);
        phone.press(Phone.LEFT_SOFT);
        return phone.midlet.infoScreen;
    }

    /**
     * Reads the text of the form's item at the given index. The cast assumes every item is a
     * StringItem.
     */
    static String line(ScoreboardForm form, int index) {
        return ((StringItem) form.get(index)).getText();
    }

    @Test
    public void continueListsTheSubmittedScoresBestFirst() throws Exception {
        for (String player : new String[] {"name=Ann&score=400&email=&country=Japan", "name=Bob&score=99000&email=&country=USA"}) {
            // The host in this URL is never resolved because the request goes to the proxy, and
            // the server answers by path alone. Both rows share the game and series the scorecard
            // request asks for.
            new URL("http://www.score-server.example/backend/scoresubmission.asp?game=BattlelineOkinawa&series=N60&" + player).openStream().close();
        }
        ScoreboardForm form = openScorecard();
        phone.waitFor("the top 10", () -> line(form, 0).startsWith("Top 10"));
        // One heading plus two score rows. Bob's 99000 sorts ahead of Ann's 400.
        assertEquals(3, form.size());
        assertEquals("1. Bob - 99000\n", line(form, 1));
        assertEquals("2. Ann - 400\n", line(form, 2));
        phone.command(form.backCommand);
    }

    @Test
    public void unreachableServerGivesTheConnectionErrorAndBack() throws Exception {
        // freePort closes its socket before returning, so nothing listens on this port and the
        // connection fails.
        System.setProperty("http.proxyPort", String.valueOf(Phone.freePort()));
        try {
            ScoreboardForm form = openScorecard();
            phone.waitFor("the Connection Error alert", () -> phone.current() instanceof Alert);
            assertEquals("Connection Error", ((Alert) phone.current()).getTitle());
            phone.waitFor("the form back", () -> phone.current() == form);
            assertTrue(line(form, 0).contains("Back"));
            phone.command(form.backCommand);
        } finally {
            // Puts the real server's port back so the tests that follow can reach it again.
            System.setProperty("http.proxyPort", String.valueOf(Phone.scoreServerPort));
        }
    }
}
