package com.norvetro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

/**
 * Drags the image it is added to; a click moves that image to the end of the shared array.
 */
public class ClickHandler  extends ClickListener {
    
    private Vector3 touchpos;
    private Array<Image> arrImg;
    private int index;

    public ClickHandler(Array<Image> arr, int index){
        this.arrImg = arr;
        this.index = index;
    }

	@Override
    public void clicked(InputEvent event, float x, float y) {
        // move the clicked image to the end of the array
        arrImg.add(arrImg.removeIndex(arrImg.indexOf((Image) event.getListenerActor(), true)));
        
        Gdx.app.log("ShowMeShapes-Android", "TOUCHED" + this.toString());
    }

	@Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// x and y are local to the image, so it moves by the pointer's offset from where it was grabbed
		event.getListenerActor().moveBy(x - getTouchDownX(), y - getTouchDownY());
        
    }


}
