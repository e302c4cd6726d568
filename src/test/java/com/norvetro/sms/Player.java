package com.norvetro.sms;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Runs the real game once for the whole test run, in an 800x450 window with its preferences in
 * a folder of the run, and acts on it as a player would: taps and drags go to the current
 * screen's stage at screen coordinates, the Back key and swipes to the window's input.
 */
public class Player {
	public static ShowMeShapes game;
	/** every showAds() call, in order */
	public static final List<Boolean> ads = new ArrayList<Boolean>();
	/** the screens seen from the start until the main menu */
	public static final List<Screen> startScreens = new ArrayList<Screen>();
	/** the preferences as the first run left them */
	public static Map<String, ?> firstRun;
	/** the first OpenGL error the start left, or GL_NO_ERROR */
	public static int startGlError;

	/** starts the game once for the whole run and waits for its main menu */
	public static synchronized void start() throws Exception {
		// Both test classes call this, so the game and its window start only once per JVM.
		if (game != null) return;
		game = new ShowMeShapes(show -> ads.add(show));
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(ShowMeShapes.LOG);
		config.setWindowedMode(800, 450);
		// A new temporary folder, so the run never reads or changes a saved game outside it.
		config.setPreferencesConfig(Files.createTempDirectory("prefs").toString(), FileType.Absolute);
		// The Lwjgl3Application constructor runs the game loop until exit, so it needs its own
		// thread. The thread is a daemon so the JVM can end when the tests are done.
		Thread thread = new Thread(() -> new Lwjgl3Application(game, config), "game");
		thread.setDaemon(true);
		thread.start();
		long end = System.currentTimeMillis() + 120000;
		// This waits up to 120 s, polling every 5 ms, until the main menu has built its sound
		// button. Each new screen is recorded once, in order.
		while (game.mainScreen == null || game.getScreen() != game.mainScreen || game.mainScreen.soundBtn == null) {
			Screen now = game.getScreen();
			if (now != null && (startScreens.isEmpty() || startScreens.get(startScreens.size() - 1) != now))
				startScreens.add(now);
			if (System.currentTimeMillis() > end) throw new IllegalStateException("the main menu never came");
			pause(0.005f);
		}
		// The loop ends before it can record the main menu, so it is added here.
		startScreens.add(game.mainScreen);
		// A few frames let the main menu's first saves and GL calls finish.
		frames(3);
		firstRun = call(() -> game.prefs.get());
		startGlError = call(() -> Gdx.gl.glGetError());
	}

