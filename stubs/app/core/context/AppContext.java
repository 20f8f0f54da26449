// Stand-in for the maker's engine class app.core.context.AppContext (also imported as
// common.android.app.AppContext): holds the application context that the host records.
package app.core.context;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppContext {

    private static Context context;

    public static void setContext(Context value) {
        context = value;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
