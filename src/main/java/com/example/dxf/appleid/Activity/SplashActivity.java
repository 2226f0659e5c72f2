/*
 * Shows an animated splash image, then after about 2.5 seconds opens SreachActivity and closes
 * itself. The wait runs on a separate thread so the main thread stays free to draw the animation.
 */
package com.example.dxf.appleid.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.example.dxf.appleid.DB.AppleIDHelp;
import com.example.dxf.appleid.R;

public class SplashActivity extends Activity{

    public static final String TAG = "SplashActivity";
    private ImageView imageView ;
    private AppleIDHelp help;
    private PackageManager manager;
    private SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_layout_activity);
        initView();
        Thread run = new Thread(){
            @Override
            public void run() {
                try {
                    sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }finally{
                    Intent intent = new Intent(SplashActivity.this,SreachActivity.class);
                    if (!isFinishing())
                        startActivity(intent);
                    finish();
                }
            }
        };
        run.start();
    }

    private void initView() {
        imageView = (ImageView) findViewById(R.id.splash_imageView);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.splash_anim);
        animation.setFillAfter(true);//动画结束后保留结束后的状态
        imageView.setAnimation(animation);

    }
}
