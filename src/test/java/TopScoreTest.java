/*
 * Checks top-score entry after a lost game that scored 400. OK with no name shows an error and
 * stores nothing. OK with a name stores it at the top of the table, and the menu's first item
 * becomes PLAY AGAIN. A second round cancelled at the form adds nothing. The record store is
 * checked directly through ScoreStore.load, and the TOP SCORE screen through the static table
 * arrays.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class TopScoreTest {

    @Test
    public void topScoreEntryStoresTheNamedScoreOnlyOnOk() {
        Phone phone = Phone.inLevel(1);
        GameMenuScreen menu = phone.midlet.menuScreen;
        phone.scoreAndLose();
        assertTrue("400 beats the empty table", phone.current() instanceof TopScoreForm);
        TopScoreForm form = phone.midlet.topScoreForm;
        phone.command(form.okCommand);
        assertTrue("no name: the error alert", phone.current() instanceof Alert);
        // The first stored score is still 0, so the empty-name attempt wrote nothing.
        assertEquals("nothing stored", 0, stored()[0]);
        phone.waitFor("the form back", () -> phone.current() == form);

        form.nameField.setString("Ann");
        phone.command(form.okCommand);
        assertEquals(menu, phone.current());
        assertEquals("wannacompete", menu.state);
        // The right soft key leaves the "wannacompete" menu for the main menu.
        phone.press(Phone.RIGHT_SOFT);
        assertEquals("menu", menu.state);
        assertEquals("PLAY AGAIN", menu.menuItems[0]);
        showTable(phone);
        assertEquals("Ann", ScoreStore.labels[0]);
        assertEquals(400, ScoreStore.scores[0]);
        phone.press(Phone.RIGHT_SOFT);

        phone.play();
        phone.scoreAndLose();
        phone.command(phone.midlet.topScoreForm.cancelCommand);
        assertEquals("wannacompete", menu.state);
        // Only the first slot holds a score: the cancelled 400 was not added.
        assertEquals("only Ann's score stored", 0, stored()[1]);
    }

    /** The scores in the record store, as the TOP SCORE screen reads them. */
    static int[] stored() {
        // Six slots, one per table entry, filled by ScoreStore.load.
        int[] scores = new int[6];
        ScoreStore.load(new String[6], scores);
        return scores;
    }

    /** From the main menu: TOP SCORE. */
    static void showTable(Phone phone) {
        // Four DOWNs from the first item select TOP SCORE, as the "topscore" state then confirms.
        for (int i = 0; i < 4; i++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);
        assertEquals("topscore", phone.midlet.menuScreen.state);
    }
}
