// Stand-in for the maker's host class com.obmebex.lib.gdx.android.GdxAndroidActivity: runs the
// launcher's hooks, drives frames from the main looper (every 16 ms: update, then draw) and passes
// its view's touches to the engine (y flipped to world coordinates).
package com.obmebex.lib.gdx.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.input.InputManager;

import common.base.app.service.DialogService;
import common.base.app.service.Services;

public abstract class GdxAndroidActivity extends Activity {

    public static final int FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpriteBatch batch;
    private GdxAndroidLauncher launcher;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            GameManager.getInstance().render(FRAME_MILLIS / 1000f, batch);
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public abstract void setBuildConfigField();

    public abstract GdxAndroidLauncher createGdxAndroidLauncher();

    public GdxAndroidLauncher getLauncher() {
        return launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBuildConfigField();
        GameManager.reset();
        batch = new SpriteBatch();
        batch.getProjectionMatrix().setToOrtho2D(0, 0, GdxConfig.screenWidth, GdxConfig.screenHeight);
        Services.register(DialogService.class, new DialogService() {
            @Override
            public void showConfirm(String title, String message, String ok, String cancel, final Callback callback) {
                Gdx.app.log("Dialog", "confirm: " + message);
                new AlertDialog.Builder(GdxAndroidActivity.this).setTitle(title).setMessage(message)
                        .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onConfirm();
                            }
                        })
                        .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onCancel();
                            }
                        }).show();
            }
        });
        setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                int action = event.getActionMasked();
                int type = action == MotionEvent.ACTION_DOWN ? 1 : action == MotionEvent.ACTION_MOVE ? 2 : 3;
                InputManager.getInstance().touch(type, event.getX(), GdxConfig.screenHeight - event.getY());
                return true;
            }
        });
        launcher = createGdxAndroidLauncher();
        Gdx.app.log("Host", "initGame");
        launcher.initGame();
        Gdx.app.log("Host", "initAssets");
        launcher.initAssets();
        Gdx.app.log("Host", "initPayment");
        launcher.initPayment();
        Gdx.app.log("Host", "launchSplash");
        launcher.launchSplash();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        super.onDestroy();
    }
}
