// Stand-in for androidx.fragment.app.Fragment (the AndroidX fragment library is not served here): the
// platform's android.app.Fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
