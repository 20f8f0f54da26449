/*
 * Runs the draggable arrow that the learner pulls along each stroke's Bezier path, and decides
 * from touch events when a stroke is done. Touch handling cancels or restarts a self-repeating
 * "breathing" scale loop held in scaleTask, and after a type 1 touch it calls checkStrokeFinish.
 * When the current stroke count appears in the world's strokeCodes, the finished-stroke sprite is
 * added and the count advances. Then either the next stroke is set up through a grow-and-fade
 * timeline, or the final sequence runs. The final sequence fades in the seal and ends with
 * mWorld.finishTrace.
 */
package com.obmebex.lms.ccdraw.trace.draw.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Sine;

import common.base.app.callback.Action;
import common.base.app.callback.ActionListener;
import common.base.app.tween.task.CompositeTask;
import common.base.app.tween.task.ParallelTask;
import common.base.app.tween.task.SequenceTask;
import common.base.app.tween.task.TaskCallback;
import common.base.app.tween.task.entity.AlphaTask;
import common.base.app.tween.task.entity.ScaleTask;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.lms.ccdraw.framework.BezierArrowEntity;
import com.obmebex.lms.ccdraw.trace.draw.TraceDrawWorld;

import java.util.List;

/**
 * 蚂蚁拖动实体
 */
public class TraceAntArrowEntity extends BezierArrowEntity {

    /**
     * At the end of a stroke the arrow grows to FINISH_LARGE before it fades; INIT and HOT are the
     * low and high ends of the breathing loop and of the touch tweens.
     */
    private static final float DRAG_ENTITY_FINISH_LARGE_SCALE = 1.5f;
    private static final float DRAG_ENTITY_INIT_SCALE = 0.8f;
    private static final float DRAG_ENTITY_HOT_SCALE = 1f;
    private static final float SCALE_DURATION = 0.2f;
    private static final float FADE_DURATION = 0.3f;
    /**
     * Passed to setTouchPadding in the constructor.
     */
    private static final float TOUCH_PADDING = 10;

    /**
     * Holds the breathing sequence that is running now, so every touch and every restart can
     * cancel it first.
     */
    private CompositeTask scaleTask;
    private Tween touchTween;
    private TraceDrawWorld mWorld;

    public boolean mIsStrokeFinish;                                     // 是否完成当前笔画
    /**
     * One point list per stroke; its size is the total stroke count that checkStrokeFinish
     * compares against.
     */
    private List<List<Vector2>> mAllBezierPoints;

    public TraceAntArrowEntity(SpriteEntity entity, GameWorld world, List<List<Vector2>> allBezierPoints) {
        super(entity, world, allBezierPoints);

        // The world must be a TraceDrawWorld, or the cast throws ClassCastException.
        mWorld = (TraceDrawWorld) world;
        mAllBezierPoints = allBezierPoints;

        setTouchPadding(TOUCH_PADDING);
    }


