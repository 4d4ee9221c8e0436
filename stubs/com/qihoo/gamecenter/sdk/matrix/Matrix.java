// Stand-in for the 360 game-center SDK's sign-in and billing: it opens the screen asked for and
// answers at once. A payment is always unpaid; a login answers signInResult, which a caller sets,
// or a cancelled login while none is set.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {

	/** The SDK's sign-in answer, such as {"errno":0,"data":{"access_token":"..."}}. */
	public static String signInResult;

	public static void init(Activity activity) {
		Log.d("Matrix", "init");
	}

	public static void destroy(Activity activity) {
		Log.d("Matrix", "destroy");
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		if (intent.getIntExtra("function_code", 0) == 1025) {
			callback.onFinished("{\"error_code\":1,\"error_msg\":\"unpaid\"}");
		} else {
			callback.onFinished(signInResult == null ? "{}" : signInResult);
		}
	}
}
