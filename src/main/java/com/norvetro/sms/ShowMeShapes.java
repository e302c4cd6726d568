/*
 * Game entry point that builds every screen once in create(), sets first-run defaults in stored
 * preferences, asks the host to show ads and starts on the splash screen. Screens reach shared
 * state through this object's public fields, such as asset, prefs and the screens themselves, and
 * switch by calling setScreen with another of those fields. Rendering, resizing, pausing and
 * resuming pass straight to the current screen through Game.
 */
package com.norvetro.sms;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norvetro.screen.GameScreen;
import com.norvetro.screen.LoadingScreen;
import com.norvetro.screen.MainScreen;
import com.norvetro.screen.SelectLevelScreen;
import com.norvetro.screen.SplashScreen;

public class ShowMeShapes extends Game
{

public static final String LOG = "ShowMeShapes";
public static final String VERSION = "0.0.01";

public Asset         asset;
public LoadingScreen loadingScreen;
public MainScreen    mainScreen;
public SplashScreen  splashScreen;
public GameScreen    gameScreen;
public IActivityRequestHandler myRequestHandler;
public Preferences prefs;
public Music bgm;
public SelectLevelScreen selectLevelScreen;
FPSLogger            log;
SpriteBatch          batch;
OrthographicCamera   cam;

public ShowMeShapes(IActivityRequestHandler handler )
{
    myRequestHandler = handler;


}

@Override
public void create()
{
    log = new FPSLogger();
    batch = new SpriteBatch();
    cam = new OrthographicCamera(450, 800);
    asset = new Asset();

    splashScreen = new SplashScreen(this);
    loadingScreen = new LoadingScreen(this);
    mainScreen = new MainScreen(this);
    gameScreen = new GameScreen(this);
    selectLevelScreen = new SelectLevelScreen(this);
    prefs = Gdx.app.getPreferences("MyPreferences");
    // first run: initialise the default preferences
    if(prefs.getInteger("lastlvl")<1){
    prefs.putInteger("lastlvl", 1);
    prefs.flush();
    prefs.putInteger("lvl"+1,0);
    prefs.flush();    
    prefs.putBoolean("sound", true);
    prefs.flush();
    }
    
    myRequestHandler.showAds(true);
    setScreen(splashScreen);
    
    Gdx.input.setCatchBackKey(true);
}

@Override
public void dispose()
{
    super.dispose();
    batch.dispose();
    // the manager is made when the loading screen shows, so it is missing if the game closes on the splash
    if (Asset.manager != null) Asset.manager.dispose();
}

@Override
public void render()
{
    super.render();
}

@Override
public void resize(int width, int height)
{
    super.resize(width, height);
}

@Override
public void pause()
{
    super.pause();
}

@Override
public void resume()
{
    super.resume();
}

/**
 * Sums the stored values lvl1 to lvl100; levels never stored count as 0, so the result is the
 * total over all 100 levels.
 */
public int checkStar(){
    int Total=0;
    for(int i=1;i<=100;i++){
        Total+=prefs.getInteger("lvl"+i);
    }
    return Total;
    
    
}

}
