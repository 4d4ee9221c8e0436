/*
 * Bridges a Unity game to the Qihoo game-center SDK. The Unity-facing overrides start login,
 * account switch and payment. Each builds an Intent for the SDK's ContainerActivity and launches
 * it through Matrix.invokeActivity with a callback. The login and switch callbacks drop cancelled
 * replies, pull the access token out of the JSON, keep it in mAccessToken and report success to
 * the game. StartPay later sends that token along with user fields from its JSON argument, and the
 * pay callback forwards the raw reply to the Unity "Main Camera" object. Matrix is set up in
 * onCreate and torn down in onDestroy.
 */
package com.pelvirex.one.yt360.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.unity3d.player.UnityPlayer;
import com.zhuohuamg.game.util.UnitySDKActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityEntry extends UnitySDKActivity implements SdkAccountListener{

	public static final String TAG = "UnityEntry";
	Context mContext = null;
	
	 protected static final String RESPONSE_TYPE_CODE = "code";
   /**
    * Holds the token from the last login or switch reply and is read by StartPay; until a login
    * succeeds it is null, so an earlier payment carries a null token.
    */
   protected String mAccessToken = null;
   /**
    * Set by Logout and cleared by the next StartLogin, so the switch-account flow is chosen
    * exactly once per logout.
    */
   private boolean mLogOut = false;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Pairs with Matrix.destroy in onDestroy.
		Matrix.init(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Matrix.destroy(this);
	}
	
	@Override
	public void Init(String arg0) {
		
	}
	
	/**
	 * Expects strPayParams as JSON whose "MsterInfo" field is itself a JSON string holding
	 * QihooUserID, appUserName, appUserID and notifyUri. A missing key or bad JSON throws
	 * JSONException, which is only printed, so no payment screen opens.
	 */
	@Override
	public void StartPay(int moneyAmount, String appOrderId, String strPayParams) {
		try {
		       JSONObject jsonRes = new JSONObject(strPayParams);
		       JSONObject MasterInfo=new JSONObject(jsonRes.getString("MsterInfo"));
		       String qihooUserId=MasterInfo.getString("QihooUserID");
		       String appUserName=MasterInfo.getString("appUserName");
		       String appUserId=MasterInfo.getString("appUserID");
		       String notifyUri=MasterInfo.getString("notifyUri");
		       Log.d(TAG, "4444444444qihooUserId = "+qihooUserId + "  appUserName" + appUserName + "  appUserId" + appUserId + "  notifyUri" +notifyUri);
		       QihooPayInfo pay=new QihooPayInfo();
		       pay.setAccessToken(mAccessToken);
		       pay.setQihooUserId(qihooUserId);
		       pay.setAppName(getString(R.string.app_name));
		       pay.setNotifyUri(notifyUri );
		       // The amount is multiplied by 100 and passed as text, e.g. moneyAmount 6 becomes
		       // "600".
		       pay.setMoneyAmount(String.valueOf(moneyAmount*100));
		       pay.setExchangeRate("10");
		       pay.setProductName("??\ufffd\ufffd??");
		       pay.setProductId("1");
		       pay.setAppUserName(appUserName);
		       pay.setAppUserId(appUserId);
		       // The game's order id travels in app_ext_1; app_ext_2 and app_order_id are never
		       // set here before getPayIntent reads them.
		       pay.setAppExt1(appOrderId);
		       Intent intent=getPayIntent(true,pay);
		       Matrix.invokeActivity(this, intent, mPayCallback);	
		 } catch (JSONException e ) {
			e.printStackTrace();
		}
	}

	@Override
	public void StartLogin() {
		// After a logout the switch-account screen (258) reports to mAccountSwitchCallback;
		// otherwise the login screen (257) reports to mLoginCallback.
		if (mLogOut) {
      Intent intent = getSwitchAccountIntent(true, true);
      Matrix.invokeActivity(this, intent, mAccountSwitchCallback);
      // Cleared after launching so later StartLogin calls go back to the plain login screen.
      mLogOut = false;
		} else {
	      Intent intent = getLoginIntent(true, true);
	      Matrix.invokeActivity(this, intent, mLoginCallback);
		}
	}
	
	@Override
	public void Logout() {
    // Opens no screen itself; it only redirects the next StartLogin to account switching.
    mLogOut = true;
	}

	@Override
	public void Exit() {
	}
	
	/**
   * 登录的Intent
   * @param isLandscape
   * @param isBgTransparent
   * @return
   */
    private Intent getLoginIntent(boolean isLandscape, boolean isBgTransparent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandscape);
        bundle.putBoolean("login_bg_transparent", isBgTransparent);
        bundle.putString("response_type", RESPONSE_TYPE_CODE);
        bundle.putInt("function_code", 257);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    /**
     * 切换账号的Intent
     * @param isLandscape
     * @param isBgTransparent
     * @return
     */
    private Intent getSwitchAccountIntent(boolean isLandscape, boolean isBgTransparent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandscape);
        bundle.putBoolean("login_bg_transparent", isBgTransparent);
        bundle.putString("response_type", RESPONSE_TYPE_CODE);
        bundle.putInt("function_code", 258);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    
	/**
	 * The two login callbacks differ only in their log text and in which screen launched them.
	 */
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		@Override
		public  void onFinished(String data) {
			if (!isCancelLogin(data)) {
				Log.d(TAG, "mLoginCallback, data received");
				onGotAuthorizationCode(data);
			}
		}
	};

	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {
		@Override
		public  void onFinished(String data) {
			if (!isCancelLogin(data)) {
				Log.d(TAG, "mAccountSwitchCallback, data received");
				onGotAuthorizationCode(data);
			}
		}
	};
	
	// A missing "errno" field is treated as a cancelled login, and so is any other non-zero error
	private boolean isCancelLogin(String data) {
		try {
			JSONObject jsonRes = new JSONObject(data);
			int errorCode = jsonRes.optInt("errno", -1);
			// E.g. {"errno":0} gives false and is passed on, while {"errno":1} gives true and is
			// dropped.
			if (0 != errorCode) {
				return true;
			}
		} catch (Exception exception) {
		}
		// Unparseable data also reaches here, so it counts as not cancelled and is passed on.
		// onGotAuthorizationCode then finds no token and sends nothing.
		return false;
	}

	protected Intent getPayIntent(boolean isLandscape, QihooPayInfo qihooPayInfo) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandscape);
		bundle.putString("access_token", qihooPayInfo.getAccessToken());
		bundle.putString("qihoo_user_id", qihooPayInfo.getQihooUserId());
		bundle.putString("amount", qihooPayInfo.getMoneyAmount());
		bundle.putString("rate", qihooPayInfo.getExchangeRate());
		bundle.putString("product_name", qihooPayInfo.getProductName());
		bundle.putString("product_id", qihooPayInfo.getProductId());
		bundle.putString("notify_uri", qihooPayInfo.getNotifyUri());
		bundle.putString("app_name", qihooPayInfo.getAppName());
		bundle.putString("app_user_name", qihooPayInfo.getAppUserName());
		bundle.putString("app_user_id", qihooPayInfo.getAppUserId());
		bundle.putString("app_ext_1", qihooPayInfo.getAppExt1());
		bundle.putString("app_ext_2", qihooPayInfo.getAppExt2());
		bundle.putString("app_order_id", qihooPayInfo.getAppOrderId());
		// The function_code 1025 sets this Intent apart from the login (257) and switch (258)
		// ones; the other extras carry the payment fields.
		bundle.putInt("function_code", 1025);
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
		@Override
		public  void onFinished(String data) {
			Log.d(TAG, "mPayCallback, data is " + data);

			try {
				JSONObject jsonRes = new JSONObject(data);
				jsonRes.getInt("error_code");
				jsonRes.getString("error_msg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Runs whatever the parse above did, so Unity always gets the raw reply, or an empty
			// string for null data, and must judge success itself.
			UnityPlayer.UnitySendMessage("Main Camera" , "OnPay", data == null ? "" : data);

		}
	};
	
	@Override
	public void onGotError(int code) {
		
		
	}
	
	@Override
	public void onGotAuthorizationCode(String data) {
		if (data == null) {
			data = "";
		}
		// Parsing is attempted even on an empty string. If data.access_token is absent or the data
		// is malformed, the token becomes null and no login success is sent.
		mAccessToken = parseAccessTokenFromLoginResult(data);
		// A reply without a token still overwrites any earlier token with null, so a failed switch
		// after a good login leaves StartPay without a token.
		if (mAccessToken == null) {
			return;
		}
		try {
			JSONObject info = new JSONObject();
			info.put("access_token", mAccessToken);
			Log.d(TAG, "11111111111data received");
			SendLoginSuccess("360??\ufffd\ufffd??", info);	
			// Both this and SendLoginSuccess are skipped if building info throws.
			UnitySend("OnResume", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private String parseAccessTokenFromLoginResult(String resultMsg) {
        String accessToken = null;
        try {
            // Expects {"data":{"access_token":...}}. A missing level or non-JSON input lands in
            // the catch and leaves the result null.
            accessToken = new JSONObject(resultMsg).getJSONObject("data").getString("access_token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accessToken;
    }

	protected QihooPayInfo getQihooPayInfo(boolean isFixed) {
		return null;
	}
}
