// Stand-in for the maker's engine interface common.base.app.service.DialogService: asks the player
// to confirm or cancel.
package common.base.app.service;

public interface DialogService {

    interface Callback {
        void onConfirm();

        void onCancel();
    }

    void showConfirm(String title, String message, String ok, String cancel, Callback callback);
}
