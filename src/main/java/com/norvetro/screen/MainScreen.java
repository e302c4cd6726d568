/*
 * Runs the title screen: a home picture with four buttons, and options, credits and achievements
 * panels laid out 450 or 800 units off each edge, reached by sliding the whole stage root. The
 * constructor fits the 800x450 virtual area into the real window. show() rebuilds every actor from
 * the shared asset manager on each visit, and hide() releases what show() made. screenPointer
 * records whether a panel (1) or home (0) is showing, which decides whether the back key slides
 * home or quits. update() reads the saved preferences to set the music and the earned trophies and
 * emblems, and the showX methods lay a congratulations picture over the achievements panel.
 */
package com.norvetro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.norvetro.sms.Asset;
import com.norvetro.sms.ShowMeShapes;

public class MainScreen implements Screen{
	/**
	 * Every position in this class is in this 800x450 virtual space, so ASPECT_RATIO is 800/450,
	 * about 1.778.
	 */
	private float VIRTUAL_WIDTH = 800, VIRTUAL_HEIGHT=450, ASPECT_RATIO = VIRTUAL_WIDTH/VIRTUAL_HEIGHT;
	
	private Stage stage;
	private Skin skin;
	private TextureAtlas ta;
	
	private Label starLabel;
	private BitmapFont white;
	
	private Image bg, optBg, creBg, achBg;
	private Image emblem100, emblem100Blank, 
				  emblem200, emblem200Blank, 
				  emblem300, emblem300Blank, 
				  
				  trophyBlank1,trophyBlank2,trophyBlank3,trophyBlank4,trophyBlank5
				  , trophyEasy, trophyMedium, trophyHard, trophyExpert, trophyMaster;
	
	private Image complete100, complete200, complete300;
	private Image completeEasy, completeMedium, completeHard, completeExpert, completeMaster;
	
	private Image bgConfirm;
	
	private Button btnCont, btnMore, resetGame, cont;
	private Button btn_play, btn_credits, btn_achievements, btn_options;
	private Button btn_optBack, btn_creBack, btn_achBack;
	private Button yesConfirm, noConfirm;
	private Button offSound, onSound;
	
	public Sound soundBtn, soundPlay;
	
	ShowMeShapes game;
	OrthographicCamera camera;
	/**
	 * scale maps virtual units to real pixels, and w and h are the scaled size of the drawn area.
	 */
	private float scale, w, h;
	/**
	 * The letterbox rectangle in real pixels, set once here and applied with glViewport each
	 * frame.
	 */
	Rectangle viewport;
	SpriteBatch batch;
	
	/**
	 * 0 while home is showing and 1 once a panel has been opened; read by the back key through
	 * getScreenNow().
	 */
	private int screenPointer;
	// the pending reset of screenPointer after a slide home, cancelled when a panel opens before it
	private Task homeTask;
	
	public MainScreen (ShowMeShapes g){
		game = g;
		camera = new OrthographicCamera(VIRTUAL_WIDTH,VIRTUAL_HEIGHT);
		camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.update();
		
		// letterbox the virtual resolution into the real screen
		float aspectRatio = (float)Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		scale = 1f;
		Vector2 crop = new Vector2(0f, 0f);
		// A wider window fits by height and centres horizontally. For example, at 2400x1080 the
		// ratio is about 2.22, so scale = 1080/450 = 2.4 and crop.x = (2400 - 1920)/2 = 240.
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

		screenPointer = 0;
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		camera.update();

		// Limits drawing to the letterbox rectangle, so the parts of the window outside it keep
		// the black clear colour.
		Gdx.gl.glViewport((int) viewport.x, (int) viewport.y, (int) viewport.width, (int) viewport.height);
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(camera.combined);
		
		Asset.manager.update();
		// finishLoading() blocks until anything still queued in the shared manager has loaded.
		Asset.manager.finishLoading();
		
		stage.act(delta);
		
		batch.begin();
		batch.end();
		
		stage.draw();

		// This is polled on every frame, but fires only on the frame the key goes down, not while
		// it is held.
		if (Gdx.input.isKeyJustPressed(Keys.BACK)){
			if(getScreenNow() !=0 ){
				goBack();
			}else{
				Gdx.app.exit();
			}
		}	
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// Ads are shown while this screen is up, and goPlayGame() turns them off before leaving.
		game.myRequestHandler.showAds(true);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		
		// A new stage is made on each visit and shares the batch built in the constructor.
		stage = new Stage(new StretchViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT), batch);
		
