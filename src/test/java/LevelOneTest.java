import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class LevelOneTest {

    @Test
    public void bomberHitScoresBombsDamageTheGunAndThirtyKillsLeadToLevelTwo() {
        Phone phone = Phone.inLevel(1);
        BattleCanvas canvas = phone.midlet.gameCanvas;
        phone.press(Phone.UP);
        assertEquals("the angle in the status bar", 40, canvas.cannon.muzzleOffset);

        phone.shootCentreBomber();
        assertEquals(1, Bomber.bombsDestroyed);
        assertEquals(400, BattleCanvas.totalScore);

        phone.waitFor("the shot over", () -> canvas.bomberCentre.hitState == 0);
        int damage = Bomber.hitCount;
        phone.diveCentreBomber(16);
        phone.waitFor("the bomb on the gun raising the damage meter", () -> Bomber.hitCount == damage + 1);

        Bomber.bombsDestroyed = 29;
        phone.shootCentreBomber();
        phone.waitFor("the statistics", () -> BattleCanvas.gameTimer > 20);
        assertEquals("the statistics screen", 0x505050, phone.pixel(5, 100));
        phone.press(Phone.FIRE);
        assertEquals(1, canvas.endPhase);
        assertEquals("Well done, over the menu background", 0x203050, phone.pixel(5, 100));
        phone.press(Phone.ZERO);
        phone.waitFor("level 2 in play", () -> BattleCanvas.level == 2 && canvas.screenState == 0);
        assertNotNull(canvas.shipFirst);
    }
}
