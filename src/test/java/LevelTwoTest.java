import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelTwoTest {

    /** Sends a ship in from the left as the game spawns it, already the given distance on its way. */
    static void sail(ShipSprite ship, int drift) {
        ship.activeFlag = false;
        ship.drift = drift;
        ship.doneFlag = true;
    }

    @Test
    public void shipHitsScoreShipFireDamagesTheGunHitShipsBurnAndThirtySunkLeadToLevelThree() {
        Phone phone = Phone.inLevel(2);
        BattleCanvas canvas = phone.midlet.gameCanvas;

        int score = BattleCanvas.totalScore;
        sail(canvas.shipFirst, 110);
        phone.waitFor("the near ship in front of the gun", () -> canvas.shipFirst.hitZone == 2);
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the near ship sunk", () -> ShipSprite.streak == 1);
        phone.display().keyReleased(Phone.FIRE);
        assertEquals(score + 2000, BattleCanvas.totalScore);

        int damage = ShipSprite.damage;
        sail(canvas.shipSecond, 120);
        canvas.shipSecond.fireFlag = 1;
        phone.waitFor("the ship's shot on the gun", () -> ShipSprite.damage == damage + 1);

        phone.waitFor("the shot over", () -> canvas.cannon.unusedOffset == 0);
        phone.press(Phone.UP);
        phone.press(Phone.UP);
        ShipSprite ship = canvas.shipThird;
        sail(ship, 160);
        phone.waitFor("the mid-size ship in front of the gun", () -> ship.hitZone == 2);
        int before = BattleCanvas.totalScore;
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the mid-size ship hit", () -> ship.phase == 1);
        phone.display().keyReleased(Phone.FIRE);
        assertEquals(before + 2500, BattleCanvas.totalScore);
        for (int i = 0; i < 4; i++) {
            phone.frames(1);
            int fire = phone.pixel(ship.centerX, ship.centerY + 2);
            assertTrue("burning, not " + Integer.toHexString(fire), fire >= 0xff5000 && fire <= 0xff8000);
        }

        phone.press(Phone.UP);
        ShipSprite large = canvas.shipFourth;
        sail(large, 170);
        phone.waitFor("the large ship in front of the gun", () -> large.hitZone == 2);
        int beforeLarge = BattleCanvas.totalScore;
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the large ship hit", () -> large.phase == 1);
        phone.display().keyReleased(Phone.FIRE);
        assertEquals(beforeLarge + 5000, BattleCanvas.totalScore);

        for (int i = 0; i < 3; i++) {
            phone.press(Phone.DOWN);
        }
        ShipSprite.streak = 29;
        sail(canvas.shipFirst, 110);
        phone.waitFor("the near ship in front of the gun", () -> canvas.shipFirst.hitZone == 2);
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the thirtieth ship sunk", () -> ShipSprite.streak == 30);
        phone.display().keyReleased(Phone.FIRE);
        phone.waitFor("the statistics", () -> BattleCanvas.gameTimer > 20);
        phone.press(Phone.FIRE);
        phone.press(Phone.ZERO);
        phone.waitFor("level 3 in play", () -> BattleCanvas.level == 3 && canvas.screenState == 0);
    }
}
