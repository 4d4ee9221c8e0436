package com.zhuohuamg.game.util;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * The activity the game's scripts call into: they call the abstract methods, and the results go
 * back to the game object "Main Camera".
 */
public abstract class UnitySDKActivity extends Activity {

	public abstract void Init(String arg0);

	public abstract void StartPay(int moneyAmount, String appOrderId, String strPayParams);

	public abstract void StartLogin();

	public abstract void Logout();

	public abstract void Exit();

	public void UnitySend(String method, String message) {
		UnityPlayer.UnitySendMessage("Main Camera", method, message);
	}

	public void SendLoginSuccess(String message, JSONObject info) {
		Log.d("UnitySDKActivity", message);
		UnitySend("OnLogin", info.toString());
	}
}
