/*
 * Checks the rules behind each job on the running game. These cover which levels are locked and
 * how their stars show, the page the level select opens on, the trophies and emblems the saved
 * stars earn, how mistakes become stars, how far levels unlock, the screen that follows a clear,
 * and wrong pieces returning. Each test writes its own preferences first; play() clears levels by
 * dragging pieces.
 */
package com.norvetro.sms;

import static com.norvetro.sms.Player.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

/** The rules the jobs rest on, through the running game. */
public class RulesTest {

	@BeforeAll
	public static void startTheGame() throws Exception {
		Player.start();
	}

	/**
	 * Gives the atlas region's name, such as star3 or locked, so overlays can be told apart.
	 */
	private static String region(Image image) {
		return ((AtlasRegion) ((TextureRegionDrawable) image.getDrawable()).getRegion()).name;
	}

	/** levels 1 to n with three stars each, then the given pairs */
	private static Object[] threeStars(int n, Object... more) {
		// For example, threeStars(2, "lastlvl", 3) gives lvl1, 3, lvl2, 3, lastlvl, 3.
		Object[] pairs = new Object[2 * n + more.length];
		for (int i = 0; i < n; i++) {
			pairs[2 * i] = "lvl" + (i + 1);
			pairs[2 * i + 1] = 3;
		}
		System.arraycopy(more, 0, pairs, 2 * n, more.length);
		return pairs;
	}

	@Test
	public void levelsAreLockedFromLastlvlOnAndShowTheirStars() throws Exception {
		prefs("lastlvl", 5, "lvl1", 3, "lvl2", 2, "lvl3", 1, "lvl4", 3);
		show(game.selectLevelScreen);
		Array<Button> buttons = field(game.selectLevelScreen, "arrBtnLvl");
		Array<Image> overlays = field(game.selectLevelScreen, "arrImgLvl"), stars = field(game.selectLevelScreen, "arrStarLvl");
		for (int i = 0; i < 100; i++) {
			// Indexes 0 to 4 are levels 1 to 5 and stay open. From index 5 on, each button is
			// checked, untouchable and covered by the locked overlay.
			assertEquals(i >= 5, buttons.get(i).isChecked(), "level " + (i + 1));
			assertEquals(i >= 5 ? Touchable.disabled : Touchable.enabled, buttons.get(i).getTouchable());
			assertEquals(i >= 5 ? "locked" : "emptystar", region(overlays.get(i)));
		}
		assertEquals("star3", region(stars.get(0)));
		assertEquals("star2", region(stars.get(1)));
		assertEquals("star1", region(stars.get(2)));
		assertEquals("star3", region(stars.get(3)));
		// the last unlocked level shows an empty star
		assertEquals("emptystar", region(stars.get(4)));
		assertEquals(5, ((Array<?>) field(game.selectLevelScreen, "arrLblLvl")).size);
		tap(280, 250);
		assertSame(game.selectLevelScreen, game.getScreen());
	}

	@Test
	public void levelSelectOpensOnThePageOfTheLastUnlockedLevelAndStaysInsideThePages() throws Exception {
		prefs("lastlvl", 20);
		show(game.selectLevelScreen);
		// The opening page is -800 times (lastlvl - 1) / 20: 20 gives 0, 21 gives -800, and 100
		// gives -3200, the last page. The arrows never move past the first or last page.
		assertEquals(0, page(), 0.01);
		tap(40, 40);
		pause(0.6f);
		assertEquals(0, page(), 0.01);
		swipe(600, 200, 200);
		pause(0.6f);
		assertEquals(-800, page(), 0.01);
		swipe(200, 600, 200);
		pause(0.6f);
		assertEquals(0, page(), 0.01);
		prefs("lastlvl", 21);
		show(game.selectLevelScreen);
		assertEquals(-800, page(), 0.01);
		prefs("lastlvl", 100);
		show(game.selectLevelScreen);
		assertEquals(-3200, page(), 0.01);
		tap(760, 40);
		pause(0.6f);
		assertEquals(-3200, page(), 0.01);
	}

	@Test
	public void trophiesAndEmblemsFollowTheSavedStars() {
		prefs();
		show(game.mainScreen);
		for (String image : new String[] {"trophyEasy", "trophyMaster", "100emblem"})
			assertFalse(shown("data/mainScreen/achievements/" + image + ".png"));
		// 67 levels at three stars make 201 stars, past 100 and 200 but short of 300. All 100
		// levels make exactly 300.
		prefs(threeStars(67));
		show(game.mainScreen);
		assertTrue(shown("data/mainScreen/achievements/100emblem.png"));
		assertTrue(shown("data/mainScreen/achievements/200emblem.png"));
		assertFalse(shown("data/mainScreen/achievements/300emblem.png"));
		prefs(threeStars(100));
		show(game.mainScreen);
		for (String image : new String[] {"trophyEasy", "trophyMedium", "trophyHard", "trophyExpert", "trophyMaster",
				"100emblem", "200emblem", "300emblem"})
			assertTrue(shown("data/mainScreen/achievements/" + image + ".png"), image);
	}

