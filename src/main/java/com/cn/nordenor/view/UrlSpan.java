/*
 * A clickable text span that draws its text in the app's blue colour with no underline. When
 * tapped, it opens AboutUsWebViewActivity with its URL in the "url" extra; a null or empty URL
 * makes the tap do nothing.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;

public class UrlSpan extends ClickableSpan {

	private String mUrl;
	private Context context;

	public UrlSpan(Context context,String mUrl){
		this.context = context;
		this.mUrl = mUrl;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// This runs after the parent's link styling, so it overrides the default link colour and
		// underline.
		ds.setColor(context.getResources().getColor(R.color.blue));	//设置超链接文本颜色
		ds.setUnderlineText(false);	//去除超链接的下划线
	}

	@Override
	public void onClick(View view) {
		if (TextUtils.isEmpty(mUrl)){
			return;
		}
		context.startActivity(new Intent(context, AboutUsWebViewActivity.class).putExtra("url",mUrl));
	}
}
