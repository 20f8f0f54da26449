/*
 * Runs one tracing level in two phases over stroke shapes parsed from the level's text file.
 * First, each stroke is drawn as an animated TraceDrawEntity, filled images may fade in, and the
 * previous and next buttons step through the strokes. After the last stroke the drawn entities
 * slide away, a guide background drops in, and the ant arrow leads tracing while draw renders grey
 * guides with blue progress, indexed by the arrow's stroke and point counters. init must run
 * resetState, then loadStrokeData, then initAntArrow, since each fills lists the next reads; the
 * finish, pause and cover flows drive restarting and moving on.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import engine.base.core.audio.SoundEvent;
import core.base.gdx.media.AudioAsset;
import engine.base.core.audio.SoundListener;
import engine.base.core.motion.tween.TweenListener;
import engine.base.core.motion.tween.entity.AlphaTween;
import engine.base.core.motion.tween.entity.MoveTween;
import engine.base.core.motion.tween.entity.ScaleTween;
import common.base.app.input.touch.TouchScaleEffect;
import engine.base.core.touch.listener.TapListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierRenderer;
import com.obmebex.lib.gdx.core.entity.pause.PauseButton;
import com.obmebex.lib.gdx.core.trace.TraceDrawEntity;
import com.obmebex.lib.gdx.core.ui.dialog.pause.UiDialogPauseGame;
import com.obmebex.lms.ccdraw.BaseCcdrawWorld;
import com.obmebex.lms.ccdraw.vocab.VocabWord;
import com.obmebex.lms.ccdraw.framework.SvgShapeParser;
import com.obmebex.lms.ccdraw.game.LevelRegistry;
import com.obmebex.lms.ccdraw.game.SessionManager;
import com.obmebex.lms.ccdraw.trace.draw.entity.TraceAntArrowEntity;
import com.obmebex.lms.ccdraw.trace.draw.entity.TraceBackgroundEntity;
import com.obmebex.lms.ccdraw.trace.draw.entity.TraceSealEntity;
import com.obmebex.lms.ccdraw.ui.dialog.finish.UiDialogFinishGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TraceDrawWorld extends BaseCcdrawWorld {

	/**
	 * Starting values for idleCheckInterval and recordCheckInterval: the seconds without a touch,
	 * and since the last hint, that update needs before showing the hand hint.
	 */
	private static final float MIN_IDLE_SECONDS = 5f;
	private static final float MIN_RECORD_SECONDS = 5f;
	/**
	 * Total curve length above which getPointCount uses a fixed 40 points; it is also the amount
	 * added in its middle-range formula.
	 */
	private static final float LONG_STROKE_LENGTH = 800f;
	/**
	 * Pause after a cover animation completes before the next game launches or the level restarts.
	 */
	private static final float HALF_SECOND = 0.5f;
	/**
	 * Seconds a filled image takes to fade in after its stroke has been drawn.
	 */
	public static final float FILLED_ALPHA_TIME = 0.4f;

	/**
	 * Factor and bounds used only by computeFillDelay.
	 */
	private static final float GRADE_SCALE = 0.1f;
	private static final float MIN_GRADE = 1f;
	private static final float MIN_FILL_DELAY = 3.5f;

	private static final float DEFAULT_STROKE_WIDTH = 25f;

	/**
	 * Horizontal shift which, together with the world x offset, loadStrokeData subtracts from
	 * every parsed coordinate.
	 */
	private static final int CENTER_OFFSET = 150;

	private static final Color GUIDE_COLOR = Color.valueOf("929090");
	private static final Color TRACE_COLOR = Color.BLUE;

	/**
	 * Sample count per stroke, parallel by index to strokeShapes and strokePoints; it is also the
	 * number of points taken from each segment of that stroke.
	 */
	private List<Integer> pointCounts;
	private SpriteEntity previousButton;
	private SpriteEntity nextButton;
	private AudioAsset enVoice;
	private AudioAsset zhVoice;
	private AudioAsset backgroundMusic; // 背景音乐声音
	public UiDialogFinishGame finishDialog;
	private SpineAnimationEntity levelCoverAnimation; // 封面动画
	public TraceSealEntity sealEntity;

	private Sprite sceneLayer;

	/**
	 * One entity per stroke shown, in stroke order; the previous button removes the newest.
	 */
	public List<TraceDrawEntity> strokeEntities;

	/**
	 * Set only once the guide background has landed; draw renders no trace shapes before that.
	 */
	private boolean tracingEnabled;

	public List<SpriteEntity> filledSprites;

	/**
	 * 1-based stroke numbers (the strokeEntities size when the image was added) of strokes that
	 * received a filled image.
	 */
	public List<Integer> filledIndices;

	/**
	 * Values of the sc_stroke property with ".0" removed, or null when the property is missing.
	 */
	public List<String> strokeCodes;

	/**
	 * Index of the stroke last started in the drawing phase; the buttons move it.
	 */
	private int currentStrokeIndex;
	public float strokeWidth;
	/**
	 * Sampled points per stroke, flattened across its segments and shifted the same way as
	 * strokeShapes.
	 */
	private List<List<Vector2>> strokePoints;
	private List<List<BezierCurve>> strokeShapes;

	/**
	 * Milliseconds at which the idle hint was last shown; null until the first hint.
	 */
	private Long lastRecordTime;
	/**
	 * While true, update runs the idle hint checks; it is cleared when the last stroke is reached
	 * and on restart.
	 */
	private boolean recording;
	public String subjectName;
	public String levelKey;

	private TraceAntArrowEntity antArrow;
	/**
	 * Set by onFinish so draw stops rendering trace shapes and the arrow.
	 */
	private boolean renderSuspended;
	/**
	 * Seconds accumulated by update since the last hint, only while recording and active.
	 */
	private float elapsedTime;
	private float idleCheckInterval = MIN_IDLE_SECONDS;
	private float recordCheckInterval = MIN_RECORD_SECONDS;
	/**
	 * Game prepared for the following level, or null on the last vocabulary word;
	 * closeCoverAndExit launches it.
	 */
	private TraceDrawGame nextGame;

	public TraceDrawWorld(JadeAsset ccdrawAsset) {
		super(ccdrawAsset);
	}

	/**
	 * Duration that times a stroke's write animation, its filled-image fade-in and the buttons'
	 * return. It takes the point count of the stroke the ant arrow is on, not of the stroke being
	 * drawn, scales it by GRADE_SCALE, raises it to at least MIN_FILL_DELAY with max, then caps it
	 * at 1 second with min. The arrow's stroke count must be a valid index into pointCounts.
	 */
	private float computeFillDelay() {
		return Math.min(1.0f, Math.max(pointCounts.get(antArrow.getStrokeCount()).intValue() * GRADE_SCALE, MIN_FILL_DELAY));
	}

	private void initCoverAnimation(){
		// The cover sits on the UI layer above the world; closeCoverAndExit and restartTrace play
		// its close animation.
		levelCoverAnimation = new SpineAnimationEntity(ccdrawAsset.getSpineData(ccdrawAsset.commonPath + "/cover.skel"));
		levelCoverAnimation.setPosition(getOffsetX() + 600, getOffsetY() + 400);

		getUiLayer().add(levelCoverAnimation);
	}

	private void initFinishDialog() {
		finishDialog = UiDialogFinishGame.getInstance();
		finishDialog.setArguments(new String[]{subjectName, levelKey});
		// Next closes the cover and launches the prepared game, restart replays the level through
		// the cover, and home does nothing here.
		finishDialog.setListener(new UiDialogFinishGame.UiDialogFinishListener() {
			@Override
			public void onNext() {
				closeCoverAndExit();
			}

			@Override
			public void onRestart() {
				restartTrace();
			}

			@Override
			public void onHome() {
			}
		});
	}

	private void initNavigationButtons() {
		previousButton = new SpriteEntity(ccdrawAsset.getTextureRegion("previous_button"));
		// Buttons start disabled and at scale 0; showNavigationButtons enables them and scales
		// them up after a stroke finishes.
		previousButton.setCenter(100, getWorldHeight() - previousButton.getHeight() / 2 - 20);
		previousButton.setEnabled(false);
		previousButton.setAlpha(1);
		previousButton.setScale(0);
		addEntity(previousButton);

		previousButton.addTouchListener(new TouchScaleEffect(previousButton, 0.8f, 0.1f));
		previousButton.addTouchListener(new TapListener() {
			@Override
			public void onTap(Entity entity) {
				playSound("click_1");
				// Stepping back deletes the newest stroke entity and its filled image, so a later
				// tap on next redraws that stroke from scratch; at index 0 there is nothing before
				// the first stroke to return to.
				if (currentStrokeIndex > 0) {
					removeStroke(currentStrokeIndex);
					currentStrokeIndex = currentStrokeIndex - 1;
					// Back at the first stroke nothing is left to undo, so the button fades out
					// shortly after.
					if (currentStrokeIndex == 0) {
						runDelayed(new Runnable() {
							@Override
							public void run() {
								new AlphaTween(previousButton).alphaTo(0).setDuration(0.2f).start();
							}
						}, 0.1f);
					}
				}

			}
		}.setInterval(0.2f));

		nextButton = new SpriteEntity(ccdrawAsset.getTextureRegion("next_button"));
		nextButton.setCenter(getWorldWidth() - 100, getWorldHeight() - nextButton.getHeight() / 2 - 20);
		nextButton.setEnabled(false);
		nextButton.setAlpha(1);
		nextButton.setScale(0);
		addEntity(nextButton);

		nextButton.addTouchListener(new TouchScaleEffect(nextButton, 0.8f, 0.1f));
		nextButton.addTouchListener(new TapListener() {
			@Override
			public void onTap(Entity entity) {
				playSound("click_1");
				// Advances and redraws the following stroke after a short delay; taps made on the
				// last stroke do not advance.
				if (currentStrokeIndex < strokePoints.size() - 1) {
					currentStrokeIndex = currentStrokeIndex + 1;
					runDelayed(new Runnable() {
						@Override
						public void run() {
							startStroke(currentStrokeIndex);
						}
					}, 0.1f);
				}
				// Reaching the last stroke ends the drawing phase: the write sound stops after the
				// fill delay, idle hints stop, and 3 seconds later the buttons are removed while
				// all drawn strokes and filled images slide one world width to the right over 2
				// seconds as one EntitySet.
				if (currentStrokeIndex == strokePoints.size() - 1) {
					runDelayed(new Runnable() {
						@Override
						public void run() {
							stopSound("write_2");
						}
					}, computeFillDelay());
					recording = false;
					runDelayed(new Runnable() {
						@Override
						public void run() {
							removeEntity(nextButton);
							removeEntity(previousButton);
							EntitySet es = new EntitySet(strokeEntities.toArray(new Entity[] {}));
							if (filledSprites != null) {
								for (SpriteEntity entity:filledSprites){
									es.add(entity);
								}
							}
							new MoveTween(es).moveTo(es.getX()+getWorldWidth(),es.getY()).setDuration(2f).start().setCallback(new TweenListener() {
								@Override
								public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
									// After the slide the stroke entities are cleared and removed,
									// the guide background starts the tracing phase, and the
									// filled sprites leave the world while their lists keep the
									// entries.
									for (TraceDrawEntity entity : strokeEntities) {
										entity.clear();
										removeEntity(entity);
									}
									showBackground();
									removeFilledSprites();
								}
							});
						}
					}, 3f);
				}
			}
		}.setInterval(0.2f));
	}

	public void showIdleHint() {
		// Points the hand at the next button, the control the player is expected to tap while
		// strokes are being drawn.
		handHint.pointTo(nextButton.getPosition());
	}

	public void hideIdleHint() {
		// Visibility 1 is the value initAntArrow and onFinish set on the arrow, which draw treats
		// as not drawn.
		handHint.setVisibility(1);
	}

	private TraceDrawEntity createStrokeEntity() {
		// Must run after resetState, which sets strokeWidth.
		TraceDrawEntity strokeEntity = new TraceDrawEntity();
		strokeEntity.setColor(TRACE_COLOR);
		strokeEntity.setStrokeWidth(strokeWidth);
		return strokeEntity;
	}

	private void hideNavigationButtons() {
		// Disabling first means taps during the fade are ignored; scale returns to 0 after the
		// fade so showNavigationButtons can grow the buttons from zero again.
		previousButton.setEnabled(false);
		nextButton.setEnabled(false);
		new AlphaTween(previousButton).alphaTo(0).setDuration(0.2f)
				.start().setCallback(new TweenListener() {
			@Override
			public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
				previousButton.setScale(0);
			}
		});

		new AlphaTween(nextButton).alphaTo(0).setDuration(0.2f).start().setCallback(new TweenListener() {
			@Override
			public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
				nextButton.setScale(0);
			}
		});
	}

	private void showNavigationButtons() {
		previousButton.setEnabled(true);
		nextButton.setEnabled(true);
		// The previous button appears only past the first stroke, matching the guard in its tap
		// handler.
		if (currentStrokeIndex != 0) {
			previousButton.setAlpha(1);
			new ScaleTween(previousButton).scaleTo(1).setDuration(0.2f).start();
		}
		nextButton.setAlpha(1);
		new ScaleTween(nextButton).scaleTo(1).setDuration(0.2f).start();
	}

	private void loadStrokeData() {
		// Reads "<levelPath>/<subjectName>.txt", parses one list of Bezier segments per stroke,
		// and samples every segment of a stroke with that stroke's point count, so pointCounts,
		// strokePoints and strokeShapes share indexes. drawCurrentStroke relies on this layout: a
		// point index divided by the count gives its segment.
		SvgShapeParser parser = new SvgShapeParser();
		String svg = ccdrawAsset.getLevelPath() + "/" + subjectName + ".txt";
		String data = ccdrawAsset.readText(svg);
		strokeShapes = parser.parseShapes(data);
		for (int j = 0; j < strokeShapes.size(); j++) {
			List<BezierCurve> shape = strokeShapes.get(j);
			int pointCount = getPointCount(shape);
			pointCounts.add(pointCount);
			List<Vector2> shapePoints = new ArrayList<Vector2>();
			for (int k = 0; k < shape.size(); k++) {
				shapePoints.addAll(Arrays.asList(shape.get(k).getPoints(pointCount)));
			}
			strokePoints.add(shapePoints);
		}
		// Shifts every point left by CENTER_OFFSET minus the world x offset and down by 50; with
		// an offset of 40, for example, each x drops by 110.
		for (int i = 0; i < strokePoints.size(); i++) {
			for (int j = 0; j < strokePoints.get(i).size(); j++) {
				strokePoints.get(i).get(j).x = strokePoints.get(i).get(j).x - (CENTER_OFFSET - getOffsetX());
				strokePoints.get(i).get(j).y = strokePoints.get(i).get(j).y - 50;
			}
		}
		// The same shift goes onto each segment's start, end and both control points, because draw
		// renders from strokeShapes while the stroke entities and the arrow use strokePoints.
		for (int i = 0; i < strokeShapes.size(); i++) {
			for (int j = 0; j < strokeShapes.get(i).size(); j++) {
				strokeShapes.get(i).get(j).start.x = strokeShapes.get(i).get(j).start.x - (CENTER_OFFSET - getOffsetX());
				strokeShapes.get(i).get(j).control1.x = strokeShapes.get(i).get(j).control1.x - (CENTER_OFFSET - getOffsetX());
				strokeShapes.get(i).get(j).control2.x = strokeShapes.get(i).get(j).control2.x - (CENTER_OFFSET - getOffsetX());
				strokeShapes.get(i).get(j).end.x = strokeShapes.get(i).get(j).end.x - (CENTER_OFFSET - getOffsetX());
				strokeShapes.get(i).get(j).start.y = strokeShapes.get(i).get(j).start.y - 50;
				strokeShapes.get(i).get(j).control1.y = strokeShapes.get(i).get(j).control1.y - 50;
				strokeShapes.get(i).get(j).control2.y = strokeShapes.get(i).get(j).control2.y - 50;
				strokeShapes.get(i).get(j).end.y = strokeShapes.get(i).get(j).end.y - 50;
			}
		}
	}

	private void initAntArrow() {
		// The arrow follows strokePoints, so this must run after loadStrokeData; visibility 1
		// keeps draw from rendering it.
		TextureRegion arrowTexture = ccdrawAsset.getTextureRegion("arrow");
		SpriteEntity arrowSprite = new SpriteEntity(arrowTexture);
		antArrow = new TraceAntArrowEntity(arrowSprite, this, strokePoints);
		antArrow.setZOrder(10);
		antArrow.setVisibility(1);

		// Both voices are keyed by the first game argument, the subject name; playIntro needs them
		// loaded.
		enVoice = ccdrawAsset.loadEnVoice(ccdrawGame.getArguments()[0]);
		zhVoice = ccdrawAsset.loadZhVoice(ccdrawGame.getArguments()[0]);
	}

	private void initNextGame() {
		// The last vocabulary word has no next level, so no next game is prepared and nextGame
		// stays null.
		if (VocabWord.indexOfWord(subjectName) == VocabWord.size() - 1){
			nextGame = null;
		}else{
			nextGame = TraceDrawGame.newInstance();
			// LevelRegistry derives the next level's name and key from this level's, and
			// GameManager prepares the game before it is launched.
			nextGame.setArguments(new String[]{LevelRegistry.getInstance().getNextLevelName(subjectName), LevelRegistry.getInstance().getNextLevelKey(levelKey)});
			GameManager.getInstance().prepare(nextGame);
		}
	}

	/**
	 * Removes every filled sprite from the world. The list itself is left as it is.
	 */
	private void removeFilledSprites() {
		for (SpriteEntity entity : filledSprites) {
			removeEntity(entity);
		}
	}

	private void resetState() {
		// Fresh per-level state; must run before loadStrokeData, which appends to pointCounts,
		// strokePoints and strokeShapes.
		tracingEnabled = false;
		// The rabbit level uses a stroke width of 17 instead of 25.
		if (subjectName.equals("rabbit")) {
			strokeWidth = DEFAULT_STROKE_WIDTH - 8;
		} else {
			strokeWidth = DEFAULT_STROKE_WIDTH;
		}
		pointCounts = new ArrayList<Integer>();
		if (ccdrawAsset.getProperty("sc_stroke") != null) {
			// A property of "1.0,2.0", for example, becomes ["1", "2"]; Arrays.asList yields a
			// fixed-size list.
			strokeCodes = Arrays.asList((ccdrawAsset.getProperty("sc_stroke")).replace(".0", "").split(","));
		} else {
			strokeCodes = null;
		}
		currentStrokeIndex = 0;
		renderSuspended = false;
		strokeEntities = new ArrayList<TraceDrawEntity>();
		filledSprites = new ArrayList<SpriteEntity>();
		filledIndices = new ArrayList<Integer>();
		strokePoints = new ArrayList<List<Vector2>>();
		strokeShapes = new ArrayList<List<BezierCurve>>();
		// The seal is added to the world here, so each call adds one seal entity.
		sealEntity = new TraceSealEntity(ccdrawAsset.getTextureRegion("seal"), subjectName);
		sealEntity.setCenter(getOffsetX() + 600, getOffsetY() + 550);
		addEntity(sealEntity);
	}

	private void showBackground() {
		// The guide background starts one world height above its position and slides to the origin
		// over 2 seconds; only when it lands does tracing become enabled and the ant arrow start.
		final TraceBackgroundEntity strokeBackground = new TraceBackgroundEntity(strokePoints, strokeWidth, GUIDE_COLOR);
		float startX = strokeBackground.getX();
		float startY = strokeBackground.getY() + getWorldHeight();
		strokeBackground.setX(startX);
		strokeBackground.setY(startY);
		addEntity(strokeBackground);
		new MoveTween(strokeBackground).moveTo(0, 0).setDuration(2f).start().setCallback(new TweenListener() {
			@Override
			public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
				tracingEnabled = true;

				startAntArrowTracing();
				strokeBackground.animateIn();
			}
		});
	}

	private void closeCoverAndExit() {
		// Music stops at once; on completion the listener is cleared so later plays of the cover
		// do not launch again, and the next game launches half a second after the close animation
		// ends.
		backgroundMusic.stop();
		levelCoverAnimation.stop();
		levelCoverAnimation.setAnimation("close");
		levelCoverAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity animation) {
				levelCoverAnimation.clearAnimationListener();
				runDelayed(new Runnable() {
					@Override
					public void run() {
						GameManager.getInstance().launch(nextGame);
					}
				}, HALF_SECOND);
			}
		});
		levelCoverAnimation.play();
	}

	private void startAntArrowTracing() {
		// The arrow sets up its current stroke before onTraceFinished is called.
		antArrow.initCurrentStroke();
		antArrow.onTraceFinished();
	}

	public void restartTrace() {
		// Same close animation as closeCoverAndExit, but once it completes the inherited restart
		// runs and the cover plays its open animation; clearing recording stops idle hints.
		backgroundMusic.stop();
		recording = false;
		levelCoverAnimation.stop();
		levelCoverAnimation.setAnimation("close");
		levelCoverAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity animation) {
				levelCoverAnimation.clearAnimationListener();
				runDelayed(new Runnable() {
					@Override
					public void run() {
						restart();
						levelCoverAnimation.setAnimation("open");
						levelCoverAnimation.play();
					}
				}, HALF_SECOND);
			}
		});
		levelCoverAnimation.play();
	}

	public void finishTrace() {
		// The subject is recorded as completed and the session saved before the dialog appears one
		// second later.
		SessionManager.getInstance().getSessionData().addCompletedLevel(subjectName);
		SessionManager.getInstance().save();
		runDelayed(new Runnable() {
			@Override
			public void run() {
				finishDialog.show();
			}
		}, 1f);
	}

	@Override
	public void init() {
		// Arguments come first because resetState, loadStrokeData and initAntArrow read
		// subjectName; resetState creates the lists loadStrokeData fills, initAntArrow takes
		// strokePoints, and the next game is prepared last.
		super.init();

		subjectName = ccdrawGame.getArguments()[0];
		levelKey = ccdrawGame.getArguments()[1];
		recording = true;
		backgroundMusic = ccdrawAsset.loadBgMusic();
		backgroundMusic.setLooping(true);
		backgroundMusic.play();
		initNavigationButtons();
		initFinishDialog();
		initCoverAnimation();
		sceneLayer = new Sprite(ccdrawAsset.getTextureRegion("scene"));
		resetState();
		loadStrokeData();
		initAntArrow();

		initUi();

		initNextGame();
	}

	@Override
	public void start() {
		super.start();
		// Input is enabled now, but the first stroke starts drawing only after 2 seconds.
		enableInput();
		runDelayed(new Runnable() {
			@Override
			public void run() {
				startStroke(currentStrokeIndex);
			}
		}, 2f);
	}

	@Override
	protected void createPauseButton(){
		UiDialogPauseGame pauseDialog = UiDialogPauseGame.getInstance();
		// Resume and exit do nothing here; restart goes through the cover animation via
		// restartTrace.
		UiDialogPauseGame.PauseListener pauseListener = new UiDialogPauseGame.PauseListener() {
			@Override
			public void onResume() {

			}

			@Override
			public void onRestart() {
				restartTrace();
			}

			@Override
			public void onExit() {

			}
		};
		pauseDialog.setListener(pauseListener);

		TextureRegion pause = ccdrawAsset.loadTextureRegion(ccdrawAsset.commonPath + "/pause.png");
		TextureRegion con = ccdrawAsset.loadTextureRegion(ccdrawAsset.commonPath + "/continue.png");

		PauseButton btnPause = new PauseButton(pause,con,pauseDialog,this);
		btnPause.setPosition(30, 30);
		btnPause.setPadding(20);

		getUiLayer().add(btnPause);
	}

	private void removeStroke(int currentStrokeIndex) {
		// Removes the stroke entity at the index from both the world and the list. filledIndices
		// holds 1-based stroke numbers, so index + 1 is checked, and on a match the newest filled
		// sprite is taken as this stroke's image. For index 2, the third stroke, a recorded 3
		// triggers the removal.
		removeEntity(strokeEntities.get(currentStrokeIndex));
		strokeEntities.remove(currentStrokeIndex);
		if (filledSprites.size() > 0 && filledIndices.contains(currentStrokeIndex + 1)) {
			removeEntity(filledSprites.get(filledSprites.size() - 1));
			filledSprites.remove(filledSprites.size() - 1);
		}
	}

	@Override
	public void update(float delta) {
		// After more than idleCheckInterval seconds the hint shows only if there has been no touch
		// for that long and no hint within recordCheckInterval; showing it resets elapsedTime. The
		// hide check also runs only once elapsedTime passes the interval again, so a touch after
		// the hint hides it on the next such pass. Timestamps are milliseconds, divided by 1000.
		if (recording) {
			if (isActive()) {
				elapsedTime = elapsedTime + delta;
				if (elapsedTime > idleCheckInterval) {
					// show the hint after a while without touch, hide it once the player touches again
					if ( (getInputManager().getLastTouch() == null || (TimeUtils.timeSinceMillis(getInputManager().getLastTouch().timestamp) / 1000f) >= idleCheckInterval)  &&
							(lastRecordTime == null || (TimeUtils.timeSinceMillis(lastRecordTime) / 1000f) >= recordCheckInterval)){
							elapsedTime = 0f;
							showIdleHint();
							lastRecordTime = TimeUtils.millis();
					}
					if ( getInputManager().getLastTouch() != null && lastRecordTime != null && getInputManager().getLastTouch().timestamp >= lastRecordTime){
						hideIdleHint();
					}
				}
			}
		}


		// The base update runs every frame whether or not recording is set.
		super.update(delta);
	}

	@Override
	public void onFinish() {
		// Hides the arrow and suspends trace rendering, then ends the game 4 seconds later.
		disableInput();
		antArrow.setVisibility(1);
		renderSuspended = true;
		scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				ccdrawGame.end();
			}
		}, 4.0f);
	}

	@Override
	public void draw(Batch spriteBatch) {
		// The scene sprite is recentred every frame and drawn first, so it stays behind trace
		// shapes and entities.
		sceneLayer.setCenterX(getWorldWidth() / 2);
		sceneLayer.setCenterY(getWorldHeight() / 2);
		sceneLayer.draw(spriteBatch);
		Gdx.gl.glEnable(GL20.GL_ALIASED_LINE_WIDTH_RANGE);
		// Trace shapes and the arrow render only in the tracing phase and not after onFinish; the
		// arrow draws only at visibility 0.
		if (!renderSuspended && tracingEnabled) {
			renderTraceShapes(spriteBatch);
			if (antArrow.getVisibility() == 0) {
				antArrow.draw(spriteBatch);
			}
		}
		super.draw(spriteBatch);
	}

	public void renderTraceShapes(Batch spriteBatch) {
		// The batch ends while the ShapeRenderer draws and begins again afterwards, so the two
		// never draw at once and super.draw finds the batch begun; blending lets colours with
		// alpha mix over the scene.
		spriteBatch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		getShapeRenderer().begin(ShapeRenderer.ShapeType.Filled);

		// The ant arrow's stroke count is the number of strokes already completed.
		drawStrokesWithProgress(getShapeRenderer(), strokeShapes, strokeWidth, GUIDE_COLOR, TRACE_COLOR, antArrow.getStrokeCount());

		getShapeRenderer().end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		spriteBatch.begin();
	}

	private void drawCurrentStroke(ShapeRenderer shapeRenderer, List<BezierCurve> shape, float drawThickness, Color color) {
		// Splits the arrow's point index into whole segments and points into the next using the
		// current stroke's count: with 40 points per segment and index 95, two segments draw fully
		// and the third draws 15 of its 40 points.
		int antPosition = antArrow.currentTracePointIndex;
		int completedSegments = (antPosition / pointCounts.get(antArrow.getStrokeCount()).intValue());
		int currentSegmentProgress = antPosition % pointCounts.get(antArrow.getStrokeCount()).intValue();
		shapeRenderer.setColor(color);
		for (int j = 0; j < completedSegments; j++) {
			BezierRenderer.draw(shapeRenderer, shape.get(j), drawThickness, pointCounts.get(antArrow.getStrokeCount()).intValue(),
					pointCounts.get(antArrow.getStrokeCount()).intValue());
		}
		// Skips the partial draw when the index lies past the last segment or sits exactly on a
		// segment boundary.
		if (completedSegments < shape.size() && currentSegmentProgress > 0) {
			BezierRenderer.draw(shapeRenderer, shape.get(completedSegments), drawThickness,
					pointCounts.get(antArrow.getStrokeCount()).intValue(), currentSegmentProgress);
		}
	}

	private int getPointCount(List<BezierCurve> shape) {
		// Listed subjects get fixed counts whatever their length; others take 20 below length 200,
		// 40 above LONG_STROKE_LENGTH, and otherwise (length + 800) / 30 truncated, so length 400
		// gives 40 and length 700 gives 50.
		float totalLength = 0.0f;
		for (BezierCurve segment : shape) {
			totalLength = totalLength + segment.getLength();
		}
		if (subjectName.equals("apple"))
			return 120;
		if (subjectName.equals("axe"))
			return 80;
		if (subjectName.equals("notebook"))
			return 20;
		if (subjectName.equals("pig"))
			return 70;
		if (subjectName.equals("whale"))
			return 70;
		if (subjectName.equals("zebra"))
			return 30;
		if (totalLength < 200f) {
			return 20;
		} else if (totalLength > LONG_STROKE_LENGTH) {
			return 40;
		} else
			return (int) ((totalLength + LONG_STROKE_LENGTH) / 30.0f);
	}

	private void startStroke(final int strokeIndex) {
		// Buttons hide while the stroke animates; the stroke's sampled points go into a new entity
		// that animates over the fill delay while the write sound plays.
		hideNavigationButtons();
		TraceDrawEntity currentStrokeEntity = createStrokeEntity();
		addEntity(currentStrokeEntity);
		strokeEntities.add(currentStrokeEntity);
		float writeDuration = computeFillDelay();
		for (int k = 0; k < strokePoints.get(strokeIndex).size(); k++) {
			Vector2 point = strokePoints.get(strokeIndex).get(k);
			currentStrokeEntity.addPoint(point.x, point.y);
		}
		currentStrokeEntity.finishPath();
		startSound("write_2", null, true, 0.7f);
		currentStrokeEntity.animate(writeDuration);
		runDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs after the write animation; the image number is strokeEntities.size() read
				// at that moment, the 1-based stroke number as long as no stroke was added or
				// removed meanwhile. The image is centred on the entity named "filled_<n>" with
				// the world y offset subtracted, faded in, and its number recorded for
				// removeStroke.
				if(ccdrawAsset.exists(ccdrawAsset.getLevelPath() + "/" + subjectName + "_filled_" + strokeEntities.size() + ".png")){
					TextureRegion filledTexture = ccdrawAsset.loadTextureRegion(ccdrawAsset.getLevelPath() + "/" + subjectName + "_filled_" + strokeEntities.size() + ".png");
					SpriteEntity filledSprite = new SpriteEntity(filledTexture);
					filledSprite.setCenter(findEntity("filled_" + strokeEntities.size()).getPosition().x,  findEntity("filled_" + strokeEntities.size()).getPosition().y - getOffsetY());
					filledSprite.setAlpha(0);
					addEntity(filledSprite);
					filledSprites.add(filledSprite);
					filledIndices.add(strokeEntities.size());
					new AlphaTween(filledSprite).alphaTo(1f).setDuration(FILLED_ALPHA_TIME).start();
				}
			}
		}, writeDuration);
		// Only strokes before the last stop the write sound and bring the buttons back here; when
		// the last stroke is reached through the next button, that handler stops the sound.
		if (strokeIndex < (strokePoints.size() - 1)) {
			runDelayed(new Runnable() {
				@Override
				public void run() {
					stopSound("write_2");
					showNavigationButtons();
				}
			}, writeDuration);
		}
	}

	private void drawStrokesWithProgress(ShapeRenderer shapeRenderer, List<List<BezierCurve>> allShapes,
											    float drawThickness, Color brushColor, Color progressColor, int completedCount) {
		// Draw order sets layering: grey guides for every stroke, then blue for each completed
		// stroke, then the partly traced current stroke on top.
		if (tracingEnabled) {
			drawAllStrokes(shapeRenderer, allShapes, drawThickness, brushColor);
		}
		drawCompletedStrokes(shapeRenderer, allShapes, drawThickness, progressColor, completedCount);
		// No partial stroke is drawn once every stroke is complete.
		if (completedCount < allShapes.size()) {
			drawCurrentStroke(shapeRenderer, allShapes.get(completedCount), drawThickness, progressColor);
		}
	}

	private void drawAllStrokes(ShapeRenderer shapeRenderer, List<List<BezierCurve>> allShapes,
										float drawThickness, Color lineColor) {
		shapeRenderer.setColor(lineColor);
		for (int i = 0; i < allShapes.size(); i++) {
			List<BezierCurve> segments = allShapes.get(i);
			for (int j = 0; j < segments.size(); j++) {
				// Each stroke is sampled with its own point count, so the guide lines up with the
				// progress drawing segment for segment.
				BezierRenderer.draw(shapeRenderer, segments.get(j), drawThickness, pointCounts.get(i).intValue(),
						pointCounts.get(i).intValue());
			}
		}
	}

	private void drawCompletedStrokes(ShapeRenderer shapeRenderer, List<List<BezierCurve>> allShapes,
												 float drawThickness, Color color, int completedCount) {
		shapeRenderer.setColor(color);
		// completedCount must not exceed the number of strokes.
		for (int i = 0; i < completedCount; i++) {
			List<BezierCurve> segments = allShapes.get(i);
			for (int j = 0; j < segments.size(); j++) {
				BezierRenderer.draw(shapeRenderer, segments.get(j), drawThickness, pointCounts.get(i).intValue(),
						pointCounts.get(i).intValue());
			}
		}
	}

    public void playIntro(final SoundListener callback) {
		// The voices are loaded in initAntArrow, so this needs init to have run.
		enVoice.play();
        // The Chinese voice plays 0.2 seconds after the English one completes, and the caller's
        // callback fires when the Chinese voice completes.
        enVoice.setCompletionListener(new SoundListener() {
            @Override
            public void onComplete(SoundEvent event) {
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zhVoice.play();
                        zhVoice.setCompletionListener(callback);
                    }
                }, 0.2f);
            }
        });
    }
}
