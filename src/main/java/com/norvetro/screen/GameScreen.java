package com.norvetro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.norvetro.sms.Asset;
import com.norvetro.sms.ShowMeShapes;

/**
 * One level: the question on the left half and its pieces on the right half. The matching piece
 * dropped on the question clears the level; any other piece goes back and counts a mistake.
 */
public class GameScreen implements Screen{
	/**
	 * The 800x450 virtual screen that every position below uses. Its ratio, 16:9 or about 1.78,
	 * decides whether the bars go at the sides or at the top and bottom.
	 */
	private float VIRTUAL_WIDTH = 800, VIRTUAL_HEIGHT=450, ASPECT_RATIO = VIRTUAL_WIDTH/VIRTUAL_HEIGHT;
	
	private Stage stage;
	private Group level;
	private Image ingame, close, question, levelClear, rating;
	private Array<Image> pieces;
	
	public Sound soundWin;
	
	ShowMeShapes game;
	OrthographicCamera camera;
	private float scale, w, h;
	Rectangle viewport;
	SpriteBatch batch;
	
	private int lvlNow, mistakes;
	// what the tap on the clear overlay leads to: the group whose last level was cleared for the
	// first time (1 easy .. 5 master), or the star emblem just reached (1 = 100 .. 3 = 300)
	private int trophy, emblem;
	
	public GameScreen (ShowMeShapes g){
		game = g;
		camera = new OrthographicCamera(VIRTUAL_WIDTH,VIRTUAL_HEIGHT);
		camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.update();
		
		// letterbox the virtual resolution into the real screen
		float aspectRatio = (float)Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		scale = 1f;
		Vector2 crop = new Vector2(0f, 0f);
		// A window wider than 16:9 fits the height and is centred sideways, so 1000x450 gives
		// scale 1 with a 100-pixel bar on each side. A narrower window fits the width instead, so
		// 800x600 gives scale 1 with bars of 75 above and below.
		if (aspectRatio > ASPECT_RATIO)
		{
            scale = Gdx.graphics.getHeight() / VIRTUAL_HEIGHT;
            crop.x = (Gdx.graphics.getWidth() - VIRTUAL_WIDTH*scale)/2f;
        }
        else if (aspectRatio < ASPECT_RATIO)
        {		
            scale = Gdx.graphics.getWidth() / VIRTUAL_WIDTH;
            crop.y = (Gdx.graphics.getHeight() - VIRTUAL_HEIGHT*scale)/2f;
        } 
        else
        {
            scale = Gdx.graphics.getWidth() / VIRTUAL_WIDTH;
        }

        w = VIRTUAL_WIDTH*scale;
        h = VIRTUAL_HEIGHT*scale;
        
        viewport = new Rectangle(crop.x,crop.y,w,h);
        
		batch = new SpriteBatch();
		batch.setProjectionMatrix(camera.combined);
		
		pieces = new Array<Image>();
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		camera.update();
		Gdx.gl.glViewport((int) viewport.x, (int) viewport.y, (int) viewport.width, (int) viewport.height);
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(camera.combined);
		
		stage.act(delta);
		stage.draw();
		
		// The Back key leaves in the middle of a level, and nothing from the level is saved.
		if (Gdx.input.isKeyPressed(Keys.BACK))
			game.setScreen(game.selectLevelScreen);
	}

	@Override
	public void resize(int width, int height) {
		
	}

	/**
	 * Builds what every level shares. setLevel() runs after this and lays out the level itself.
	 */
	@Override
	public void show() {
		// A new stage is built on each show. It draws with this screen's batch, which dispose()
		// releases on its own.
		stage = new Stage(new StretchViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT), batch);
		
		ingame = new Image(Asset.manager.get("data/gameScreen/ingame.png", Texture.class));
		ingame.setPosition(VIRTUAL_WIDTH/2-ingame.getWidth()/2, VIRTUAL_HEIGHT-ingame.getHeight());
		
