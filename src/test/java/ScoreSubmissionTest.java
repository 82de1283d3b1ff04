/*
 * Checks the global score submission form. Submitting without every mandatory field shows an alert
 * and sends nothing. A complete form sends nick, score, email and country, which the in-memory
 * server records, and returns to the menu. Cancel sends nothing. Each round reaches the form the
 * same way: lose a game, cancel the top-score entry, then press the left soft key on the
 * "wannacompete" menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class ScoreSubmissionTest {

    @Test
    public void submissionSendsNickScoreEmailAndCountryOnlyWithTheMandatoryFields() throws Exception {
        // The server and its proxy setting must be in place before the game submits.
        Phone.startScoreServer();
        Phone phone = Phone.inLevel(1);
        GameMenuScreen menu = phone.midlet.menuScreen;
        phone.scoreAndLose();
        // Cancelling the top-score entry lands on the "wannacompete" menu, where the left soft key
        // opens the submission form.
        phone.command(phone.midlet.topScoreForm.cancelCommand);
        assertEquals("wannacompete", menu.state);

        phone.press(Phone.LEFT_SOFT);
        ScoreSubmitForm form = phone.midlet.scoreForm;
        assertEquals(form, phone.current());
        form.nickField.setString("Ann B");
        // A nick alone is not enough. The country, which is still empty here, is one of the
        // mandatory fields.
        phone.command(form.submitCommand);
        assertTrue("no country: the alert", phone.current() instanceof Alert);
        phone.waitFor("the form back", () -> phone.current() == form);
        assertTrue("nothing sent", ScoreServer.submissions.isEmpty());

        form.emailField.setString("ann@mail.example");
        form.countryField.setString("Japan");
        phone.command(form.submitCommand);
        phone.waitFor("the menu back", () -> phone.current() == menu);
        assertEquals("menu", menu.state);
        assertEquals(1, ScoreServer.submissions.size());
        Map<String, String> sent = ScoreServer.submissions.get(0);
        // The space in the nick is sent as an underscore.
        assertEquals("Ann_B", sent.get("name"));
        assertEquals("400", sent.get("score"));
        assertEquals("ann@mail.example", sent.get("email"));
        assertEquals("Japan", sent.get("country"));

        // The first menu item is now PLAY AGAIN, and play() starts from it just as from START.
        phone.play();
        phone.scoreAndLose();
        phone.command(phone.midlet.topScoreForm.cancelCommand);
        phone.press(Phone.LEFT_SOFT);
        phone.command(phone.midlet.scoreForm.cancelCommand);
        assertEquals(menu, phone.current());
        assertEquals("menu", menu.state);
        assertEquals("Cancel sends nothing", 1, ScoreServer.submissions.size());
    }
}
