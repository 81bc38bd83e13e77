package com.cn.nordenor.application;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that build themselves in onCreate (setContentView and their own title bar),
 * unlike base.BaseActivity, which builds the title bar and content from its template methods.
 * Screens are held in portrait, as in base.BaseActivity.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }
}
