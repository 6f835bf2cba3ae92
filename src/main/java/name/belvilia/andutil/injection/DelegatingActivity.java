/*
 * Runs a list of registered ActivityDelegate objects ahead of many Activity and Context calls, and
 * then performs the superclass behaviour. Code registers delegates through delegate(), which
 * appends them to a private list. Each override then walks that list in registration order. For
 * every delegate it calls the matching delegate method with this activity as the first argument
 * and the caller's arguments after it, and it finishes with the same call on super. Anything a
 * delegate call yields is dropped, so every result a caller sees is the superclass's. The list is
 * the only state the overrides share, and a delegate added late misses every call made before it
 * was registered.
 */
package name.belvilia.andutil.injection;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.actionbarsherlock.app.SherlockActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses inherit all the forwarding overrides below. A subclass that overrides one of these
 * methods has to call super to keep its delegates notified, because leaving out super skips both
 * the delegate loop and the base behaviour.
 */
public class DelegatingActivity extends SherlockActivity implements Delegator {

    /**
     * The LinkedList keeps insertion order, so the first delegate registered is called first, for
     * creation and for teardown alike. Nothing here synchronizes it, and because it is private it
     * can only grow through delegate(). No member shown removes entries, so a delegate stays for
     * the life of this activity object.
     */
    private List<ActivityDelegate> mDelegates = new LinkedList<ActivityDelegate>();
    
    /**
     * The method is final, so subclasses cannot register around the list. It returns its argument,
     * which lets registration sit inside an assignment such as x = delegate(d). Adding the same
     * delegate twice makes it receive every call twice. A null argument is stored without
     * complaint and fails later, as a NullPointerException on the next forwarded call.
     */
    @Override
    public final ActivityDelegate delegate(ActivityDelegate aDelegate) {
        // If this runs from inside a delegate callback, the list grows while a for-each loop is
        // walking it. The LinkedList iterator then throws ConcurrentModificationException as soon
        // as that loop advances, because the added entry makes hasNext() true. Registration
        // therefore belongs outside the forwarded callbacks.
        mDelegates.add(aDelegate);
        return aDelegate;
    }

