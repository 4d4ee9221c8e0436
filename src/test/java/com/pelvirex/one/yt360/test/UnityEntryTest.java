package com.pelvirex.one.yt360.test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityEntryTest {

	/**
	 * A successful sign-in answer, errno 0 with a token; the login test expects only its data
	 * object forwarded.
	 */
	static final String SIGNED_IN = "{\"errno\":0,\"data\":{\"access_token\":\"tok\"}}";
	/**
	 * MsterInfo holds a JSON object encoded as a string inside JSON, so it must be parsed twice to
	 * reach QihooUserID and the other user fields.
	 */
	static final String PAY_PARAMS = "{\"MsterInfo\":\"{\\\"QihooUserID\\\":\\\"q1\\\",\\\"appUserName\\\":\\\"ann\\\","
			+ "\\\"appUserID\\\":\\\"u1\\\",\\\"notifyUri\\\":\\\"http://localhost/notify\\\"}\"}";

	Intent launch;
	ActivityController<UnityEntry> controller;
	UnityEntry entry;

	@Before
	public void launch() {
		// Reset before every test because signInResult is static and unusableAnswersAndParams
		// changes it.
		Matrix.signInResult = SIGNED_IN;
		launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.pelvirex.one.yt360.test");
		controller = Robolectric.buildActivity(UnityEntry.class, launch).setup();
		entry = controller.get();
	}

	static List<String> sent() {
		return logged("Unity");
	}

	static List<String> logged(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Takes the next started screen and checks that it is the SDK container with this function
	 * code; with no screen left, intent is null and the test fails.
	 */
	Intent screen(int functionCode) {
		Intent intent = shadowOf(entry).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(functionCode, intent.getIntExtra("function_code", 0));
		return intent;
	}

	@Test
	public void startsFromLauncherAndStops() {
		assertEquals(UnityEntry.class.getName(), launch.getComponent().getClassName());
		controller.destroy();
		assertEquals(asList("init", "destroy"), logged("Matrix"));
	}

	@Test
	public void loginSendsTokenThenResume() {
		entry.StartLogin();
		assertEquals("code", screen(257).getStringExtra("response_type"));
		// A login sends OnLogin with just the data object, then OnResume with an empty message.
		assertEquals(asList("Main Camera.OnLogin: {\"access_token\":\"tok\"}", "Main Camera.OnResume: "), sent());
	}

	@Test
	public void logoutSwitchesAccountOnce() {
		entry.Logout();
		entry.StartLogin();
		// After Logout, only the next login opens the account-switch screen (258); the one after
		// is an ordinary login (257).
		screen(258);
		entry.StartLogin();
		screen(257);
		assertNull(shadowOf(entry).getNextStartedActivity());
	}

	@Test
	public void payOpensPayScreenAndForwardsAnswer() {
		entry.StartLogin();
		screen(257);
		entry.StartPay(6, "order-7", PAY_PARAMS);
		// StartPay(6, ...) is expected to send amount 600 at rate 10, the token from the earlier
		// login, the MsterInfo user fields, and the order id in app_ext_1.
		Intent pay = screen(1025);
		String[][] expected = { { "amount", "600" }, { "rate", "10" }, { "app_name", "YT360 Test" },
				{ "access_token", "tok" }, { "qihoo_user_id", "q1" }, { "app_user_name", "ann" },
				{ "app_user_id", "u1" }, { "notify_uri", "http://localhost/notify" }, { "app_ext_1", "order-7" } };
		for (String[] pair : expected) {
			assertEquals(pair[0], pair[1], pay.getStringExtra(pair[0]));
		}
		assertEquals("Main Camera.OnPay: {\"error_code\":1,\"error_msg\":\"unpaid\"}", sent().get(2));
	}

	@Test
	public void unusableAnswersAndParams() {
		// A null answer reaches UnityEntry as "{}"; that, a non-zero errno and non-JSON text must
		// each send nothing.
		Matrix.signInResult = null;
		entry.StartLogin();
		assertEquals(asList(), sent());
		Matrix.signInResult = "{\"errno\":4010201,\"data\":{\"access_token\":\"tok\"}}";
		entry.StartLogin();
		assertEquals(asList(), sent());
		Matrix.signInResult = "not json";
		entry.StartLogin();
		assertEquals(asList(), sent());
		// Drops the login screens so the next check sees only what StartPay starts; params without
		// MsterInfo must start nothing.
		shadowOf(entry).clearNextStartedActivities();
		entry.StartPay(6, "order-7", "{}");
		assertNull(shadowOf(entry).getNextStartedActivity());
		assertEquals(asList(), sent());
	}
}
