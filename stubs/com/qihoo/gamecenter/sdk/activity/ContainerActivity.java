// Stand-in for the 360 game-center SDK: its login, account-switch and pay screen, bare.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
