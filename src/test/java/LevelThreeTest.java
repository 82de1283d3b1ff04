/*
 * Plays level 3: a kamikaze shot down for 5000 points, a kamikaze reaching the gun, and the 30th
 * bomber kill that completes the game. The completion leads to the top-score form, with the final
 * score as the score ranked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelThreeTest {

    /** Sends a kamikaze in as the game spawns it, already at the given frame of its dive. */
    static void dive(ExplosionAnimation kamikaze, int targetPosition, int frame) {
        // The target and frame are set before pending, so the kamikaze starts at that point of its
        // dive once the game picks it up.
        kamikaze.targetPosition = targetPosition;
        kamikaze.frameIndex = frame;
        ExplosionAnimation.inFlight = true;
        kamikaze.pending = true;
    }

    @Test
    public void kamikazeHitScoresKamikazeOnTheGunDamagesItAndThirtyKillsCompleteTheGame() {
        Phone phone = Phone.inLevel(3);
        BattleCanvas canvas = phone.midlet.gameCanvas;

        // One RIGHT moves the gun from the middle to position 3.
        phone.press(Phone.RIGHT);
        assertEquals(3, canvas.cannon.position);
        int score = BattleCanvas.totalScore;
        dive(canvas.kamikazeFirst, 4, 12);
        phone.waitFor("the kamikaze in the gun's reach", () -> canvas.kamikazeFirst.lastY > 40);
        phone.fireUntil("the kamikaze shot down", () -> ExplosionAnimation.hitCount == 1);
        assertEquals(score + 5000, BattleCanvas.totalScore);

        phone.press(Phone.LEFT);
        // The next kamikaze goes in only once no kamikaze is in flight.
        phone.waitFor("the sky clear", () -> !ExplosionAnimation.inFlight);
        dive(canvas.kamikazeThird, 0, 20);
        // A positive overlap count means the kamikaze is on the gun.
        phone.waitFor("the kamikaze on the gun raising the damage meter", () -> ExplosionAnimation.overlapTicks > 0);

        // Raised once, which shootCentreBomber needs.
        phone.press(Phone.UP);
        Bomber.bombsDestroyed = 29;
        phone.shootCentreBomber();
        phone.waitFor("the statistics", () -> BattleCanvas.gameTimer > 20);
        phone.press(Phone.FIRE);
        assertEquals("GAME COMPLETED", 1, canvas.endPhase);
        assertEquals("over the menu background", 0x203050, phone.pixel(5, 100));
        phone.press(Phone.ZERO);
        phone.waitFor("the score screens", () -> phone.current() != canvas);
        // This score beats the stored table, so the top-score form appears instead of the menu.
        assertTrue("a new top score", phone.current() instanceof TopScoreForm);
        assertEquals(BattleCanvas.totalScore, canvas.rankScore);
    }
}
