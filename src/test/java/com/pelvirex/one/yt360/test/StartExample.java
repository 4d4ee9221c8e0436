package com.pelvirex.one.yt360.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the game scripts' part: launches UnityEntry as Android does, logs in, logs out, logs in
 * again and pays, printing each SDK screen opened and each message the game received.
 * Left out of the test run; `mvn -B test -Dtest=StartExample` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.pelvirex.one.yt360.test");
		entry = Robolectric.buildActivity(UnityEntry.class, launch).setup().get();
		Matrix.signInResult = UnityEntryTest.SIGNED_IN;
		entry.StartLogin();
		print();
		entry.Logout();
		entry.StartLogin();
		print();
		entry.StartPay(6, "order-7", UnityEntryTest.PAY_PARAMS);
		print();
	}

	UnityEntry entry;
	int printed = 0;

	void print() {
		Intent intent;
		while ((intent = shadowOf(entry).getNextStartedActivity()) != null) {
			System.out.println("SDK screen opened: function_code " + intent.getIntExtra("function_code", 0));
		}
		List<String> sent = UnityEntryTest.sent();
		for (String message : sent.subList(printed, sent.size())) {
			System.out.println("game received " + message);
		}
		printed = sent.size();
	}
}
