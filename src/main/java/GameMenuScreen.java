/*
 * A full-screen canvas that runs the title and menu screens as a state machine keyed by the state
 * string: loading, intro, menu, submenu, instruction, topscore, wannacompete, about and HOF. paint
 * draws the current state and also advances its timers and scroll offset, so each repaint moves
 * the animations on by one step. keyPressed changes the state, the selection and the sound
 * setting, and hands the display to the midlet's gameCanvas or to a score form; keyReleased stops
 * scrolling. The first loading paint starts run on a new thread, which loads the menu images and
 * intro music while the loading bar fills.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class GameMenuScreen extends FullCanvas implements Runnable {
    /**
     * Owning midlet; supplies logoImage, gameCanvas, display and the form fields this screen
     * switches to.
     */
    BattlelineOkinawa_N60 midlet;
    /**
     * Screen size is read once in the constructor and used for every layout below.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Current screen name, compared with equals in paint, keyPressed and keyReleased.
     */
    String state = "loading";
    /**
     * Highlighted row, shared by the menu and the submenu; wraps at either end.
     */
    int selectedIndex = 0;
    /**
     * During loading, the progress bar width in pixels, stepped by 5 up to 105. During intro, an
     * animation counter that runs 1 to 21 and then resets.
     */
    int timer = 0;
    /**
     * Vertical shift of the instruction and about text, 0 or negative; moved 5 pixels per paint
     * while a scroll key is held.
     */
    int scrollOffset;
    /**
     * 0 means still, 1 means up is held and 2 means down is held; set by keyPressed, cleared by
     * keyReleased.
     */
    int scrollDirection = 0;
    /**
     * Counts every paint; the scroll arrows are hidden when it is a multiple of 8, which makes
     * them blink.
     */
    int frameCounter = 0;
    /**
     * Set once all four intro images have loaded, so loading paints stop retrying.
     */
    boolean imagesLoaded;
    static Image arrowUpImage;
    static Image arrowDownImage;
    Image titleImage;
    Image introBgImage;
    Image introManImage;
    Image introFireImage;
    Image joyImage;
    Image menuBgImage;
    /**
     * Counts paints of the wannacompete screen; reset by soft key 2.
     */
    int promptTimer = 0;
    Player introPlayer;
    /**
     * The labels also hold state: entry 0 is relabelled CONTINUE or PLAY AGAIN from gameCanvas,
     * and entry 2's text records whether sound is on.
     */
    String[] menuItems = {"START", "INSTRUCTIONS", "SOUND ON", "GLOBAL SCORECARD", "TOP SCORE", "ABOUT SAMPLEPLAY", "EXIT"};
    String[] submenuItems = {"CONTINUE", "NEW GAME", "MENU", "QUIT"};
    public String[] aboutLines = {
        "Did you know that Fugu",
        "is a fatal delicacy?",
        "Now experience the same",
        "heart pounding but yet",
        "deliciously prepared,",
        "menu of games",
        "@ www.sampleplay.example.",
        "What r u waiting for?",
        "Get Hooked!"
    };
    public String[] instructionLines = {
        "Use left and right",
        "to move your gun",
        "turrets left and right.",
        "Use up and down to",
        "alter the elevation of",
        "your gun up and down.",
        "Press fire to release",
        "a burst of  fire."
    };

    GameMenuScreen(BattlelineOkinawa_N60 midlet) {
        this.midlet = midlet;
        this.screenWidth = getWidth();
        this.screenHeight = getHeight();
    }

    // Loads the menu images and the intro music in the background
    public final void run() {
        // Images load first. A failure leaves the later images null and is only printed, and the
        // music is still attempted.
        try {
            arrowUpImage = Image.createImage("/arrup.png");
            arrowDownImage = Image.createImage("/arrdown.png");
            menuBgImage = Image.createImage("/menunew.png");
            titleImage = Image.createImage("/title.png");
        } catch (Exception e) {
            System.out.println(new StringBuffer("Exception caught ").append(e).toString());
        }
        try {
            // The MIDI player is prefetched here, so the intro paint only has to start it. An
            // IOException or MediaException leaves introPlayer null.
            introPlayer = Manager.createPlayer(getClass().getResourceAsStream("/intro.mid"), "audio/midi");
            introPlayer.prefetch();
            introPlayer.realize();
            return;
        } catch (IOException e) {
            System.out.println(new StringBuffer("not created").append(e).toString());
            return;
        } catch (MediaException e2) {
            System.out.println(new StringBuffer("not created").append(e2).toString());
            return;
        }
    }

    public final void paint(Graphics g) {
        // Every paint first clears the screen to white, so each state draws onto a blank screen.
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        this.frameCounter++;
        if (this.state.equals("loading")) {
            // timer is 0 only on the first loading paint, because it rises by 5 each paint, so the
            // loader thread starts once.
            if (this.timer == 0) {
                new Thread(this).start();
            }
            g.drawImage(this.midlet.logoImage, this.screenWidth / 2, this.screenHeight / 2, 3);
            g.setColor(0, 0, 0);
            g.fillRect(39, 192, 105, 8);
            g.setColor(255, 0, 0);
            // The bar grows 5 pixels per paint inside a 105-pixel box. Paints draw widths 0, 5, …
            // 105, and the 22nd paint pushes timer to 110 and switches to intro.
            g.fillRect(39, 192, this.timer, 8);
            this.timer += 5;
            if (this.timer > 105) {
                this.state = "intro";
                return;
            }
            // Intro images load on the painting thread. On failure imagesLoaded stays false and
            // the next loading paint tries again.
            if (!this.imagesLoaded) {
                try {
                    this.introManImage = Image.createImage("/intro_man.png");
                    this.introFireImage = Image.createImage("/intro_fire.png");
                    this.joyImage = Image.createImage("/joy.png");
                    this.introBgImage = Image.createImage("/intro_bg.png");
                    this.imagesLoaded = true;
                } catch (Exception e) {
                    System.out.println(new StringBuffer("Intro Images not created ").append(e).toString());
                }
            }
        } else if (this.state.equals("intro")) {
            try {
                // Releases the midlet's logo once run has loaded the title image; in this class
                // only the loading state draws the logo.
                if (this.titleImage != null) {
                    this.midlet.logoImage = null;
                }
            } catch (Exception e2) {
            }
            this.timer++;
            g.drawImage(this.introBgImage, 0, 0, 20);
            g.drawImage(this.titleImage, 3, 5, 20);
            try {
                // start is called on every intro paint. Any exception, including the one raised
                // while run has not yet made the player, is only printed.
                this.introPlayer.start();
            } catch (Exception e3) {
                System.out.println(new StringBuffer("Exception in Playing Intro Sound ").append(e3).toString());
            }
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            // Odd values draw the figure at y 45 with the fire image, even values at y 47 without
            // it, which gives a two-pixel bob and a flicker.
            if (this.timer % 2 != 0) {
                g.drawImage(this.introManImage, 1, 45, 20);
                g.drawImage(this.introFireImage, -3, 166, 20);
            } else {
                g.drawImage(this.introManImage, 1, 47, 20);
            }
            // The joystick image is hidden at timer 10 and 20. Since timer runs 1 to 21 before the
            // reset below, each cycle lasts 21 paints.
            if (this.timer % 10 != 0) {
                g.setColor(255, 0, 0);
                g.drawImage(this.joyImage, this.screenWidth / 2, this.screenHeight - 15, 17);
            }
            if (this.timer > 20) {
                this.timer = 0;
            }
        } else if (this.state.equals("submenu")) {
            // Submenu rows are centred 20 pixels apart from y 97; the selected row is red.
            int centerX = this.screenWidth / 2;
            g.drawImage(this.menuBgImage, 0, 0, 20);
            g.drawImage(this.titleImage, 3, 5, 20);
            for (int i = 0; i < this.submenuItems.length; i++) {
                if (i == this.selectedIndex) {
                    g.setColor(255, 0, 0);
                } else {
                    g.setColor(255, 255, 255);
                }
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString(this.submenuItems[i], centerX, 97 + (i * 20), 17);
            }
        } else if (this.state.equals("menu")) {
            // Release the intro resources once the menu is shown
            try {
                // Once the menu background exists, this frees the intro images and closes the
                // intro player. It also closes the player when soft key 2 left the intro without
                // stopping the music.
                if (this.menuBgImage != null) {
                    this.introBgImage = null;
                    this.introManImage = null;
                    this.introFireImage = null;
                    this.joyImage = null;
                    if (this.introPlayer != null) {
                        this.introPlayer.close();
                    }
                    this.introPlayer = null;
                }
            } catch (Exception e4) {
                System.out.println(new StringBuffer("intro images null ").append(e4).toString());
            }
            int centerX = this.screenWidth / 2;
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            // counter 1 with scoreShown 0 reads CONTINUE, and with scoreShown 1 reads PLAY AGAIN.
            // Otherwise entry 0 keeps its last label.
            if (this.midlet.gameCanvas.counter == 1 && this.midlet.gameCanvas.scoreShown == 0) {
                this.menuItems[0] = "CONTINUE";
            } else if (this.midlet.gameCanvas.counter == 1 && this.midlet.gameCanvas.scoreShown == 1) {
                this.menuItems[0] = "PLAY AGAIN";
            }
            g.drawImage(this.menuBgImage, 0, 0, 20);
            g.drawImage(this.titleImage, 3, 5, 20);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            for (int i2 = 0; i2 < this.menuItems.length; i2++) {
                if (i2 == this.selectedIndex) {
                    g.setColor(255, 0, 0);
                } else {
                    g.setColor(255, 255, 255);
                }
                // Rows are 20 pixels apart from y 67, so the seventh item sits at y 187.
                g.drawString(this.menuItems[i2], centerX, 67 + (i2 * 20), 17);
            }
        } else if (this.state.equals("instruction")) {
            int centerX = this.screenWidth / 2;
            int centerY = this.screenHeight / 2;
            g.drawImage(this.menuBgImage, 0, 0, 20);
            g.drawImage(this.titleImage, 3, 5, 20);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.setColor(255, 0, 0);
            g.drawString("Instructions", centerX, 67, 17);
            g.setColor(255, 255, 255);
            // The clip starts at y 87 with half the screen height minus 5, so scrolled lines stay
            // off the heading and the Back label.
            g.setClip(0, 87, this.screenWidth, centerY - 5);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            for (int i3 = 0; i3 < this.instructionLines.length; i3++) {
                g.drawString(this.instructionLines[i3], centerX, 87 + (20 * i3) + this.scrollOffset, 17);
            }
            // Scrolling is enabled only when the text's bottom, 87 plus 20 per line (247 for these
            // 8 lines), passes screenHeight minus 87.
            if (87 + (this.instructionLines.length * 20) > this.screenHeight - 87) {
                if (this.scrollOffset < 0 && this.frameCounter % 8 != 0) {
                    g.drawImage(arrowUpImage, this.screenWidth - 2, 89, 24);
                }
                // The down arrow shows while text still runs below that limit and the offset is at
                // least -50.
                if (87 + (this.instructionLines.length * 20) + this.scrollOffset > this.screenHeight - 87 && this.frameCounter % 8 != 0 && this.scrollOffset >= -50) {
                    g.drawImage(arrowDownImage, this.screenWidth - 2, this.screenHeight - 23, 40);
                }
                // Up moves the offset back toward 0 by 5. Down moves it by -5 while it is at least
                // -50 and text remains below, so the lowest offset is -55.
                if (this.scrollDirection == 1) {
                    if (this.scrollOffset < 0) {
                        this.scrollOffset += 5;
                    }
                } else if (this.scrollDirection == 2 && this.scrollOffset >= -50 && 87 + (this.instructionLines.length * 20) + this.scrollOffset > this.screenHeight - 87) {
                    this.scrollOffset -= 5;
                }
            }
            // Restores the full clip so the Back label in the corner can be drawn.
            g.setClip(0, 0, this.screenWidth, this.screenHeight);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            // Anchor 40 is BOTTOM|RIGHT, which puts the label in the bottom right corner.
            g.drawString("Back", this.screenWidth, this.screenHeight, 40);
        } else if (this.state.equals("topscore")) {
            int centerX = this.screenWidth / 2;
            g.drawImage(this.menuBgImage, 0, 0, 20);
            g.drawImage(this.titleImage, 3, 5, 20);
            g.setColor(255, 0, 0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("Top Score", centerX, 67, 17);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            // Reloads the stored labels and scores on every paint of this screen.
            ScoreStore.load(ScoreStore.labels, ScoreStore.scores);
            g.setColor(255, 255, 255);
            // Rows show every entry except the last, 20 pixels apart from y 87, with labels at x
            // 35 and scores at x 110.
            for (int i4 = 0; i4 < ScoreStore.scores.length - 1; i4++) {
                g.drawString(ScoreStore.labels[i4], 35, (i4 * 20) + 87, 20);
                g.drawString(new StringBuffer().append(ScoreStore.scores[i4]).toString(), 110, (i4 * 20) + 87, 20);
            }
            // One horizontal rule per entry, starting at y 82, so n entries give n lines bounding
            // n−1 rows.
            for (int i5 = 0; i5 < ScoreStore.scores.length; i5++) {
                g.drawLine(5, 82 + (i5 * 20), this.screenWidth - 5, 82 + (i5 * 20));
            }
            for (int i6 = 0; i6 < 3; i6++) {
                // Three vertical rules at x 5, 5+(w/2−5) and 5+2(w/2−5) = w−5. For a 176-pixel
                // width they fall at 5, 88 and 171.
                g.drawLine(5 + (i6 * ((this.screenWidth / 2) - 5)), 82, 5 + (i6 * ((this.screenWidth / 2) - 5)), 82 + ((ScoreStore.scores.length - 1) * 20));
            }
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("Back", this.screenWidth, this.screenHeight, 40);
        } else if (this.state.equals("wannacompete")) {
            g.drawImage(this.menuBgImage, 0, 0, 20);
            g.drawImage(this.titleImage, 3, 5, 20);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString("Submit your score to", this.screenWidth / 2, 80, 17);
            g.drawString("compete with gamers", this.screenWidth / 2, 95, 17);
            g.drawString("all round the globe.", this.screenWidth / 2, 110, 17);
            g.drawString("(This feature will", this.screenWidth / 2, 125, 17);
            g.drawString("depend on carrier ", this.screenWidth / 2, 140, 17);
            g.drawString("networks and handset", this.screenWidth / 2, 155, 17);
            g.drawString("compatibility.)", this.screenWidth / 2, 170, 17);
            // Only counted here; no drawing depends on it.
            this.promptTimer++;
            g.drawString("Yes", 5, this.screenHeight - 12, 20);
            g.drawString("No", this.screenWidth - 15, this.screenHeight - 12, 20);
        } else if (this.state.equals("about")) {
            int centerX = this.screenWidth / 2;
            g.drawImage(this.menuBgImage, 0, 0, 20);
            g.drawImage(this.titleImage, 3, 5, 20);
            g.setColor(255, 0, 0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("About Sampleplay", centerX, 67, 17);
            g.setColor(255, 255, 255);
            // Same layout as the instructions, but the clip height is half the screen minus 2.
            g.setClip(0, 87, this.screenWidth, (this.screenHeight / 2) - 2);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            for (int index = 0; index < this.aboutLines.length; index++) {
                g.drawString(this.aboutLines[index], centerX, 87 + (index * 18) + this.scrollOffset, 17);
            }
            // Same scrolling rules as the instructions, with 18-pixel lines: the 9 lines end at 87
            // + 162 = 249.
            if (87 + (this.aboutLines.length * 18) > this.screenHeight - 87) {
                if (this.scrollOffset < 0 && this.frameCounter % 8 != 0) {
                    g.drawImage(arrowUpImage, this.screenWidth - 2, 89, 24);
                }
                if (87 + (this.aboutLines.length * 18) + this.scrollOffset > this.screenHeight - 87 && this.frameCounter % 8 != 0 && this.scrollOffset >= -50) {
                    g.drawImage(arrowDownImage, this.screenWidth - 2, this.screenHeight - 20, 40);
                }
                if (this.scrollDirection == 1) {
                    if (this.scrollOffset < 0) {
                        this.scrollOffset += 5;
                    }
                } else if (this.scrollDirection == 2 && this.scrollOffset >= -50 && 87 + (this.aboutLines.length * 18) + this.scrollOffset > this.screenHeight - 87) {
                    this.scrollOffset -= 5;
                }
            }
            g.setClip(0, 0, this.screenWidth, this.screenHeight);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("Back", this.screenWidth, this.screenHeight, 40);
        } else if (this.state.equals("HOF")) {
            g.drawImage(this.menuBgImage, 0, 0, 20);
            g.drawImage(this.titleImage, 3, 5, 20);
            g.setColor(255, 0, 0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("Global Scorecard", this.screenWidth / 2, 67, 17);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString("List of top 10 players", this.screenWidth / 2, 90, 17);
            g.drawString("and their score.", this.screenWidth / 2, 105, 17);
            g.drawString("Downloading data may", this.screenWidth / 2, 120, 17);
            g.drawString("take some time.", this.screenWidth / 2, 135, 17);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            // Anchor 24 is TOP|RIGHT; Back sits over the right soft key and Continue over the left
            // one, which soft key 1 acts on.
            g.drawString("Back", this.screenWidth - 2, this.screenHeight - 12, 24);
            g.drawString("Continue", 2, this.screenHeight - 12, 20);
        }
    }

    /**
     * Soft key 3 and 5 act as select in the intro, menu and submenu. Up and down move the wrapped
     * selection or set the scroll direction, and left and right do nothing. Soft key 1 opens a
     * form from HOF or wannacompete. Soft key 2 returns to the menu from any state except loading.
     */
    public final void keyPressed(int key) {
        switch (key) {
            case KEY_SOFTKEY3:
            case KEY_NUM5:
                if (this.state.equals("intro")) {
                    try {
                        // Stops the music before the menu shows; the first menu paint then closes
                        // the player.
                        this.introPlayer.stop();
                    } catch (Exception e) {
                        System.out.println(new StringBuffer("Exception in Playing Intro Sound ").append(e).toString());
                    }
                    this.state = "menu";
                    return;
                } else if (this.state.equals("menu")) {
                    if (this.selectedIndex == 0) {
                        try {
                            // Setting counter to 1 drives the menu relabel. When scoreShown is 1,
                            // the game is also reset to level 1 with screenState -1 and
                            // introPlaying set before the display switches.
                            this.midlet.gameCanvas.counter = 1;
                            if (this.midlet.gameCanvas.scoreShown == 1) {
                                this.midlet.gameCanvas.scoreShown = 0;
                                this.midlet.gameCanvas.introPlaying = true;
                                BattleCanvas.level = 1;
                                this.midlet.gameCanvas.screenState = -1;
                            }
                            this.midlet.display.setCurrent(this.midlet.gameCanvas);
                            return;
                        } catch (Exception e2) {
                            System.out.println(new StringBuffer("menu ").append(e2).toString());
                            return;
                        }
                    } else if (this.selectedIndex == 1) {
                        this.scrollOffset = 0;
                        this.state = "instruction";
                        return;
                    } else if (this.selectedIndex == 2) {
                        // The label is the sound state: selecting SOUND ON turns sound off and
                        // shows SOUND OFF, and selecting it again turns sound back on.
                        if (this.menuItems[this.selectedIndex].equals("SOUND ON")) {
                            this.menuItems[this.selectedIndex] = "SOUND OFF";
                            BattleCanvas.soundEnabled = false;
                            return;
                        } else if (this.menuItems[this.selectedIndex].equals("SOUND OFF")) {
                            this.menuItems[this.selectedIndex] = "SOUND ON";
                            BattleCanvas.soundEnabled = true;
                            return;
                        } else {
                            return;
                        }
                    } else if (this.selectedIndex == 3) {
                        this.state = "HOF";
                        return;
                    } else if (this.selectedIndex == 4) {
                        this.state = "topscore";
                        return;
                    } else if (this.selectedIndex == 5) {
                        this.state = "about";
                        return;
                    } else if (this.selectedIndex == 6) {
                        quit();
                        return;
                    } else {
                        return;
                    }
                } else if (this.state.equals("submenu")) {
                    if (this.selectedIndex == 0) {
                        // Continue only switches the display and changes no game state.
                        this.midlet.display.setCurrent(this.midlet.gameCanvas);
                        return;
                    } else if (this.selectedIndex == 1) {
                        // New game sets resumeFlag to 1 and does the same level reset as the
                        // menu's start item.
                        this.midlet.gameCanvas.resumeFlag = 1;
                        this.midlet.gameCanvas.scoreShown = 0;
                        this.midlet.gameCanvas.introPlaying = true;
                        BattleCanvas.level = 1;
                        this.midlet.gameCanvas.screenState = -1;
                        this.midlet.display.setCurrent(this.midlet.gameCanvas);
                        return;
                    } else if (this.selectedIndex == 2) {
                        this.state = "menu";
                        // selectedIndex is shared between the two lists, so it is reset for the
                        // menu's rows.
                        this.selectedIndex = 0;
                        return;
                    } else if (this.selectedIndex == 3) {
                        quit();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case KEY_RIGHT_ARROW:
            case KEY_NUM6:
                return;
            case KEY_LEFT_ARROW:
            case KEY_NUM4:
                return;
            case KEY_DOWN_ARROW:
            case KEY_NUM8:
                if (this.state.equals("menu")) {
                    // Down from the last row (6 in the menu, 3 in the submenu) wraps to 0, and up
                    // from 0 wraps to the last row.
                    this.selectedIndex++;
                    if (this.selectedIndex > this.menuItems.length - 1) {
                        this.selectedIndex = 0;
                        return;
                    }
                    return;
                } else if (this.state.equals("submenu")) {
                    this.selectedIndex++;
                    if (this.selectedIndex > this.submenuItems.length - 1) {
                        this.selectedIndex = 0;
                        return;
                    }
                    return;
                } else if (this.state.equals("instruction") || this.state.equals("about")) {
                    // Only sets the direction; paint applies the 5-pixel steps until keyReleased
                    // clears it.
                    this.scrollDirection = 2;
                    return;
                } else {
                    return;
                }
            case KEY_UP_ARROW:
            case KEY_NUM2:
                if (this.state.equals("menu")) {
                    this.selectedIndex--;
                    if (this.selectedIndex < 0) {
                        this.selectedIndex = this.menuItems.length - 1;
                        return;
                    }
                    return;
                } else if (this.state.equals("submenu")) {
                    this.selectedIndex--;
                    if (this.selectedIndex < 0) {
                        this.selectedIndex = this.submenuItems.length - 1;
                        return;
                    }
                    return;
                } else if (this.state.equals("instruction") || this.state.equals("about")) {
                    this.scrollDirection = 1;
                    return;
                } else {
                    return;
                }
            default:
                if (key == KEY_SOFTKEY1) {
                    if (this.state.equals("HOF")) {
                        // A new form is created on every press.
                        this.midlet.infoScreen = new ScoreboardForm(this.midlet);
                        this.midlet.display.setCurrent(this.midlet.infoScreen);
                        return;
                    } else if (this.state.equals("wannacompete")) {
                        this.midlet.scoreForm = new ScoreSubmitForm(this.midlet);
                        this.midlet.display.setCurrent(this.midlet.scoreForm);
                        return;
                    } else {
                        return;
                    }
                } else if (key == KEY_SOFTKEY2 && !this.state.equals("loading")) {
                    // From the intro this skips stopping the player; it also clears the selection,
                    // the scroll offset and the prompt counter.
                    this.state = "menu";
                    this.selectedIndex = 0;
                    this.scrollOffset = 0;
                    this.promptTimer = 0;
                    return;
                } else {
                    return;
                }
        }
    }

    // Stops scrolling of the text screens when the up or down key is released
    public final void keyReleased(int key) {
        switch (key) {
            case KEY_DOWN_ARROW:
            case KEY_NUM8:
                if (this.state.equals("instruction") || this.state.equals("about")) {
                    this.scrollDirection = 0;
                }
                return;
            case KEY_UP_ARROW:
            case KEY_NUM2:
                if (this.state.equals("instruction") || this.state.equals("about")) {
                    this.scrollDirection = 0;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Reached from the menu's EXIT row and the submenu's QUIT row. notifyDestroyed ends the midlet
     * without calling destroyApp.
     */
    final void quit() {
        this.midlet.notifyDestroyed();
    }
}
