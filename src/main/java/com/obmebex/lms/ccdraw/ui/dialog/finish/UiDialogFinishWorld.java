/*
 * Runs the finish dialog. init reads the level name and key from the game arguments, wires the
 * home, restart and next buttons, and starts the fireworks. enter slides and spins the buttons in,
 * and exit disables touch and finishes the game after half a second. Each button plays a click and
 * acts 0.2 s later. Home clears navigation and shows home, and restart hides the dialog and tells
 * the listener. Next checks the next level's availability and then either moves on or shows a
 * message.
 */
package com.obmebex.lms.ccdraw.ui.dialog.finish;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import common.base.app.input.click.ClickListener;
import common.base.app.input.touch.TouchScaleEffect;
import common.base.app.service.DialogService;
import common.base.app.service.Services;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameNavigator;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.iap.IapManager;
import com.obmebex.lms.ccdraw.bundle.BundleConfig;
import com.obmebex.lms.ccdraw.vocab.VocabWord;
import com.obmebex.lms.ccdraw.game.LevelRegistry;

public class UiDialogFinishWorld extends DialogWorld {
    public static final float DURATION_BUTTON_TWEEN = 0.85f;
    /**
     * 1440 degrees is four full turns.
     */
    public static final float ROTATION_BUTTON_TWEEN = 1440;

    /**
     * SCALE_FROM serves both as the press-shrink factor of every button and as the start scale of
     * the dialog's scale-in.
     */
    private static final float SCALE_FROM = 0.8f;
    private static final float SCALE_TO = 1f;

    private SpriteEntity restartButton;
    private SpriteEntity homeButton;
    private SpriteEntity nextButton;

    private String levelName;
    private String levelKey;

    private IapManager iapManager;

    public UiDialogFinishWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        loadSound("click_1");

        // The args must hold at least two entries, level name and then level key. Fewer entries
        // throw ArrayIndexOutOfBoundsException.
        levelName = this.game.getArguments()[0];
        levelKey = this.game.getArguments()[1];
        // A fresh IapManager is built on every init, and only the next button uses it.
        iapManager = new IapManager(new BundleConfig());