    /**
     * Delegates receive the same view and params before super adds the view, so during their call
     * this call has not yet placed the view in the window.
     */
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.addContentView(this, view, params);
        }
        super.addContentView(view, params);
    }

    public void closeContextMenu() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.closeContextMenu(this);
        }
        super.closeContextMenu();
    }

    public void closeOptionsMenu() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.closeOptionsMenu(this);
        }
        super.closeOptionsMenu();
    }

    /**
     * Delegates see requestCode, data and flags but have no hand in the PendingIntent. The one
     * returned is built by super only after every delegate has finished.
     */
    public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.createPendingResult(this, requestCode, data, flags);
        }
        return super.createPendingResult(requestCode, data, flags);
    }

    /**
     * Every key event reaches each delegate before super dispatches it, and no delegate can mark
     * it handled. Whether the event counts as consumed depends only on super's boolean.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.dispatchKeyEvent(this, event);
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.dispatchPopulateAccessibilityEvent(this, event);
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * This runs for every event of a gesture, down, each move and up, so each event costs one call
     * per delegate before super routes it to the views.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.dispatchTouchEvent(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean dispatchTrackballEvent(MotionEvent ev) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.dispatchTrackballEvent(this, ev);
        }
        return super.dispatchTrackballEvent(ev);
    }

    /**
     * A delegate whose findViewById calls act.findViewById(id) on the activity it was handed
     * re-enters this override. That override calls the delegate again, with no end, until
     * StackOverflowError. The same holds for any forwarded method a delegate calls back on the
     * activity it receives.
     */
    public View findViewById(int id) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.findViewById(this, id);
        }
        return super.findViewById(id);
    }

    /**
     * Delegates are told before super.finish() runs, so whatever finish() changes in the
     * superclass is not yet in place during their callback.
     */
    public void finish() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.finish(this);
        }
        super.finish();
    }

    public void finishActivity(int requestCode) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.finishActivity(this, requestCode);
        }
        super.finishActivity(requestCode);
    }

    public void finishActivityFromChild(Activity child, int requestCode) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.finishActivityFromChild(this, child, requestCode);
        }
        super.finishActivityFromChild(child, requestCode);
    }

    public void finishFromChild(Activity child) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.finishFromChild(this, child);
        }
        super.finishFromChild(child);
    }

    /**
     * Getters are virtual, so any call superclass code makes on this object also passes through
     * overrides like this one. Delegates can therefore be notified of reads that the subclass
     * itself never made.
     */
    public ComponentName getCallingActivity() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getCallingActivity(this);
        }
        return super.getCallingActivity();
    }

    public String getCallingPackage() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getCallingPackage(this);
        }
        return super.getCallingPackage();
    }

    public int getChangingConfigurations() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getChangingConfigurations(this);
        }
        return super.getChangingConfigurations();
    }

    public ComponentName getComponentName() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getComponentName(this);
        }
        return super.getComponentName();
    }

    public View getCurrentFocus() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getCurrentFocus(this);
        }
        return super.getCurrentFocus();
    }

    /**
     * Delegates receive only the activity here, not an intent. The intent returned is the one
     * super stores, which setIntent() further down replaces.
     */
    public Intent getIntent() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getIntent(this);
        }
        return super.getIntent();
    }

    /**
     * The object handed back is the one super kept from onRetainNonConfigurationInstance(), which
     * is itself only super's result there, never an object a delegate produced.
     */
    @Deprecated
    public Object getLastNonConfigurationInstance() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getLastNonConfigurationInstance(this);
        }
        return super.getLastNonConfigurationInstance();
    }

    public LayoutInflater getLayoutInflater() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getLayoutInflater(this);
        }
        return super.getLayoutInflater();
    }

    public String getLocalClassName() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getLocalClassName(this);
        }
        return super.getLocalClassName();
    }

    public MenuInflater getMenuInflater() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getMenuInflater(this);
        }
        return super.getMenuInflater();
    }

    /**
     * The mode reaches delegates unchanged. Super alone chooses the preferences file, so delegates
     * cannot redirect which SharedPreferences the caller gets.
     */
    public SharedPreferences getPreferences(int mode) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getPreferences(this, mode);
        }
        return super.getPreferences(mode);
    }

    public int getRequestedOrientation() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getRequestedOrientation(this);
        }
        return super.getRequestedOrientation();
    }

    /**
     * Delegates see the service name string, for example Context.LAYOUT_INFLATER_SERVICE, but the
     * service object comes only from super.
     */
    public Object getSystemService(String name) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getSystemService(this, name);
        }
        return super.getSystemService(name);
    }

    public int getTaskId() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getTaskId(this);
        }
        return super.getTaskId();
    }

    /**
     * The Window returned is super's. A delegate that calls activity.getWindow() inside some other
     * callback sets off a second, nested round of getWindow notifications across the whole list.
     */
    public Window getWindow() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getWindow(this);
        }
        return super.getWindow();
    }

    public WindowManager getWindowManager() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getWindowManager(this);
        }
        return super.getWindowManager();
    }

    public boolean hasWindowFocus() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.hasWindowFocus(this);
        }
        return super.hasWindowFocus();
    }

    public boolean isFinishing() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.isFinishing(this);
        }
        return super.isFinishing();
    }

    public boolean isTaskRoot() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.isTaskRoot(this);
        }
        return super.isTaskRoot();
    }

    /**
     * nonRoot reaches delegates unchanged. The boolean that says whether the task moved is
     * super's, decided after every delegate has run.
     */
    public boolean moveTaskToBack(boolean nonRoot) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.moveTaskToBack(this, nonRoot);
        }
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * requestCode is the value passed earlier to startActivityForResult() or
     * startIntentSenderForResult(), and both of those also run the delegates first, so a delegate
     * can pair a launch with its result. data may be null, and delegates receive it as it is.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onActivityResult(this, requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onApplyThemeResource(this, theme, resid, first);
        }
        super.onApplyThemeResource(theme, resid, first);
    }

    public void onAttachedToWindow() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onAttachedToWindow(this);
        }
        super.onAttachedToWindow();
    }

    /**
     * If super's back handling calls finish(), that call comes back through the finish() override
     * above. Delegates are then notified a second time, under finish, after this loop has already
     * run.
     */
    public void onBackPressed() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onBackPressed(this);
        }
        super.onBackPressed();
    }

    protected void onChildTitleChanged(Activity childActivity, CharSequence title) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onChildTitleChanged(this, childActivity, title);
        }
        super.onChildTitleChanged(childActivity, title);
    }

    /**
     * The platform calls this only for configuration changes the activity declares it handles. For
     * any other change the activity is recreated, and delegates see onDestroy and then onCreate on
     * a new instance instead.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onConfigurationChanged(this, newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    public void onContentChanged() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onContentChanged(this);
        }
        super.onContentChanged();
    }

    public boolean onContextItemSelected(MenuItem item) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onContextItemSelected(this, item);
        }
        return super.onContextItemSelected(item);
    }

    public void onContextMenuClosed(Menu menu) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onContextMenuClosed(this, menu);
        }
        super.onContextMenuClosed(menu);
    }

    /**
     * Delegates run before super.onCreate, so nothing that super.onCreate sets up exists during
     * their call. onPostCreate, further down, gives them a hook after creation. savedInstanceState
     * is null on a fresh start and holds the onSaveInstanceState output when the activity is
     * recreated.
     */
    protected void onCreate(Bundle savedInstanceState) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onCreate(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Delegates get the very ContextMenu object that super receives next, so anything they add to
     * it is present when super and the caller look at it.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onCreateContextMenu(this, menu, v, menuInfo);
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    public CharSequence onCreateDescription() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onCreateDescription(this);
        }
        return super.onCreateDescription();
    }

    /**
     * The Dialog returned is always super's, and a Dialog a delegate might build is discarded. To
     * supply a dialog, a subclass has to override this method and return its own.
     */
    @Deprecated
    protected Dialog onCreateDialog(int id, Bundle args) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onCreateDialog(this, id, args);
        }
        return super.onCreateDialog(id, args);
    }

    /**
     * This one-argument overload maps to the delegate's own two-argument onCreateDialog, separate
     * from the overload above. A delegate that handles only one of them misses calls made through
     * the other.
     */
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onCreateDialog(this, id);
        }
        return super.onCreateDialog(id);
    }

    /**
     * Whether the panel menu is shown depends only on super's boolean. Delegates can add to menu
     * but cannot veto or force its display.
     */
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onCreatePanelMenu(this, featureId, menu);
        }
        return super.onCreatePanelMenu(featureId, menu);
    }

    public View onCreatePanelView(int featureId) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onCreatePanelView(this, featureId);
        }
        return super.onCreatePanelView(featureId);
    }

    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onCreateThumbnail(this, outBitmap, canvas);
        }
        return super.onCreateThumbnail(outBitmap, canvas);
    }

    /**
     * This runs once for each view inflated with this activity acting as the inflater's factory,
     * so a single setContentView() can trigger many rounds of the loop. Any View a delegate
     * creates is dropped, and super's result is returned.
     */
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onCreateView(this, name, context, attrs);
        }
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Teardown follows registration order, the same as creation, instead of reversing it. A
     * delegate that depends on one registered earlier finds that the earlier one's onDestroy has
     * already run.
     */
    protected void onDestroy() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onDestroy(this);
        }
        super.onDestroy();
    }

    /**
     * The delegate loop sits outside the try, so an IllegalArgumentException thrown by a delegate
     * still propagates and super is then skipped. Only the superclass call is guarded.
     */
    public void onDetachedFromWindow() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onDetachedFromWindow(this);
        }
        // IllegalArgumentException from the superclass detach is ignored
        try {
            super.onDetachedFromWindow();
        }
        catch(IllegalArgumentException e) {}
    }

    /**
     * The same KeyEvent reference goes to each delegate and then to super, without a copy. Any
     * change a delegate makes to it is what super sees.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onKeyDown(this, keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onKeyLongPress(this, keyCode, event);
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * repeatCount is how many repeated events this single call stands for. Delegates get it
     * unchanged, and super decides whether the event was handled.
     */
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onKeyMultiple(this, keyCode, repeatCount, event);
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onKeyUp(this, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    public void onLowMemory() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onLowMemory(this);
        }
        super.onLowMemory();
    }

    /**
     * featureId tells the options panel apart from a context menu, for example
     * Window.FEATURE_OPTIONS_PANEL. Only super's true result counts as the selection being
     * consumed.
     */
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onMenuItemSelected(this, featureId, item);
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Delegates receive the new intent before super. getIntent() still returns the old intent
     * unless someone calls setIntent(), and that call forwards to delegates on its own.
     */
    protected void onNewIntent(Intent intent) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onNewIntent(this, intent);
        }
        super.onNewIntent(intent);
    }

    public void onOptionsMenuClosed(Menu menu) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onOptionsMenuClosed(this, menu);
        }
        super.onOptionsMenuClosed(menu);
    }

    public void onPanelClosed(int featureId, Menu menu) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onPanelClosed(this, featureId, menu);
        }
        super.onPanelClosed(featureId, menu);
    }

    /**
     * As with every lifecycle override here, the first delegate registered pauses first, and
     * super.onPause comes after all of them.
     */
    protected void onPause() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onPause(this);
        }
        super.onPause();
    }

    /**
     * By this point super.onCreate and the subclass's onCreate have both completed, so delegates
     * get a hook once creation has finished, though still ahead of super.onPostCreate.
     */
    protected void onPostCreate(Bundle savedInstanceState) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onPostCreate(this, savedInstanceState);
        }
        super.onPostCreate(savedInstanceState);
    }

    protected void onPostResume() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onPostResume(this);
        }
        super.onPostResume();
    }

    @Deprecated
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onPrepareDialog(this, id, dialog, args);
        }
        super.onPrepareDialog(id, dialog, args);
    }

    @Deprecated
    protected void onPrepareDialog(int id, Dialog dialog) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onPrepareDialog(this, id, dialog);
        }
        super.onPrepareDialog(id, dialog);
    }

    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onPreparePanel(this, featureId, view, menu);
        }
        return super.onPreparePanel(featureId, view, menu);
    }

    protected void onRestart() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onRestart(this);
        }
        super.onRestart();
    }

    /**
     * The platform calls this only when saved state exists. Delegates read the Bundle before super
     * restores view state from it.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onRestoreInstanceState(this, savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onResume() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onResume(this);
        }
        super.onResume();
    }

    /**
     * Only super's returned object survives the configuration change and comes back later from
     * getLastNonConfigurationInstance(). Any object a delegate yields here is lost.
     */
    @Deprecated
    public Object onRetainNonConfigurationInstance() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onRetainNonConfigurationInstance(this);
        }
        return super.onRetainNonConfigurationInstance();
    }

    /**
     * Delegates write into outState before super does. If super later puts a value under a key a
     * delegate already used, super's value replaces it, so delegates need keys that do not
     * collide.
     */
    protected void onSaveInstanceState(Bundle outState) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onSaveInstanceState(this, outState);
        }
        super.onSaveInstanceState(outState);
    }

    public boolean onSearchRequested() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onSearchRequested(this);
        }
        return super.onSearchRequested();
    }

    /**
     * Each start runs the delegates ahead of super.onStart, in registration order, and onRestart
     * above precedes this when the activity comes back from being stopped.
     */
    protected void onStart() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onStart(this);
        }
        super.onStart();
    }

    protected void onStop() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onStop(this);
        }
        super.onStop();
    }

    /**
     * color is the title text colour currently set, the value setTitleColor() below passes on, and
     * delegates see it together with the new title.
     */
    protected void onTitleChanged(CharSequence title, int color) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onTitleChanged(this, title, color);
        }
        super.onTitleChanged(title, color);
    }

    /**
     * The platform calls this only for touches that no view consumed, so delegates see far fewer
     * events here than in dispatchTouchEvent().
     */
    public boolean onTouchEvent(MotionEvent event) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onTouchEvent(this, event);
        }
        return super.onTouchEvent(event);
    }

    public boolean onTrackballEvent(MotionEvent event) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onTrackballEvent(this, event);
        }
        return super.onTrackballEvent(event);
    }

    /**
     * When super's key or touch dispatch calls this, it arrives nested inside the dispatchKeyEvent
     * or dispatchTouchEvent override above, after that override's delegate loop has already run.
     */
    public void onUserInteraction() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onUserInteraction(this);
        }
        super.onUserInteraction();
    }

    protected void onUserLeaveHint() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onUserLeaveHint(this);
        }
        super.onUserLeaveHint();
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onWindowAttributesChanged(this, params);
        }
        super.onWindowAttributesChanged(params);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.onWindowFocusChanged(this, hasFocus);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void openContextMenu(View view) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.openContextMenu(this, view);
        }
        super.openContextMenu(view);
    }

    public void openOptionsMenu() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.openOptionsMenu(this);
        }
        super.openOptionsMenu();
    }

    /**
     * This takes effect only right after startActivity() or finish(), and both of those forward
     * here too. Delegates see the animation resource ids, but only super applies them.
     */
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.overridePendingTransition(this, enterAnim, exitAnim);
        }
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    public void registerForContextMenu(View view) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.registerForContextMenu(this, view);
        }
        super.registerForContextMenu(view);
    }

    /**
     * Three setContentView overloads follow, each mapped to its own delegate overload, so a
     * delegate watching only one misses layouts set through the others. Super inflates layoutResID
     * only after the delegates run, so its views cannot be found during their call.
     */
    public void setContentView(int layoutResID) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setContentView(this, layoutResID);
        }
        super.setContentView(layoutResID);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setContentView(this, view, params);
        }
        super.setContentView(view, params);
    }

    public void setContentView(View view) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setContentView(this, view);
        }
        super.setContentView(view);
    }

    /**
     * This replaces what getIntent() returns from now on. Delegates see newIntent before super
     * stores it, so getIntent() still gives the previous intent during their call.
     */
    public void setIntent(Intent newIntent) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setIntent(this, newIntent);
        }
        super.setIntent(newIntent);
    }

    public void setRequestedOrientation(int requestedOrientation) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setRequestedOrientation(this, requestedOrientation);
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * The CharSequence and resource-id overloads call separate delegate methods. A title set by id
     * reaches delegates only as titleId, not as resolved text.
     */
    public void setTitle(CharSequence title) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setTitle(this, title);
        }
        super.setTitle(title);
    }

    public void setTitle(int titleId) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setTitle(this, titleId);
        }
        super.setTitle(titleId);
    }

    public void setTitleColor(int textColor) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setTitleColor(this, textColor);
        }
        super.setTitleColor(textColor);
    }

    public void setVisible(boolean visible) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setVisible(this, visible);
        }
        super.setVisible(visible);
    }

    /**
     * Delegates hear of the launch before it is requested. If super throws, for example
     * ActivityNotFoundException when no activity matches the intent, delegates have already been
     * told about a launch that never happened.
     */
    public void startActivity(Intent intent) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startActivity(this, intent);
        }
        super.startActivity(intent);
    }

    /**
     * The requestCode here is the value later returned through onActivityResult(), so a delegate
     * can record it now and match it then.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startActivityForResult(this, intent, requestCode);
        }
        super.startActivityForResult(intent, requestCode);
    }

    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startActivityFromChild(this, child, intent, requestCode);
        }
        super.startActivityFromChild(child, intent, requestCode);
    }

    /**
     * super's boolean says whether an activity was actually started. Delegates are called either
     * way, before that outcome is known.
     */
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startActivityIfNeeded(this, intent, requestCode);
        }
        return super.startActivityIfNeeded(intent, requestCode);
    }

    /**
     * A SendIntentException from super arrives only after every delegate call has completed, so
     * delegates are notified even when the send fails.
     */
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues,
            int extraFlags) throws IntentSender.SendIntentException {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startIntentSender(this, intent, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
        super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask,
            int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startIntentSenderForResult(this, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
        super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    public void startIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent,
            int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startIntentSenderFromChild(this, child, intent, requestCode, fillInIntent, flagsMask,
                    flagsValues, extraFlags);
        }
        super.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    /**
     * The same Cursor goes to each delegate and then to super, which takes over its lifecycle. If
     * a delegate closes it, super ends up managing a closed cursor.
     */
    @Deprecated
    public void startManagingCursor(Cursor c) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startManagingCursor(this, c);
        }
        super.startManagingCursor(c);
    }

    public boolean startNextMatchingActivity(Intent intent) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startNextMatchingActivity(this, intent);
        }
        return super.startNextMatchingActivity(intent);
    }

    /**
     * The four arguments pass through unchanged. globalSearch chooses between a global search and
     * the app's own search, and that choice is made by super.
     */
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startSearch(this, initialQuery, selectInitialQuery, appSearchData, globalSearch);
        }
        super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
    }

    @Deprecated
    public void stopManagingCursor(Cursor c) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.stopManagingCursor(this, c);
        }
        super.stopManagingCursor(c);
    }

    /**
     * get says whether the activity should receive key events that nothing else handled, and super
     * applies the setting after all delegates have run.
     */
    public void takeKeyEvents(boolean get) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.takeKeyEvents(this, get);
        }
        super.takeKeyEvents(get);
    }

    public void triggerSearch(String query, Bundle appSearchData) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.triggerSearch(this, query, appSearchData);
        }
        super.triggerSearch(query, appSearchData);
    }

    public void unregisterForContextMenu(View view) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.unregisterForContextMenu(this, view);
        }
        super.unregisterForContextMenu(view);
    }

    /**
     * Delegates receive newBase before super attaches it, so context methods that rely on the base
     * are not ready on this activity during their call. Work there has to go through newBase.
     */
    protected void attachBaseContext(Context newBase) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.attachBaseContext(this, newBase);
        }
        super.attachBaseContext(newBase);
    }

    /**
     * The theme returned is super's. setTheme() just below forwards its resource id separately, so
     * a delegate that tracks themes sees both calls.
     */
    public Resources.Theme getTheme() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getTheme(this);
        }
        return super.getTheme();
    }

    public void setTheme(int resid) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setTheme(this, resid);
        }
        super.setTheme(resid);
    }

    /**
     * The ServiceConnection goes to delegates and then to super, which registers it. Whether
     * binding started is reported only by super's boolean.
     */
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.bindService(this, service, conn, flags);
        }
        return super.bindService(service, conn, flags);
    }

    /**
     * The result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, coming from super.
     * Delegates are called on every check but cannot change the answer.
     */
    public int checkCallingOrSelfPermission(String permission) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.checkCallingOrSelfPermission(this, permission);
        }
        return super.checkCallingOrSelfPermission(permission);
    }

    public int checkCallingOrSelfUriPermission(Uri uri, int modeFlags) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.checkCallingOrSelfUriPermission(this, uri, modeFlags);
        }
        return super.checkCallingOrSelfUriPermission(uri, modeFlags);
    }

    public int checkCallingPermission(String permission) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.checkCallingPermission(this, permission);
        }
        return super.checkCallingPermission(permission);
    }

    public int checkCallingUriPermission(Uri uri, int modeFlags) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.checkCallingUriPermission(this, uri, modeFlags);
        }
        return super.checkCallingUriPermission(uri, modeFlags);
    }

    /**
     * pid and uid name the process and user to check, and they reach delegates unchanged before
     * super makes the decision.
     */
    public int checkPermission(String permission, int pid, int uid) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.checkPermission(this, permission, pid, uid);
        }
        return super.checkPermission(permission, pid, uid);
    }

    public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.checkUriPermission(this, uri, pid, uid, modeFlags);
        }
        return super.checkUriPermission(uri, pid, uid, modeFlags);
    }

    /**
     * This overload also takes read and write permission names. The delegate receives all six
     * arguments in the same order that super does.
     */
    public int checkUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid,
            int modeFlags) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.checkUriPermission(this, uri, readPermission, writePermission, pid, uid, modeFlags);
        }
        return super.checkUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags);
    }

    public void clearWallpaper() throws IOException {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.clearWallpaper(this);
        }
        super.clearWallpaper();
    }

    /**
     * If no package has that name, super throws NameNotFoundException, and by then every delegate
     * has already been called.
     */
    public Context createPackageContext(String packageName, int flags) throws PackageManager.NameNotFoundException {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.createPackageContext(this, packageName, flags);
        }
        return super.createPackageContext(packageName, flags);
    }

    public String[] databaseList() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.databaseList(this);
        }
        return super.databaseList();
    }

    /**
     * The boolean saying whether a database was deleted is super's. Delegates run before any file
     * is removed.
     */
    public boolean deleteDatabase(String name) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.deleteDatabase(this, name);
        }
        return super.deleteDatabase(name);
    }

    public boolean deleteFile(String name) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.deleteFile(this, name);
        }
        return super.deleteFile(name);
    }

    /**
     * The enforce methods below return nothing. Super throws SecurityException when the check
     * fails, and it does so after all delegates have been notified.
     */
    public void enforceCallingOrSelfPermission(String permission, String message) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.enforceCallingOrSelfPermission(this, permission, message);
        }
        super.enforceCallingOrSelfPermission(permission, message);
    }

    public void enforceCallingOrSelfUriPermission(Uri uri, int modeFlags, String message) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.enforceCallingOrSelfUriPermission(this, uri, modeFlags, message);
        }
        super.enforceCallingOrSelfUriPermission(uri, modeFlags, message);
    }

    public void enforceCallingPermission(String permission, String message) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.enforceCallingPermission(this, permission, message);
        }
        super.enforceCallingPermission(permission, message);
    }

    public void enforceCallingUriPermission(Uri uri, int modeFlags, String message) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.enforceCallingUriPermission(this, uri, modeFlags, message);
        }
        super.enforceCallingUriPermission(uri, modeFlags, message);
    }

    public void enforcePermission(String permission, int pid, int uid, String message) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.enforcePermission(this, permission, pid, uid, message);
        }
        super.enforcePermission(permission, pid, uid, message);
    }

    /**
     * This is the pid and uid overload. The next overload also takes read and write permission
     * names, and it maps to a separate delegate method.
     */
    public void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags, String message) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.enforceUriPermission(this, uri, pid, uid, modeFlags, message);
        }
        super.enforceUriPermission(uri, pid, uid, modeFlags, message);
    }

    public void enforceUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid,
            int modeFlags, String message) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.enforceUriPermission(this, uri, readPermission, writePermission, pid, uid, modeFlags, message);
        }
        super.enforceUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags, message);
    }

    /**
     * The array returned lists super's private files. Delegates run before the listing is made.
     */
    public String[] fileList() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.fileList(this);
        }
        return super.fileList();
    }

    public Context getApplicationContext() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getApplicationContext(this);
        }
        return super.getApplicationContext();
    }

    public ApplicationInfo getApplicationInfo() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getApplicationInfo(this);
        }
        return super.getApplicationInfo();
    }

    public AssetManager getAssets() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getAssets(this);
        }
        return super.getAssets();
    }

    /**
     * Every call costs one pass over all delegates before super answers, however often callers
     * read the base context.
     */
    public Context getBaseContext() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getBaseContext(this);
        }
        return super.getBaseContext();
    }

    public File getCacheDir() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getCacheDir(this);
        }
        return super.getCacheDir();
    }

    public ClassLoader getClassLoader() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getClassLoader(this);
        }
        return super.getClassLoader();
    }

    public ContentResolver getContentResolver() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getContentResolver(this);
        }
        return super.getContentResolver();
    }

    public File getDatabasePath(String name) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getDatabasePath(this, name);
        }
        return super.getDatabasePath(name);
    }

    /**
     * name and mode reach delegates before super makes the directory if it is missing, so the
     * directory may not exist yet when they run.
     */
    public File getDir(String name, int mode) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getDir(this, name, mode);
        }
        return super.getDir(name, mode);
    }

    public File getExternalCacheDir() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getExternalCacheDir(this);
        }
        return super.getExternalCacheDir();
    }

    /**
     * type may be null, which means the root files directory. Super can return null when external
     * storage is unavailable, and delegates do not learn that outcome.
     */
    public File getExternalFilesDir(String type) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getExternalFilesDir(this, type);
        }
        return super.getExternalFilesDir(type);
    }

    public File getFileStreamPath(String name) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getFileStreamPath(this, name);
        }
        return super.getFileStreamPath(name);
    }

    public File getFilesDir() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getFilesDir(this);
        }
        return super.getFilesDir();
    }

    public Looper getMainLooper() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getMainLooper(this);
        }
        return super.getMainLooper();
    }

    public String getPackageCodePath() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getPackageCodePath(this);
        }
        return super.getPackageCodePath();
    }

    public PackageManager getPackageManager() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getPackageManager(this);
        }
        return super.getPackageManager();
    }

    public String getPackageName() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getPackageName(this);
        }
        return super.getPackageName();
    }

    public String getPackageResourcePath() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getPackageResourcePath(this);
        }
        return super.getPackageResourcePath();
    }

    /**
     * Like every getter here, this runs the delegates on each call, including calls the superclass
     * makes on itself.
     */
    public Resources getResources() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getResources(this);
        }
        return super.getResources();
    }

    public SharedPreferences getSharedPreferences(String name, int mode) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getSharedPreferences(this, name, mode);
        }
        return super.getSharedPreferences(name, mode);
    }

    /**
     * getWallpaper() here and peekWallpaper() further down call different delegate methods, so a
     * delegate sees the two ways of reading the wallpaper as separate calls.
     */
    public Drawable getWallpaper() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getWallpaper(this);
        }
        return super.getWallpaper();
    }

    public int getWallpaperDesiredMinimumHeight() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getWallpaperDesiredMinimumHeight(this);
        }
        return super.getWallpaperDesiredMinimumHeight();
    }

    public int getWallpaperDesiredMinimumWidth() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.getWallpaperDesiredMinimumWidth(this);
        }
        return super.getWallpaperDesiredMinimumWidth();
    }

    /**
     * toPackage, uri and modeFlags go to each delegate, and only then does super grant the
     * permission.
     */
    public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.grantUriPermission(this, toPackage, uri, modeFlags);
        }
        super.grantUriPermission(toPackage, uri, modeFlags);
    }

    public boolean isRestricted() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.isRestricted(this);
        }
        return super.isRestricted();
    }

    /**
     * If the named file does not exist, super throws FileNotFoundException after all delegates
     * have run. Delegates cannot supply a different stream.
     */
    public FileInputStream openFileInput(String name) throws FileNotFoundException {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.openFileInput(this, name);
        }
        return super.openFileInput(name);
    }

    public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.openFileOutput(this, name, mode);
        }
        return super.openFileOutput(name, mode);
    }

    /**
     * factory may be null to use the default cursor. Super opens or creates the database only
     * after the delegates return.
     */
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.openOrCreateDatabase(this, name, mode, factory);
        }
        return super.openOrCreateDatabase(name, mode, factory);
    }

    public Drawable peekWallpaper() {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.peekWallpaper(this);
        }
        return super.peekWallpaper();
    }

    /**
     * The Intent returned is the current sticky broadcast matching filter, or null, as reported by
     * super. Each registration here pairs with unregisterReceiver() at the end of the class, which
     * forwards in the same way.
     */
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.registerReceiver(this, receiver, filter);
        }
        return super.registerReceiver(receiver, filter);
    }

    /**
     * A null scheduler means the receiver runs on the main thread. broadcastPermission limits
     * which senders can reach the receiver, and super applies both settings.
     */
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission,
            Handler scheduler) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.registerReceiver(this, receiver, filter, broadcastPermission, scheduler);
        }
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    public void removeStickyBroadcast(Intent intent) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.removeStickyBroadcast(this, intent);
        }
        super.removeStickyBroadcast(intent);
    }

    public void revokeUriPermission(Uri uri, int modeFlags) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.revokeUriPermission(this, uri, modeFlags);
        }
        super.revokeUriPermission(uri, modeFlags);
    }

    public void sendBroadcast(Intent intent) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.sendBroadcast(this, intent);
        }
        super.sendBroadcast(intent);
    }

    public void sendBroadcast(Intent intent, String receiverPermission) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.sendBroadcast(this, intent, receiverPermission);
        }
        super.sendBroadcast(intent, receiverPermission);
    }

    /**
     * Receivers get this broadcast one at a time, in priority order, as super sends it after the
     * delegates return.
     */
    public void sendOrderedBroadcast(Intent intent, String receiverPermission) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.sendOrderedBroadcast(this, intent, receiverPermission);
        }
        super.sendOrderedBroadcast(intent, receiverPermission);
    }

    /**
     * resultReceiver receives the final result. initialCode, initialData and initialExtras are the
     * starting values that receivers along the order can change, and all of them reach delegates
     * unchanged.
     */
    public void sendOrderedBroadcast(Intent intent, String receiverPermission, BroadcastReceiver resultReceiver,
            Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.sendOrderedBroadcast(this, intent, receiverPermission, resultReceiver, scheduler, initialCode,
                    initialData, initialExtras);
        }
        super.sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler, initialCode, initialData,
                initialExtras);
    }

    public void sendStickyBroadcast(Intent intent) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.sendStickyBroadcast(this, intent);
        }
        super.sendStickyBroadcast(intent);
    }

    public void sendStickyOrderedBroadcast(Intent intent, BroadcastReceiver resultReceiver, Handler scheduler,
            int initialCode, String initialData, Bundle initialExtras) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.sendStickyOrderedBroadcast(this, intent, resultReceiver, scheduler, initialCode, initialData,
                    initialExtras);
        }
        super.sendStickyOrderedBroadcast(intent, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    /**
     * The Bitmap overload and the InputStream overload below map to separate delegate methods.
     */
    public void setWallpaper(Bitmap bitmap) throws IOException {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setWallpaper(this, bitmap);
        }
        super.setWallpaper(bitmap);
    }

    /**
     * The same stream object goes to each delegate and then to super. If a delegate reads from it,
     * super gets only the bytes that remain.
     */
    public void setWallpaper(InputStream data) throws IOException {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.setWallpaper(this, data);
        }
        super.setWallpaper(data);
    }

    public boolean startInstrumentation(ComponentName className, String profileFile, Bundle arguments) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startInstrumentation(this, className, profileFile, arguments);
        }
        return super.startInstrumentation(className, profileFile, arguments);
    }

    /**
     * super returns the ComponentName of the started service, or null when none matched. Delegates
     * are called before that is known.
     */
    public ComponentName startService(Intent service) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.startService(this, service);
        }
        return super.startService(service);
    }

    /**
     * The boolean from super says whether a running service was stopped.
     */
    public boolean stopService(Intent service) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.stopService(this, service);
        }
        return super.stopService(service);
    }

    public void unbindService(ServiceConnection conn) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.unbindService(this, conn);
        }
        super.unbindService(conn);
    }

    /**
     * If receiver was never registered, super throws IllegalArgumentException, and by then every
     * delegate has already been told about the unregistration.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        for(ActivityDelegate delegate : mDelegates) {
            delegate.unregisterReceiver(this, receiver);
        }
        super.unregisterReceiver(receiver);
    }

}