		close = new Image(Asset.manager.get("data/gameScreen/closed.png", Texture.class));
		close.setPosition(VIRTUAL_WIDTH-close.getWidth()-10, VIRTUAL_HEIGHT-close.getHeight()-5);
		close.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y){
				game.setScreen(game.selectLevelScreen);
			}
		});
		
		soundWin = Asset.manager.get("data/sounds/WIN.mp3", Sound.class);
		
		// the level's own actors go in one group, so setLevel() can drop the previous level's
		level = new Group();
		// The add order sets both drawing and touch order. The level group sits over the header
		// and under the close button, so close stays on top even over the clear overlay.
		stage.addActor(ingame);
		stage.addActor(level);
		stage.addActor(close);
		
		Gdx.input.setInputProcessor(stage);
	}
	
	/**
	 * Level n asks for piece (n-1)%18+1 among 3+(n-1)/20 pieces: 3 on the easy page up to 7 on the
	 * master page. The others follow it in order, wrapping after 18, and the matching piece sits
	 * in slot (n-1)%count, so it moves from level to level.
	 */
	public void setLevel(int n) {
		// This drops the previous level's actors, including its clear overlay, and empties the
		// piece list that the drag handlers share.
		level.clear();
		pieces.clear();
		lvlNow = n;
		// Mistakes start at zero on every level, so a replay is rated afresh.
		mistakes = 0;
		
		question = new Image(Asset.manager.get("data/gameScreen/soal/"+n+".png", Texture.class));
		// Centred on x 200, the middle of the left half, and on y 195, the middle of the height
		// less 60 at the top.
		question.setPosition(VIRTUAL_WIDTH/4-question.getWidth()/2, (VIRTUAL_HEIGHT-60)/2-question.getHeight()/2);
		level.addActor(question);
		
		// For example, level 23 gives count 4 and place 2. The slots then hold pieces 7, 8, 5, 6,
		// and the match, piece 5, is in slot 2.
		int count = 3 + (n-1)/20;
		int place = (n-1) % count;
		for (int i = 0; i < count; i++) {
			// Adding count keeps the remainder non-negative, because Java's % takes the sign of
			// i-place. At most 7 consecutive numbers are taken mod 18, so no piece appears twice.
			final int piece = (n-1 + (i-place+count) % count) % 18 + 1;
			final Image img = new Image(Asset.manager.get("data/gameScreen/"+piece+".png", Texture.class));
			// rows of four on the right half
			final float startX = 420 + (i%4)*95, startY = 230 - (i/4)*120;
			img.setPosition(startX, startY);
			pieces.add(img);
			// ClickHandler is registered first, so each event reaches it before the listener
			// below.
			img.addListener(new ClickHandler(pieces, i));
			img.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y){
					// The drop is judged by the piece's centre, not the pointer, and a centre
					// exactly on an edge still counts. A release off the question counts no
					// mistake and resets nothing.
					float cx = img.getX()+img.getWidth()/2, cy = img.getY()+img.getHeight()/2;
					if (cx < question.getX() || cx > question.getRight() || cy < question.getY() || cy > question.getTop()) return;
					if (piece == (lvlNow-1) % 18 + 1) {
						clearLevel();
					} else {
						mistakes++;
						// A wrong piece goes back to its own slot, so it can be tried again.
						img.setPosition(startX, startY);
					}
				}
			});
			level.addActor(img);
		}
	}
	
	private void clearLevel() {
		// Once the level is cleared, no piece can be dropped, so the mistakes and the saved stars
		// stay as they are.
		for (Image img : pieces) img.setTouchable(Touchable.disabled);
		
		// No mistakes give 3 stars, one gives 2, and any more give 1.
		int stars = (mistakes == 0) ? 3 : (mistakes == 1) ? 2 : 1;
		// This is read before anything is written. A level never cleared reads 0, which lets any
		// clear be saved and also marks a first clear for the trophy.
		int best = game.prefs.getInteger("lvl"+lvlNow);
		// The star total before this clear, so the emblem check can tell which hundred was
		// crossed.
		int before = game.checkStar();
		
		// Only a better rating is saved; a worse one never replaces it.
		if (stars > best) game.prefs.putInteger("lvl"+lvlNow, stars);
		// Only clearing the furthest unlocked level unlocks the next one, and never past 100.
		if (lvlNow == game.prefs.getInteger("lastlvl") && lvlNow < 100)
			game.prefs.putInteger("lastlvl", lvlNow+1);
		game.prefs.flush();
		
		int after = game.checkStar();
		// Levels 20, 40 and so on up to 100 end a group. For example, a first clear of level 60
		// gives trophy 3.
		trophy = (lvlNow % 20 == 0 && best == 0) ? lvlNow/20 : 0;
		// The highest hundred crossed wins. For example, going from 98 to 101 stars gives emblem
		// 1.
		emblem = (before < 300 && after >= 300) ? 3 : (before < 200 && after >= 200) ? 2 : (before < 100 && after >= 100) ? 1 : 0;
		
		if (game.prefs.getBoolean("sound")) soundWin.play();
		
		levelClear = new Image(Asset.manager.get("data/gameScreen/level_clear.png", Texture.class));
		levelClear.setPosition(VIRTUAL_WIDTH/2-levelClear.getWidth()/2, VIRTUAL_HEIGHT/2-levelClear.getHeight()/2);
		rating = new Image(Asset.manager.get("data/gameScreen/rating_"+stars+".png", Texture.class));
		rating.setPosition(VIRTUAL_WIDTH/2-rating.getWidth()/2, levelClear.getY()+levelClear.getHeight()/2);
		// taps pass through the rating to the overlay underneath
		rating.setTouchable(Touchable.disabled);
		
		// A trophy wins over an emblem. With neither, the tap goes back to the level select.
		levelClear.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y){
				if (trophy == 0 && emblem == 0) {
					game.setScreen(game.selectLevelScreen);
					return;
				}
				game.setScreen(game.mainScreen);
				game.mainScreen.goAchievements();
				if (trophy == 1) game.mainScreen.showEasy();
				else if (trophy == 2) game.mainScreen.showMedium();
				else if (trophy == 3) game.mainScreen.showHard();
				else if (trophy == 4) game.mainScreen.showExpert();
				else if (trophy == 5) game.mainScreen.showMaster();
				else if (emblem == 1) game.mainScreen.show100();
				else if (emblem == 2) game.mainScreen.show200();
				else game.mainScreen.show300();
			}
		});
		// The overlay goes in the level group, so the next setLevel() removes it along with the
		// pieces.
		level.addActor(levelClear);
		level.addActor(rating);
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
	}

}
