package com.cn.nordenor.activity.IM;

/*SHELL*/
public class ExtAudioRecorder {
}
