/*
 * Base world for ccdraw screens, sized to the configured screen and bound to ccdraw asset and game
 * types. Background music flows through the shared BgMusicManager singleton: init and leave stop
 * and release it, and enter starts it if it is idle. init also builds the cover Spine animation,
 * played once, and the same entity serves as the transition animation. exit hides any dialog after
 * the parent exit.
 */
package com.obmebex.lms.ccdraw;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.rad.RadWorld;
import com.obmebex.lms.ccdraw.game.BgMusicManager;

public abstract class BaseCcdrawWorld extends RadWorld {

    protected BaseCcdrawAsset ccdrawAsset;

    protected BaseCcdrawGame<?, ?> ccdrawGame;

    public SpineAnimationEntity coverAnimation;

    public BaseCcdrawWorld(JadeAsset jadeAsset) {
        super(jadeAsset, GdxConfig.screenWidth, GdxConfig.screenHeight);
        // Both casts throw ClassCastException unless the asset and its game are ccdraw types.
        ccdrawAsset = (BaseCcdrawAsset) jadeAsset;
        ccdrawGame = (BaseCcdrawGame) jadeAsset.getGame();
    }

    /**
     * 播放当前的 bgm（未在播放时）
     */
    public void playAudio(){
        // Assumes BgMusicManager holds a current music; the isPlaying check avoids restarting a
        // track that is already playing.
        if(!BgMusicManager.getInstance().getMusic().isPlaying()){
            BgMusicManager.getInstance().getMusic().play();
        }
    }

    /**
     * 停止并释放当前的 bgm
     */
    public void stopAudio(){
        if(BgMusicManager.getInstance().getMusic().isPlaying()){
            BgMusicManager.getInstance().getMusic().stop();
        }
        BgMusicManager.getInstance().release();     //释放当前的 bgm
    }


    @Override
    public void init() {
        // Stopping first releases any music left over before the parent init runs.
        stopAudio();
        super.init();

        // 开场动画
        coverAnimation = new SpineAnimationEntity(ccdrawAsset.loadSkeleton(ccdrawAsset.assetDir + "/cover.skel"));
        coverAnimation.setAnimation("open");
        // The "open" animation plays a single time.
        coverAnimation.setRepeatCount(1);
        getRootLayer().add(coverAnimation);
        setCover(coverAnimation);
    }


    @Override
    public void pause() {
        super.pause();
    }


    @Override
    public SpineAnimationEntity getTransitionAnimation(JadeGame game, JadeGame nextGame) {
        // Returns the cover entity for every game pair, so transitions reuse the opening
        // animation.
        return coverAnimation;
    }

    @Override
    public void update(float v) {
        super.update(v);
    }


    @Override
    public void enter() {
        playAudio();
        super.enter();
    }


    @Override
    public void resume() {
        super.resume();
    }


    @Override
    public void leave() {
        stopAudio();
        super.leave();
    }

    @Override
    public BaseCcdrawAsset getAsset() {
        return ccdrawAsset;
    }

    @Override
    public BaseCcdrawGame<?, ?> getGame() {
        return ccdrawGame;
    }

    @Override
    public void exit() {
        super.exit();
        hideDialog();

    }




}
