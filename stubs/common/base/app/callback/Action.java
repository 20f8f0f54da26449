// Stand-in for the maker's engine class common.base.app.callback.Action: one action run by a world.
package common.base.app.callback;

public class Action {
}
