/*
 * Drives the running game through Player, which starts it once for all tests, and checks each job
 * end to end: the start sequence, the main menu panels, sound, reset, achievements, choosing a
 * level and playing one. Each test first replaces the saved preferences, then opens a screen and
 * taps or drags at 800x450 virtual coordinates. Pauses let the screens' slides finish before
 * positions are read.
 */
package com.norvetro.sms;

import static com.norvetro.sms.Player.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** One test for each job of the game, acting on it as a player would. */
public class JobsTest {

	@BeforeAll
	public static void startTheGame() throws Exception {
		Player.start();
	}

	@Test
	public void start() {
		assertEquals(Arrays.asList(game.splashScreen, game.loadingScreen, game.mainScreen), startScreens);
		assertEquals(Boolean.TRUE, ads.get(0));
		// The stored values come back as strings. The first run saves level 1 as the last unlocked
		// level, with no stars, and sound on.
		assertEquals(Map.of("lastlvl", "1", "lvl1", "0", "sound", "true"), firstRun);
		// nothing draws with what the loading screen released on its way out
		assertEquals(GL20.GL_NO_ERROR, startGlError);
	}

	@Test
	public void mainMenuPanels() throws Exception {
		prefs("lastlvl", 1, "lvl1", 0, "sound", true);
		show(game.mainScreen);
		// These taps hit main menu buttons that slide the whole stage root. (540, 45) moves it up
		// 450, (540, 345) moves it down 450, and (30, 20) or Back brings it home. Each slide is
		// given a second to end.
		tap(540, 45);
		pause(1);
		assertEquals(450, stage().getRoot().getY(), 0.01);
		tap(30, 20);
		pause(1);
		assertEquals(0, stage().getRoot().getY(), 0.01);
		tap(540, 345);
		pause(1);
		assertEquals(-450, stage().getRoot().getY(), 0.01);
		back();
		pause(1);
		assertEquals(0, stage().getRoot().getY(), 0.01);
		tap(110, 45);
		pause(1);
		// This is the same 800 offset that milestones() expects after goAchievements().
		assertEquals(800, stage().getRoot().getX(), 0.01);
	}

	@Test
	public void soundOnOff() throws Exception {
		prefs("lastlvl", 1, "lvl1", 0, "sound", true);
		show(game.mainScreen);
		tap(540, 45);
		pause(1);
		Button on = field(game.mainScreen, "onSound"), off = field(game.mainScreen, "offSound");
		// The off button stores sound false, checks off and unchecks on, and stops the music.
		// isPlaying is read through call() so that it runs on the game's thread.
		tap(375, 294);
		assertFalse(game.prefs.getBoolean("sound"));
		assertTrue(off.isChecked());
		assertFalse(on.isChecked());
		assertFalse(call(() -> game.bgm.isPlaying()));
		tap(275, 294);
		assertTrue(game.prefs.getBoolean("sound"));
		assertTrue(on.isChecked());
		assertFalse(off.isChecked());
	}

	@Test
	public void resetTheGame() {
		prefs("lastlvl", 7, "lvl1", 3, "lvl6", 2, "sound", true);
		show(game.mainScreen);
		tap(540, 45);
		pause(1);
		tap(370, 185);
		assertTrue(shown("data/mainScreen/bgConfirm.png"));
		// (480, 215) dismisses the confirmation and leaves progress as it was. (260, 215) resets
		// it: lastlvl back to 1, lvl1 to 0 and lvl6 removed, while the sound setting stays.
		tap(480, 215);
		assertFalse(shown("data/mainScreen/bgConfirm.png"));
		assertEquals(7, game.prefs.getInteger("lastlvl"));
		assertEquals(2, game.prefs.getInteger("lvl6"));
		tap(370, 185);
		tap(260, 215);
		assertFalse(shown("data/mainScreen/bgConfirm.png"));
		assertEquals(1, game.prefs.getInteger("lastlvl"));
		assertEquals(0, game.prefs.getInteger("lvl1"));
		assertFalse(game.prefs.contains("lvl6"));
		assertTrue(game.prefs.getBoolean("sound"));
	}

