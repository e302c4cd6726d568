/*
 * Shows the splash image stretched over the 800x450 virtual area, letterboxed into the window, and
 * after about two seconds hands over to the loading screen. The constructor fixes the viewport
 * once from the window size at that moment. show() loads the texture and resets the timer,
 * render() draws it and counts time, and hide() releases both the batch and the texture, so after
 * its one hand-over the screen has nothing left to draw with.
 */
package com.norvetro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norvetro.sms.ShowMeShapes;

public class SplashScreen implements Screen {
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
	private float time;

	public SplashScreen (ShowMeShapes game) {

		this.game = game;
		camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.update();

		float aspectRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		scale = 1f;
		Vector2 crop = new Vector2(0f, 0f);

		// A window wider than 16:9 keeps the full height and gets bars at the sides. For 1000x450
		// that is scale 1 and crop.x (1000 - 800) / 2 = 100. A taller window, say 800x600, gets
		// crop.y (600 - 450) / 2 = 75 for bars above and below.
		if (aspectRatio > ASPECT_RATIO) {
			scale = Gdx.graphics.getHeight() / VIRTUAL_HEIGHT;
			crop.x = (Gdx.graphics.getWidth() - VIRTUAL_WIDTH * scale) / 2f;
		} else if (aspectRatio < ASPECT_RATIO) {
			scale = Gdx.graphics.getWidth() / VIRTUAL_WIDTH;
			crop.y = (Gdx.graphics.getHeight() - VIRTUAL_HEIGHT * scale) / 2f;
		} else {
			scale = Gdx.graphics.getWidth() / VIRTUAL_WIDTH;
		}

		w = VIRTUAL_WIDTH * scale;
		h = VIRTUAL_HEIGHT * scale;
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

		batch.begin();
		batch.draw(texture, 0, 0, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		batch.end();

		// the splash stays for about two seconds, then the assets start loading
		time += delta;
		// setScreen runs hide(), which disposes the batch, so this happens after batch.end() and
		// nothing more is drawn here.
		if (time > 2f) {
			game.setScreen(game.loadingScreen);
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

		texture = new Texture("data/backgrounds/splash.png");
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		time = 0;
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
		batch.dispose();
		texture.dispose();
	}

}
