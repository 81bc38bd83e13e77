/*
 * Registers the app with the WeChat SDK whenever this receiver gets a broadcast, through a WXAPI
 * created with a null app id.
 */
package com.cn.nordenor.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// 将该app注册到微信
		WXAPIFactory.createWXAPI(context,null).registerApp("YOUR_WECHAT_APP_ID");
	}
	
}
