// Stand-in for the maker's engine interface common.base.app.callback.ActionListener.
package common.base.app.callback;

public interface ActionListener {
    void onAction(Action action);
}
