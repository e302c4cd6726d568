/*
 * Shows a loading background with a progress image while the shared asset manager loads the game's
 * files, then switches to the main screen. The constructor computes a letterboxed pixel rectangle
 * from the screen size. show() starts loading and builds the stage, images and textures. Each
 * render() advances loading by one step and swaps the progress image, and hide() disposes
 * everything once the main screen takes over. The stage and images exist only after show(), so
 * render() relies on show() running first, as Game.setScreen ensures.
 */
package com.norvetro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.norvetro.sms.Asset;
import com.norvetro.sms.ShowMeShapes;

public class LoadingScreen implements Screen {
	/**
	 * Virtual size that the camera and stage work in; its 16:9 ratio decides which way the real
	 * screen is letterboxed.
	 */
	private float VIRTUAL_WIDTH = 800;
	private float VIRTUAL_HEIGHT = 450;
	private float ASPECT_RATIO = VIRTUAL_WIDTH / VIRTUAL_HEIGHT;

	ShowMeShapes game;

	OrthographicCamera camera;
	private float scale;
	private float w, h;

	Rectangle viewport;
	private SpriteBatch batch;
	private Texture texture;
	Asset asset;
	private Stage stage;
	private TextureAtlas ta;
	private Image img1, img2, img3, img4, img5, img6, bg;

	public LoadingScreen (ShowMeShapes game) {

		this.game = game;
		camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.update();

		float aspectRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		scale = 1f;
		Vector2 crop = new Vector2(0f, 0f);

		// A wider screen is scaled by height and centred horizontally; a narrower one is scaled by
		// width and centred vertically.
		if (aspectRatio > ASPECT_RATIO) {
			scale = Gdx.graphics.getHeight() / VIRTUAL_HEIGHT;
			crop.x = (Gdx.graphics.getWidth() - VIRTUAL_WIDTH * scale) / 2f;
		} else if (aspectRatio < ASPECT_RATIO) {
			// For example a 1280 by 1024 screen has ratio 1.25, below about 1.78, so scale is 1280
			// / 800 = 1.6, the scaled height is 720 and crop.y is (1024 - 720) / 2 = 152.
			scale = Gdx.graphics.getWidth() / VIRTUAL_WIDTH;
			crop.y = (Gdx.graphics.getHeight() - VIRTUAL_HEIGHT * scale) / 2f;
		} else {
			scale = Gdx.graphics.getWidth() / VIRTUAL_WIDTH;
		}

		w = VIRTUAL_WIDTH * scale;
		h = VIRTUAL_HEIGHT * scale;
		// Pixel rectangle the game area fills; render() passes it to glViewport every frame so
		// drawing stays inside it.
		viewport = new Rectangle(crop.x, crop.y, w, h);

		batch = new SpriteBatch();
		batch.setProjectionMatrix(camera.combined);

	}



	@Override
	public void render(float delta) {

		camera.update();
		Gdx.gl.glViewport((int) viewport.x, (int) viewport.y, (int) viewport.width,
				(int) viewport.height);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);

		// Each call loads only a slice of the queued assets, so progress rises over successive
		// frames rather than all at once.
		Asset.manager.update();

		

		// show the progress image matching the current loading progress
		if (Asset.manager.getProgress() >= 1) {

			game.setScreen(game.mainScreen);
			game.asset.loadSoal();
			// setScreen ran hide(), which disposed the stage and batch, so nothing more is drawn
			return;
			
		} else if (Asset.manager.getProgress() * 100 < 20) {
			// addActor first detaches an actor from any parent, so adding the same image on every
			// frame does not stack copies.
			stage.addActor(img1);

		}else if (Asset.manager.getProgress() * 100>20 && Asset.manager.getProgress() * 100<39) {
			// All progress images share one position, so the earlier ones are removed to leave
			// only the current image visible.
			img1.remove();
			stage.addActor(img2);

		}else if (Asset.manager.getProgress() * 100>40 && Asset.manager.getProgress() * 100<49) {
			img1.remove();img2.remove();
			stage.addActor(img3);

		}else if (Asset.manager.getProgress() * 100>50 && Asset.manager.getProgress() * 100<69) {
			img1.remove();img2.remove();img3.remove();
			stage.addActor(img4);

		}else if (Asset.manager.getProgress() * 100>70 && Asset.manager.getProgress() * 100<89) {
			img1.remove();img2.remove();img3.remove();img4.remove();
			stage.addActor(img5);

		}else if (Asset.manager.getProgress() * 100>90 && Asset.manager.getProgress() * 100<99) {
			img1.remove();img2.remove();img3.remove();img4.remove();img5.remove();
			stage.addActor(img6);

		}

		stage.act(delta);
		stage.draw();
		batch.begin();
	
		batch.end();

	}

	@Override
	public void resize(int width, int height) {
		

	}

	@Override
	public void show() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

		// create() must run before loadAll(), because loadAll() queues files on the manager that
		// create() makes.
		game.asset.create();
		game.asset.loadAll();
		
		texture = new Texture("data/backgrounds/loading.png");
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bg = new Image(texture);
		bg.setPosition(0, 0);
		
		// The stage draws with this screen's batch, which dispose() frees along with the stage.
		stage = new Stage(new StretchViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT), batch);
		stage.clear();
		
		stage.addActor(bg);
		ta = new TextureAtlas(Gdx.files.internal("data/backgrounds/loadingScreen.pack"));
		
		Skin skin = new Skin(ta);
		img1 = new Image(skin.getRegion("6"));
		img2 = new Image(skin.getRegion("5"));
		img3 = new Image(skin.getRegion("4"));
		img4 = new Image(skin.getRegion("3"));
		img5 = new Image(skin.getRegion("2"));
		img6 = new Image(skin.getRegion("1"));


		img1.setPosition(248.5f, 56);
		img2.setPosition(248.5f, 56);
		img3.setPosition(248.5f, 56);
		img4.setPosition(248.5f, 56);
		img5.setPosition(248.5f, 56);
		img6.setPosition(248.5f, 56);
	}

	@Override
	public void hide() {

		dispose();

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}



	@Override
	public void dispose() {


		img1.clear();
		img2.clear();
		img3.clear();
		img4.clear();
		img5.clear();
		img6.clear();
		
		bg.clear();
		batch.dispose();
		stage.dispose();
		texture.dispose();
		// Disposing the atlas frees the textures behind all six progress images.
		ta.dispose();
	}

}
