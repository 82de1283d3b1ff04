/*
 * Checks that the EXIT item of the main menu ends the game: pressing fire on it makes MIDletBridge
 * stop reporting this MIDlet as the current one.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitInTheMenuEndsTheMidlet() {
        Phone phone = Phone.atMenu();
        phone.press(Phone.UP);
        assertEquals("EXIT", phone.midlet.menuScreen.menuItems[phone.midlet.menuScreen.selectedIndex]);
        // Only the key press is sent here, and the test then polls until the MIDlet is gone
        // instead of waiting a fixed number of frames.
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the MIDlet destroyed", () -> MIDletBridge.getCurrentMIDlet() != phone.midlet);
    }
}
