/*
 * Moves an arrow sprite along a finger's drag over a sequence of strokes, where each stroke is a
 * list of points. The constructor takes the given sprite's place in the world so that this entity
 * receives touches. initCurrentStroke copies the current stroke's points and places and aims the
 * arrow at the start. Touch events then drive updateTracePosition, which only ever moves the trace
 * index forward and ends each stroke with startNextStroke or onAllStrokesFinished. Subclasses
 * supply the abstract hooks.
 */
package com.obmebex.lms.ccdraw.framework;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import engine.base.input.touch.TouchListener;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameWorld;

import java.util.ArrayList;
import java.util.List;

public abstract class BezierArrowEntity extends SpriteEntity implements TouchListener {
	public int currentTracePointIndex;
	public List<Vector2> currentStrokeTracePoints;
	public GameWorld mWorld;

	private List<List<Vector2>> mAllBezierPoints = new ArrayList<List<Vector2>>();
	public boolean mIsDragging;
	public boolean mIsOutOfBound;
	private int mStrokeCount;

	/**
	 * form NUM_BEFORE_FINISH_POINTS ,should be finish current stroke,para
	 * means i tolerant,the trace won't end at the end of this stroke,but before
	 * this stroke about NUM_BEFORE_FINISH_POINTS
	 * 
	 * if NUM_BEFORE_FINISH_POINTS=0,means must draw stroke totally,and end at
	 * the end point
	 */
	public static final int NUM_BEFORE_FINISH_POINTS = 0;
	public static final int CHANGE_DIRECTION_POINTS = 10;

	public BezierArrowEntity(SpriteEntity arrow, GameWorld world, List<List<Vector2>> allBezierPoints) {
		// 初始箭头图
		super(arrow);

		currentStrokeTracePoints = new ArrayList<Vector2>();
		mWorld = world;

		// 加入这个world,这样才能被触摸到
		mWorld.removeEntity(arrow);
		mWorld.addEntity(this);

		mAllBezierPoints = allBezierPoints;
	}

	public int getStrokeCount() {
		return mStrokeCount;
	}

	public void setStrokeCount(int num) {
		mStrokeCount = num;
	}

	public void initCurrentStroke() {
		currentStrokeTracePoints.clear();
		// mStrokeCount must be below the number of strokes. The points are copied with cpy, so the
		// stored stroke lists stay untouched.
		for (int i = 0; i < mAllBezierPoints.get(mStrokeCount).size(); i++) {
			Vector2 point = mAllBezierPoints.get(mStrokeCount).get(i).cpy();
			currentStrokeTracePoints.add(point);
		}

		// 这样才能响应触摸事件
		setVisibility(0);
		setTouchable(true);

		setCenterPosition(currentStrokeTracePoints.get(0));
		// The stroke needs at least six points, because the arrow is aimed from point 0 toward
		// point 5.
		Vector2 d = currentStrokeTracePoints.get(5).cpy()
				.sub(currentStrokeTracePoints.get(0).cpy());
		// 箭头朝向笔画起始段的方向
		setRotation(d.angle());
	}

	public abstract void onTraceStarted();

	public abstract void onTraceFinished();

	public abstract void onArrowArrived();

	public abstract void startNextStroke();

	public abstract void onAllStrokesFinished();

	@Override
	public void onTouch(int type, float x, float y) {
		// 1: 按下, 2: 拖动, 3: 抬起
		if (type == 1) {
			mIsDragging = true;
		} else if (type == 2) {
			// Drags are only followed after a press. updateTracePosition clears mIsDragging when
			// the touch is out of bound, so further drags are ignored until the next press.
			if (mIsDragging) {
				updateTracePosition(x, y);
			}
		} else if (type == 3) {
			mIsDragging = false;
		}

	}

