/*
 * Plays level 2's ships. A small ship hit scores 2000, a ship's shot on the gun raises the damage,
 * and hit ships burn. Higher ships need the gun raised: 2500 for the third and 5000 for the large
 * fourth. The 30th ship sunk opens level 3. Ships are sent in through their fields, and points are
 * measured as the change in the static total score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;

public class LevelTwoTest {

    /** Sends a ship in from the left as the game spawns it, already the given distance on its way. */
    static void sail(ShipSprite ship, int drift) {
        // The drift is set before sailingRight, so the ship enters already that far along.
        ship.sailingLeft = false;
        ship.drift = drift;
        ship.sailingRight = true;
    }

    /** Sails the ship in, fires once it is in front of the gun and waits for the hit. Returns the points scored. */
    static int shoot(Phone phone, ShipSprite ship, int drift, BooleanSupplier hit) {
        int score = BattleCanvas.totalScore;
        sail(ship, drift);
        // A hit zone of 2 means the ship is in front of the gun, so firing now can hit.
        phone.waitFor("the ship in front of the gun", () -> ship.hitZone == 2);
        phone.fireUntil("the ship hit", hit);
        return BattleCanvas.totalScore - score;
    }

    @Test
    public void shipHitsScoreShipFireDamagesTheGunHitShipsBurnAndThirtySunkLeadToLevelThree() {
        Phone phone = Phone.inLevel(2);
        BattleCanvas canvas = phone.midlet.gameCanvas;

        assertEquals(2000, shoot(phone, canvas.shipFirst, 110, () -> ShipSprite.streak == 1));

        int damage = ShipSprite.damage;
        sail(canvas.shipSecond, 120);
        // With the fire flag set, the second ship shoots at the gun instead of being shot.
        canvas.shipSecond.fireFlag = 1;
        phone.waitFor("the ship's shot on the gun", () -> ShipSprite.damage == damage + 1);

        // The gun is raised only once the earlier shot is over.
        phone.waitFor("the shot over", () -> canvas.cannon.shooting == 0);
        phone.press(Phone.UP);
        phone.press(Phone.UP);
        ShipSprite ship = canvas.shipThird;
        assertEquals(2500, shoot(phone, ship, 160, () -> ship.phase == 1));
        for (int i = 0; i < 4; i++) {
            // One frame per check, four times, so the fire colour must persist across frames
            // rather than show once.
            phone.frames(1);
            int fire = phone.pixel(ship.centerX, ship.centerY + 2);
            assertTrue("burning, not " + Integer.toHexString(fire), fire >= 0xff5000 && fire <= 0xff8000);
        }

        phone.press(Phone.UP);
        ShipSprite large = canvas.shipFourth;
        assertEquals(5000, shoot(phone, large, 170, () -> large.phase == 1));

        for (int i = 0; i < 3; i++) {
            // Three DOWNs undo the three UPs, bringing the gun back to the first ship's elevation.
            phone.press(Phone.DOWN);
        }
        // Preset so the next hit is the 30th ship sunk, which ends the level.
        ShipSprite.streak = 29;
        shoot(phone, canvas.shipFirst, 110, () -> ShipSprite.streak == 30);
        phone.waitFor("the statistics", () -> BattleCanvas.gameTimer > 20);
        phone.press(Phone.FIRE);
        // FIRE leaves the statistics and zero passes the level's end screen.
        phone.press(Phone.ZERO);
        phone.waitFor("level 3 in play", () -> BattleCanvas.level == 3 && canvas.screenState == 0);
    }
}
