/*
 * Walks the in-game menu that the left soft key opens during play: CONTINUE resumes with the score
 * kept, MENU reaches the main menu whose first item becomes CONTINUE, NEW GAME restarts at level 1
 * with no score, and QUIT ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class InGameMenuTest {

    @Test
    public void leftSoftKeyOpensContinueNewGameMenuQuit() {
        Phone phone = Phone.inLevel(1);
        BattleCanvas canvas = phone.midlet.gameCanvas;
        GameMenuScreen menu = phone.midlet.menuScreen;
        // shootCentreBomber needs the gun raised once.
        phone.press(Phone.UP);
        phone.shootCentreBomber();
        assertEquals(400, BattleCanvas.totalScore);

        phone.press(Phone.LEFT_SOFT);
        assertEquals(menu, phone.current());
        assertEquals("submenu", menu.state);
        assertEquals("CONTINUE", menu.submenuItems[menu.selectedIndex]);
        phone.press(Phone.FIRE);
        assertEquals(canvas, phone.current());
        assertEquals("the game goes on", 400, BattleCanvas.totalScore);

        phone.press(Phone.LEFT_SOFT);
        // Two DOWNs from CONTINUE select the submenu's MENU item.
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertEquals("menu", menu.state);
        assertEquals("CONTINUE", menu.menuItems[0]);
        phone.press(Phone.FIRE);
        assertEquals(canvas, phone.current());

        phone.press(Phone.LEFT_SOFT);
        // One DOWN selects NEW GAME. The canvas stays current showing the story, and the FIRE that
        // follows starts play.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertEquals(canvas, phone.current());
        phone.press(Phone.FIRE);
        phone.waitFor("a new game in play", () -> canvas.screenState == 0);
        assertEquals(1, BattleCanvas.level);
        assertEquals(0, BattleCanvas.totalScore);

        phone.press(Phone.LEFT_SOFT);
        // UP from the first submenu item wraps round to the last one, QUIT.
        phone.press(Phone.UP);
        assertEquals("QUIT", menu.submenuItems[menu.selectedIndex]);
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the MIDlet destroyed", () -> MIDletBridge.getCurrentMIDlet() != phone.midlet);
    }
}
