/*
 * Splash screen that animates the logo and the container's children, then routes after a fixed
 * 2000 ms. It opens Home when a "user_id" preference exists, otherwise Login_SignUpScreen, and
 * finishes either way. The timer and the animation run independently. The animation starts on
 * first window focus, and onDestroy cancels the pending route.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.utils.UserPreferences;

public class SplashScreen extends AppCompatActivity {
    ImageView logoImageView;
    ViewGroup container;
    /**
     * Guards against restarting the animation when the window regains focus, for example after a
     * dialog closes.
     */
    private boolean animationStarted = false;
    private Handler handler = new Handler();

    public static final int STARTUP_DELAY = 300;
    public static final int ANIM_ITEM_DURATION = 1000;
    public static final int ITEM_DELAY = 300;
    UserPreferences userPreferences=UserPreferences.getUserPreferences();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        initView();
        // The logo animation ends at 300 + 1000 = 1300 ms, before this 2000 ms route fires.
        int PROGRESS_TIME_OUT = 2000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // "user_id" is written after a successful registration or OTP login, so a saved
                // value skips login.
                if(userPreferences.getString(SplashScreen.this,"user_id")!=null){
                    startActivity(new Intent(SplashScreen.this, Home.class));
                }else {
                    startActivity(new Intent(SplashScreen.this, Login_SignUpScreen.class));
                }
                finish();
            }
        }, PROGRESS_TIME_OUT);
    }

    private void initView() {
        container = (ViewGroup) findViewById(R.id.container);
        logoImageView = (ImageView) findViewById(R.id.img_logo);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !animationStarted) {
            animationStarted = true;
            animate();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending route so a destroyed splash never starts the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void animate() {
        ViewCompat.animate(logoImageView)
                .translationY(-250)
                .setStartDelay(STARTUP_DELAY)
                .setDuration(ANIM_ITEM_DURATION).setInterpolator(
                new DecelerateInterpolator(1.2f)).start();

        // Children start one after another: child i starts at 300·i + 500 ms, so child 2 starts at
        // 1100 ms.
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            ViewPropertyAnimatorCompat viewAnimator;

            // Buttons scale to full size over 500 ms; every other child moves to a 50 px offset
            // and fades to full opacity over 1000 ms.
            if (!(v instanceof Button)) {
                viewAnimator = ViewCompat.animate(v)
                        .translationY(50).alpha(1)
                        .setStartDelay((ITEM_DELAY * i) + 500)
                        .setDuration(1000);
            } else {
                viewAnimator = ViewCompat.animate(v)
                        .scaleY(1).scaleX(1)
                        .setStartDelay((ITEM_DELAY * i) + 500)
                        .setDuration(500);
            }
            viewAnimator.setInterpolator(new DecelerateInterpolator()).start();
        }
    }
}
