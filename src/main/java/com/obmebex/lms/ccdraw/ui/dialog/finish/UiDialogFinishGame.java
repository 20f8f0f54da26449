/*
 * Lazily created singleton for the finish dialog, which cannot be cancelled and reports its TYPE
 * and app id to the dialog framework. It holds the listener that UiDialogFinishWorld calls after
 * restart or next. The home button leaves through navigation instead and never calls the listener.
 */
package com.obmebex.lms.ccdraw.ui.dialog.finish;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogFinishGame extends DialogGame<UiDialogFinishWorld, UiDialogFinishAsset> {
    private static UiDialogFinishGame instance;

    private UiDialogFinishListener listener;

    public UiDialogFinishGame() {
        setCancelable(false);
    }

    public static UiDialogFinishGame getInstance() {
        if (instance == null) {
            instance = new UiDialogFinishGame();
        }

        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getAppId() {
        return "ccdraw";
    }

    public UiDialogFinishListener getListener() {
        return listener;
    }

    public void setListener(UiDialogFinishListener listener) {
        this.listener = listener;
    }

    public interface UiDialogFinishListener {
        void onRestart();

        void onHome();

        void onNext();
    }
}
