/*
 * Checks that the gun's Player starts on fire only while sound is on. Sound is turned off and on
 * again through the SOUND item of the main menu, reached from play via the in-game menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

    /** From play: the in-game menu, MENU, and the SOUND item turned over; back to the game through CONTINUE. */
    static String toggleSound(Phone phone) {
        // LEFT_SOFT, two DOWNs and FIRE go through the in-game menu's MENU item. Two more DOWNs
        // and FIRE toggle the sound item. Its label, read after the toggle, names the new setting.
        // Two UPs and FIRE then return through CONTINUE.
        GameMenuScreen menu = phone.midlet.menuScreen;
        phone.press(Phone.LEFT_SOFT);
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        String item = menu.menuItems[menu.selectedIndex];
        phone.press(Phone.UP);
        phone.press(Phone.UP);
        phone.press(Phone.FIRE);
        assertEquals(phone.midlet.gameCanvas, phone.current());
        return item;
    }

    @Test
    public void gunSoundPlaysOnlyWithSoundOn() throws Exception {
        Phone phone = Phone.inLevel(1);
        Player gun = phone.midlet.gameCanvas.gunPlayer;
        phone.press(Phone.FIRE);
        assertEquals("SOUND ON: the gun sounds", Player.STARTED, gun.getState());
        // Stopping the player makes the next STARTED check depend on a new shot.
        gun.stop(); // the sound has played out

        assertEquals("SOUND OFF", toggleSound(phone));
        phone.press(Phone.FIRE);
        // Waits a few frames so a late start would still show up before the check.
        phone.frames(3);
        assertNotEquals("SOUND OFF: silent", Player.STARTED, gun.getState());

        assertEquals("SOUND ON", toggleSound(phone));
        phone.press(Phone.FIRE);
        assertEquals("SOUND ON again", Player.STARTED, gun.getState());
    }
}
