// Stand-in for the maker's UI library class com.obmebex.babyutil.ui.BaseActivity: a ProgressDialogActivity.
package com.obmebex.babyutil.ui;

public class BaseActivity extends ProgressDialogActivity {
}
