/*
 * Drives level 1 to a full damage meter and on through the statistics screen, GAME OVER and the
 * score screens. It reads the shared static counters of Bomber and BattleCanvas, and checks pixels
 * where each screen should show.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameOverTest {

    @Test
    public void fullDamageMeterShowsStatisticsThenGameOverThenTheScoreScreens() {
        Phone phone = Phone.inLevel(1);
        BattleCanvas canvas = phone.midlet.gameCanvas;
        // At 39 hits a single bomb landing on the gun brings the count to 40, the full meter this
        // test loses on.
        Bomber.hitCount = 39;
        // Step 16 leaves the bomber's dive unshot, so its bomb falls on the gun.
        phone.diveCentreBomber(16);
        phone.waitFor("the last bomb on the gun", () -> Bomber.hitCount == 40);
        phone.waitFor("the statistics", () -> BattleCanvas.gameTimer > 20);
        assertEquals("the statistics screen", 0x505050, phone.pixel(5, 100));
        phone.press(Phone.FIRE);
        phone.waitFor("GAME OVER", () -> BattleCanvas.gameTimer > 22);
        assertEquals(1, canvas.endPhase);
        assertEquals("over the menu background", 0x203050, phone.pixel(5, 100));
        // The zero key moves on from GAME OVER. With no stored top score, the menu then comes back
        // in its "wannacompete" state.
        phone.press(Phone.ZERO);
        phone.waitFor("the score screens", () -> phone.current() == phone.midlet.menuScreen);
        assertEquals("no top score: submit your score", "wannacompete", phone.midlet.menuScreen.state);
    }
}
