/*
 * Drives the main menu's selection and the scrolling Instructions and About pages on one shared
 * phone. Each test starts and ends on the main menu with the first item selected, and backAtStart
 * checks this after every test. The shared scroll helper holds a key for a few frames, checks that
 * scrolling stops on release, and scrolls back to the top before leaving with the right soft key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Main menu, Instructions and About: each starts and ends at the main menu of one running game. */
public class MenuScreensTest {
    static Phone phone;
    /**
     * Shared with the phone across tests, so each test must leave the menu as the next one expects
     * it.
     */
    static GameMenuScreen menu;

    @BeforeClass
    public static void start() {
        phone = Phone.atMenu();
        menu = phone.midlet.menuScreen;
    }

    @After
    public void backAtStart() {
        assertEquals("menu", menu.state);
        assertEquals(0, menu.selectedIndex);
    }

    @Test
    public void upAndDownMoveTheSelectionAndWrapRound() {
        phone.press(Phone.DOWN);
        assertEquals(1, menu.selectedIndex);
        // Key code 56 moves the selection down just as DOWN does, as the assertion shows.
        phone.press(56);
        assertEquals(2, menu.selectedIndex);
        phone.press(50);
        phone.press(Phone.UP);
        phone.press(Phone.UP);
        assertEquals("EXIT", menu.menuItems[menu.selectedIndex]);
        // DOWN from EXIT, the last item, wraps round to START.
        phone.press(Phone.DOWN);
        assertEquals("START", menu.menuItems[menu.selectedIndex]);
    }

    @Test
    public void instructionsScrollAndRightSoftKeyGoesBack() {
        // The second item opens the Instructions page.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertEquals("instruction", menu.state);
        scrollsDownAndBackUp();
    }

    @Test
    public void aboutScrollsAndRightSoftKeyGoesBack() {
        phone.press(Phone.UP);
        // Two UPs from START select ABOUT SAMPLEPLAY, the item just before EXIT.
        phone.press(Phone.UP);
        assertEquals("ABOUT SAMPLEPLAY", menu.menuItems[menu.selectedIndex]);
        phone.press(Phone.FIRE);
        assertEquals("about", menu.state);
        scrollsDownAndBackUp();
    }

    /**
     * Scrolling down makes scrollOffset negative, and it scrolls only while the key is held. The
     * offset must come back to exactly 0 at the top. After the right soft key, backAtStart expects
     * the selection reset to the first item.
     */
    private void scrollsDownAndBackUp() {
        phone.display().keyPressed(Phone.DOWN);
        phone.frames(5);
        phone.display().keyReleased(Phone.DOWN);
        phone.frames(1);
        // Read one frame after release, so any movement that carried over has already happened.
        int scrolled = menu.scrollOffset;
        assertTrue("scrolled down", scrolled < 0);
        phone.frames(3);
        assertEquals("stops when the key is released", scrolled, menu.scrollOffset);
        phone.display().keyPressed(Phone.UP);
        phone.waitFor("scrolled back to the top", () -> menu.scrollOffset == 0);
        phone.display().keyReleased(Phone.UP);
        phone.press(Phone.RIGHT_SOFT);
    }
}
