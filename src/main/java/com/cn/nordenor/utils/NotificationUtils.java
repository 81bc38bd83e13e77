/*
 * Turns a NotificationData description into a NotificationCompat.Builder that the caller still has
 * to post. On API 26 and above it first registers the channel with the system. The same data
 * supplies a legacy priority for older systems through an importance mapping. A null sound falls
 * back to the system default in both the channel and the builder. An optional content intent makes
 * the notification open an activity and clear itself on tap, and at high importance it also
 * becomes a full-screen intent.
 */
package com.cn.nordenor.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.cn.nordenor.R;
import com.cn.nordenor.application.MyApplication;

/**
 * 通知工具类
 */
public class NotificationUtils {

	/**
	 * The channel ID given to the builder must match the channel created above, or the
	 * notification will not show on API 26 and above.
	 */
	public static NotificationCompat.Builder buildNotification(Context mContext,NotificationData mData
			, CharSequence title, CharSequence content
			, Intent contentIntent) {
		// Channels exist only from API 26; older versions rely on the priority set on the builder
		// below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createChannel(mContext,mData);
		}

		NotificationCompat.Builder
				builder = new NotificationCompat.Builder(mContext, mData.getChannelId())
				.setPriority(toPriority(mData))
				.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
				.setSound(mData.getSound() == null ? Settings.System.DEFAULT_NOTIFICATION_URI : mData.getSound())
				.setShowWhen(true)
				.setNumber(1)
				.setDefaults(0)
				.setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher_yuangu);
		// 构建通知对象

		if(!TextUtils.isEmpty(title))
			builder.setContentTitle(title);
		if(!TextUtils.isEmpty(content))
			builder.setContentText(content);
		//震动
		if (mData.vibrationPattern != null) {
			builder.setVibrate(mData.vibrationPattern);
		}
		//点击通知后行为
		if (contentIntent != null) {
			// With request code 0 and FLAG_UPDATE_CURRENT, calls whose intents are equal under
			// Intent.filterEquals share one PendingIntent, and the newest extras replace the
			// earlier ones.
			PendingIntent pC = PendingIntent.getActivity(mContext, 0,
					contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(pC)
					.setAutoCancel(true)
			;
			// 4 is the value of NotificationManager.IMPORTANCE_HIGH; only then is the same
			// PendingIntent also used as the full-screen intent.
			if (4 == mData.importance) {
				builder.setFullScreenIntent(pC, false);
			}
		}
		return builder;
	}

	// 将渠道重要等级映射为旧版本通知使用的等级
	private static int toPriority(NotificationData mData) {
		// IMPORTANCE_HIGH maps to 1, IMPORTANCE_LOW to -1 and IMPORTANCE_MIN to -2. Any other
		// value, including IMPORTANCE_MAX and IMPORTANCE_NONE, falls to 0.
		int priority = 0;
		switch (mData.getImportance()) {
			case NotificationManager.IMPORTANCE_HIGH:
				priority = 1;
				break;
			case NotificationManager.IMPORTANCE_DEFAULT:
				priority = 0;
				break;
			case NotificationManager.IMPORTANCE_MIN:
				priority = -2;
				break;
			case NotificationManager.IMPORTANCE_LOW:
				priority = -1;
				break;
			default:
				priority = 0;
				break;
		}
		return priority;
	}

	/**
	 * 创建对应的通知渠道。
	 */
	public static void createChannel(Context mCt,NotificationData data) {
		// If a channel with this ID already exists, Android updates only its name and description.
		// The sound, vibration and importance from its first creation stay in effect.
		NotificationChannel channel = new NotificationChannel(data.getChannelId(),data.getChannelName(), data.getImportance());
		// 配置描述
		channel.setDescription(data.getDescription());
		// 配置震动
		channel.setVibrationPattern(data.getVibrationPattern());
		// 配置铃声
		channel.setSound(data.getSound() == null ? Settings.System.DEFAULT_NOTIFICATION_URI : data.getSound(), channel.getAudioAttributes());
		// The service is looked up through MyApplication.appContext, not through the mCt argument.
		NotificationManager notificationManager = (NotificationManager) MyApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(channel);
	}

	public static class NotificationData {

		private String channelId;
		private CharSequence channelName;
		/**
		 * 渠道的重要等级，取值为NotificationManager.IMPORTANCE_*
		 */
		private int importance;
		private String description;
		/**
		 * Defaults to -1 unless setPriority is called. The builder's priority is the value
		 * toPriority derives.
		 */
		private int priority = -1;
		/**
		 * 手机振动
		 */
		private long[] vibrationPattern = null;
		/**
		 * 通知铃声，为空时使用系统默认通知铃声
		 */
		private Uri sound = null;

		public String getChannelId() {
			return channelId;
		}

		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}

		public CharSequence getChannelName() {
			return channelName;
		}

		public void setChannelName(CharSequence channelName) {
			this.channelName = channelName;
		}

		public int getImportance() {
			return importance;
		}

		public void setImportance(int importance) {
			this.importance = importance;
		}

		public String getDescription() {
			return description;
		}

		public int getPriority() {
			return priority;
		}

		public void setPriority(int priority) {
			this.priority = priority;
		}

		/**
		 * Returns the stored array itself, so changes made by the caller reach the data.
		 */
		public long[] getVibrationPattern() {
			return vibrationPattern;
		}

		public Uri getSound() {
			return sound;
		}

		public void setSound(Uri sound) {
			this.sound = sound;
		}
	}

}
