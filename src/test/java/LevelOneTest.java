/*
 * Plays level 1 with the game's static counters preset to jump to milestones. It covers a bomber
 * kill, a bomb reaching the gun, the 10th kill's banner and faster spawning, a cargo plane hit,
 * and the 30th kill that ends the level and opens level 2. Bombers are placed directly through
 * their fields as the game would spawn them, and the test then waits on the resulting state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class LevelOneTest {

    @Test
    public void bomberAndCargoPlaneHitsScoreBombsDamageTheGunAndThirtyKillsLeadToLevelTwo() {
        Phone phone = Phone.inLevel(1);
        BattleCanvas canvas = phone.midlet.gameCanvas;
        phone.press(Phone.UP);
        // One UP moves the muzzle offset to 40.
        assertEquals("the angle in the status bar", 40, canvas.cannon.muzzleOffset);

        phone.shootCentreBomber();
        assertEquals(1, Bomber.bombsDestroyed);
        assertEquals(400, BattleCanvas.totalScore);

        phone.waitFor("the shot over", () -> canvas.bomberCentre.hitState == 0);
        int damage = Bomber.hitCount;
        // Step 16, one past the 15 that shootCentreBomber uses, with no shot fired, lets the bomb
        // land on the gun.
        phone.diveCentreBomber(16);
        phone.waitFor("the bomb on the gun raising the damage meter", () -> Bomber.hitCount == damage + 1);

        // The next kill becomes the 10th, which shows the banner and raises the spawn odds.
        Bomber.bombsDestroyed = 9;
        phone.shootCentreBomber();
        assertEquals("the banner at 10 kills", 0x000000, phone.pixel(5, 3));
        phone.waitFor("the bombers coming faster", () -> Bomber.spawnOdds == 50);

        phone.press(Phone.LEFT);
        phone.press(Phone.LEFT);
        // The far-left bomber is reset out of its dive while the gun is turned two positions to
        // the left.
        canvas.bomberFarLeft.dropping = false;
        canvas.bomberFarLeft.bomberStep = 0;
        Plane plane = canvas.plane;
        // The plane starts at y -30 and the wait below needs it at -40 or above, so it must climb
        // into the sights.
        plane.planeX = 36;
        plane.planeY = -30;
        plane.active = true;
        int score = BattleCanvas.totalScore;
        phone.waitFor("the cargo plane in the gun's sights", () -> plane.planeY <= -40);
        phone.fireUntil("the cargo plane shot down", () -> Plane.shotCount == 1);
        // A cargo plane is worth 2000 points.
        assertEquals(score + 2000, BattleCanvas.totalScore);
        phone.press(Phone.RIGHT);
        phone.press(Phone.RIGHT);

        // Preset so the next kill is the 30th, which ends the level.
        Bomber.bombsDestroyed = 29;
        phone.shootCentreBomber();
        phone.waitFor("the statistics", () -> BattleCanvas.gameTimer > 20);
        assertEquals("the statistics screen", 0x505050, phone.pixel(5, 100));
        phone.press(Phone.FIRE);
        assertEquals(1, canvas.endPhase);
        assertEquals("Well done, over the menu background", 0x203050, phone.pixel(5, 100));
        // The zero key passes the "Well done" screen. Level 2 then starts with its ships created.
        phone.press(Phone.ZERO);
        phone.waitFor("level 2 in play", () -> BattleCanvas.level == 2 && canvas.screenState == 0);
        assertNotNull(canvas.shipFirst);
    }
}
