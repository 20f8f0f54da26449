// Stand-in for the engine's in-game dialog manager engine.core.app.service.DialogManager: the progress
// dialog is written to the libGDX log.
package engine.core.app.service;

import com.badlogic.gdx.Gdx;

public class DialogManager {

    private static final DialogManager instance = new DialogManager();

    public static DialogManager getInstance() {
        return instance;
    }

    public void showProgressDialog(String message) {
        Gdx.app.log("DialogManager", "progress shown: " + message);
    }

    public void dismissProgressDialog() {
        Gdx.app.log("DialogManager", "progress dismissed");
    }
}
