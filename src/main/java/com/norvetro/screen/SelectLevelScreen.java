/*
 * Shows a level picker with five pages side by side. Each page is 800 units wide and holds a
 * background, a difficulty title and 20 level buttons. The pages scroll by moving two groups
 * together. show() builds the stage, pages and navigation buttons. checkPosition() then picks the
 * starting page from the stored "lastlvl" count, and update() rebuilds the 100 level buttons with
 * their lock, number and star images. render() advances and draws the stage, reads swipes and BACK
 * straight from Gdx.input, and sets the checked state of the prev/next buttons from the page.
 * slideLeft() and slideRight() set a moving flag that every caller here checks, so a new slide
 * waits until the last one's 0.4 seconds are up.
 */
package com.norvetro.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.norvetro.sms.Asset;
import com.norvetro.sms.ShowMeShapes;

/**
 * The camera, letterbox rectangle and SpriteBatch are built once in the constructor and live
 * across visits. The stage, atlas, skin, fonts and every actor are rebuilt in each show() call.
 */
public class SelectLevelScreen implements Screen{	
	/**
	 * All layout is in this 800×450 virtual space. Page p of the picker spans x from 800*p to
	 * 800*(p+1), so the group offsets 0, -800, … -3200 used below are multiples of VIRTUAL_WIDTH.
	 */
	private float VIRTUAL_WIDTH = 800f;
	private float VIRTUAL_HEIGHT = 450f;
	/**
	 * About 1.78. The constructor compares the real window's aspect ratio with this to decide
	 * whether bars go at the sides or at the top and bottom.
	 */
	private float ASPECT_RATIO = VIRTUAL_WIDTH / VIRTUAL_HEIGHT;
	
	ShowMeShapes game;
	OrthographicCamera camera;
	/**
	 * Pixels per virtual unit, chosen so the whole 800×450 area fits inside the window.
	 */
	private float scale;
	private float w, h;
	/**
	 * Pixel rectangle, centred in the window, that render() passes to glViewport on every frame.
	 */
	Rectangle viewport;
	SpriteBatch batch;
	
	private Stage stage;
	private TextureAtlas ta;
	private Skin skin;
	private Image bgEasy, bgMedium, bgHard, bgExpert, bgMaster;
	/**
	 * BG and lvl always get the same x, so backgrounds, titles and level buttons scroll as one.
	 * buttons is never moved. BG's x also serves as the current-page marker for the bounds checks
	 * and the prev/next checked state.
	 */
	private Group BG, lvl, buttons;
	/**
	 * Start and latest touch points in the camera's 800×450 units. Only x is compared, to detect a
	 * horizontal swipe.
	 */
	private Vector3 touchPos, touchPosBegin;
	/**
	 * True while a touch was seen on the previous frame. render() uses it to tell the first frame
	 * of a press from a held press and from a release.
	 */
	private boolean touched;
	/**
	 * Set for the length of a slide so a second slide cannot start from a mid-animation x and land
	 * off the 800-unit grid.
	 */
	private boolean moving;
	
	private Button home, prev, next;
	
	private BitmapFont white, whiteBig;
	
	private Label easyLabel, mediumLabel, hardLabel, expertLabel, masterLabel;
	/**
	 * Index i in each of these arrays belongs to level i+1. update() fills them in order from 0 so
	 * the indexes line up across the arrays.
	 */
	private Array<Button> arrBtnLvl;
	private Array<Image> arrImgLvl, arrStarLvl;
	private Array<Label> arrLblLvl;
	