	@Test
	public void achievements() throws Exception {
		prefs("lastlvl", 41, "lvl20", 3, "lvl40", 0, "lvl60", 1, "lvl1", 2);
		show(game.mainScreen);
		tap(110, 45);
		pause(1);
		// The label sums the saved stars, 3 + 0 + 1 + 2 = 6. A group's trophy needs its last level
		// to hold stars, so lvl40 at 0 leaves Medium off, and 6 stars are far short of the 100
		// emblem.
		assertEquals("( 6 )", ((Label) field(game.mainScreen, "starLabel")).getText().toString());
		assertTrue(shown("data/mainScreen/achievements/trophyEasy.png"));
		assertFalse(shown("data/mainScreen/achievements/trophyMedium.png"));
		assertTrue(shown("data/mainScreen/achievements/trophyHard.png"));
		assertFalse(shown("data/mainScreen/achievements/100emblem.png"));
	}

	@Test
	public void chooseALevel() throws Exception {
		prefs("lastlvl", 23, "lvl1", 3, "sound", false);
		show(game.mainScreen);
		int textures = call(() -> Texture.getNumManagedTextures());
		tap(690, 225);
		assertSame(game.selectLevelScreen, game.getScreen());
		// Ads are off on the level select. With lastlvl 23 it opens on the second page, -800, the
		// one holding levels 21 to 40.
		assertEquals(Boolean.FALSE, ads.get(ads.size() - 1));
		assertEquals(-800, page(), 0.01);
		tap(760, 40);
		pause(0.6f);
		assertEquals(-1600, page(), 0.01);
		tap(40, 40);
		pause(0.6f);
		assertEquals(-800, page(), 0.01);
		// A tap on a locked level's button leaves the level select in place.
		tap(520, 320);
		assertSame(game.selectLevelScreen, game.getScreen());
		tap(400, 15);
		assertSame(game.mainScreen, game.getScreen());
		// each screen releases the atlas, skin and fonts it builds for a visit
		assertEquals(textures, (int) call(() -> Texture.getNumManagedTextures()));
		show(game.selectLevelScreen);
		tap(380, 320);
		assertSame(game.gameScreen, game.getScreen());
		assertTrue(shown("data/gameScreen/soal/23.png"));
	}

	@Test
	public void playALevel() {
		prefs("lastlvl", 1, "lvl1", 0, "sound", true);
		show(game.selectLevelScreen);
		tap(150, 320);
		assertSame(game.gameScreen, game.getScreen());
		// Level 1 offers pieces 1, 2 and 3 and asks for 1. Piece 2 dropped on the question returns
		// to its slot. Piece 1 then clears the level with one mistake, which is two stars, and
		// unlocks level 2.
		float x = images("data/gameScreen/2.png").get(0).getX();
		dragOnQuestion(2);
		assertEquals(x, images("data/gameScreen/2.png").get(0).getX(), 0.01);
		assertFalse(shown("data/gameScreen/level_clear.png"));
		dragOnQuestion(1);
		assertTrue(shown("data/gameScreen/level_clear.png"));
		assertTrue(shown("data/gameScreen/rating_2.png"));
		assertEquals(2, game.prefs.getInteger("lvl1"));
		assertEquals(2, game.prefs.getInteger("lastlvl"));
		tap(400, 150);
		assertSame(game.selectLevelScreen, game.getScreen());
	}

	@Test
	public void milestones() {
		prefs("lastlvl", 20, "lvl1", 3, "sound", true);
		show(game.selectLevelScreen);
		tap(580, 110);
		assertSame(game.gameScreen, game.getScreen());
		// Level 20 has three pieces and asks for piece 19 % 18 + 1 = 2. This is its first clear,
		// with lvl20 unsaved, so it earns the easy trophy and the overlay tap leads to the
		// achievements panel.
		dragOnQuestion(2);
		tap(400, 150);
		assertSame(game.mainScreen, game.getScreen());
		pause(1);
		assertEquals(800, stage().getRoot().getX(), 0.01);
		assertTrue(shown("data/mainScreen/easy_congrats.png"));
		tap(400, 120);
		assertFalse(shown("data/mainScreen/easy_congrats.png"));
		tap(730, 50);
		assertSame(game.selectLevelScreen, game.getScreen());
	}
}
