// Stand-in for the 360 game-center SDK: the callback that receives a screen's result.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {

	void onFinished(String data);
}
