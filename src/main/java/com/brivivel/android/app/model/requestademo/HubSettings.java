/*
 * Hub settings as parsed: whether login is forced, plus the access-code help texts.
 */
package com.brivivel.android.app.model.requestademo;

public class HubSettings {
    public boolean forceLogin;
    public String accessCodeHelpMsg;
    public String accessCodeHelpEmail;
}