        // levelName must be read before initButtons, because the next button's setup depends on
        // it.
        initButtons();
        playFireworks();
    }

    private void initButtons() {
        // 返回主界面
        homeButton = (SpriteEntity) findEntity("home");
        homeButton.addTouchListener(new TouchScaleEffect(homeButton, SCALE_FROM, 0.2f));

        homeButton.addTouchListener((new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");

                // The 0.2 s delay equals the 0.2 value given to the button's TouchScaleEffect.
                runDelayed(new Runnable() {
                    public void run() {
                        returnToHome();
                    }
                }, 0.2f);
            }
        }).setInterval(0.5f));

        restartButton = (SpriteEntity) findEntity("restart");
        restartButton.addTouchListener(new TouchScaleEffect(restartButton, SCALE_FROM, 0.2f));

        restartButton.addTouchListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");

                runDelayed(new Runnable() {
                    public void run() {
                        // The dialog hides before the listener runs, and a missing listener only
                        // skips the callback.
                        game.hide();

                        if (((UiDialogFinishGame) game).getListener() != null) {
                            ((UiDialogFinishGame) game).getListener().onRestart();
                        }
                    }
                }, 0.2f);
            }
        }.setInterval(0.5f));

        // 最后一关隐藏next按钮
        nextButton = (SpriteEntity) findEntity("next");
        // When levelName is the last word, the next button gets setVisibility(1) and no listeners.
        // For example, with 26 words, index 25 takes this branch.
        if (VocabWord.indexOfWord(levelName) == VocabWord.size() - 1) {
            nextButton.setVisibility(1);
        } else {
            nextButton.addTouchListener(new TouchScaleEffect(nextButton, SCALE_FROM, 0.2f));
            nextButton.addTouchListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    playSound("click_1");

                    runDelayed(new Runnable() {
                        public void run() {
                            // The next level key is derived from levelKey, not from levelName.
                            String nextLevel = LevelRegistry.getInstance().getNextLevelKey(levelKey);

                            // The branches are checked in order: available, then not purchased,
                            // then not downloaded. If the level is purchased and downloaded but
                            // still not available, the click does nothing.
                            if (iapManager.isAvailable("bundle", nextLevel)) {
                                game.hide();
                                // The finish game is popped before onNext runs, so the listener
                                // acts after the dialog's game has left the navigator.
                                GameNavigator.getInstance().popGame();
                                if (((UiDialogFinishGame) game).getListener() != null) {
                                    ((UiDialogFinishGame) game).getListener().onNext();
                                }
                            } else if (iapManager.isPurchased("bundle") == false) {
                                showMessage("还未购买,请回到主界面购买");
                            } else if (iapManager.isDownloaded("bundle") == false) {
                                showMessage("还未下载,请回到主界面下载");
                            }
                        }
                    }, 0.2f);
                }
            }.setInterval(0.5f));
        }
    }

    /**
     * The dialog hides, its game is popped, the remaining games are cleared, and only then is home
     * shown.
     */
    private void returnToHome() {
        this.game.hide();
        GameNavigator.getInstance().popGame();
        GameNavigator.getInstance().clearGames();
        GameNavigator.getInstance().showHome();
    }

    private void playFireworks() {
        SpineAnimationEntity animate = (SpineAnimationEntity) findEntity("fireworks");
        animate.setAnimation("effect");
        animate.play();
        playVoice("grade", null, false, 0.7f);
    }

    private void showMessage(String message) {
        // Confirm leaves through returnToHome, while cancel leaves the dialog open on screen.
        Services.get(DialogService.class).showConfirm("提示", message, "好的", "取消", new DialogService.Callback() {
            @Override
            public void onConfirm() {
                returnToHome();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void enter() {
        // The dialog scales in from 0.8 to 1 while the buttons animate below.
        show();
        playScaleIn(SCALE_FROM, SCALE_TO);

        // With x=500 and width=200 restart's right edge is 700.
        float restartRightEdge = restartButton.getX() + restartButton.getWidth();

        // Every button shifts by the same amount, so their spacing is kept. In the example above
        // restart moves from 500 to -200 and its right edge ends at 0.
        restartButton.setX(restartButton.getX() - restartRightEdge);
        nextButton.setX(nextButton.getX() - restartRightEdge);
        homeButton.setX(homeButton.getX() - restartRightEdge);

        // The six button tweens share DURATION_BUTTON_TWEEN and Back.OUT easing, which overshoots
        // before it settles. All of them run in parallel with the show tween.
        Timeline tl = Timeline.createParallel();
        // The targets add the edge back, which restores each button's x from before the shift.
        tl.push(Tween.to(restartButton, 1, DURATION_BUTTON_TWEEN).target(restartButton.getX() + restartRightEdge).ease(Back.OUT));
        tl.push(Tween.to(nextButton, 1, DURATION_BUTTON_TWEEN).target(nextButton.getX() + restartRightEdge).ease(Back.OUT));
        tl.push(Tween.to(homeButton, 1, DURATION_BUTTON_TWEEN).target(homeButton.getX() + restartRightEdge).ease(Back.OUT));
        // Each button spins to ROTATION_BUTTON_TWEEN while it slides back.
        tl.push(Tween.to(restartButton, 4, DURATION_BUTTON_TWEEN).target(ROTATION_BUTTON_TWEEN).ease(Back.OUT));
        tl.push(Tween.to(nextButton, 4, DURATION_BUTTON_TWEEN).target(ROTATION_BUTTON_TWEEN).ease(Back.OUT));
        tl.push(Tween.to(homeButton, 4, DURATION_BUTTON_TWEEN).target(ROTATION_BUTTON_TWEEN).ease(Back.OUT));
        tl.push(createShowTween()).start(getTweenManager());
    }

    @Override
    public void exit() {
        // Touch is disabled first so no button can fire during the 0.5 s before game.finish runs.
        disableTouch();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }
}
