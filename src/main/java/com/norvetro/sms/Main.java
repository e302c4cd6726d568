/*
 * Starts the game on the desktop in an 800x450 window, the virtual size the screens lay out for,
 * with an AdBannerStub given to ShowMeShapes.
 */
package com.norvetro.sms;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class Main {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(ShowMeShapes.LOG);
		config.setWindowedMode(800, 450);
		new Lwjgl3Application(new ShowMeShapes(new AdBannerStub()), config);
	}
}
