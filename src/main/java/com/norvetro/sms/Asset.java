/*
 * Holds the one asset manager the screens share through a static field, and queues the game's
 * textures, music and sounds on it. create() must run before loadAll(), since loadAll() calls into
 * the manager that create() makes. Queuing reads no file, so the loading screen then calls the
 * manager's update() each frame until progress reaches 1, and other code fetches loaded assets
 * from the same static field. Every texture queued in loadAll() gets linear min and mag filtering
 * from one shared parameter object.
 */
package com.norvetro.sms;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public class Asset {

    /**
     * Static so any code can reach loaded assets without a reference to this object; it stays null
     * until create() runs.
     */
    public static AssetManager manager;

    public Asset(){
    }

    public void create(){

        // A fresh manager starts empty, so loadAll() must follow before any asset can be fetched
        // from it.
        manager = new AssetManager();

    }

    public void loadAll() {
        
        // One parameter object serves every texture below, so changing its filters here changes
        // them for all of them.
        TextureParameter param = new TextureParameter();
        param.minFilter = TextureFilter.Linear;
        param.magFilter = TextureFilter.Linear;
        
        
        //main screen
        
        manager.load("data/mainScreen/home.png", Texture.class, param);
        // Each path acts as a key: fetching a loaded asset later needs the same string and type as
        // queued here.
        manager.load("data/mainScreen/options.png", Texture.class, param);
        manager.load("data/mainScreen/credits.png", Texture.class, param);
        manager.load("data/mainScreen/achievements.png", Texture.class, param);
        
        //selectLevel
        manager.load("data/selectLevelScreen/easy.png", Texture.class, param);
        manager.load("data/selectLevelScreen/medium.png", Texture.class, param);
        manager.load("data/selectLevelScreen/expert.png", Texture.class, param);
        manager.load("data/selectLevelScreen/hard.png", Texture.class, param);
        manager.load("data/selectLevelScreen/master.png", Texture.class, param);
        
        //star complete in main screen
        manager.load("data/mainScreen/100.png", Texture.class, param);
        manager.load("data/mainScreen/200.png", Texture.class, param);
        manager.load("data/mainScreen/300.png", Texture.class, param);
        
        //congrats display
        manager.load("data/mainScreen/easy_congrats.png", Texture.class, param);
        manager.load("data/mainScreen/medium_congrats.png", Texture.class, param);
        manager.load("data/mainScreen/hard_congrats.png", Texture.class, param);
        manager.load("data/mainScreen/expert_congrats.png", Texture.class, param);
        manager.load("data/mainScreen/master_congrats.png", Texture.class, param);

        //achievements images
        
        manager.load("data/mainScreen/achievements/100blank.png", Texture.class, param);
        manager.load("data/mainScreen/achievements/200blank.png", Texture.class, param);
        manager.load("data/mainScreen/achievements/300blank.png", Texture.class, param);
        
        manager.load("data/mainScreen/achievements/100emblem.png", Texture.class, param);
        manager.load("data/mainScreen/achievements/200emblem.png", Texture.class, param);
        manager.load("data/mainScreen/achievements/300emblem.png", Texture.class, param);
        
        manager.load("data/mainScreen/achievements/blankTrophy.png", Texture.class, param);
        
        //trophy images
        
        manager.load("data/mainScreen/achievements/trophyEasy.png", Texture.class, param);
        manager.load("data/mainScreen/achievements/trophyMedium.png", Texture.class, param);
        manager.load("data/mainScreen/achievements/trophyHard.png", Texture.class, param);
        manager.load("data/mainScreen/achievements/trophyExpert.png", Texture.class, param);
        manager.load("data/mainScreen/achievements/trophyMaster.png", Texture.class, param);
        
        //restart confirmation images
        
        manager.load("data/mainScreen/bgConfirm.png", Texture.class, param);
        
        // load All Music and Sounds is here
        
        manager.load("data/sounds/BG.mp3", Music.class);
        // Sound effects are queued as Sound, which loads fully into memory, while the background
        // track above is Music, which streams.
        manager.load("data/sounds/btn_Options.mp3", Sound.class);
        manager.load("data/sounds/btnPLAY.mp3", Sound.class);
        manager.load("data/sounds/WIN.mp3", Sound.class);
       
        //load Ingame Logo
        manager.load("data/gameScreen/ingame.png", Texture.class, param);
        
        //load Soal is here
        for(int i=1; i<=100; i++) {
            // Queues 100 textures named 1.png to 100.png in the soal folder; the loop bound must
            // match the files present, since a missing file makes update() throw.
            manager.load("data/gameScreen/soal/"+i+".png", Texture.class, param); 
        }
        
        //load Soal Jawaban
        for(int i=1; i<=18; i++) {
            // Queues 18 textures named 1.png to 18.png directly in the gameScreen folder, kept
            // apart from the soal set above even where file names repeat.
            manager.load("data/gameScreen/"+i+".png", Texture.class, param); 
        } 
        
        manager.load("data/gameScreen/closed.png", Texture.class, param);
        manager.load("data/gameScreen/level_clear.png", Texture.class, param);
        
        manager.load("data/gameScreen/pause.png", Texture.class, param);
        
        //tutorial is here
        manager.load("data/gameScreen/tutorial-hand1.png", Texture.class, param);
        manager.load("data/gameScreen/tutorial-hand2.png", Texture.class, param);
        manager.load("data/gameScreen/tutorial-pause.png", Texture.class, param);
        manager.load("data/gameScreen/tutorial-reset.png", Texture.class, param);
        manager.load("data/gameScreen/tutorial-rotate.png", Texture.class, param);
        manager.load("data/gameScreen/tutorial-same.png", Texture.class, param);
        
        //rating images
        manager.load("data/gameScreen/rating_1.png",Texture.class, param);
        manager.load("data/gameScreen/rating_2.png",Texture.class, param);
        manager.load("data/gameScreen/rating_3.png",Texture.class, param);



    }
    
    public void loadSoal(){
        TextureParameter param = new TextureParameter();
        param.minFilter = TextureFilter.Linear;
        param.magFilter = TextureFilter.Linear;
    }
    
    public void loadComplete(){
        TextureParameter param = new TextureParameter();
        param.minFilter = TextureFilter.Linear;
        param.magFilter = TextureFilter.Linear;
    }    



}