		optBg = new Image(Asset.manager.get("data/mainScreen/options.png",Texture.class));
		// Each panel lies one screen away from home: options below, credits above and achievements
		// to the left. Moving the root the opposite way brings a panel into view.
		optBg.setPosition(0, -450);
		
		achBg = new Image(Asset.manager.get("data/mainScreen/achievements.png",Texture.class));
		achBg.setPosition(-800,0);
		
		creBg = new Image(Asset.manager.get("data/mainScreen/credits.png",Texture.class));
		creBg.setPosition(0, 450);
		
		bg = new Image(Asset.manager.get("data/mainScreen/home.png", Texture.class));
		bg.setPosition(0,0);
		
		
		// The music is kept on the game object, and it starts only when the saved "sound" flag is
		// true.
		game.bgm = Asset.manager.get("data/sounds/BG.mp3",Music.class);
		game.bgm.setLooping(true);
		game.bgm.setVolume(1.0f);
		if (game.prefs.getBoolean("sound")) game.bgm.play();
	
		soundPlay = Asset.manager.get("data/sounds/btnPLAY.mp3",Sound.class);
		soundBtn = Asset.manager.get("data/sounds/btn_Options.mp3",Sound.class);
		
			ta = new TextureAtlas(Gdx.files.internal("data/mainScreen/ButtonMainScreen.pack"));
		skin = new Skin(ta);
		
			btn_play = new Button(skin.getDrawable("playUp"), skin.getDrawable("playDown"));
			btn_credits = new Button(skin.getDrawable("creditsUp"), skin.getDrawable("creditsDown"));
			btn_achievements = new Button(skin.getDrawable("achievementsUp"), skin.getDrawable("achievementsDown"));
			btn_options = new Button(skin.getDrawable("optionsUp"), skin.getDrawable("optionsDown"));
			
			btn_play.setPosition(605,140);
			btn_credits.setPosition(440, 310);
			btn_achievements.setPosition(10, 10);
			btn_options.setPosition(440, 10);
			
