/*
 * Builds the scrolling category screen from VocabRepository. Each category gets a letter image, a
 * grid of its word entries and a divider, all stacked in one vertical layout inside a ScrollView.
 * init registers the refresh and DLC-install listeners before the list exists, and both listeners
 * re-check the purchase state of every entry. dispose saves the scroll offset and unregisters the
 * listeners, and getTransitionAnimation restores the offset when the transition goes to
 * ccdrawGame. playCloseAnimation depends on the cover animation that init creates.
 */
package com.obmebex.lms.ccdraw.ui.category;

import common.base.app.event.DLCStatusEvent;
import common.base.app.event.listener.DLCEventListener;
import common.base.app.event.listener.RefreshEventListener;
import common.base.app.service.Services;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.event.object.DLCInstallEvent;
import com.obmebex.gdx.event.object.RefreshEvent;
import com.obmebex.gdx.jade.GridBuilder;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.gdx.core.handler.EntryHandler;
import com.obmebex.lms.ccdraw.BaseCcdrawWorld;
import com.obmebex.lms.ccdraw.bundle.BundleConfig;
import com.obmebex.lms.ccdraw.vocab.VocabRepository;
import com.obmebex.lms.ccdraw.trace.draw.TraceDrawGame;
import com.obmebex.lms.ccdraw.ui.category.entity.UiCategoryEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UiCategoryWorld extends BaseCcdrawWorld {

    /**
     * LETTER_SPACING separates items inside a category; GROUP_SPACING separates categories and
     * pads the grid.
     */
    private static final int LETTER_SPACING = 20;
    private static final int GROUP_SPACING = 50;
    private static final int ENTRY_HEIGHT = 50;
    private static final int ENTRY_WIDTH = 75;

    // 保存滚动位置所用的键
    private static final String SCROLL_KEY = "com.obmebex.lms.ccdraw.ui.category.scroll.view";

    /**
     * Collects the entries of all categories, so a single refresh can reach all of them.
     */
    private List<UiCategoryEntity> categoryEntities;

    private ScrollView scrollView;

    private EntryHandler entryHandler;
    private RefreshEventListener categoryListener;
    private DLCEventListener dlcInstallListener;

    private SpineAnimationEntity closeCoverAnimation;

    public UiCategoryWorld(JadeAsset assets) {
        super(assets);
    }


    @Override
    public void init() {
        super.init();
        // Created before buildCategoryList, because every entry receives this handler.
        entryHandler = new EntryHandler(new BundleConfig());
        categoryListener = new RefreshEventListener() {
            @Override
            public void onEvent(RefreshEvent event) {
                refreshCategoryEntities();
            }
        };
        dlcInstallListener = new DLCEventListener() {
            @Override
            public void onEvent(DLCInstallEvent event) {
                refreshCategoryEntities();
            }

            // Status events are ignored; only install events refresh the list.
            @Override
            public void onEvent(DLCStatusEvent event) {

            }
        };
        Services.eventBus.register(categoryListener);
        Services.eventBus.register(dlcInstallListener);
        buildCategoryList();
        addCoverAnimation();
    }


    @Override
    public void start() {
        super.start();

        activate();
        startScene();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The guard lets dispose run even if init never built the scroll view.
        if (scrollView != null) {
            // The scroll position is saved here and restored in getTransitionAnimation when ccdrawGame is
            // switched back to.
            Services.preferences.put(SCROLL_KEY, scrollView.getScrollPosition());
        }
        // The listeners are removed only when init has run far enough to create them.
        if (entryHandler != null && dlcInstallListener != null) {
            Services.eventBus.unregister(categoryListener);
            Services.eventBus.unregister(dlcInstallListener);
        }
    }

    @Override
    public SpineAnimationEntity getTransitionAnimation(JadeGame from, JadeGame to) {
        // Moving from ccdrawGame into TraceDrawGame uses no cover animation.
        if (from == ccdrawGame && to instanceof TraceDrawGame) {
            return null;
        }
        if (to == ccdrawGame) {
            Float lastX = Services.preferences.get(SCROLL_KEY, Float.class);
            // null means nothing was saved, and 0 is also skipped, so a stored 0 leaves the
            // scroller where it is.
            if (lastX != null && lastX != 0) {
                scrollView.setScrollPosition(lastX);
            }
        }
        // Returns the base class's coverAnimation, which is a different field from
        // closeCoverAnimation.
        return coverAnimation;
    }


    public void playCloseAnimation(AnimationListener listener) {
        // Popups are cleared and the animation is stopped before switching to "close". init must
        // already have created closeCoverAnimation.
        clearPopups();

        closeCoverAnimation.stop();
        closeCoverAnimation.setAnimation("close");
        closeCoverAnimation.setListener(listener);
        closeCoverAnimation.play();
    }

    private void addCoverAnimation() {
        closeCoverAnimation = new SpineAnimationEntity(ccdrawAsset.loadSkeleton(ccdrawAsset.animDir + "/cover.skel"));
        // Centred at (600, 400) relative to the world's offset.
        closeCoverAnimation.setCenterPosition(getOffsetX() + 600, getOffsetY() + 400);
        getStage().addEntity(closeCoverAnimation);
    }

    private void buildCategoryList() {
        categoryEntities = new ArrayList<>();

        // One font is loaded and shared by all entries.
        BitmapFont font = ccdrawAsset.loadFont(ccdrawAsset.fontDir + "/zh.fnt");
        VocabRepository vocab = VocabRepository.getInstance();
        VerticalLayout groupLayout = new VerticalLayout();
        groupLayout.setGravity(1);


        List<String> letters = vocab.listCategories();
        HashMap<String, String> entry;
        // Categories appear in the order listCategories returns them.
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);

            VerticalLayout letterLayout = new VerticalLayout();
            letterLayout.setMarginTop(GROUP_SPACING);
            letterLayout.setSpacing(LETTER_SPACING);

            Entity letterEntity = new SpriteEntity(ccdrawAsset.loadTexture(ccdrawAsset.getAssetDir() + "/letter_" + letter + ".png"));
            letterEntity.setGravity(17);
            letterLayout.addEntity(letterEntity);

            List<HashMap<String, String>> wordsInCategory = vocab.wordsInCategory(letters.get(i));
            List<Entity> entryEntities = new ArrayList<>();

            for (int j = 0; j < wordsInCategory.size(); j++) {
                entry = wordsInCategory.get(j);
                // Position j + 1 gives each entry a 1-based index within its category.
                UiCategoryEntity categoryEntity = new UiCategoryEntity(
                        ccdrawAsset.loadTexture(ccdrawAsset.getAssetDir() + "/placeholder.png"),
                        letter, j + 1, entry.get("englishName"), entry.get("chineseName"), font, entryHandler);
                entryEntities.add(categoryEntity);
                categoryEntities.add(categoryEntity);
            }

            // Only this category's entries go into its grid, while categoryEntities keeps the
            // entries of all categories.
            Entity entryGrid = new GridBuilder().build(entryEntities, 3, 0, GROUP_SPACING);
            entryGrid.setMarginTop(GROUP_SPACING);
            entryGrid.setGravity(17);
            letterLayout.addEntity(entryGrid);

            Entity divider = new SpriteEntity(ccdrawAsset.loadTexture(ccdrawAsset.getAssetDir() + "/dividingline.png"));
            divider.setGravity(17);
            divider.setMarginTop(LETTER_SPACING);
            // The divider is never wider than the view: with a 1200-wide view and a 1400-wide
            // image, the width becomes 1200.
            divider.setWidth(getViewWidth() < divider.getWidth() ? getViewWidth() : divider.getWidth());

            letterLayout.addEntity(divider);

            groupLayout.addEntity(letterLayout);
        }

        // The viewport matches the view size, and the whole group layout scrolls inside it.
        scrollView = new ScrollView(groupLayout);
        scrollView.setX(0);
        scrollView.setViewportWidth(getViewWidth());
        scrollView.setViewportHeight(getViewHeight());

        addEntity(scrollView);
    }


    private void refreshCategoryEntities() {
        // Runs from the event bus listeners; each entry updates its own purchase state.
        for (UiCategoryEntity e : categoryEntities) {
            e.refreshPurchaseState();
        }
    }
}
