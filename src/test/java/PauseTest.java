/*
 * Checks that the right soft key pauses play. While paused, the frame counter stands still, the
 * gun ignores keys and the PAUSED label is drawn. A second press resumes play.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest {

    @Test
    public void rightSoftKeyPausesAndResumesPlay() {
        Phone phone = Phone.inLevel(1);
        BattleCanvas canvas = phone.midlet.gameCanvas;
        phone.press(Phone.RIGHT_SOFT);
        assertTrue(canvas.paused);
        int frame = canvas.frame;
        phone.press(Phone.UP);
        phone.frames(5);
        assertEquals("the game stands still", frame, canvas.frame);
        // The UP pressed during the pause has left the elevation at 0.
        assertEquals("the gun ignores the keys", 0, canvas.cannon.elevation);
        assertEquals("the PAUSED label", 0xffffff, phone.pixel(10, canvas.height / 2));

        phone.press(Phone.RIGHT_SOFT);
        // More than three frames past the snapshot shows that play is running again.
        phone.waitFor("play going on", () -> canvas.frame > frame + 3);
    }
}