			// These listeners read onSound, which is created further down in show(). They can only
			// run after show() has returned.
			btn_play.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y){
					if (onSound.isChecked())soundPlay.play();
					goPlayGame();
				}
			});
			btn_credits.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y){
					if (onSound.isChecked()) soundBtn.play();
					goCredits();
				}
			});
			btn_achievements.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y){
					if (onSound.isChecked())soundBtn.play();
					goAchievements();
				}
			});
			btn_options.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y){
					if (onSound.isChecked())soundBtn.play();
					goOptions();
				}
			});


		btn_creBack = new Button(skin.getDrawable("backUp"), skin.getDrawable("backDown"));
		btn_optBack = new Button(skin.getDrawable("backUp"), skin.getDrawable("backDown"));
		btn_achBack = new Button(skin.getDrawable("backUp"), skin.getDrawable("backDown"));	
		
			// Each back button sits at the bottom-left corner of its own panel, so it comes into
			// view with that panel.
			btn_creBack.setPosition(0,450);
			btn_creBack.setScale(.8f);
			btn_optBack.setPosition(0,-450);
			btn_optBack.setScale(.8f);
			btn_achBack.setPosition(-800,0);
			btn_achBack.setScale(.8f);
			
			btn_optBack.addListener(new ClickListener()
			{
				// Returning true here makes this listener receive the following touchUp, which is
				// where the action runs.
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button)
				{
					return true;
				}
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button)
				{	
					goBack();
				}
			});	
			btn_creBack.addListener(new ClickListener()
			{
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button)
				{
					return true;
				}
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button)
				{	
					goBack();
				}
			});	
			btn_achBack.addListener(new ClickListener()
			{
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button)
				{
					return true;
				}
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button)
				{
					goBack();
					// Clears the actions and listeners of the continue button when leaving
					// achievements.
					cont.clear();
				}
			});	

		
		Gdx.input.setInputProcessor(stage);
	
		stage.addActor(achBg);
		stage.addActor(optBg);
		stage.addActor(creBg);
		stage.addActor(bg);
		
		stage.addActor(btn_achievements);
		stage.addActor(btn_play);
		stage.addActor(btn_credits);
		stage.addActor(btn_options);
		
		stage.addActor(btn_optBack);
		stage.addActor(btn_creBack);
		stage.addActor(btn_achBack);
		
		white = new BitmapFont(Gdx.files.internal("data/slapstick.fnt"),false);
		white.getRegion().getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);

		LabelStyle ls = new LabelStyle(white,Color.RED);
		starLabel = new Label("()",ls);
		// The negative x places the star count inside the achievements panel, which spans x from
		// -800 to 0.
		starLabel.setPosition(-155, 180);
		// Shows the star count in brackets, for example "( 42 )".
		starLabel.setText("( "+game.checkStar()+" )");
		
		
		emblem100Blank = new Image(Asset.manager.get("data/mainScreen/achievements/100blank.png",Texture.class));
		emblem200Blank = new Image(Asset.manager.get("data/mainScreen/achievements/200blank.png",Texture.class));
		emblem300Blank = new Image(Asset.manager.get("data/mainScreen/achievements/300blank.png",Texture.class));
		emblem100 = new Image(Asset.manager.get("data/mainScreen/achievements/100emblem.png",Texture.class));
		emblem200 = new Image(Asset.manager.get("data/mainScreen/achievements/200emblem.png",Texture.class));
		emblem300 = new Image(Asset.manager.get("data/mainScreen/achievements/300emblem.png",Texture.class));
		
		trophyBlank1 = new Image(Asset.manager.get("data/mainScreen/achievements/blankTrophy.png",Texture.class));
		trophyBlank2 = new Image(Asset.manager.get("data/mainScreen/achievements/blankTrophy.png",Texture.class));
		trophyBlank3 = new Image(Asset.manager.get("data/mainScreen/achievements/blankTrophy.png",Texture.class));
		trophyBlank4 = new Image(Asset.manager.get("data/mainScreen/achievements/blankTrophy.png",Texture.class));
		trophyBlank5 = new Image(Asset.manager.get("data/mainScreen/achievements/blankTrophy.png",Texture.class));
		
		trophyEasy = new Image(Asset.manager.get("data/mainScreen/achievements/trophyEasy.png",Texture.class));
		trophyMedium = new Image(Asset.manager.get("data/mainScreen/achievements/trophyMedium.png",Texture.class));
		trophyHard = new Image(Asset.manager.get("data/mainScreen/achievements/trophyHard.png",Texture.class));
		trophyExpert = new Image(Asset.manager.get("data/mainScreen/achievements/trophyExpert.png",Texture.class));
		trophyMaster = new Image(Asset.manager.get("data/mainScreen/achievements/trophyMaster.png",Texture.class));
		
			// Each blank emblem is centred on x = -421, -290 or -158 using the coloured emblem's
			// width. With a width of 100, the first lands at x = -471. The coloured copies then
			// take the blank's exact position so they cover it.
			emblem100Blank.setPosition(-421-emblem100.getWidth()/2, 75);
			emblem200Blank.setPosition(-290-emblem200.getWidth()/2, 75);
			emblem300Blank.setPosition(-158-emblem300.getWidth()/2, 75);
			emblem100.setPosition(emblem100Blank.getX(), emblem100Blank.getY());
			emblem200.setPosition(emblem200Blank.getX(), emblem200Blank.getY());
			emblem300.setPosition(emblem300Blank.getX(), emblem300Blank.getY());
		
			// The five trophy slots are centred on x = -468, -380, -290, -200 and -110. The first
			// blank's width is used for all five because they share one texture.
			trophyBlank1.setPosition(-468-trophyBlank1.getWidth()/2, 280);
			trophyBlank2.setPosition(-380-trophyBlank1.getWidth()/2, 280);
			trophyBlank3.setPosition(-290-trophyBlank1.getWidth()/2, 280);
			trophyBlank4.setPosition(-200-trophyBlank1.getWidth()/2, 280);
			trophyBlank5.setPosition(-110-trophyBlank1.getWidth()/2, 280);
			
			trophyEasy.setPosition(trophyBlank1.getX(), trophyBlank1.getY());
			trophyMedium.setPosition(trophyBlank2.getX(), trophyBlank2.getY());
			trophyHard.setPosition(trophyBlank3.getX(), trophyBlank3.getY());
			trophyExpert.setPosition(trophyBlank4.getX(), trophyBlank4.getY());
			trophyMaster.setPosition(trophyBlank5.getX(), trophyBlank5.getY());
		
		
		// Only the empty slots and the star count are added here. update() adds the earned
		// trophies and emblems over them.
		stage.addActor(trophyBlank1);stage.addActor(trophyBlank2);stage.addActor(trophyBlank3);
		stage.addActor(trophyBlank4);stage.addActor(trophyBlank5);
		stage.addActor(emblem100Blank);stage.addActor(emblem200Blank);stage.addActor(emblem300Blank);
	
		stage.addActor(starLabel);
		
		complete100 = new Image(Asset.manager.get("data/mainScreen/100.png", Texture.class));
		// Every congratulations picture is placed at x = -800 so it covers the achievements panel
		// exactly. None is on the stage until a showX method adds it.
		complete100.setPosition(-800, 0);
		complete200 = new Image(Asset.manager.get("data/mainScreen/200.png", Texture.class));
		complete200.setPosition(-800, 0);
		complete300 = new Image(Asset.manager.get("data/mainScreen/300.png", Texture.class));
		complete300.setPosition(-800, 0);
		
		completeEasy = new Image(Asset.manager.get("data/mainScreen/easy_congrats.png", Texture.class));
		completeEasy.setPosition(-800, 0);
		completeMedium = new Image(Asset.manager.get("data/mainScreen/medium_congrats.png", Texture.class));
		completeMedium.setPosition(-800, 0);
		completeHard = new Image(Asset.manager.get("data/mainScreen/hard_congrats.png", Texture.class));
		completeHard.setPosition(-800, 0);
		completeExpert = new Image(Asset.manager.get("data/mainScreen/expert_congrats.png", Texture.class));
		completeExpert.setPosition(-800, 0);
		completeMaster = new Image(Asset.manager.get("data/mainScreen/master_congrats.png", Texture.class));
		completeMaster.setPosition(-800, 0);
		
		btnCont = new Button(skin.getDrawable("continueUp"),skin.getDrawable("continueDown"));
		// Centred on x = -400, the middle of the achievements panel.
		btnCont.setPosition(-400-btnCont.getWidth()/2 ,90);
		
		btnCont.addListener(new ClickListener()
		{
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{	
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{	
				if (onSound.isChecked())
				soundBtn.play();
				// Closes every congratulations overlay, whichever one was shown, but leaves the
				// separate continue button on the stage.
				btnCont.remove();
				completeMaster.remove();completeExpert.remove();completeMedium.remove();
				completeHard.remove();completeEasy.remove();complete100.remove();
				complete200.remove();complete300.remove();
			}
		});
		bgConfirm = new Image(Asset.manager.get("data/mainScreen/bgConfirm.png", Texture.class));
		// The confirm backdrop sits exactly over the options panel. It and its two buttons are
		// only added when reset is pressed.
		bgConfirm.setPosition(0, -450);
		
		yesConfirm = new Button(skin.getDrawable("btn_yes"), skin.getDrawable("btn_yes2")); 
		yesConfirm.setPosition(180, -270);
		yesConfirm.addListener(new ClickListener()
		{
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				if (onSound.isChecked()) soundBtn.play();
				// clear() erases every saved key, so the starting level values and the sound
				// setting, as the on/off buttons hold it, are written back afterwards.
				game.prefs.clear();
				game.prefs.putBoolean("sound", onSound.isChecked());
				game.prefs.putInteger("lastlvl", 1);
				game.prefs.flush();
				
				game.prefs.putInteger("lvl1", 0);
				game.prefs.flush();
				// the awards and the star count show the progress that was just reset
				update();
				starLabel.setText("( "+game.checkStar()+" )");
				
				// Removing the three dialog actors leaves the options panel visible again.
				noConfirm.remove();yesConfirm.remove();bgConfirm.remove();
			}
		});
		
		noConfirm = new Button(skin.getDrawable("btn_no1"), skin.getDrawable("btn_no2"));
		noConfirm.setPosition(400, -270);
		noConfirm.addListener(new ClickListener()
		{
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				if (onSound.isChecked()) soundBtn.play();
				noConfirm.remove();yesConfirm.remove();bgConfirm.remove();
			}
		});
		
		// The third drawable is the checked look, so of the pair only the checked button shows
		// "check2".
		onSound = new Button(skin.getDrawable("check"), skin.getDrawable("check"), 
				skin.getDrawable("check2"));
		offSound = new Button(skin.getDrawable("check"), skin.getDrawable("check"),
				skin.getDrawable("check2"));
		
		// Exactly one of the pair starts checked, matching the saved flag. A missing key reads as
		// false, so offSound is checked then.
		if (game.prefs.getBoolean("sound")) onSound.setChecked(true);
		else offSound.setChecked(true);
		
		onSound.setPosition(245, -186);
		offSound.setPosition(345, -186);
		
		onSound.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				onSound.setChecked(true);
				offSound.setChecked(false);
			
				// The click sound plays without the onSound check because sound has just been
				// turned on.
				soundBtn.play();
				game.bgm.play();
				game.prefs.putBoolean("sound", true);
				game.prefs.flush();
				
				// The chosen button stops taking touches, so pressing it again does nothing, while
				// the other one is re-enabled.
				onSound.setTouchable(Touchable.disabled);
				offSound.setTouchable(Touchable.enabled);
			}
		});
		offSound.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				offSound.setChecked(true);
				onSound.setChecked(false);
				
				// The music is paused rather than stopped.
				game.bgm.pause();
				game.prefs.putBoolean("sound", false);
				game.prefs.flush();
				
				offSound.setTouchable(Touchable.disabled);
				onSound.setTouchable(Touchable.enabled);
			}
		});
		
		resetGame = new Button(skin.getDrawable("btn_resetgame"), skin.getDrawable("btn_resetgame2"));
		resetGame.setPosition(230, -300);
		resetGame.addListener(new ClickListener()
		{
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				if (onSound.isChecked()) soundBtn.play();
				// Added last, so the dialog draws above the options panel and takes touches before
				// it.
				stage.addActor(bgConfirm);
				stage.addActor(yesConfirm);
				stage.addActor(noConfirm);
			}
		});
		
		stage.addActor(onSound);
		stage.addActor(offSound);
		stage.addActor(resetGame);
		// Must run after the trophies, emblems and stage exist, because it adds and removes them.
		update();
		
		cont = new Button(skin.getDrawable("btn_cont2"),skin.getDrawable("btn_cont"));
		// The right edge of the button sits at x = 13, just past the edge between the achievements
		// panel and home.
		cont.setPosition(0-cont.getWidth()+13, 0);
		
		cont.addListener(new ClickListener()
		{
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{	
				// Leaves for level selection, then removes this button from the stage.
				game.setScreen(game.selectLevelScreen);
				cont.remove();
			}
		});
	}

	@Override
	public void hide() {
		// show() builds a new atlas, skin and font on each visit, so this visit's are released
		ta.dispose();skin.dispose();
		white.dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		// Re-syncs the music and the awards with the saved preferences when the app resumes. It
		// relies on show() having built the actors.
		update();
	}

	@Override
	public void dispose() {
		// clear() on each actor drops its actions and listeners before the shared objects are
		// released below.
		starLabel.clear();
		
		bg.clear();optBg.clear();creBg.clear();achBg.clear();
		btn_play.clear();btn_credits.clear();btn_achievements.clear();btn_options.clear();
		btn_optBack.clear();btn_creBack.clear();btn_achBack.clear();
		
		// btnMore is cleared only when it has been set.
		btnCont.clear();if (btnMore != null) btnMore.clear();
		completeMaster.clear();completeExpert.clear();completeMedium.clear();completeEasy.clear();
		complete100.clear();complete200.clear();complete300.clear();
		emblem100.clear();emblem200.clear();emblem300.clear();
		emblem100Blank.clear();emblem200Blank.clear();emblem300Blank.clear();
		trophyBlank1.clear();trophyBlank2.clear();trophyBlank3.clear();trophyBlank4.clear();trophyBlank5.clear();
		trophyEasy.clear();trophyMedium.clear();trophyHard.clear();trophyExpert.clear();trophyMaster.clear();
		bgConfirm.clear();yesConfirm.clear();noConfirm.clear();
		resetGame.clear();offSound.clear();onSound.clear();
		game.dispose();
		batch.dispose();
		stage.dispose();
		ta.dispose();skin.dispose();
		soundBtn.dispose();soundPlay.dispose();
		white.dispose();
	}
	
	public void goPlayGame(){
		// Hides ads, then hands over to the level select screen.
		game.myRequestHandler.showAds(false);
		game.setScreen(game.selectLevelScreen);
	}
	public void goOptions(){	
		// Cancelling the pending reset keeps the pointer at 1 while this panel is open.
		if (homeTask != null) homeTask.cancel();
		// Moving the root up by 450 brings optBg, placed at y = -450, to the origin.
		stage.addAction(Actions.moveTo(0,450,0.8f,Interpolation.exp10Out));
		screenPointer = 1;
	}
	public void goCredits(){
		if (homeTask != null) homeTask.cancel();
		// Moving the root down by 450 brings creBg, placed at y = 450, into view.
		stage.addAction(Actions.moveTo(0,-450,0.8f,Interpolation.exp10Out));
		screenPointer = 1;
	}
	public void goAchievements(){
		if (homeTask != null) homeTask.cancel();
		// Moving the root right by 800 brings the achievements panel, placed at x = -800, into
		// view.
		stage.addAction(Actions.moveTo(800,0,0.8f,Interpolation.exp10Out));	
		screenPointer = 1;
	}
	public void goBack(){
		// Removes every overlay and the reset dialog, so no panel keeps them when left.
		btnCont.remove();cont.remove();
		completeMaster.remove();completeExpert.remove();completeMedium.remove();
		completeHard.remove();completeEasy.remove();complete100.remove();
		complete200.remove();complete300.remove();
		bgConfirm.remove();yesConfirm.remove();noConfirm.remove();
	
		// Slides the root back to the origin over the same 0.8 s, easing with a swing.
		stage.addAction(Actions.moveTo(0, 0,0.8f,Interpolation.swingOut));
		// The pointer goes back to 0 halfway through the 0.8 s slide home. A back press during the
		// first 0.4 s still sees 1, and a panel opened in that time cancels the reset.
		homeTask = Timer.schedule(new Task(){
			@Override
			public void run() {
					screenPointer = 0;
			}
		}, 0.4f);
	}
	/**
	 * 0 means home and 1 means a panel is open, as set by goOptions, goCredits, goAchievements and
	 * goBack.
	 */
	public int getScreenNow(){
		return screenPointer;
	}
	/**
	 * Needs show() to have run, since it uses onSound, cont and btnCont. Adding btnCont after the
	 * picture makes it draw on top. The win sound is taken from the game screen.
	 */
	public void showMaster(){
		if (onSound.isChecked()) game.gameScreen.soundWin.play();
		stage.addActor(cont);
		stage.addActor(completeMaster);
		stage.addActor(btnCont);
	}
	public void showExpert(){
		if (onSound.isChecked()) game.gameScreen.soundWin.play();
		stage.addActor(cont);
		stage.addActor(completeExpert);
		stage.addActor(btnCont);
	}
	public void showHard(){
		if (onSound.isChecked()) game.gameScreen.soundWin.play();
		stage.addActor(cont);
		stage.addActor(completeHard);
		stage.addActor(btnCont);

	}
	public void showMedium(){
		if (onSound.isChecked()) game.gameScreen.soundWin.play();
		stage.addActor(cont);
		stage.addActor(completeMedium);
		stage.addActor(btnCont);
	}
	public void showEasy(){
		if (onSound.isChecked()) game.gameScreen.soundWin.play();
		stage.addActor(cont);
		stage.addActor(completeEasy);
		stage.addActor(btnCont);
		
	}
	/**
	 * Same as the level awards, but used for the star-count awards.
	 */
	public void show100(){
		if (onSound.isChecked()) game.gameScreen.soundWin.play();
		stage.addActor(cont);
		stage.addActor(complete100);
		stage.addActor(btnCont);
	}
	public void show200(){
		if (onSound.isChecked()) game.gameScreen.soundWin.play();
		stage.addActor(cont);
		stage.addActor(complete200);
		stage.addActor(btnCont);
	}
	public void show300(){
		if (onSound.isChecked()) game.gameScreen.soundWin.play();
		stage.addActor(cont);
		stage.addActor(complete300);
		stage.addActor(btnCont);
	}
	public void update()
	{	
		// Keeps the music in step with the saved flag, for example after a reset or a resume.
		if (game.prefs.getBoolean("sound")) game.bgm.play();
		else game.bgm.pause();
		
		// Removing every award first means repeated calls never stack copies, and awards that are
		// no longer earned disappear.
		trophyEasy.remove();trophyMedium.remove();trophyHard.remove();
		trophyExpert.remove();trophyMaster.remove();
		
		emblem100.remove();emblem200.remove();emblem300.remove();
		
		// A trophy shows once the value saved for level 20, 40, 60, 80 or 100 is above zero.
		if (game.prefs.getInteger("lvl20") > 0)stage.addActor(trophyEasy);
		if (game.prefs.getInteger("lvl40") > 0)stage.addActor(trophyMedium);
		if (game.prefs.getInteger("lvl60") > 0)stage.addActor(trophyHard);
		if (game.prefs.getInteger("lvl80") > 0)stage.addActor(trophyExpert);
		if (game.prefs.getInteger("lvl100") > 0)stage.addActor(trophyMaster);
		
		// The number of emblems follows the star count. With 250 stars the second branch adds the
		// 100 and 200 emblems. Exactly 300 adds all three, and below 100 or above 300 adds none.
		if ((game.checkStar() >= 100)&&(game.checkStar()<200))stage.addActor(emblem100);
		else if ((game.checkStar() >= 200)&&(game.checkStar()<300))
			{stage.addActor(emblem100);stage.addActor(emblem200);}
		else if (game.checkStar() == 300)
			{stage.addActor(emblem100);stage.addActor(emblem200);stage.addActor(emblem300);}
	
	}

}
