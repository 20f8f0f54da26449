// Stand-in for the engine's account task holder core.base.gdx.account.AccountTask (its Callback only).
package core.base.gdx.account;

public class AccountTask {

    public interface Callback {
        void onFailure(Throwable e);

        void onSuccess();
    }
}