	@Test
	public void starsComeFromMistakesAndTheBestIsKept() {
		prefs("lastlvl", 9, "sound", false);
		// Level 3's slots hold pieces 4, 5 and 3, and play() uses piece 4, the one after the asked
		// piece, for each mistake.
		play(3, 0);
		assertTrue(shown("data/gameScreen/rating_3.png"));
		assertEquals(3, game.prefs.getInteger("lvl3"));
		// A worse replay shows its own rating but keeps the saved three. A better replay of level
		// 4 raises one star to two. Clears below lastlvl leave it at 9.
		play(3, 1);
		assertTrue(shown("data/gameScreen/rating_2.png"));
		assertEquals(3, game.prefs.getInteger("lvl3"));
		play(4, 2);
		assertTrue(shown("data/gameScreen/rating_1.png"));
		assertEquals(1, game.prefs.getInteger("lvl4"));
		play(4, 1);
		assertEquals(2, game.prefs.getInteger("lvl4"));
		assertEquals(9, game.prefs.getInteger("lastlvl"));
	}

	@Test
	public void theNextLevelIsUnlockedUpToTheHundredth() {
		prefs("lastlvl", 100, "sound", false);
		// lastlvl stops at 100. Clearing level 99 while it is the last unlocked level moves
		// lastlvl to 100.
		play(100, 0);
		assertEquals(3, game.prefs.getInteger("lvl100"));
		assertEquals(100, game.prefs.getInteger("lastlvl"));
		prefs("lastlvl", 99, "sound", false);
		play(99, 0);
		assertEquals(100, game.prefs.getInteger("lastlvl"));
	}

	@Test
	public void theRightCongratulationFollowsAClear() {
		// a group's last level cleared before: back to the level select
		prefs("lastlvl", 41, "lvl40", 1, "sound", false);
		play(40, 0);
		tap(400, 150);
		assertSame(game.selectLevelScreen, game.getScreen());
		// its first clear: that group's congratulation
		prefs("lastlvl", 40, "sound", false);
		play(40, 0);
		tap(400, 150);
		assertSame(game.mainScreen, game.getScreen());
		assertTrue(shown("data/mainScreen/medium_congrats.png"));
		// passing 100 stars
		prefs(threeStars(32, "lvl33", 2, "lastlvl", 35, "sound", false));
		play(34, 0);
		tap(400, 150);
		assertSame(game.mainScreen, game.getScreen());
		assertTrue(shown("data/mainScreen/100.png"));
	}

	@Test
	public void wrongPiecesGoBackAndLeavingSavesNothing() throws Exception {
		prefs("lastlvl", 30, "sound", false);
		run(() -> {
			game.setScreen(game.gameScreen);
			game.gameScreen.setLevel(21);
		});
		frames(2);
		// level 21 asks for piece 3 among four
		for (int piece = 3; piece <= 6; piece++)
			assertEquals(1, images("data/gameScreen/" + piece + ".png").size());
		Image right = images("data/gameScreen/3.png").get(0), wrong = images("data/gameScreen/4.png").get(0);
		float x = wrong.getX(), y = wrong.getY(), rightX = right.getX();
		// a tap on one piece, then a drag of another: only the dragged one moves
		tap(rightX + 10, right.getY() + 10);
		drag(x + 10, y + 10, x - 100, y - 30);
		// The drag moves the piece by the pointer's travel, 110 left and 40 down. The earlier tap
		// left the right piece in place.
		assertEquals(x - 110, wrong.getX(), 0.01);
		assertEquals(y - 40, wrong.getY(), 0.01);
		assertEquals(rightX, right.getX(), 0.01);
		dragOnQuestion(4);
		assertEquals(x, wrong.getX(), 0.01);
		assertEquals(y, wrong.getY(), 0.01);
		assertFalse(shown("data/gameScreen/level_clear.png"));
		tap(765, 420);
		assertSame(game.selectLevelScreen, game.getScreen());
		run(() -> {
			game.setScreen(game.gameScreen);
			game.gameScreen.setLevel(21);
		});
		frames(2);
		// Back leaves the level like the close button does, saving no stars for 21 and keeping
		// lastlvl.
		back();
		assertSame(game.selectLevelScreen, game.getScreen());
		assertFalse(game.prefs.contains("lvl21"));
		assertEquals(30, game.prefs.getInteger("lastlvl"));
	}
}
