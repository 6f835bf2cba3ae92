/*
 * Provides a do-nothing base for hooks tied to an Activity. Every public method takes the Activity
 * as its first argument, followed by the parameters of the platform Activity or Context method
 * with the same name. Every method returns void and has an empty body. A subclass overrides only
 * the hooks it needs, and calls to the rest have no effect. The class declares no fields, so an
 * instance carries no per-activity state of its own; any state lives in subclasses or in the
 * Activity that is passed in.
 */
package name.belvilia.andutil.injection;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.TaskStackBuilder;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

public class ActivityDelegate {
    public void onCreateDescription(Activity activity) {}

    /**
     * Key input also arrives through onKeyDown, onKeyUp, onKeyLongPress, onKeyMultiple and
     * onKeyShortcut, each a separate hook; overriding one does not route events to the others.
     */
    public void dispatchKeyEvent(Activity activity, KeyEvent event) {}

    public void dispatchGenericMotionEvent(Activity activity, MotionEvent ev) {}

    public void dispatchTrackballEvent(Activity activity, MotionEvent ev) {}

    public void onGenericMotionEvent(Activity activity, MotionEvent event) {}

    /**
     * No lifecycle order is tracked or checked here, so onStart, onStop and the other lifecycle
     * hooks accept calls in any sequence.
     */
    public void onStop(Activity activity) {}

    /**
     * There are two onCreateView overloads, the later one taking a parent View. With empty bodies
     * neither forwards to the other, so both need overriding to see every call.
     */
    public void onCreateView(Activity activity, String name, Context context, AttributeSet attrs) {}

    public void getChangingConfigurations(Activity activity) {}

    /**
     * finishActivity, finishActivityFromChild, finish, finishFromChild and finishAffinity are
     * separate hooks, so an override of finish alone does not see the others.
     */
    public void finishActivity(Activity activity, int requestCode) {}

    public void finishActivityFromChild(Activity activity, Activity child, int requestCode) {}

    public void getPreferences(Activity activity, int mode) {}

    public void moveTaskToBack(Activity activity, boolean nonRoot) {}

    public void getRequestedOrientation(Activity activity) {}

    public void dispatchPopulateAccessibilityEvent(Activity activity, AccessibilityEvent event) {}

    public void findViewById(Activity activity, int id) {}

    public void hasWindowFocus(Activity activity) {}

    public void invalidateOptionsMenu(Activity activity) {}

    public void onContextMenuClosed(Activity activity, Menu menu) {}

    /**
     * Nothing here marks the delegate as destroyed, so later calls on the same instance are
     * accepted as before.
     */
    public void onDestroy(Activity activity) {}

    public void getTaskId(Activity activity) {}

    public void getComponentName(Activity activity) {}

    @Deprecated
    public void startManagingCursor(Activity activity, Cursor c) {}

    @Deprecated
    public void stopManagingCursor(Activity activity, Cursor c) {}

    /**
     * Attach and detach are distinct hooks with no pairing enforced, so a subclass holding
     * window-bound resources must release them in its own onDetachedFromWindow.
     */
    public void onDetachedFromWindow(Activity activity) {}

    public void onAttachedToWindow(Activity activity) {}

    public void finishFromChild(Activity activity, Activity child) {}

    /**
     * This is one of three setContentView overloads (View with params, layout ID, plain View).
     * None forwards to another, so each must be overridden separately.
     */
    public void setContentView(Activity activity, View view, ViewGroup.LayoutParams params) {}

    public void getLocalClassName(Activity activity) {}