	public SelectLevelScreen(ShowMeShapes game) {
		this.game = game;
		// setToOrtho(false, …) puts the origin at the bottom-left with y pointing up, matching the
		// stage's coordinates.
		camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.update();

		// The cast makes this a float division; plain int division would truncate 4:3 to 1.
		float aspectRatio = (float)Gdx.graphics.getWidth()/Gdx.graphics.getHeight();

		scale = 1f;
		Vector2 crop = new Vector2(0f, 0f);
		// Window wider than 16:9, e.g. 2400×1080: aspect 2.22 > 1.78, so scale = 1080/450 = 2.4,
		// the drawn width is 1920 and crop.x = (2400-1920)/2 = 240 px of bar on each side.
		if(aspectRatio > ASPECT_RATIO)
		{
			scale = Gdx.graphics.getHeight()/VIRTUAL_HEIGHT;
			crop.x = (Gdx.graphics.getWidth() - VIRTUAL_WIDTH*scale)/2f;
		}
		else if(aspectRatio < ASPECT_RATIO)
		{
			// Window taller than 16:9, e.g. 1280×960: aspect 1.33 < 1.78, so scale = 1280/800 =
			// 1.6, the drawn height is 720 and crop.y = (960-720)/2 = 120 px of bar top and
			// bottom.
			scale = Gdx.graphics.getWidth()/VIRTUAL_WIDTH;
			crop.y = (Gdx.graphics.getHeight() - VIRTUAL_HEIGHT*scale)/2f;
		}
		else
		{
			// Exact match: the window is scaled by width with no bars.
			scale = Gdx.graphics.getWidth()/VIRTUAL_WIDTH;	
		}

		// w and h are the drawn size in pixels. Together with crop they give a rectangle that
		// keeps the 800:450 shape.
		w = VIRTUAL_WIDTH*scale;
		h = VIRTUAL_HEIGHT*scale;
		viewport = new Rectangle(crop.x, crop.y, w, h);
		batch = new SpriteBatch();
		batch.setProjectionMatrix(camera.combined);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		camera.update();
		// Limits GL drawing to the centred rectangle computed in the constructor. This is set
		// every frame because the value is cast to int pixels and other screens may change the GL
		// viewport.
		Gdx.gl.glViewport((int) viewport.x, (int) viewport.y, (int) viewport.width, (int) viewport.height);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		
		// act() runs before draw(), so the moveTo slide actions and button states advance before
		// the frame is drawn.
		stage.act(delta);
		
		batch.begin();
		batch.end();
		
		stage.draw();
		
		// BACK is polled rather than handled as an event. The screen switches on the frame the key
		// goes down, so a press still held from the level does not go on to the main menu.
		if(Gdx.input.isKeyJustPressed(Keys.BACK))
			game.setScreen(game.mainScreen);
		else {
			// First frame of a press. Both points start at the same spot, so a tap with no
			// movement has a zero x difference and never counts as a swipe.
			if(Gdx.input.isTouched() && !touched) {
				touched = true;
				touchPosBegin.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				camera.unproject(touchPos);
				camera.unproject(touchPosBegin);
			} else if(Gdx.input.isTouched() && touched) {
				// While the press is held, only the latest point moves; the start point stays
				// where the finger went down.
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				camera.unproject(touchPos);
			} else {
				// This branch runs on every frame with no touch, not once per release. touchPos
				// keeps the last held position, so the checks below compare start and end of the
				// gesture.
				touched = false;
				// swipe left of more than 64 units moves to the next page, swipe right to the previous one
				if(touchPosBegin.x> touchPos.x && (touchPosBegin.x- touchPos.x)>64) {
					// Zeroing both points makes the difference 0 on the following idle frames, so
					// one swipe triggers one slide. A short swipe (e.g. 50 units) leaves the
					// points as they are, but its difference stays at 50 and never passes the
					// check.
					touchPosBegin.set(0, 0, 0);
					touchPos.set(0, 0, 0);
					// -3200 is the fifth page. For example, from -2400 a left swipe slides to
					// -3200, and at -3200 the swipe is ignored.
					if(BG.getX()>(-4*VIRTUAL_WIDTH) && !moving) {
						slideRight();
					}
				} else if(touchPosBegin.x< touchPos.x && (touchPos.x- touchPosBegin.x)>64){
					touchPosBegin.set(0, 0, 0);
					touchPos.set(0, 0, 0);
					// 0 is the first page, so a right swipe there does nothing.
					if(BG.getX()<0 && !moving) {
						slideLeft();
					}
				}
			}
		}
			
		// A slide ends exactly on a multiple of 800, so these equality tests hold once it settles.
		// prev and next use the same drawable for checked and pressed, so they look held down at
		// the first and last pages. Both are unchecked while BG is between pages.
		if(BG.getX() == (-4*VIRTUAL_WIDTH))
			next.setChecked(true);
		else if(BG.getX() == 0)
			prev.setChecked(true);
		else {
			next.setChecked(false);
			prev.setChecked(false);
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		
		// The stage is given this screen's batch, so stage drawing and the empty begin/end in
		// render() share one SpriteBatch.
		stage = new Stage(new StretchViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT), batch);
		
		bgEasy = new Image(Asset.manager.get("data/selectLevelScreen/easy.png", Texture.class));
		bgMedium = new Image(Asset.manager.get("data/selectLevelScreen/medium.png", Texture.class));
		bgHard = new Image(Asset.manager.get("data/selectLevelScreen/hard.png", Texture.class));
		bgExpert = new Image(Asset.manager.get("data/selectLevelScreen/expert.png", Texture.class));
		bgMaster = new Image(Asset.manager.get("data/selectLevelScreen/master.png", Texture.class));
		BG = new Group();
		lvl = new Group();
		
		touchPos = new Vector3();
		touchPosBegin = new Vector3();
		touched = false;
		
		// Each page background is placed one virtual width further right, from 0 for easy to 3200
		// for master, matching the BG offsets used for paging.
		bgMaster.setPosition(VIRTUAL_WIDTH*4, 0);
		bgExpert.setPosition(VIRTUAL_WIDTH*3, 0);
		bgHard.setPosition(VIRTUAL_WIDTH*2, 0);
		bgMedium.setPosition(VIRTUAL_WIDTH*1, 0);
		bgEasy.setPosition(VIRTUAL_WIDTH*0, 0);
		
		BG.addActor(bgMaster);
		BG.addActor(bgExpert);
		BG.addActor(bgHard);
		BG.addActor(bgMedium);
		BG.addActor(bgEasy);
		
		// A new atlas and skin are created on each show(). The level and navigation drawables
		// below all come from this skin.
		ta = new TextureAtlas(Gdx.files.internal("data/selectLevelScreen/SelectScreen.pack"));
		skin = new Skin(ta);
		
		home = new Button(skin.getDrawable("btn_home"), skin.getDrawable("btn_home2"));
		prev = new Button(skin.getDrawable("btn_back"), skin.getDrawable("btn_back2"), skin.getDrawable("btn_back2"));
		next = new Button(skin.getDrawable("btn_next"), skin.getDrawable("btn_next2"), skin.getDrawable("btn_next2"));
		
		// Centred horizontally, with its bottom edge 75 units below the stage's lower bound.
		home.setPosition(VIRTUAL_WIDTH/2-home.getWidth()/2, -75f);
		prev.setPosition(0f, 0);
		// Aligned to the right edge and then pushed 13 units past it; prev sits flush at x 0.
		next.setPosition(VIRTUAL_WIDTH-next.getWidth()+13, 0);
		
		buttons = new Group();
		
		buttons.addActor(home);
		buttons.addActor(prev);
		buttons.addActor(next);
		
		// Actors are drawn in the order they are added, so the fixed navigation buttons draw over
		// the level grid, which draws over the backgrounds.
		stage.addActor(BG);
		stage.addActor(lvl);
		stage.addActor(buttons);
		// Clicks on buttons go through the stage. The swipe and BACK handling in render() polls
		// Gdx.input directly, so it still sees touches that the stage also handles.
		Gdx.input.setInputProcessor(stage);
		
		// Cleared on each visit so the prev/next and swipe guards start open.
		moving = false;
		home.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				backHome();
			}
		});
		
		prev.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Same guard as a right swipe: a slide toward the first page only from a negative
				// x and only when no slide is running.
				if(BG.getX()<0 && !moving) 
					slideLeft();
			}					
		});
		
		next.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Same guard as a left swipe: stops at the fifth page (-3200) and while a slide is
				// running.
				if(BG.getX()>(-4*VIRTUAL_WIDTH) && !moving) 
					slideRight();
			}
		});
		
		white = new BitmapFont(Gdx.files.internal("data/slapstick.fnt"), false);
		whiteBig = new BitmapFont(Gdx.files.internal("data/slapstickBig.fnt"), false);
		// Linear filtering smooths the font glyph textures when the stretched viewport scales them
		// up or down.
		white.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		whiteBig.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Page titles use the big font; level numbers in update() use the small font.
		LabelStyle ls = new LabelStyle(whiteBig, null);
		ls.fontColor = Color.WHITE;
		arrBtnLvl = new Array<Button>();
		arrLblLvl = new Array<Label>();
		arrImgLvl = new Array<Image>();
		arrStarLvl = new Array<Image>();
		
		easyLabel = new Label("EASY", ls);
		mediumLabel = new Label("MEDIUM", ls);
		hardLabel = new Label("HARD", ls);
		expertLabel = new Label("EXPERT", ls);
		masterLabel = new Label("MASTER", ls);
		
		easyLabel.setAlignment(Align.center);
		mediumLabel.setAlignment(Align.center);
		hardLabel.setAlignment(Align.center);
		expertLabel.setAlignment(Align.center);
		masterLabel.setAlignment(Align.center);
		
		// A Label starts sized to its text, so subtracting half its width centres each title on x
		// 400 of its page, at y 390, near the top of the 450-unit height.
		easyLabel.setPosition(VIRTUAL_WIDTH/2 - easyLabel.getWidth()/2, 390);
		mediumLabel.setPosition(VIRTUAL_WIDTH/2 - mediumLabel.getWidth()/2 + VIRTUAL_WIDTH*1, 390);
		hardLabel.setPosition(VIRTUAL_WIDTH/2 - hardLabel.getWidth()/2 + VIRTUAL_WIDTH*2, 390);
		expertLabel.setPosition(VIRTUAL_WIDTH/2 - expertLabel.getWidth()/2 + VIRTUAL_WIDTH*3, 390);
		masterLabel.setPosition(VIRTUAL_WIDTH/2 - masterLabel.getWidth()/2 + VIRTUAL_WIDTH*4, 390);
		
		// The titles go into BG rather than the stage, so they scroll with their page backgrounds.
		BG.addActor(easyLabel);
		BG.addActor(mediumLabel);
		BG.addActor(hardLabel);
		BG.addActor(expertLabel);
		BG.addActor(masterLabel);
		
		// checkPosition() sets the starting page before update() builds the grid. update() needs
		// the skin and the white font created above, so it must run after them.
		checkPosition();
		update();
	}

	@Override
	public void hide() {
		// Rebuilds the level grid from the stored progress before this visit's resources are
		// released.
		update();
		// show() builds a new atlas, skin and fonts on each visit, so this visit's are released
		ta.dispose();
		skin.dispose();
		white.dispose();
		whiteBig.dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// The batch was handed to the Stage rather than created by it, so it is released here
		// separately.
		batch.dispose();
		stage.dispose();
		ta.dispose();
		skin.dispose();
		white.dispose();
		whiteBig.dispose();
	}
	
	/**
	 * Shows the next page by moving the content 800 units left.
	 */
	public void slideRight() {
		moving = true;
		// The target is taken from the current x. That is why callers check moving first: starting
		// from mid-slide would leave the groups between pages.
		BG.addAction(moveTo(BG.getX()-VIRTUAL_WIDTH, 0, 0.4f, Interpolation.pow3In));
		lvl.addAction(moveTo(lvl.getX()-VIRTUAL_WIDTH, 0, 0.4f, Interpolation.pow3In));
		// Clears moving after the same 0.4 s that the slide lasts, which reopens the swipe and
		// button guards.
		Timer.schedule(new Task() {
			@Override
			public void run() {
				moving = false;
			}
		}, 0.4f);
	}
	
	/**
	 * Mirror of slideRight(): moves both groups 800 units right to show the previous page.
	 */
	public void slideLeft() {
		moving = true;
		BG.addAction(moveTo(BG.getX()+VIRTUAL_WIDTH, 0, 0.4f, Interpolation.pow3In));
		lvl.addAction(moveTo(lvl.getX()+VIRTUAL_WIDTH, 0, 0.4f, Interpolation.pow3In));
		Timer.schedule(new Task() {
			@Override
			public void run() {
				moving = false;
			}
		}, 0.4f);
	}
	
	/**
	 * Returns to the main screen. render() does the same for the BACK key.
	 */
	public void backHome() {
		game.setScreen(game.mainScreen);
	}
	
	/**
	 * Rebuilds all 100 level buttons from the stored progress. lastlvl counts unlocked levels:
	 * level i+1 can be played only when i < lastlvl.
	 */
	public void update() {
		// Removing the old actors and emptying the arrays stops repeated calls from stacking
		// buttons and listeners. Group.clear() also drops any actions or listeners on lvl itself.
		lvl.clear();
		arrBtnLvl.clear();
		arrLblLvl.clear();
		arrImgLvl.clear();
		arrStarLvl.clear();
		int lastLvl = game.prefs.getInteger("lastlvl");
		// Level numbers use the smaller white font, unlike the page titles.
		LabelStyle ls = new LabelStyle(white, null);
		ls.fontColor = Color.WHITE;
		// 5 pages of 20 levels, laid out in rows of 5, 6, 5 and 4 buttons
		for(int i = 0; i < 100; i++) {
			// Page 1 grid, e.g. i=7: row 2 (indexes 5–10) gives x = (7-5)*120+62 = 302 and y =
			// 215. Rows sit at y 285, 215, 145 and 75, with 120 units between button starts and
			// 85×85 buttons.
			if(i<20) {
				arrBtnLvl.add(new Button(skin.getDrawable("lv1"), skin.getDrawable("lv1_dark"), skin.getDrawable("lv1_dark")));
				arrBtnLvl.get(i).setBounds(
						(i<5)? i*120+122 :
							(i<11 && i>4)? (i-5)*120+62 :
								(i>10 && i<16)? (i-11)*120+122 : (i-16)*120+182, 
						(i<5)? 285 :
							(i<11 && i>4)? 215 :
								(i>10 && i<16)? 145 : 75 , 85f, 85f);
				lvl.addActor(arrBtnLvl.get(i));
			} else if(i>=20 && i<40) {
				arrBtnLvl.add(new Button(skin.getDrawable("lv2"), skin.getDrawable("lv2_dark"), skin.getDrawable("lv2_dark")));
				// The same grid shifted one page right by 800. For i=27, i-20=7 gives x =
				// 2*120+862 = 1102 (302+800) and y = 215. Pages 3–5 below add 1600, 2400 and 3200.
				arrBtnLvl.get(i).setBounds(
						(i-20<5)? (i-20)*120+922 :
							(i-20<11 && i-20>4)? (i-20-5)*120+862 :
								(i-20>10 && i-20<16)? (i-20-11)*120+922 : (i-20-16)*120+982, 
						(i-20<5)? 285 :
							(i-20<11 && i-20>4)? 215 :
								(i-20>10 && i-20<16)? 145 : 75 , 85f, 85f);
				lvl.addActor(arrBtnLvl.get(i));
			} else if(i>=40 && i<60) {
				arrBtnLvl.add(new Button(skin.getDrawable("lv3"), skin.getDrawable("lv3_dark"), skin.getDrawable("lv3_dark")));
				arrBtnLvl.get(i).setBounds(
						(i-40<5)? (i-40)*120+1722 :
							(i-40<11 && i-40>4)? (i-40-5)*120+1662 :
								(i-40>10 && i-40<16)? (i-40-11)*120+1722 : (i-40-16)*120+1782, 
						(i-40<5)? 285 :
							(i-40<11 && i-40>4)? 215 :
								(i-40>10 && i-40<16)? 145 : 75 , 85f, 85f);
				lvl.addActor(arrBtnLvl.get(i));
			} else if(i>=60 && i<80) {
				arrBtnLvl.add(new Button(skin.getDrawable("lv4"), skin.getDrawable("lv4_dark"), skin.getDrawable("lv4_dark")));
				arrBtnLvl.get(i).setBounds(
						(i-60<5)? (i-60)*120+2522 :
							(i-60<11 && i-60>4)? (i-60-5)*120+2462 :
								(i-60>10 && i-60<16)? (i-60-11)*120+2522 : (i-60-16)*120+2582, 
						(i-60<5)? 285 :
							(i-60<11 && i-60>4)? 215 :
								(i-60>10 && i-60<16)? 145 : 75 , 85f, 85f);
				lvl.addActor(arrBtnLvl.get(i));
			} else if(i>=80 && i<100) {
				arrBtnLvl.add(new Button(skin.getDrawable("lv5"), skin.getDrawable("lv5_dark"), skin.getDrawable("lv5_dark")));
				arrBtnLvl.get(i).setBounds(
						(i-80<5)? (i-80)*120+3322 :
							(i-80<11 && i-80>4)? (i-80-5)*120+3262 :
								(i-80>10 && i-80<16)? (i-80-11)*120+3322 : (i-80-16)*120+3382, 
						(i-80<5)? 285 :
							(i-80<11 && i-80>4)? 215 :
								(i-80>10 && i-80<16)? 145 : 75 , 85f, 85f);
				lvl.addActor(arrBtnLvl.get(i));
			}
			// Locked levels show the checked (dark) drawable and stop taking touches. For example,
			// with lastlvl=3, indexes 0–2 (levels 1–3) are open and indexes 3–99 are locked.
			if(i>=game.prefs.getInteger("lastlvl")) {
				arrBtnLvl.get(i).setChecked(true);
				arrBtnLvl.get(i).setTouchable(Touchable.disabled);
			} else {
				arrBtnLvl.get(i).setChecked(false);
				arrBtnLvl.get(i).setTouchable(Touchable.enabled);
			}
			
			// Labels are created only for i < lastLvl, in index order starting at 0. That keeps
			// arrLblLvl.get(i) pointing at this index's label. Adding labels out of order or
			// skipping one would break that indexing.
			if(i<lastLvl) {
				// Shows the level number, 1-based, in a 32-wide label centred on the button.
				arrLblLvl.add(new Label((i+1)+"", ls));
				arrLblLvl.get(i).setAlignment(Align.center);
				arrLblLvl.get(i).setWidth(32f);
				arrLblLvl.get(i).setPosition(arrBtnLvl.get(i).getX()+(arrBtnLvl.get(i).getWidth()-arrLblLvl.get(i).getWidth())/2f, 
						arrBtnLvl.get(i).getY()+(arrBtnLvl.get(i).getHeight()-arrLblLvl.get(i).getHeight())/2f);
				arrLblLvl.get(i).setTouchable(Touchable.disabled);
				lvl.addActor(arrLblLvl.get(i));
			}
			// Every button gets exactly one overlay image, so arrImgLvl stays aligned with
			// arrBtnLvl: an empty star when unlocked, a lock when not.
			if(i<lastLvl) {
				arrImgLvl.add(new Image(skin.getDrawable("emptystar")));
			} else {
				arrImgLvl.add(new Image(skin.getDrawable("locked")));
			}
			// An Image starts at its drawable's size, so this centres the overlay on the 85×85
			// button whatever size the atlas region has.
			arrImgLvl.get(i).setPosition(arrBtnLvl.get(i).getX()+(arrBtnLvl.get(i).getWidth()-arrImgLvl.get(i).getWidth())/2f, 
					arrBtnLvl.get(i).getY()+(arrBtnLvl.get(i).getHeight()-arrImgLvl.get(i).getHeight())/2f);
			arrImgLvl.get(i).setTouchable(Touchable.disabled);
			lvl.addActor(arrImgLvl.get(i));
			
			// Stored stars are shown only for levels below the last unlocked one. With lastlvl=3,
			// levels 1 and 2 read "lvl1" and "lvl2" (1–3 stars, anything else empty) and level 3
			// gets an empty star. One image is added per index in every case.
			if(i<lastLvl-1) {
				if(game.prefs.getInteger("lvl"+(i+1)) == 3) {
					arrStarLvl.add(new Image(skin.getDrawable("star3")));
				} else if(game.prefs.getInteger("lvl"+(i+1)) == 2) {
					arrStarLvl.add(new Image(skin.getDrawable("star2")));
				} else if(game.prefs.getInteger("lvl"+(i+1)) == 1) {
					arrStarLvl.add(new Image(skin.getDrawable("star1")));
				} else {
					arrStarLvl.add(new Image(skin.getDrawable("emptystar")));
				}
			} else {
				arrStarLvl.add(new Image(skin.getDrawable("emptystar")));
			}
			// The star image's left edge starts at the button's horizontal centre and 15 units
			// below its bottom, at a fixed 85×85 size.
			arrStarLvl.get(i).setBounds(arrBtnLvl.get(i).getX()+arrBtnLvl.get(i).getWidth()/2f, arrBtnLvl.get(i).getY()-15f, 85f, 85f);
			arrStarLvl.get(i).setTouchable(Touchable.disabled);
			lvl.addActor(arrStarLvl.get(i));
		}
		
		// Each listener re-reads lastlvl at click time, switches to the game screen and passes its
		// level number: index 0 is level 1 and needs lastlvl ≥ 1.
		arrBtnLvl.get(0).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 1) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(1);
				}
			}
		});
		
		arrBtnLvl.get(1).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 2) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(2);
				}
			}
		});
		
		arrBtnLvl.get(2).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 3) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(3);
				}
			}
		});
		
		arrBtnLvl.get(3).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 4) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(4);
				}
			}
		});
		
		arrBtnLvl.get(4).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 5) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(5);
				}
			}
		});
		
		arrBtnLvl.get(5).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 6) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(6);
				}
			}
		});
		
		arrBtnLvl.get(6).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 7) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(7);
				}
			}
		});
		
		arrBtnLvl.get(7).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 8) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(8);
				}
			}
		});
		
		arrBtnLvl.get(8).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 9) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(9);
				}
			}
		});
		
		arrBtnLvl.get(9).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 10) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(10);
				}
			}
		});
		
		arrBtnLvl.get(10).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 11) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(11);
				}
			}
		});
		
		arrBtnLvl.get(11).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 12) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(12);
				}
			}
		});
		
		arrBtnLvl.get(12).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 13) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(13);
				}
			}
		});
		
		arrBtnLvl.get(13).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 14) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(14);
				}
			}
		});
		
		arrBtnLvl.get(14).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 15) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(15);
				}
			}
		});
		
		arrBtnLvl.get(15).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 16) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(16);
				}
			}
		});
		
		arrBtnLvl.get(16).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 17) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(17);
				}
			}
		});
		
		arrBtnLvl.get(17).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 18) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(18);
				}
			}
		});
		
		arrBtnLvl.get(18).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 19) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(19);
				}
			}
		});
		
		arrBtnLvl.get(19).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 20) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(20);
				}
			}
		});
		
		// First button of page 2 (index 20, level 21). It opens once lastlvl reaches 21, the same
		// count at which checkPosition() starts on page 2.
		arrBtnLvl.get(20).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 21) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(21);
				}
			}
		});
		
		arrBtnLvl.get(21).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 22) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(22);
				}
			}
		});
		
		arrBtnLvl.get(22).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 23) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(23);
				}
			}
		});
		
		arrBtnLvl.get(23).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 24) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(24);
				}
			}
		});
		
		arrBtnLvl.get(24).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 25) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(25);
				}
			}
		});
		
		arrBtnLvl.get(25).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 26) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(26);
				}
			}
		});
		
		arrBtnLvl.get(26).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 27) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(27);
				}
			}
		});
		
		arrBtnLvl.get(27).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 28) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(28);
				}
			}
		});
		
		arrBtnLvl.get(28).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 29) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(29);
				}
			}
		});
		
		arrBtnLvl.get(29).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 30) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(30);
				}
			}
		});
		
		arrBtnLvl.get(30).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 31) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(31);
				}
			}
		});
		
		arrBtnLvl.get(31).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 32) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(32);
				}
			}
		});
		
		arrBtnLvl.get(32).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 33) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(33);
				}
			}
		});
		
		arrBtnLvl.get(33).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 34) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(34);
				}
			}
		});
		
		arrBtnLvl.get(34).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 35) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(35);
				}
			}
		});
		
		arrBtnLvl.get(35).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 36) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(36);
				}
			}
		});
		
		arrBtnLvl.get(36).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 37) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(37);
				}
			}
		});
		
		arrBtnLvl.get(37).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 38) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(38);
				}
			}
		});
		
		arrBtnLvl.get(38).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 39) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(39);
				}
			}
		});
		
		arrBtnLvl.get(39).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 40) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(40);
				}
			}
		});
		
		// First button of page 3 (index 40, level 41), playable once lastlvl ≥ 41.
		arrBtnLvl.get(40).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 41) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(41);
				}
			}
		});
		
		arrBtnLvl.get(41).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 42) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(42);
				}
			}
		});
		
		arrBtnLvl.get(42).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 43) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(43);
				}
			}
		});
		
		arrBtnLvl.get(43).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 44) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(44);
				}
			}
		});
		
		arrBtnLvl.get(44).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 45) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(45);
				}
			}
		});
		
		arrBtnLvl.get(45).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 46) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(46);
				}
			}
		});
		
		arrBtnLvl.get(46).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 47) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(47);
				}
			}
		});
		
		arrBtnLvl.get(47).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 48) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(48);
				}
			}
		});
		
		arrBtnLvl.get(48).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 49) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(49);
				}
			}
		});
		
		arrBtnLvl.get(49).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 50) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(50);
				}
			}
		});
		
		arrBtnLvl.get(50).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 51) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(51);
				}
			}
		});
		
		arrBtnLvl.get(51).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 52) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(52);
				}
			}
		});
		
		arrBtnLvl.get(52).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 53) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(53);
				}
			}
		});
		
		arrBtnLvl.get(53).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 54) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(54);
				}
			}
		});
		
		arrBtnLvl.get(54).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 55) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(55);
				}
			}
		});
		
		arrBtnLvl.get(55).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 56) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(56);
				}
			}
		});
		
		arrBtnLvl.get(56).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 57) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(57);
				}
			}
		});
		
		arrBtnLvl.get(57).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 58) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(58);
				}
			}
		});
		
		arrBtnLvl.get(58).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 59) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(59);
				}
			}
		});
		
		arrBtnLvl.get(59).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 60) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(60);
				}
			}
		});
		
		// First button of page 4 (index 60, level 61), playable once lastlvl ≥ 61.
		arrBtnLvl.get(60).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 61) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(61);
				}
			}
		});
		
		arrBtnLvl.get(61).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 62) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(62);
				}
			}
		});
		
		arrBtnLvl.get(62).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 63) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(63);
				}
			}
		});
		
		arrBtnLvl.get(63).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 64) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(64);
				}
			}
		});
		
		arrBtnLvl.get(64).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 65) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(65);
				}
			}
		});
		
		arrBtnLvl.get(65).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 66) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(66);
				}
			}
		});
		
		arrBtnLvl.get(66).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 67) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(67);
				}
			}
		});
		
		arrBtnLvl.get(67).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 68) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(68);
				}
			}
		});
		
		arrBtnLvl.get(68).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 69) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(69);
				}
			}
		});
		
		arrBtnLvl.get(69).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 70) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(70);
				}
			}
		});
		
		arrBtnLvl.get(70).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 71) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(71);
				}
			}
		});
		
		arrBtnLvl.get(71).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 72) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(72);
				}
			}
		});
		
		arrBtnLvl.get(72).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 73) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(73);
				}
			}
		});
		
		arrBtnLvl.get(73).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 74) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(74);
				}
			}
		});
		
		arrBtnLvl.get(74).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 75) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(75);
				}
			}
		});
		
		arrBtnLvl.get(75).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 76) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(76);
				}
			}
		});
		
		arrBtnLvl.get(76).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 77) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(77);
				}
			}
		});
		
		arrBtnLvl.get(77).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 78) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(78);
				}
			}
		});
		
		arrBtnLvl.get(78).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 79) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(79);
				}
			}
		});
		
		arrBtnLvl.get(79).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 80) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(80);
				}
			}
		});
		
		// First button of page 5 (index 80, level 81), playable once lastlvl ≥ 81.
		arrBtnLvl.get(80).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 81) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(81);
				}
			}
		});
		
		arrBtnLvl.get(81).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 82) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(82);
				}
			}
		});
		
		arrBtnLvl.get(82).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 83) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(83);
				}
			}
		});
		
		arrBtnLvl.get(83).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 84) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(84);
				}
			}
		});
		
		arrBtnLvl.get(84).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 85) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(85);
				}
			}
		});
		
		arrBtnLvl.get(85).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 86) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(86);
				}
			}
		});
		
		arrBtnLvl.get(86).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 87) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(87);
				}
			}
		});
		
		arrBtnLvl.get(87).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 88) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(88);
				}
			}
		});
		
		arrBtnLvl.get(88).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 89) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(89);
				}
			}
		});
		
		arrBtnLvl.get(89).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 90) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(90);
				}
			}
		});
		
		arrBtnLvl.get(90).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 91) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(91);
				}
			}
		});
		
		arrBtnLvl.get(91).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 92) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(92);
				}
			}
		});
		
		arrBtnLvl.get(92).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 93) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(93);
				}
			}
		});
		
		arrBtnLvl.get(93).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 94) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(94);
				}
			}
		});
		
		arrBtnLvl.get(94).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 95) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(95);
				}
			}
		});
		
		arrBtnLvl.get(95).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 96) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(96);
				}
			}
		});
		
		arrBtnLvl.get(96).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 97) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(97);
				}
			}
		});
		
		arrBtnLvl.get(97).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 98) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(98);
				}
			}
		});
		
		arrBtnLvl.get(98).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 99) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(99);
				}
			}
		});
		
		// Last button (index 99, level 100). It opens only when lastlvl reaches 100.
		arrBtnLvl.get(99).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.prefs.getInteger("lastlvl") >= 100) {
					game.setScreen(game.gameScreen);
					game.gameScreen.setLevel(100);
				}
			}
		});
	}
	
	/**
	 * Opens on the page that holds the last unlocked level by moving BG and lvl to the same
	 * offset. Each page covers 20 levels, e.g. lastlvl=45 falls in 41–60 and gives x = -1600 (page
	 * 3).
	 */
	public void checkPosition() {
		// Zero or negative counts also land here, so the first page shows when no progress is
		// stored.
		if(game.prefs.getInteger("lastlvl") <= 20){
			BG.setPosition(0f, 0f);
			lvl.setPosition(0f, 0f);
		} else if(game.prefs.getInteger("lastlvl") > 20 && game.prefs.getInteger("lastlvl") <= 40){
			BG.setPosition(-VIRTUAL_WIDTH*1f, 0f);
			lvl.setPosition(-VIRTUAL_WIDTH*1f, 0f);
		} else if(game.prefs.getInteger("lastlvl") > 40 && game.prefs.getInteger("lastlvl") <= 60){
			BG.setPosition(-VIRTUAL_WIDTH*2f, 0f);
			lvl.setPosition(-VIRTUAL_WIDTH*2f, 0f);
		} else if(game.prefs.getInteger("lastlvl") > 60 && game.prefs.getInteger("lastlvl") <= 80){
			BG.setPosition(-VIRTUAL_WIDTH*3f, 0f);
			lvl.setPosition(-VIRTUAL_WIDTH*3f, 0f);
		} else if(game.prefs.getInteger("lastlvl") > 80 && game.prefs.getInteger("lastlvl") <= 100){
			BG.setPosition(-VIRTUAL_WIDTH*4, 0f);
			lvl.setPosition(-VIRTUAL_WIDTH*4, 0f);
		} else {
			// Counts above 100 stay on the fifth page, the last offset that the slide bounds
			// allow.
			BG.setPosition(-VIRTUAL_WIDTH*4, 0f);
			lvl.setPosition(-VIRTUAL_WIDTH*4, 0f);
		}
	}
}
