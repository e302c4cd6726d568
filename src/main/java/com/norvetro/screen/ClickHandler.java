package com.norvetro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

/**
 * Each listener holds a fixed index into a shared array, so after one click moves an element to
 * the end, every index held by other listeners points at a different image.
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
        arrImg.add(arrImg.removeIndex(index));
        
        Gdx.app.log("ShowMeShapes-Android", "TOUCHED" + this.toString());
    }

	@Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// Uses the stored index, which after a click may no longer refer to the image this
		// listener was made for.
		arrImg.get(index).setPosition(x, y);
        
    }


}
