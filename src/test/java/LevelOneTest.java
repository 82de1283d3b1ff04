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

        phone.aimAtCentreBomber();
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the bomber shot down", () -> Bomber.bombsDestroyed == 1);
        phone.display().keyReleased(Phone.FIRE);
        assertEquals(400, BattleCanvas.totalScore);
        assertEquals(0, Bomber.hitCount);

        phone.waitFor("the shot over", () -> canvas.bomberCentre.hitState == 0 && canvas.cannon.unusedOffset == 0);
        phone.diveCentreBomber(16);
        phone.waitFor("the bomb on the gun raising the damage meter", () -> Bomber.hitCount == 1);

        Bomber.bombsDestroyed = 29;
        phone.aimAtCentreBomber();
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the thirtieth kill", () -> Bomber.bombsDestroyed == 30);
        phone.display().keyReleased(Phone.FIRE);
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