	/** runs on the game's thread, after a frame, and returns what it gives */
	public static <T> T call(Callable<T> work) {
		CompletableFuture<T> done = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try {
				done.complete(work.call());
			} catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		try {
			// A failure inside the work, or no answer within 30 s, comes back as a
			// RuntimeException on the calling thread.
			return done.get(30, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void run(Runnable work) {
		call(() -> {
			work.run();
			return null;
		});
	}

	public static void frames(int n) {
		// Each empty run waits for one pass of the game loop, so n of them wait about n frames.
		for (int i = 0; i < n; i++) run(() -> {});
	}

	public static void pause(float seconds) {
		try {
			// This is real time, so slides and timers driven by the frame delta can move on.
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** clears the saved preferences and saves the given key / value pairs */
	public static void prefs(Object... pairs) {
		run(() -> {
			// Pairs must alternate a String key with an Integer or Boolean value. Any other value
			// fails its cast, and an odd count runs past the array.
			game.prefs.clear();
			for (int i = 0; i < pairs.length; i += 2) {
				if (pairs[i + 1] instanceof Boolean) game.prefs.putBoolean((String) pairs[i], (Boolean) pairs[i + 1]);
				else game.prefs.putInteger((String) pairs[i], (Integer) pairs[i + 1]);
			}
			game.prefs.flush();
		});
	}

	public static void show(Screen screen) {
		run(() -> game.setScreen(screen));
		// Two frames, so the screen's show() and its first render have run.
		frames(2);
	}

	public static Stage stage() {
		// Every screen here makes its stage the input processor; any other processor fails this
		// cast.
		return call(() -> (Stage) Gdx.input.getInputProcessor());
	}

	private static Vector2 screen(float x, float y) {
		Vector2 at = stage().stageToScreenCoordinates(new Vector2(x, y));
		// Rounded to whole pixels, because touch events take ints. The y comes back top-down, as
		// window input counts it.
		return at.set(Math.round(at.x), Math.round(at.y));
	}

	/** a tap at x, y of the 800x450 virtual screen (y up) */
	public static void tap(float x, float y) {
		Vector2 at = screen(x, y);
		run(() -> {
			// Down and up at one point in the same frame, which makes a click with no drag.
			Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, Buttons.LEFT);
			Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, Buttons.LEFT);
		});
		frames(2);
	}

	/** presses at x1, y1, drags in steps to x2, y2 and lets go there */
	public static void drag(float x1, float y1, float x2, float y2) {
		Vector2 from = screen(x1, y1);
		run(() -> Gdx.input.getInputProcessor().touchDown((int) from.x, (int) from.y, 0, Buttons.LEFT));
		// Ten moves, each in its own frame. For example, from (0, 0) to (100, 30) the third move
		// lands at (30, 9).
		for (int i = 1; i <= 10; i++) {
			Vector2 at = screen(x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			run(() -> Gdx.input.getInputProcessor().touchDragged((int) at.x, (int) at.y, 0));
		}
		Vector2 to = screen(x2, y2);
		run(() -> Gdx.input.getInputProcessor().touchUp((int) to.x, (int) to.y, 0, Buttons.LEFT));
		frames(2);
	}

	/** a swipe of the real pointer over the window, as the screens poll it */
	public static void swipe(float x1, float x2, float y) throws Exception {
		Lwjgl3Window window = call(() -> ((Lwjgl3Graphics) Gdx.graphics).getWindow());
		Vector2 from = screen(x1, y), to = screen(x2, y);
		// The screens poll the real pointer, so events fed straight to the stage would not reach
		// them. Robot moves the desktop pointer, offset by the window's position.
		Robot robot = new Robot();
		robot.mouseMove(window.getPositionX() + (int) from.x, window.getPositionY() + (int) from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		frames(3);
		for (int i = 1; i <= 5; i++) {
			robot.mouseMove(window.getPositionX() + (int) (from.x + (to.x - from.x) * i / 5), window.getPositionY() + (int) from.y);
			frames(2);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		frames(3);
	}

	/** the Back key pressed and held for one frame, as the window's key callback sets it */
	public static void back() throws Exception {
		// These private arrays are the ones the window's key callback fills; the names follow
		// libGDX's AbstractInput.
		Field field = com.badlogic.gdx.AbstractInput.class.getDeclaredField("pressedKeys");
		Field just = com.badlogic.gdx.AbstractInput.class.getDeclaredField("justPressedKeys");
		Field any = com.badlogic.gdx.AbstractInput.class.getDeclaredField("keyJustPressed");
		field.setAccessible(true);
		just.setAccessible(true);
		any.setAccessible(true);
		run(() -> {
			try {
				boolean[] keys = (boolean[]) field.get(Gdx.input);
				keys[Keys.BACK] = true;
				((boolean[]) just.get(Gdx.input))[Keys.BACK] = true;
				any.setBoolean(Gdx.input, true);
				// Posted from inside a runnable, this runs only on the next frame, so Back stays
				// down for exactly one frame.
				Gdx.app.postRunnable(() -> keys[Keys.BACK] = false);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		});
		frames(2);
	}

	/** the images on the current stage drawn from the given texture */
	public static List<Image> images(String path) {
		return call(() -> {
			List<Image> found = new ArrayList<Image>();
			// The asset must already be loaded, since get() throws for one that is not. Images are
			// matched by that same texture object.
			collect(((Stage) Gdx.input.getInputProcessor()).getRoot(), Asset.manager.get(path, Texture.class), found);
			return found;
		});
	}

	private static void collect(Group group, Texture texture, List<Image> found) {
		for (Actor actor : group.getChildren()) {
			// Nested groups, such as the game screen's level group, are searched too.
			if (actor instanceof Group) collect((Group) actor, texture, found);
			else if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture() == texture)
				found.add((Image) actor);
		}
	}

	public static boolean shown(String path) {
		return !images(path).isEmpty();
	}

	/** a private field of one of the game's screens */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		// Only fields declared on the object's own class are found, not inherited ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/** the x of the level select's page group: 0 on the first page, -800 a page after */
	public static float page() throws Exception {
		return ((Group) field(game.selectLevelScreen, "lvl")).getX();
	}

	/** opens level n as its button does and drags pieces onto the question: wrong ones first */
	public static void play(int n, int mistakes) {
		run(() -> {
			game.setScreen(game.gameScreen);
			game.gameScreen.setLevel(n);
		});
		frames(2);
		// Piece n%18+1 is the piece after the match. It is always on the board, since every level
		// has at least 3 pieces, and each drag of it counts one mistake.
		for (int i = 0; i < mistakes; i++) dragOnQuestion(n % 18 + 1);
		dragOnQuestion((n - 1) % 18 + 1);
	}

	/** drags the piece with that number from its centre to the question's centre */
	public static void dragOnQuestion(int piece) {
		// This takes the first image of that piece, and the question image of the level now being
		// played.
		Image img = images("data/gameScreen/" + piece + ".png").get(0);
		Image question = images("data/gameScreen/soal/" + call(() -> field(game.gameScreen, "lvlNow")) + ".png").get(0);
		drag(img.getX() + img.getWidth() / 2, img.getY() + img.getHeight() / 2,
				question.getX() + question.getWidth() / 2, question.getY() + question.getHeight() / 2);
	}
}