    /**
     * 开始拖动点呼吸循环
     */
    private void startScaleLoop() {
        // Cancelling first keeps a single loop alive; without it, a second call would run two
        // sequences on the same scale.
        if (scaleTask != null) {
            scaleTask.cancel();
        }
        // Each half takes 0.6 s, so one breath goes from 0.8 to 1.0 and back to 0.8 in 1.2 s.
        ScaleTask scaleZoomIn = new ScaleTask(this).scaleTo(DRAG_ENTITY_INIT_SCALE).duration(0.6f);
        ScaleTask scaleZoomOut = new ScaleTask(this).scaleTo(DRAG_ENTITY_HOT_SCALE).duration(0.6f);
        scaleTask = new SequenceTask()
                .add(scaleZoomIn.setEase(Sine.INOUT))
                .add(scaleZoomOut.setEase(Sine.INOUT))
                .setCallback(new TaskCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // The loop repeats by starting a fresh sequence when the previous one
                        // completes, which replaces scaleTask each time.
                        startScaleLoop();
                    }
                }).start();
    }


    @Override
    public void onTraceStarted() {

    }

    @Override
    public void onTraceFinished() {


    }

    @Override
    public void onArrowArrived() {
    }

    @Override
    public void onTouchEvent(int type, float x, float y) {
        // The base handling runs first, so checkStrokeFinish below sees any state that the base
        // call changed.
        super.onTouchEvent(type, x, y);
        // Type 1 stops the breathing and tweens type 7 to the hot scale (1.0) over 0.2 s, then
        // checks whether the stroke is complete.
        if (type == 1) {
            mWorld.playLoopedSound("write_2", null, true, 0.7f);
            if (scaleTask != null) {
                scaleTask.cancel();
            }
            // A release tween still running is killed, so its callback starts no breathing.
            getWorld().getTweenManager().killTarget(this, 7);
            touchTween = Tween.to(this, 7, SCALE_DURATION).target(DRAG_ENTITY_HOT_SCALE).start(getWorld().getTweenManager());
            checkStrokeFinish();
        } else if (type == 2) {
            if (scaleTask != null) {
                scaleTask.cancel();
            }
        } else if (type == 3) {
            mWorld.playEffect("write_2");
            if (scaleTask != null) {
                scaleTask.cancel();
            }
            touchTween = Tween.to(this, 7, SCALE_DURATION).target(DRAG_ENTITY_INIT_SCALE).start(getWorld().getTweenManager())
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            startScaleLoop();
                        }
                    });
        }
    }

    /**
     * 检测每一笔是否完成
     */
    private void checkStrokeFinish() {
        // strokeCodes holds counts as strings, so a count of 2 matches the entry "2"; when
        // strokeCodes is null, no stroke is ever marked finished here.
        if (mWorld.strokeCodes != null && mWorld.strokeCodes.contains(String.valueOf(getStrokeCount()))) {
            setTouchState(1);
            mIsStrokeFinish = true;
            mWorld.playEffect("write_2");

            // The sprite is loaded from assetDir/<subjectName>_sc_<count>.png and placed at the
            // world entity of the same name, shifted up by the world's Y offset.
            TextureRegion textureRegion = mWorld.getAsset().loadTexture(mWorld.getAsset().getAssetDir() + "/" + mWorld.subjectName + "_sc_" + getStrokeCount() + ".png");
            Entity scEntity = new SpriteEntity(textureRegion);
            scEntity.setPosition(mWorld.getEntity(mWorld.subjectName + "_sc_" + getStrokeCount()).getPosition().x, mWorld.getEntity(mWorld.subjectName + "_sc_" + getStrokeCount()).getPosition().y - mWorld.getOffsetY());
            scEntity.setZIndex(9);
            scEntity.setScale(1.1f);
            mWorld.addEntity(scEntity);
            // The arrow is disabled and its trace index reset, so no dragging happens until the
            // next stroke's fade callback enables it again.
            this.setEnabled(false);
            mIsDragging = false;
            currentTracePointIndex = 0;
            // With 3 strokes, finishing the stroke at count 2 raises the count to 3; 3 is not less
            // than 3, so the final sequence runs instead.
            setStrokeCount(getStrokeCount() + 1);
            if (getStrokeCount() < mAllBezierPoints.size()) {
                startNextStroke();
            } else {
                onAllStrokesFinished();
            }
        }
    }

    /**
     * 开始下一笔
     */
    @Override
    public void startNextStroke() {

        mIsStrokeFinish = true;
        mWorld.playEffect("write_2");
        // The new, already incremented count chooses the fill; the fill sprite starts at alpha 0
        // and fades to 1 over FILLED_ALPHA_TIME.
        if (mWorld.filledIndices.contains(getStrokeCount())) {
            TextureRegion filledTexture = mWorld.getAsset().loadTexture(mWorld.getAsset().getAssetDir() + "/" + mWorld.subjectName + "_filled_" + getStrokeCount() + ".png");
            Entity filledEntity = new SpriteEntity(filledTexture);
            filledEntity.setPosition(mWorld.getEntity("filled_" + getStrokeCount()).getPosition().x, mWorld.getEntity("filled_" + getStrokeCount()).getPosition().y - mWorld.getOffsetY());
            filledEntity.setAlpha(0);
            filledEntity.setZIndex(9);
            mWorld.addEntity(filledEntity);

            //执行填色动画

            new AlphaTask(filledEntity).alphaTo(1).duration(TraceDrawWorld.FILLED_ALPHA_TIME).start();
        }

        // The arrow grows to 1.5, then tween type 8 goes to 0, each over 0.3 s; only after these
        // 0.6 s does the callback re-enable the arrow and clear mIsStrokeFinish.
        Timeline.createSequence()
                .push(
                        Tween.to(this, 7, FADE_DURATION).target(DRAG_ENTITY_FINISH_LARGE_SCALE))
                .push(
                        Tween.to(this, 8, FADE_DURATION).target(0))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // 开启下一笔的弧形动画
                        setEnabled(true);
                        initCurrentStroke();
                        mIsStrokeFinish = false;
                    }
                }).start(mWorld.getTweenManager());
    }

    @Override
    public void initCurrentStroke() {
        // After the base initialisation, the arrow resets its touch state and starts from scale 0,
        // so it visibly pops in at the new stroke.
        super.initCurrentStroke();

        setTouchState(0);
        setEnabled(true);
        setScale(0);

        // Scale goes 0 to 0.8 and alpha goes to 1 together over 0.2 s; breathing then starts from
        // 0.8.
        new ParallelTask().
                add(
                        new ScaleTask(this).scaleTo(DRAG_ENTITY_INIT_SCALE).duration(SCALE_DURATION).setEase(Sine.INOUT)
                )
                .add(
                        new AlphaTask(this).alphaTo(1).duration(SCALE_DURATION).setEase(Sine.INOUT))
                .setCallback(new TaskCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // 开始拖动呼吸
                startScaleLoop();
            }
        }).start();
    }

    /**
     * 全部线条完成
     */
    @Override
    public void onAllStrokesFinished() {
        // Runs the same fill and grow-and-fade steps as startNextStroke, but ends in the seal
        // sequence instead of a new stroke.
        mIsStrokeFinish = true;
        mWorld.playEffect("write_2");
        if (mWorld.filledIndices.contains(getStrokeCount())) {
            TextureRegion filledTexture = mWorld.getAsset().loadTexture(mWorld.getAsset().getAssetDir() + "/" + mWorld.subjectName + "_filled_" + getStrokeCount() + ".png");
            Entity filledEntity = new SpriteEntity(filledTexture);
            filledEntity.setPosition(mWorld.getEntity("filled_" + getStrokeCount()).getPosition().x, mWorld.getEntity("filled_" + getStrokeCount()).getPosition().y - mWorld.getOffsetY());
            filledEntity.setAlpha(0);
            filledEntity.setZIndex(9);
            mWorld.addEntity(filledEntity);

            //执行填色动画

            new AlphaTask(filledEntity).alphaTo(1).duration(TraceDrawWorld.FILLED_ALPHA_TIME).start();

        }
        // When the 0.6 s timeline ends, a 0.2 s delay runs; then the seal sound plays and the seal
        // and its text fade in over 0.5 s after a further 0.2 s delay.
        Timeline.createSequence()
                .push(
                        Tween.to(this, 7, FADE_DURATION).target(DRAG_ENTITY_FINISH_LARGE_SCALE))
                .push(
                        Tween.to(this, 8, FADE_DURATION).target(0))
                .start(mWorld.getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {

                        mWorld.runDelayed(new Timer.Task() {
                            @Override
                            public void run() {
                                mWorld.playSound("seal");
                                new AlphaTask(mWorld.sealEntity.getSealEntity()).delay(0.2f).alphaTo(1).duration(0.5f).start();
                                new AlphaTask(mWorld.sealEntity.getTextEntity()).delay(0.2f).alphaTo(1).duration(0.5f).start().setCallback(new TaskCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        // finishTrace is reached only when the text fade has
                                        // completed and runAction invokes its listener.
                                        mWorld.runAction(new ActionListener() {
                                            @Override
                                            public void onAction(Action action) {
                                                mWorld.finishTrace();
                                            }
                                        });
                                    }
                                });
                            }

                        },0.2f);



                    }
                });


    }


}