	public void updateTracePosition(float x, float y) {
		float distance = 0;
		float distanceUp = 0;
		float distanceDown = 0;

		Vector2 toTouchPosition = new Vector2(x, y);
		boolean isLastPoint = false;

		// 最佳点计算，是当前点和上一个点与触摸的距离之差，必须要两点，才能选最近的那一点
		// 目前玩家是不能倒退描的

		// 导弹跟踪算法 当前点上一点，三个点选最有的点
		int bestPointIndex = currentTracePointIndex;
		int nextPointIndex = currentTracePointIndex + 1;
		int prevPointIndex = currentTracePointIndex - 1;

		distance = currentStrokeTracePoints.get(currentTracePointIndex).dst(
				toTouchPosition.cpy());

		if (prevPointIndex >= 0) {
			distanceDown = currentStrokeTracePoints.get(prevPointIndex).dst(
					toTouchPosition.cpy());
		} else {
			// With no previous point, 180 is used, the same limit as the out-of-bound check below.
			distanceDown = 180f;
		}

		// Walks forward while the next point is no farther from the touch than both the best
		// distance so far and the previous point. For example, at index 3 with distances 30 (point
		// 2), 20 (point 3), 15 (point 4), 12 (point 5) and 18 (point 6), the walk stops at best
		// index 5.
		while (true) {
			bestPointIndex = nextPointIndex - 1;

			// 已经到最后一点
			if (nextPointIndex >= currentStrokeTracePoints.size()
					- NUM_BEFORE_FINISH_POINTS) {
				isLastPoint = true;
				mIsOutOfBound = false;
				break;
			}

			distanceUp = currentStrokeTracePoints.get(nextPointIndex).dst(
					toTouchPosition);

			if (distanceUp <= distance && distanceUp <= distanceDown) {
				distance = distanceUp;
				nextPointIndex = nextPointIndex + 1;
				continue;
			} else {
				// A best point more than 180 units from the touch cancels the drag.
				if (distance > 180) {
					mIsDragging = false;
					mIsOutOfBound = true;
				} else {
					mIsOutOfBound = false;
				}
				break;
			}
		}

		currentTracePointIndex = bestPointIndex;
		// 离开误差范围,返回当前点
		if (mIsOutOfBound) {
			Vector2 last = currentStrokeTracePoints.get(bestPointIndex);
			// The arrow jumps to the touch, then tweens for 0.5 s with tween type 3 until it is
			// centred on the best point, and then calls onArrowArrived.
			setPosition(x, y);

			Tween.to(this, 3, 0.5f)
					.target(last.x - getWidth() / 2f, last.y - getHeight() / 2f)
					.ease(Quad.OUT)
					.start(mWorld.getTweenManager())
					.setCallback(
							new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							onArrowArrived();
						}
					});
		} else {
			setCenterPosition(currentStrokeTracePoints.get(bestPointIndex));
		}

		// 设置下一方向,如果不是最后一点
		if (nextPointIndex < currentStrokeTracePoints.size()) {
			Vector2 toNext = currentStrokeTracePoints.get(nextPointIndex).cpy()
					.sub(currentStrokeTracePoints.get(bestPointIndex).cpy());

			setRotation(toNext.angle());
			// Compares the direction of this segment with the segment CHANGE_DIRECTION_POINTS
			// further on. Both angles are shifted by -90, wrapped into 0 to 360, and their
			// difference is folded to at most 180. For example, 10° and 130° become 280 and 40, a
			// difference of 240, folded to 120; that is over 100, so the index skips past the
			// corner.
			nextPointIndex += CHANGE_DIRECTION_POINTS;
			// 还有下一轨迹,再看有没有下一个,并计算下一轨迹方向
			if (nextPointIndex < currentStrokeTracePoints.size()) {
				bestPointIndex += CHANGE_DIRECTION_POINTS;
				Vector2 toNextNext = currentStrokeTracePoints.get(nextPointIndex).cpy()
						.sub(currentStrokeTracePoints.get(bestPointIndex).cpy());

				float nextNextDirection = toNextNext.angle() + (-90);
				float direction = toNext.angle() + (-90);

				if (nextNextDirection < 0)
					nextNextDirection += 360;
				if (direction < 0)
					direction += 360;

				float diff = Math.abs(nextNextDirection - direction);
				if (diff > 180)
					diff = 360 - diff;
				// 方向变化超过100度时,跳到转角之后的点
				if (diff > 100)
					currentTracePointIndex = nextPointIndex;
			}

		}

		// Ends the stroke: touch is disabled and the index is reset before moving to the next
		// stroke or finishing.
		if (isLastPoint) {
			setTouchable(false);
			mIsDragging = false;
			currentTracePointIndex = 0;
			mStrokeCount += 1;
			if (mStrokeCount < mAllBezierPoints.size()) {
				startNextStroke();
			} else {
				onAllStrokesFinished();
			}
		}
	}
}
