/*
 * Follows start-up on a fresh phone: the loading screen with logo and growing red bar, then the
 * intro with music and title, then FIRE opening the main menu at START. It also checks that a
 * pause and restart of the MIDlet, as an incoming call causes, leaves the menu shown and still
 * being repainted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {

    @Test
    public void showsLogoAndLoadingBarThenIntroWithMusicAndFireOpensTheMenuWhichOutlastsAPause() throws Exception {
        // A bare Phone rather than atMenu, so the loading screen is seen before the intro replaces
        // it.
        Phone phone = new Phone();
        GameMenuScreen menu = phone.midlet.menuScreen;
        phone.waitFor("the menu canvas shown", () -> phone.current() == menu);
        // A timer of at least 30 gives the bar time to grow before the pixels are read.
        phone.waitFor("the loading bar to grow", () -> menu.timer >= 30);
        assertEquals("loading", menu.state);
        assertEquals("the logo in the middle", 0x203860, phone.pixel(88, 110));
        assertEquals("the red loading bar", 0xff0000, phone.pixel(40, 195));

        phone.waitFor("the intro", () -> menu.state.equals("intro"));
        Player music = menu.introPlayer;
        phone.waitFor("the intro music", () -> music.getState() == Player.STARTED);
        assertEquals("the title", 0x806030, phone.pixel(10, 10));

        phone.press(Phone.FIRE);
        assertEquals("menu", menu.state);
        assertEquals(0, menu.selectedIndex);
        assertEquals("START", menu.menuItems[0]);

        // an incoming call pauses the MIDlet; the phone then starts it again
        MIDletAccess lifecycle = MIDletBridge.getMIDletAccess(phone.midlet);
        lifecycle.pauseApp();
        lifecycle.startApp();
        assertEquals(menu, phone.current());
        // A rising frame counter over five frames shows the paint loop survived the pause.
        int painted = menu.frameCounter;
        phone.frames(5);
        assertTrue("still painted every frame", menu.frameCounter > painted);
    }
}
