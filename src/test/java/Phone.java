import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/** The game hosted by MicroEmulator's Headless mode (record store in memory), driven as the phone drives it. */
final class Phone {
    /**
     * These are the same codes as the stub FullCanvas keys (select -5, soft keys -6 and -7). ZERO
     * is 48, the character code of '0'.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, ZERO = 48;
    /**
     * A frame here is only a fixed 60 ms sleep, not tied to painting: frames(5) sleeps 300 ms.
     */
    static final long FRAME = 60;

    static int scoreServerPort;

    final BattlelineOkinawa_N60 midlet;

    Phone() {
        Headless.main(new String[] {"--usesystemclassloader", "BattlelineOkinawa_N60"});
        midlet = (BattlelineOkinawa_N60) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the score server stand-in on a free port and makes it the JVM's HTTP proxy, as the README's start does. */
    static void startScoreServer() throws IOException {
        scoreServerPort = freePort();
        ScoreServer.main(new String[] {String.valueOf(scoreServerPort)});
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(scoreServerPort));
    }

    static int freePort() throws IOException {
        // Port 0 makes the system choose a port. The socket is closed again so the port can be
        // bound by whoever uses the number.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts the game and goes through the loading screen and the intro to the main menu. */
    static Phone atMenu() {
        Phone phone = new Phone();
        phone.waitFor("the intro", () -> phone.midlet.menuScreen.state.equals("intro"));
        phone.press(FIRE);
        phone.waitFor("the main menu", () -> phone.midlet.menuScreen.state.equals("menu"));
        return phone;
    }

    /** From the main menu: START, fire past the story, and on into the given level's play (2 and 3 as if reached). */
    static Phone inLevel(int level) {
        Phone phone = atMenu();
        // The level is set before play() starts the game, so play begins at that level.
        BattleCanvas.level = level;
        phone.play();
        return phone;
    }

    /** From the main menu's first item (START, PLAY AGAIN): fire past the story, and on into play. */
    void play() {
        press(FIRE);
        waitFor("the story intro", () -> current() == midlet.gameCanvas);
        press(FIRE);
        waitFor("the level in play", () -> midlet.gameCanvas.screenState == 0);
        frames(2);
    }

    /** In level 1 or 3, the gun in the middle and raised once: shoots down the centre bomber. */
    void shootCentreBomber() {
        int kills = Bomber.bombsDestroyed;
        // A new shot is only tried once both the last shot and the bomber's hit are over.
        waitFor("the last shot over", () -> midlet.gameCanvas.bomberCentre.hitState == 0 && midlet.gameCanvas.cannon.shooting == 0);
        diveCentreBomber(15);
        waitFor("the bomber in the gun's sights", () -> midlet.gameCanvas.bomberCentre.targetElevation == 1);
        fireUntil("the bomber shot down", () -> Bomber.bombsDestroyed == kills + 1);
    }

    /** In level 1: a bomber shot down (400), then bombs on the gun to a full meter, and on to the score screens. */
    void scoreAndLose() {
        press(UP);
        shootCentreBomber();
        waitFor("the shot over", () -> midlet.gameCanvas.bomberCentre.hitState == 0);
        Bomber.hitCount = 39;
        diveCentreBomber(16);
        waitFor("the statistics", () -> BattleCanvas.gameTimer > 20);
        press(FIRE);
        press(ZERO);
        waitFor("the score screens", () -> current() != midlet.gameCanvas);
    }

    /** Sends the centre bomber in as the game spawns it, already at the given step of its dive. */
    void diveCentreBomber(int step) {
        Bomber bomber = midlet.gameCanvas.bomberCentre;
        bomber.drawPhase = 0;
        bomber.targetPosition = 2;
        bomber.bombFrame = 0;
        bomber.bombY = 88;
        // Step 15 brings the bomber into the gun's sights, as shootCentreBomber uses it; step 16
        // drops its bomb on the gun. dropping is set last.
        bomber.bomberStep = step;
        bomber.dropping = true;
    }

    /** Fire held down until the shot has hit. */
    void fireUntil(String hit, BooleanSupplier condition) {
        // The key is held down so the gun keeps firing until the condition holds.
        display().keyPressed(FIRE);
        waitFor(hit, condition);
        display().keyReleased(FIRE);
    }

    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    Displayable current() {
        return midlet.display.getCurrent();
    }

    /** A key pressed and, two frames later, released. */
    void press(int key) {
        // Each press takes 4 frames, 240 ms: 2 held, 2 after release.
        display().keyPressed(key);
        frames(2);
        display().keyReleased(key);
        frames(2);
    }

    void command(Command command) {
        // The command goes straight to the listener; two frames let it take effect.
        display().commandAction(command, current());
        frames(2);
    }

    void frames(int count) {
        sleep(count * FRAME);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    void waitFor(String what, BooleanSupplier condition) {
        // Polls every 5 ms for up to 60 s, then fails naming what it waited for.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(5);
        }
        fail("timed out waiting for " + what);
    }

    /** The colour of one pixel of the phone's screen, read between two paints. */
    int pixel(int x, int y) {
        int[] colour = {-1};
        CountDownLatch read = new CountDownLatch(1);
        // callSerially runs the read on the event thread after the pending repaints, so it never
        // sees a half-drawn screen.
        midlet.display.callSerially(() -> {
            J2SEMutableImage screen = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
            // The mask drops the alpha byte, so results compare with 0xRRGGBB values.
            colour[0] = ((BufferedImage) screen.getImage()).getRGB(x, y) & 0xffffff;
            read.countDown();
        });
        try {
            // If the read doesn't happen within 5 s, the await result is ignored and -1 is
            // returned.
            read.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return colour[0];
    }
}
