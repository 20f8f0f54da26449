// Stand-in for the engine's static account API core.base.gdx.account.service.UserService: it works on
// the one sign-in stand-in, engine.core.app.service.Services.userService.
package core.base.gdx.account.service;

import core.base.gdx.account.AccountTask;

import engine.core.app.service.Services;

public class UserService {

    public static boolean isLoggedIn() {
        return Services.userService.isLoggedIn();
    }

    public static void logout(final AccountTask.Callback callback) {
        Services.userService.logout(new engine.core.app.service.UserService.LogoutListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onFailure(e);
            }
        });
    }
}
