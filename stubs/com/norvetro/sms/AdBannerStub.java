package com.norvetro.sms;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the phone's ad banner: on the desktop it only logs whether the banner would be
 * shown or hidden.
 */
public class AdBannerStub implements IActivityRequestHandler {
	@Override
	public void showAds(boolean show) {
		Gdx.app.log(ShowMeShapes.LOG, "ad banner " + (show ? "shown" : "hidden"));
	}
}