    /**
     * If forwarded from Activity.onCreate, savedInstanceState is null on a first launch, so
     * overrides should check it before reading.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {}

    /**
     * Takes the five platform startSearch arguments after the Activity; appSearchData may be null
     * when no extra data goes with the search.
     */
    public void startSearch(Activity activity, String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {}

    public void onOptionsMenuClosed(Activity activity, Menu menu) {}

    public void getSystemService(Activity activity, String name) {}

    public void shouldUpRecreateTask(Activity activity, Intent targetIntent) {}

    /**
     * In the platform method of this name, flags are PendingIntent flags; this base neither checks
     * nor applies them.
     */
    public void createPendingResult(Activity activity, int requestCode, Intent data, int flags) {}

    public void takeKeyEvents(Activity activity, boolean get) {}

    public void onNavigateUp(Activity activity) {}

    public void onNavigateUpFromChild(Activity activity, Activity child) {}

    /**
     * The writer and fd come from the caller, and the empty body writes nothing, so a dump that
     * reaches only this base prints no delegate output.
     */
    public void dump(Activity activity, String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}

    public void closeContextMenu(Activity activity) {}

    public void onNewIntent(Activity activity, Intent intent) {}

    public void getCallingActivity(Activity activity) {}

    /**
     * The overload taking a Bundle comes first; the four-argument form in the next method does not
     * delegate to it.
     */
    public void startActivityFromChild(Activity activity, Activity child, Intent intent, int requestCode, Bundle options) {}

    public void startActivityFromChild(Activity activity, Activity child, Intent intent, int requestCode) {}

    public void startActivityIfNeeded(Activity activity, Intent intent, int requestCode, Bundle options) {}

    public void startActivityIfNeeded(Activity activity, Intent intent, int requestCode) {}

    public void isChangingConfigurations(Activity activity) {}

    public void onBackPressed(Activity activity) {}

    public void onPostCreate(Activity activity, Bundle savedInstanceState) {}

    public void recreate(Activity activity) {}

    public void setContentView(Activity activity, int layoutResID) {}

    /**
     * featureId identifies the window panel; this base does not inspect it and adds nothing to the
     * Menu.
     */
    public void onCreatePanelMenu(Activity activity, int featureId, Menu menu) {}

    public void onMenuOpened(Activity activity, int featureId, Menu menu) {}

    public void onPreparePanel(Activity activity, int featureId, View view, Menu menu) {}

    /**
     * repeatCount is the count the platform reports for repeated key events, and it is ignored
     * here.
     */
    public void onKeyMultiple(Activity activity, int keyCode, int repeatCount, KeyEvent event) {}

    public void onStart(Activity activity) {}

    /**
     * On the platform, onRestart comes before onStart when a stopped activity returns, but this
     * class relies on no such order.
     */
    public void onRestart(Activity activity) {}

    public void getWindowManager(Activity activity) {}

    public void getCurrentFocus(Activity activity) {}

    public void onSearchRequested(Activity activity) {}

    public void onKeyShortcut(Activity activity, int keyCode, KeyEvent event) {}

    /**
     * onRestoreInstanceState reads a saved Bundle, while onSaveInstanceState below writes into
     * outState. The base does neither, so no state round-trips unless a subclass overrides both.
     */
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {}

    public void onSaveInstanceState(Activity activity, Bundle outState) {}

    public void getCallingPackage(Activity activity) {}

    public void onPause(Activity activity) {}

    public void openContextMenu(Activity activity, View view) {}

    public void navigateUpTo(Activity activity, Intent upIntent) {}

    public void getIntent(Activity activity) {}

    /**
     * requestCode is what a later onActivityResult call would carry back. Nothing here records it,
     * so a subclass that matches results must keep its own mapping.
     */
    public void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {}

    public void startActivityForResult(Activity activity, Intent intent, int requestCode) {}

    public void setIntent(Activity activity, Intent newIntent) {}

    /**
     * registerForContextMenu and unregisterForContextMenu are independent, and no registration set
     * is held to pair them.
     */
    public void registerForContextMenu(Activity activity, View view) {}

    public void unregisterForContextMenu(Activity activity, View view) {}

    public void finish(Activity activity) {}

    public void openOptionsMenu(Activity activity) {}

    public void getParentActivityIntent(Activity activity) {}

    /**
     * The menu hooks here add no items, so the Menu passed in is left unchanged by this base.
     */
    public void onCreateOptionsMenu(Activity activity, Menu menu) {}

    public void onPrepareOptionsMenu(Activity activity, Menu menu) {}

    /**
     * Deprecated, like its partner onRetainNonConfigurationInstance further down. Neither stores
     * anything, so no instance survives a configuration change through them.
     */
    @Deprecated
    public void getLastNonConfigurationInstance(Activity activity) {}

    public void setFinishOnTouchOutside(Activity activity, boolean finish) {}

    public void getLoaderManager(Activity activity) {}

    public void getWindow(Activity activity) {}

    public void isTaskRoot(Activity activity) {}

    /**
     * Takes the framework android.app.Fragment type rather than a support-library Fragment, so
     * overrides receive that class.
     */
    public void onAttachFragment(Activity activity, Fragment fragment) {}

    public void onContentChanged(Activity activity) {}

    public void dispatchKeyShortcutEvent(Activity activity, KeyEvent event) {}

    public void onContextItemSelected(Activity activity, MenuItem item) {}

    /**
     * This is startActivity with options; the two-argument overload near the end of the class is a
     * separate, equally empty hook.
     */
    public void startActivity(Activity activity, Intent intent, Bundle options) {}

    public void getFragmentManager(Activity activity) {}

    public void isFinishing(Activity activity) {}

    public void onMenuItemSelected(Activity activity, int featureId, MenuItem item) {}

    /**
     * As in the platform method, first tells whether the theme is being applied for the first
     * time; it is unused here.
     */
    public void onApplyThemeResource(Activity activity, Resources.Theme theme, int resid, boolean first) {}

    public void onTitleChanged(Activity activity, CharSequence title, int color) {}

    public void setRequestedOrientation(Activity activity, int requestedOrientation) {}

    public void finishAffinity(Activity activity) {}

    public void onKeyUp(Activity activity, int keyCode, KeyEvent event) {}

    public void setContentView(Activity activity, View view) {}

    /**
     * factory may be null in the platform call of this name; the base ignores all three values and
     * opens nothing.
     */
    public void openOrCreateDatabase(Activity activity, String name, int mode, SQLiteDatabase.CursorFactory factory) {}

    public void onChildTitleChanged(Activity activity, Activity childActivity, CharSequence title) {}

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {}

    public void dispatchTouchEvent(Activity activity, MotionEvent ev) {}

    /**
     * Declares SendIntentException, so overrides may throw it and callers must catch or declare
     * it, even though the empty body never throws.
     */
    public void startIntentSender(Activity activity, IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {}

    /**
     * This overload has no options. It declares the same checked exception and does not call the
     * seven-argument form.
     */
    public void startIntentSender(Activity activity, IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {}

    public void triggerSearch(Activity activity, String query, Bundle appSearchData) {}

    /**
     * There are two deprecated onCreateDialog overloads, with and without args; the same pattern
     * repeats for onPrepareDialog further down.
     */
    @Deprecated
    public void onCreateDialog(Activity activity, int id, Bundle args) {}

    @Deprecated
    public void onCreateDialog(Activity activity, int id) {}

    public void onUserLeaveHint(Activity activity) {}

    public void getLayoutInflater(Activity activity) {}

    public void onCreateView(Activity activity, View parent, String name, Context context, AttributeSet attrs) {}

    public void onTouchEvent(Activity activity, MotionEvent event) {}

    public void onKeyDown(Activity activity, int keyCode, KeyEvent event) {}

    /**
     * onLowMemory and onTrimMemory are separate hooks, and only the latter carries a level int.
     */
    public void onLowMemory(Activity activity) {}

    public void onCreateContextMenu(Activity activity, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {}

    public void navigateUpToFromChild(Activity activity, Activity child, Intent upIntent) {}

    public void onPanelClosed(Activity activity, int featureId, Menu menu) {}

    public void startNextMatchingActivity(Activity activity, Intent intent, Bundle options) {}

    public void startNextMatchingActivity(Activity activity, Intent intent) {}

    public void setVisible(Activity activity, boolean visible) {}

    public void getActionBar(Activity activity) {}

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {}

    public void getMenuInflater(Activity activity) {}

    public void closeOptionsMenu(Activity activity) {}

    public void onKeyLongPress(Activity activity, int keyCode, KeyEvent event) {}

    public void onOptionsItemSelected(Activity activity, MenuItem item) {}

    public void onCreatePanelView(Activity activity, int featureId) {}

    @Deprecated
    public void onRetainNonConfigurationInstance(Activity activity) {}

    /**
     * onResume and onPostResume are both present, and an override of one is not triggered by the
     * other.
     */
    public void onResume(Activity activity) {}

    public void onWindowAttributesChanged(Activity activity, WindowManager.LayoutParams attrs) {}

    public void onActionModeFinished(Activity activity, ActionMode mode) {}

    public void addContentView(Activity activity, View view, ViewGroup.LayoutParams params) {}

    public void setTitle(Activity activity, CharSequence title) {}

    public void setTitle(Activity activity, int titleId) {}

    public void setTheme(Activity activity, int resid) {}

    public void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {}

    public void onUserInteraction(Activity activity) {}

    public void onTrimMemory(Activity activity, int level) {}

    public void setTitleColor(Activity activity, int textColor) {}

    /**
     * Deprecated overloads that take the Dialog, first with args and then without; neither
     * forwards to the other.
     */
    @Deprecated
    public void onPrepareDialog(Activity activity, int id, Dialog dialog, Bundle args) {}

    @Deprecated
    public void onPrepareDialog(Activity activity, int id, Dialog dialog) {}

    /**
     * Drawing into outBitmap through canvas is left to overrides, and the base draws nothing.
     */
    public void onCreateThumbnail(Activity activity, Bitmap outBitmap, Canvas canvas) {}

    public void onPostResume(Activity activity) {}

    /**
     * data may be null when the started activity set no result Intent, so overrides should check
     * it before reading extras.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    public void isRestricted(Activity activity) {}

    /**
     * From here on, most hooks take the parameters of same-named Context methods rather than
     * Activity callbacks.
     */
    public void attachBaseContext(Activity activity, Context newBase) {}

    public void getClassLoader(Activity activity) {}

    public void getWallpaper(Activity activity) {}

    public void fileList(Activity activity) {}

    public void getPackageManager(Activity activity) {}

    public void startActivity(Activity activity, Intent intent) {}

    public void getFilesDir(Activity activity) {}

    public void getContentResolver(Activity activity) {}

    public void peekWallpaper(Activity activity) {}

    /**
     * The check hooks mirror permission queries and the enforce hooks mirror permission
     * enforcement; none of them here grants, denies or throws.
     */
    public void checkPermission(Activity activity, String permission, int pid, int uid) {}

    /**
     * Declares IOException, as do both setWallpaper overloads, so callers must handle it even
     * though the empty body never throws.
     */
    public void clearWallpaper(Activity activity) throws IOException {}

    public void getWallpaperDesiredMinimumWidth(Activity activity) {}

    public void getWallpaperDesiredMinimumHeight(Activity activity) {}

    public void getDir(Activity activity, String name, int mode) {}

    public void getSharedPreferences(Activity activity, String name, int mode) {}

    public void getTheme(Activity activity) {}

    /**
     * This is the eight-argument form with read and write permission strings; a shorter
     * six-argument overload appears further down.
     */
    public void enforceUriPermission(Activity activity, Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags, String message) {}

    public void deleteFile(Activity activity, String name) {}

    public void getCacheDir(Activity activity) {}

    public void getObbDir(Activity activity) {}

    /**
     * startService and stopService are unpaired here, and no count of started services is kept.
     */
    public void startService(Activity activity, Intent service) {}

    public void stopService(Activity activity, Intent name) {}

    /**
     * This is the seven-argument form with permission strings; the five-argument overload below
     * takes only pid, uid and modeFlags.
     */
    public void checkUriPermission(Activity activity, Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags) {}

    public void databaseList(Activity activity) {}

    /**
     * Broadcast hooks come in several shapes (plain, with receiver permission, ordered, sticky,
     * sticky ordered), and each is its own no-op.
     */
    public void sendBroadcast(Activity activity, Intent intent, String receiverPermission) {}

    public void enforceCallingOrSelfPermission(Activity activity, String permission, String message) {}

    public void enforcePermission(Activity activity, String permission, int pid, int uid, String message) {}

    public void removeStickyBroadcast(Activity activity, Intent intent) {}

    public void getExternalCacheDir(Activity activity) {}

    /**
     * Declares FileNotFoundException, as does openFileOutput, so callers must handle it; the base
     * opens no file.
     */
    public void openFileInput(Activity activity, String name) throws FileNotFoundException {}

    public void openFileOutput(Activity activity, String name, int mode) throws FileNotFoundException {}

    public void getPackageName(Activity activity) {}

    public void getPackageCodePath(Activity activity) {}

    public void getApplicationInfo(Activity activity) {}

    public void revokeUriPermission(Activity activity, Uri uri, int modeFlags) {}

    public void checkUriPermission(Activity activity, Uri uri, int pid, int uid, int modeFlags) {}

    public void enforceCallingUriPermission(Activity activity, Uri uri, int modeFlags, String message) {}

    public void getApplicationContext(Activity activity) {}

    public void grantUriPermission(Activity activity, String toPackage, Uri uri, int modeFlags) {}

    /**
     * bindService and unbindService keep no record of connections, so nothing ties a
     * ServiceConnection bound here to a later unbind.
     */
    public void bindService(Activity activity, Intent service, ServiceConnection conn, int flags) {}

    public void unbindService(Activity activity, ServiceConnection conn) {}

    public void startInstrumentation(Activity activity, ComponentName className, String profileFile, Bundle arguments) {}

    public void setWallpaper(Activity activity, InputStream data) throws IOException {}

    public void checkCallingPermission(Activity activity, String permission) {}

    public void getMainLooper(Activity activity) {}

    public void sendStickyBroadcast(Activity activity, Intent intent) {}

    public void enforceUriPermission(Activity activity, Uri uri, int pid, int uid, int modeFlags, String message) {}

    public void deleteDatabase(Activity activity, String name) {}

    public void unregisterReceiver(Activity activity, BroadcastReceiver receiver) {}

    /**
     * Both startIntentSenderForResult overloads and both startIntentSenderFromChild overloads
     * declare SendIntentException. Each form taking options sits directly above its shorter twin.
     */
    public void startIntentSenderForResult(Activity activity, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {}

    public void startIntentSenderForResult(Activity activity, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {}

    public void startIntentSenderFromChild(Activity activity, Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {}

    public void startIntentSenderFromChild(Activity activity, Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {}

    public void getPackageResourcePath(Activity activity) {}

    public void onTrackballEvent(Activity activity, MotionEvent event) {}

    /**
     * This five-argument registerReceiver adds a permission and a Handler. The three-argument form
     * below is separate, and unregisterReceiver above holds no matching list.
     */
    public void registerReceiver(Activity activity, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {}

    public void getAssets(Activity activity) {}

    public void getFileStreamPath(Activity activity, String name) {}

    public void getExternalFilesDir(Activity activity, String type) {}

    public void enforceCallingOrSelfUriPermission(Activity activity, Uri uri, int modeFlags, String message) {}

    /**
     * Takes the support-library TaskStackBuilder imported above rather than the framework class,
     * so overrides must use that type.
     */
    public void onCreateNavigateUpTaskStack(Activity activity, TaskStackBuilder builder) {}

    public void getDatabasePath(Activity activity, String name) {}

    public void checkCallingOrSelfUriPermission(Activity activity, Uri uri, int modeFlags) {}

    public void setWallpaper(Activity activity, Bitmap bitmap) throws IOException {}

    public void getBaseContext(Activity activity) {}

    public void enforceCallingPermission(Activity activity, String permission, String message) {}

    public void registerReceiver(Activity activity, BroadcastReceiver receiver, IntentFilter filter) {}

    /**
     * Declares PackageManager.NameNotFoundException, a checked exception callers must handle,
     * though the empty body never throws.
     */
    public void createPackageContext(Activity activity, String packageName, int flags) throws PackageManager.NameNotFoundException {}

    public void sendBroadcast(Activity activity, Intent intent) {}

    public void sendStickyOrderedBroadcast(Activity activity, Intent intent, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {}

    public void checkCallingUriPermission(Activity activity, Uri uri, int modeFlags) {}

    public void checkCallingOrSelfPermission(Activity activity, String permission) {}

    public void getResources(Activity activity) {}

    /**
     * intents is an array; the base neither reads it nor checks it for null or empty input.
     */
    public void startActivities(Activity activity, Intent[] intents, Bundle options) {}

    public void sendOrderedBroadcast(Activity activity, Intent intent, String receiverPermission) {}

    public void startActivities(Activity activity, Intent[] intents) {}

    /**
     * This is the last ordered-broadcast form, with a result receiver, a Handler and initial code,
     * data and extras; all of them are ignored here.
     */
    public void sendOrderedBroadcast(Activity activity, Intent intent, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {}
}
