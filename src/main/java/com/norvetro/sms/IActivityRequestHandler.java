/*
 * Lets the game ask its host to show or hide ads.
 */
package com.norvetro.sms;

public interface IActivityRequestHandler 
{
public void showAds(boolean show);

}
