/*
 * Lets helper objects observe an Android list activity's lifecycle, input, menu, dialog, launch
 * and Context calls without subclassing it further. Each override walks the delegate list in
 * registration order. It calls the delegate's method of the same name with this activity first and
 * the original arguments after it, then runs the inherited implementation. Delegates can act on
 * the shared argument objects, but whatever they return is dropped, so callers get the super
 * result. The list is the only state the methods share, and a call reaches only the delegates
 * registered when it is made.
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

import com.actionbarsherlock.app.SherlockListActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * List activity that passes each call on to every registered delegate
 * before calling the super implementation.
 *
 */
public class DelegatingListActivity extends SherlockListActivity implements Delegator
{
	/**
	 * Kept in insertion order, and duplicates are allowed, so a delegate added twice is called
	 * twice per forwarded call. The field initializer runs during construction, before the
	 * framework calls attachBaseContext or onCreate, so the loops never meet a null list. Each
	 * loop walks the list with an iterator, so adding a delegate from inside a forwarded callback
	 * makes that loop throw ConcurrentModificationException on its next step.
	 */
	private List<ActivityDelegate> mDelegates = new LinkedList<ActivityDelegate>();
	
	/**
	 * Appends aDelegate to the end of the list and returns the same object, so a subclass can
	 * register and keep a reference in one expression, such as a field assigned from delegate(new
	 * ...). A null argument is stored as is, and the next forwarded call then throws
	 * NullPointerException when the loop invokes it. Registering in a subclass onCreate before
	 * calling super.onCreate is early enough to see onCreate, but attachBaseContext has already
	 * been forwarded by then.
	 */
	@Override
	public final ActivityDelegate delegate(ActivityDelegate aDelegate)
	{
		mDelegates.add(aDelegate);
		
		return aDelegate;
	}
	
	/**
	 * As in the other forwarding overrides, delegates run first, then super. If a delegate throws,
	 * the remaining delegates and the super call are skipped, and the exception reaches the
	 * caller.
	 */
	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.addContentView(this, view, params);
		}

		super.addContentView(view, params);
	}

	@Override
	public void closeContextMenu()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.closeContextMenu(this);
		}

		super.closeContextMenu();
	}

	@Override
	public void closeOptionsMenu()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.closeOptionsMenu(this);
		}

		super.closeOptionsMenu();
	}

	/**
	 * Each delegate is told of the request first, but the PendingIntent handed back is always the
	 * one super creates. With no delegates registered, this behaves exactly like the inherited
	 * method.
	 */
	@Override
	public PendingIntent createPendingResult(int requestCode, Intent data, int flags)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.createPendingResult(this, requestCode, data, flags);
		}

		return super.createPendingResult(requestCode, data, flags);
	}

	/**
	 * Delegates only observe the key event: their boolean results are ignored, so they cannot
	 * consume it, and the handled flag comes from super alone. Super dispatch can in turn call
	 * onKeyDown, onKeyUp or onUserInteraction on this activity, so one event can reach a delegate
	 * through several hooks.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.dispatchKeyEvent(this, event);
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(
			AccessibilityEvent event)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.dispatchPopulateAccessibilityEvent(this, event);
		}

		return super.dispatchPopulateAccessibilityEvent(event);
	}

	/**
	 * The inherited dispatch can call onUserInteraction and onTouchEvent on this activity, both
	 * also forwarded. A single touch can therefore reach each delegate up to three times.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.dispatchTouchEvent(this, ev);
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent ev)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.dispatchTrackballEvent(this, ev);
		}

		return super.dispatchTrackballEvent(ev);
	}

	/**
	 * Delegates are told only the id being looked up, and the view returned comes from super. An
	 * id missing from the hierarchy still yields null whatever the delegates do. Lookups issued
	 * inside super methods through this activity also land here.
	 */
	@Override
	public View findViewById(int id)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.findViewById(this, id);
		}

		return super.findViewById(id);
	}

	/**
	 * The loop runs before super.finish, so the activity has not yet been marked finishing by this
	 * call while delegates run. A delegate calling isFinishing from here gets the earlier value,
	 * and that call is itself forwarded.
	 */
	@Override
	public void finish()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.finish(this);
		}

		super.finish();
	}

	@Override
	public void finishActivity(int requestCode)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.finishActivity(this, requestCode);
		}

		super.finishActivity(requestCode);
	}

	@Override
	public void finishActivityFromChild(Activity child, int requestCode)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.finishActivityFromChild(this, child, requestCode);
		}

		super.finishActivityFromChild(child, requestCode);
	}

	@Override
	public void finishFromChild(Activity child)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.finishFromChild(this, child);
		}

		super.finishFromChild(child);
	}

	/**
	 * Getters like this one give delegates no way to supply the value. A delegate must not call
	 * the same getter on the activity it receives, because that re-enters this loop and recurses
	 * until the stack overflows.
	 */
	@Override
	public ComponentName getCallingActivity()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getCallingActivity(this);
		}

		return super.getCallingActivity();
	}

	@Override
	public String getCallingPackage()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getCallingPackage(this);
		}

		return super.getCallingPackage();
	}

	@Override
	public int getChangingConfigurations()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getChangingConfigurations(this);
		}

		return super.getChangingConfigurations();
	}

	@Override
	public ComponentName getComponentName()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getComponentName(this);
		}

		return super.getComponentName();
	}

	@Override
	public View getCurrentFocus()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getCurrentFocus(this);
		}

		return super.getCurrentFocus();
	}

	@Override
	public Intent getIntent()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getIntent(this);
		}

		return super.getIntent();
	}

	/**
	 * The value comes only from super, so after a configuration change a delegate cannot get back
	 * an object it returned from onRetainNonConfigurationInstance.
	 */
	@Override
	@Deprecated
	public Object getLastNonConfigurationInstance()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getLastNonConfigurationInstance(this);
		}

		return super.getLastNonConfigurationInstance();
	}

	@Override
	public LayoutInflater getLayoutInflater()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getLayoutInflater(this);
		}

		return super.getLayoutInflater();
	}

	@Override
	public String getLocalClassName()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getLocalClassName(this);
		}

		return super.getLocalClassName();
	}

	@Override
	public MenuInflater getMenuInflater()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getMenuInflater(this);
		}

		return super.getMenuInflater();
	}

	/**
	 * If the inherited implementation builds a name from getLocalClassName and then calls
	 * getSharedPreferences, as the platform Activity does, one call here reaches each delegate
	 * three times: getPreferences, getLocalClassName, then getSharedPreferences.
	 */
	@Override
	public SharedPreferences getPreferences(int mode)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getPreferences(this, mode);
		}

		return super.getPreferences(mode);
	}

	@Override
	public int getRequestedOrientation()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getRequestedOrientation(this);
		}

		return super.getRequestedOrientation();
	}

	/**
	 * Framework code holding this activity as its Context can call this internally, for example to
	 * get a layout inflater. Delegates should expect calls here that they did not trigger.
	 */
	@Override
	public Object getSystemService(String name)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getSystemService(this, name);
		}

		return super.getSystemService(name);
	}

	@Override
	public int getTaskId()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getTaskId(this);
		}

		return super.getTaskId();
	}

	@Override
	public Window getWindow()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getWindow(this);
		}

		return super.getWindow();
	}

	@Override
	public WindowManager getWindowManager()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getWindowManager(this);
		}

		return super.getWindowManager();
	}

	@Override
	public boolean hasWindowFocus()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.hasWindowFocus(this);
		}

		return super.hasWindowFocus();
	}

	@Override
	public boolean isFinishing()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.isFinishing(this);
		}

		return super.isFinishing();
	}

	@Override
	public boolean isTaskRoot()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.isTaskRoot(this);
		}

		return super.isTaskRoot();
	}

	@Override
	public boolean moveTaskToBack(boolean nonRoot)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.moveTaskToBack(this, nonRoot);
		}

		return super.moveTaskToBack(nonRoot);
	}

	/**
	 * Delegates receive the result before super, and all of them share the same data Intent
	 * object. Extras one delegate changes are seen by later delegates and by super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onActivityResult(this, requestCode, resultCode, data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Can arrive before onCreate when a theme is applied during launch. Only delegates registered
	 * during construction see it.
	 */
	@Override
	protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onApplyThemeResource(this, theme, resid, first);
		}

		super.onApplyThemeResource(theme, resid, first);
	}

	@Override
	public void onAttachedToWindow()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onAttachedToWindow(this);
		}

		super.onAttachedToWindow();
	}

	/**
	 * Delegates are notified before super, whose default behaviour finishes the activity. A back
	 * press can then pass every delegate through finish and later through the teardown callbacks.
	 */
	@Override
	public void onBackPressed()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onBackPressed(this);
		}

		super.onBackPressed();
	}

	@Override
	protected void onChildTitleChanged(Activity childActivity,
			CharSequence title)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onChildTitleChanged(this, childActivity, title);
		}

		super.onChildTitleChanged(childActivity, title);
	}

	/**
	 * Only reached when the activity handles the change itself. Otherwise the activity is
	 * re-created, and the new instance starts with its own empty delegate list, so delegates must
	 * be registered again there.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onConfigurationChanged(this, newConfig);
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onContentChanged()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onContentChanged(this);
		}

		super.onContentChanged();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onContextItemSelected(this, item);
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public void onContextMenuClosed(Menu menu)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onContextMenuClosed(this, menu);
		}

		super.onContextMenuClosed(menu);
	}

	/**
	 * Delegates run before super.onCreate has done its setup. savedInstanceState is null on a
	 * fresh start and holds the state written in onSaveInstanceState when the activity is
	 * re-created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onCreate(this, savedInstanceState);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onCreateContextMenu(this, menu, v, menuInfo);
		}

		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public CharSequence onCreateDescription()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onCreateDescription(this);
		}

		return super.onCreateDescription();
	}

	/**
	 * Dialogs returned by delegates are dropped; the dialog shown is the one super builds. If the
	 * inherited two-argument version calls the one-argument overload below, delegates are notified
	 * a second time for the same id.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id, Bundle args)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onCreateDialog(this, id, args);
		}

		return super.onCreateDialog(id, args);
	}

	/**
	 * Forwarded separately from the overload above, so a delegate that tracks dialogs may need to
	 * hook both.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onCreateDialog(this, id);
		}

		return super.onCreateDialog(id);
	}

	/**
	 * Delegates get the same Menu object super then fills and works with, so any items a delegate
	 * adds end up in it. Whether the panel is shown still depends only on super's boolean.
	 */
	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onCreatePanelMenu(this, featureId, menu);
		}

		return super.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public View onCreatePanelView(int featureId)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onCreatePanelView(this, featureId);
		}

		return super.onCreatePanelView(featureId);
	}

	@Override
	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onCreateThumbnail(this, outBitmap, canvas);
		}

		return super.onCreateThumbnail(outBitmap, canvas);
	}

	/**
	 * Runs during layout inflation for each view tag. Delegates see the tag name and attributes,
	 * but the view used is the one super returns, which may be null.
	 */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onCreateView(this, name, context, attrs);
		}

		return super.onCreateView(name, context, attrs);
	}

	/**
	 * Delegates run before super.onDestroy. The list is never emptied in this class, so delegates
	 * stay referenced for as long as this activity object is reachable.
	 */
	@Override
	protected void onDestroy()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onDestroy(this);
		}

		super.onDestroy();
	}

	/**
	 * The try covers only the super call. An IllegalArgumentException thrown by a delegate inside
	 * the loop still propagates, and super is then never reached.
	 */
	@Override
	public void onDetachedFromWindow()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onDetachedFromWindow(this);
		}

		try
		{
			super.onDetachedFromWindow();
		}
		// An IllegalArgumentException from the super call is ignored
		catch (IllegalArgumentException e)
		{
			
		}
	}

	/**
	 * Delegates cannot mark the key as handled; the return value comes from super alone. Each key
	 * repeat arrives as its own call, so delegates see every repeat.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onKeyDown(this, keyCode, event);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onKeyLongPress(this, keyCode, event);
		}

		return super.onKeyLongPress(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onKeyMultiple(this, keyCode, repeatCount, event);
		}

		return super.onKeyMultiple(keyCode, repeatCount, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onKeyUp(this, keyCode, event);
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onLowMemory()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onLowMemory(this);
		}

		super.onLowMemory();
	}

	/**
	 * The inherited implementation can route context menu items on to onContextItemSelected, also
	 * overridden here. One selection can then reach delegates twice, once here and once there.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onMenuItemSelected(this, featureId, item);
		}

		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onNewIntent(this, intent);
		}

		super.onNewIntent(intent);
	}

	@Override
	public void onOptionsMenuClosed(Menu menu)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onOptionsMenuClosed(this, menu);
		}

		super.onOptionsMenuClosed(menu);
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onPanelClosed(this, featureId, menu);
		}

		super.onPanelClosed(featureId, menu);
	}

	@Override
	protected void onPause()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onPause(this);
		}

		super.onPause();
	}

	/**
	 * Comes after onCreate, onStart and onRestoreInstanceState, so delegates here can rely on the
	 * content view set during onCreate. They still run ahead of super's own post-create work.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onPostCreate(this, savedInstanceState);
		}

		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onPostResume(this);
		}

		super.onPostResume();
	}

	/**
	 * Delegates see the reused Dialog before super prepares it. If super forwards to the
	 * two-argument overload below, delegates are notified twice, as with onCreateDialog.
	 */
	@Override
	@Deprecated
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onPrepareDialog(this, id, dialog, args);
		}

		super.onPrepareDialog(id, dialog, args);
	}

	@Override
	@Deprecated
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onPrepareDialog(this, id, dialog);
		}

		super.onPrepareDialog(id, dialog);
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onPreparePanel(this, featureId, view, menu);
		}

		return super.onPreparePanel(featureId, view, menu);
	}

	@Override
	protected void onRestart()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onRestart(this);
		}

		super.onRestart();
	}

	/**
	 * Only called when saved state exists. Delegates read the Bundle before super restores the
	 * view hierarchy from it.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onRestoreInstanceState(this, savedInstanceState);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onResume(this);
		}

		super.onResume();
	}

	/**
	 * Delegates learn that the activity is being re-created for a configuration change, but the
	 * object kept across it is only the one super returns.
	 */
	@Override
	@Deprecated
	public Object onRetainNonConfigurationInstance()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onRetainNonConfigurationInstance(this);
		}

		return super.onRetainNonConfigurationInstance();
	}

	/**
	 * All delegates and super write into one shared Bundle, delegates first. A key reused by two
	 * writers keeps only the last value: two delegates putting an int under the same key leave the
	 * second one's value.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onSaveInstanceState(this, outState);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onSearchRequested()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onSearchRequested(this);
		}

		return super.onSearchRequested();
	}

	/**
	 * The lifecycle callbacks here, teardown ones such as onPause and onStop included, run
	 * delegates before super. A delegate that needs super's work done first must defer to a later
	 * callback, such as onPostResume after onResume.
	 */
	@Override
	protected void onStart()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onStart(this);
		}

		super.onStart();
	}

	@Override
	protected void onStop()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onStop(this);
		}

		super.onStop();
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onTitleChanged(this, title, color);
		}

		super.onTitleChanged(title, color);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onTouchEvent(this, event);
		}

		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onTrackballEvent(this, event);
		}

		return super.onTrackballEvent(event);
	}

	/**
	 * The inherited dispatch methods call this at the start of key and touch handling. Delegates
	 * therefore see dispatchKeyEvent or dispatchTouchEvent above before this call.
	 */
	@Override
	public void onUserInteraction()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onUserInteraction(this);
		}

		super.onUserInteraction();
	}

	@Override
	protected void onUserLeaveHint()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onUserLeaveHint(this);
		}

		super.onUserLeaveHint();
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onWindowAttributesChanged(this, params);
		}

		super.onWindowAttributesChanged(params);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.onWindowFocusChanged(this, hasFocus);
		}

		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void openContextMenu(View view)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.openContextMenu(this, view);
		}

		super.openContextMenu(view);
	}

	@Override
	public void openOptionsMenu()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.openOptionsMenu(this);
		}

		super.openOptionsMenu();
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.overridePendingTransition(this, enterAnim, exitAnim);
		}

		super.overridePendingTransition(enterAnim, exitAnim);
	}

	@Override
	public void registerForContextMenu(View view)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.registerForContextMenu(this, view);
		}

		super.registerForContextMenu(view);
	}

	/**
	 * Delegates see the layout id before inflation, so the new views do not exist yet when they
	 * run. Once super inflates, the change can come back through onContentChanged, which is
	 * forwarded too.
	 */
	@Override
	public void setContentView(int layoutResID)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setContentView(this, layoutResID);
		}

		super.setContentView(layoutResID);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setContentView(this, view, params);
		}

		super.setContentView(view, params);
	}

	@Override
	public void setContentView(View view)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setContentView(this, view);
		}

		super.setContentView(view);
	}

	@Override
	public void setIntent(Intent newIntent)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setIntent(this, newIntent);
		}

		super.setIntent(newIntent);
	}

	/**
	 * A new orientation can trigger re-creation, and the new instance starts with an empty
	 * delegate list.
	 */
	@Override
	public void setRequestedOrientation(int requestedOrientation)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setRequestedOrientation(this, requestedOrientation);
		}

		super.setRequestedOrientation(requestedOrientation);
	}

	/**
	 * Delegates see the title before super applies it. If super then calls onTitleChanged, one
	 * setTitle reaches each delegate twice.
	 */
	@Override
	public void setTitle(CharSequence title)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setTitle(this, title);
		}

		super.setTitle(title);
	}

	/**
	 * The resource id is forwarded unresolved. If super resolves it and calls the CharSequence
	 * overload above, delegates get the resolved text in a second call.
	 */
	@Override
	public void setTitle(int titleId)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setTitle(this, titleId);
		}

		super.setTitle(titleId);
	}

	@Override
	public void setTitleColor(int textColor)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setTitleColor(this, textColor);
		}

		super.setTitleColor(textColor);
	}

	@Override
	public void setVisible(boolean visible)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setVisible(this, visible);
		}

		super.setVisible(visible);
	}

	/**
	 * Delegates share the Intent object with super, so extras a delegate adds are part of what
	 * gets launched. If super passes this on to startActivityForResult, delegates are notified
	 * again there.
	 */
	@Override
	public void startActivity(Intent intent)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startActivity(this, intent);
		}

		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startActivityForResult(this, intent, requestCode);
		}

		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void startActivityFromChild(Activity child, Intent intent,
			int requestCode)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startActivityFromChild(this, child, intent, requestCode);
		}

		super.startActivityFromChild(child, intent, requestCode);
	}

	/**
	 * Delegates are notified whether or not super actually launches anything; only the return
	 * value tells which.
	 */
	@Override
	public boolean startActivityIfNeeded(Intent intent, int requestCode)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startActivityIfNeeded(this, intent, requestCode);
		}

		return super.startActivityIfNeeded(intent, requestCode);
	}

	/**
	 * If super throws SendIntentException, the delegates have already been notified. A
	 * notification does not mean the launch succeeded.
	 */
	@Override
	public void startIntentSender(IntentSender intent, Intent fillInIntent,
			int flagsMask, int flagsValues, int extraFlags)
			throws IntentSender.SendIntentException
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startIntentSender(this, intent, fillInIntent, flagsMask,
					flagsValues, extraFlags);
		}

		super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues,
				extraFlags);
	}

	@Override
	public void startIntentSenderForResult(IntentSender intent,
			int requestCode, Intent fillInIntent, int flagsMask,
			int flagsValues, int extraFlags) throws IntentSender.SendIntentException
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startIntentSenderForResult(this, intent, requestCode,
					fillInIntent, flagsMask, flagsValues, extraFlags);
		}

		super.startIntentSenderForResult(intent, requestCode, fillInIntent,
				flagsMask, flagsValues, extraFlags);
	}

	@Override
	public void startIntentSenderFromChild(Activity child, IntentSender intent,
			int requestCode, Intent fillInIntent, int flagsMask,
			int flagsValues, int extraFlags) throws IntentSender.SendIntentException
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startIntentSenderFromChild(this, child, intent,
					requestCode, fillInIntent, flagsMask, flagsValues,
					extraFlags);
		}

		super.startIntentSenderFromChild(child, intent, requestCode,
				fillInIntent, flagsMask, flagsValues, extraFlags);
	}

	/**
	 * Delegates see each cursor before super adds it to the activity's managed set.
	 * stopManagingCursor below mirrors this, so a delegate can pair the two calls by cursor
	 * identity.
	 */
	@Override
	@Deprecated
	public void startManagingCursor(Cursor c)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startManagingCursor(this, c);
		}

		super.startManagingCursor(c);
	}

	@Override
	public boolean startNextMatchingActivity(Intent intent)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startNextMatchingActivity(this, intent);
		}

		return super.startNextMatchingActivity(intent);
	}

	@Override
	public void startSearch(String initialQuery, boolean selectInitialQuery,
			Bundle appSearchData, boolean globalSearch)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startSearch(this, initialQuery, selectInitialQuery,
					appSearchData, globalSearch);
		}

		super.startSearch(initialQuery, selectInitialQuery, appSearchData,
				globalSearch);
	}

	@Override
	@Deprecated
	public void stopManagingCursor(Cursor c)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.stopManagingCursor(this, c);
		}

		super.stopManagingCursor(c);
	}

	@Override
	public void takeKeyEvents(boolean get)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.takeKeyEvents(this, get);
		}

		super.takeKeyEvents(get);
	}

	@Override
	public void triggerSearch(String query, Bundle appSearchData)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.triggerSearch(this, query, appSearchData);
		}

		super.triggerSearch(query, appSearchData);
	}

	@Override
	public void unregisterForContextMenu(View view)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.unregisterForContextMenu(this, view);
		}

		super.unregisterForContextMenu(view);
	}

	/**
	 * The first call the framework makes after construction. A delegate must not use Context
	 * methods on the activity from this hook, because the base context is attached only by the
	 * super call after the loop.
	 */
	@Override
	protected void attachBaseContext(Context newBase)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.attachBaseContext(this, newBase);
		}

		super.attachBaseContext(newBase);
	}

	/**
	 * Can be called many times while views inflate, so delegate hooks here run often.
	 */
	@Override
	public Resources.Theme getTheme()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getTheme(this);
		}

		return super.getTheme();
	}

	@Override
	public void setTheme(int resid)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setTheme(this, resid);
		}

		super.setTheme(resid);
	}

	/**
	 * The bound flag comes only from super. The ServiceConnection delegates see is the object
	 * later passed to unbindService, so they can match the two calls by identity.
	 */
	@Override
	public boolean bindService(Intent service, ServiceConnection conn,
			int flags)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.bindService(this, service, conn, flags);
		}

		return super.bindService(service, conn, flags);
	}

	/**
	 * The result, such as PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, comes from super
	 * only. Delegates just see which permission was asked about.
	 */
	@Override
	public int checkCallingOrSelfPermission(String permission)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.checkCallingOrSelfPermission(this, permission);
		}

		return super.checkCallingOrSelfPermission(permission);
	}

	@Override
	public int checkCallingOrSelfUriPermission(Uri uri, int modeFlags)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.checkCallingOrSelfUriPermission(this, uri, modeFlags);
		}

		return super.checkCallingOrSelfUriPermission(uri, modeFlags);
	}

	@Override
	public int checkCallingPermission(String permission)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.checkCallingPermission(this, permission);
		}

		return super.checkCallingPermission(permission);
	}

	@Override
	public int checkCallingUriPermission(Uri uri, int modeFlags)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.checkCallingUriPermission(this, uri, modeFlags);
		}

		return super.checkCallingUriPermission(uri, modeFlags);
	}

	@Override
	public int checkPermission(String permission, int pid, int uid)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.checkPermission(this, permission, pid, uid);
		}

		return super.checkPermission(permission, pid, uid);
	}

	@Override
	public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.checkUriPermission(this, uri, pid, uid, modeFlags);
		}

		return super.checkUriPermission(uri, pid, uid, modeFlags);
	}

	@Override
	public int checkUriPermission(Uri uri, String readPermission,
			String writePermission, int pid, int uid, int modeFlags)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.checkUriPermission(this, uri, readPermission,
					writePermission, pid, uid, modeFlags);
		}

		return super.checkUriPermission(uri, readPermission, writePermission,
				pid, uid, modeFlags);
	}

	@Override
	public void clearWallpaper() throws IOException
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.clearWallpaper(this);
		}

		super.clearWallpaper();
	}

	/**
	 * For an unknown package super throws NameNotFoundException, after every delegate has already
	 * been told of the request.
	 */
	@Override
	public Context createPackageContext(String packageName, int flags)
			throws PackageManager.NameNotFoundException
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.createPackageContext(this, packageName, flags);
		}

		return super.createPackageContext(packageName, flags);
	}

	@Override
	public String[] databaseList()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.databaseList(this);
		}

		return super.databaseList();
	}

	@Override
	public boolean deleteDatabase(String name)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.deleteDatabase(this, name);
		}

		return super.deleteDatabase(name);
	}

	@Override
	public boolean deleteFile(String name)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.deleteFile(this, name);
		}

		return super.deleteFile(name);
	}

	/**
	 * Delegates run before the check, so they are notified even when super then throws
	 * SecurityException for a missing permission. The enforce methods below keep the same order.
	 */
	@Override
	public void enforceCallingOrSelfPermission(String permission, String message)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.enforceCallingOrSelfPermission(this, permission, message);
		}

		super.enforceCallingOrSelfPermission(permission, message);
	}

	@Override
	public void enforceCallingOrSelfUriPermission(Uri uri, int modeFlags,
			String message)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.enforceCallingOrSelfUriPermission(this, uri, modeFlags,
					message);
		}

		super.enforceCallingOrSelfUriPermission(uri, modeFlags, message);
	}

	@Override
	public void enforceCallingPermission(String permission, String message)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.enforceCallingPermission(this, permission, message);
		}

		super.enforceCallingPermission(permission, message);
	}

	@Override
	public void enforceCallingUriPermission(Uri uri, int modeFlags,
			String message)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.enforceCallingUriPermission(this, uri, modeFlags, message);
		}

		super.enforceCallingUriPermission(uri, modeFlags, message);
	}

	@Override
	public void enforcePermission(String permission, int pid, int uid,
			String message)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.enforcePermission(this, permission, pid, uid, message);
		}

		super.enforcePermission(permission, pid, uid, message);
	}

	@Override
	public void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags,
			String message)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.enforceUriPermission(this, uri, pid, uid, modeFlags,
					message);
		}

		super.enforceUriPermission(uri, pid, uid, modeFlags, message);
	}

	@Override
	public void enforceUriPermission(Uri uri, String readPermission,
			String writePermission, int pid, int uid, int modeFlags,
			String message)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.enforceUriPermission(this, uri, readPermission,
					writePermission, pid, uid, modeFlags, message);
		}

		super.enforceUriPermission(uri, readPermission, writePermission, pid,
				uid, modeFlags, message);
	}

	@Override
	public String[] fileList()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.fileList(this);
		}

		return super.fileList();
	}

	/**
	 * Calls later made directly on the returned application context do not go through this class
	 * and reach no delegate.
	 */
	@Override
	public Context getApplicationContext()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getApplicationContext(this);
		}

		return super.getApplicationContext();
	}

	@Override
	public ApplicationInfo getApplicationInfo()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getApplicationInfo(this);
		}

		return super.getApplicationInfo();
	}

	@Override
	public AssetManager getAssets()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getAssets(this);
		}

		return super.getAssets();
	}

	/**
	 * Returns the context attached in attachBaseContext. Calls made directly on it bypass these
	 * overrides.
	 */
	@Override
	public Context getBaseContext()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getBaseContext(this);
		}

		return super.getBaseContext();
	}

	@Override
	public File getCacheDir()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getCacheDir(this);
		}

		return super.getCacheDir();
	}

	@Override
	public ClassLoader getClassLoader()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getClassLoader(this);
		}

		return super.getClassLoader();
	}

	@Override
	public ContentResolver getContentResolver()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getContentResolver(this);
		}

		return super.getContentResolver();
	}

	@Override
	public File getDatabasePath(String name)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getDatabasePath(this, name);
		}

		return super.getDatabasePath(name);
	}

	@Override
	public File getDir(String name, int mode)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getDir(this, name, mode);
		}

		return super.getDir(name, mode);
	}

	@Override
	public File getExternalCacheDir()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getExternalCacheDir(this);
		}

		return super.getExternalCacheDir();
	}

	/**
	 * Super can return null, for example when external storage is unavailable, and that null goes
	 * back unchanged. Delegates are notified either way.
	 */
	@Override
	public File getExternalFilesDir(String type)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getExternalFilesDir(this, type);
		}

		return super.getExternalFilesDir(type);
	}

	@Override
	public File getFileStreamPath(String name)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getFileStreamPath(this, name);
		}

		return super.getFileStreamPath(name);
	}

	@Override
	public File getFilesDir()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getFilesDir(this);
		}

		return super.getFilesDir();
	}

	@Override
	public Looper getMainLooper()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getMainLooper(this);
		}

		return super.getMainLooper();
	}

	@Override
	public String getPackageCodePath()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getPackageCodePath(this);
		}

		return super.getPackageCodePath();
	}

	@Override
	public PackageManager getPackageManager()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getPackageManager(this);
		}

		return super.getPackageManager();
	}

	@Override
	public String getPackageName()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getPackageName(this);
		}

		return super.getPackageName();
	}

	@Override
	public String getPackageResourcePath()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getPackageResourcePath(this);
		}

		return super.getPackageResourcePath();
	}

	@Override
	public Resources getResources()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getResources(this);
		}

		return super.getResources();
	}

	@Override
	public SharedPreferences getSharedPreferences(String name, int mode)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getSharedPreferences(this, name, mode);
		}

		return super.getSharedPreferences(name, mode);
	}

	@Override
	public Drawable getWallpaper()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getWallpaper(this);
		}

		return super.getWallpaper();
	}

	@Override
	public int getWallpaperDesiredMinimumHeight()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getWallpaperDesiredMinimumHeight(this);
		}

		return super.getWallpaperDesiredMinimumHeight();
	}

	@Override
	public int getWallpaperDesiredMinimumWidth()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.getWallpaperDesiredMinimumWidth(this);
		}

		return super.getWallpaperDesiredMinimumWidth();
	}

	@Override
	public void grantUriPermission(String toPackage, Uri uri, int modeFlags)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.grantUriPermission(this, toPackage, uri, modeFlags);
		}

		super.grantUriPermission(toPackage, uri, modeFlags);
	}

	@Override
	public boolean isRestricted()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.isRestricted(this);
		}

		return super.isRestricted();
	}

	/**
	 * If the file is missing, super throws FileNotFoundException after the delegates have run. The
	 * stream returned belongs to the caller to close.
	 */
	@Override
	public FileInputStream openFileInput(String name)
			throws FileNotFoundException
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.openFileInput(this, name);
		}

		return super.openFileInput(name);
	}

	@Override
	public FileOutputStream openFileOutput(String name, int mode)
			throws FileNotFoundException
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.openFileOutput(this, name, mode);
		}

		return super.openFileOutput(name, mode);
	}

	/**
	 * The database handle comes only from super and is owned by the caller. Delegates see the
	 * name, mode and cursor factory, but anything they return is dropped.
	 */
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.openOrCreateDatabase(this, name, mode, factory);
		}

		return super.openOrCreateDatabase(name, mode, factory);
	}

	@Override
	public Drawable peekWallpaper()
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.peekWallpaper(this);
		}

		return super.peekWallpaper();
	}

	/**
	 * Super may return a current sticky Intent matching the filter, or null, and that is what the
	 * caller gets. The receiver delegates see is the same object later passed to
	 * unregisterReceiver.
	 */
	@Override
	public Intent registerReceiver(BroadcastReceiver receiver,
			IntentFilter filter)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.registerReceiver(this, receiver, filter);
		}

		return super.registerReceiver(receiver, filter);
	}

	@Override
	public Intent registerReceiver(BroadcastReceiver receiver,
			IntentFilter filter, String broadcastPermission, Handler scheduler)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.registerReceiver(this, receiver, filter,
					broadcastPermission, scheduler);
		}

		return super.registerReceiver(receiver, filter, broadcastPermission,
				scheduler);
	}

	@Override
	public void removeStickyBroadcast(Intent intent)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.removeStickyBroadcast(this, intent);
		}

		super.removeStickyBroadcast(intent);
	}

	@Override
	public void revokeUriPermission(Uri uri, int modeFlags)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.revokeUriPermission(this, uri, modeFlags);
		}

		super.revokeUriPermission(uri, modeFlags);
	}

	@Override
	public void sendBroadcast(Intent intent)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.sendBroadcast(this, intent);
		}

		super.sendBroadcast(intent);
	}

	@Override
	public void sendBroadcast(Intent intent, String receiverPermission)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.sendBroadcast(this, intent, receiverPermission);
		}

		super.sendBroadcast(intent, receiverPermission);
	}

	/**
	 * Forwarded separately from the seven-argument overload below. If super implements one through
	 * the other, delegates see both calls.
	 */
	@Override
	public void sendOrderedBroadcast(Intent intent, String receiverPermission)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.sendOrderedBroadcast(this, intent, receiverPermission);
		}

		super.sendOrderedBroadcast(intent, receiverPermission);
	}

	@Override
	public void sendOrderedBroadcast(Intent intent, String receiverPermission,
			BroadcastReceiver resultReceiver, Handler scheduler,
			int initialCode, String initialData, Bundle initialExtras)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.sendOrderedBroadcast(this, intent, receiverPermission,
					resultReceiver, scheduler, initialCode, initialData,
					initialExtras);
		}

		super.sendOrderedBroadcast(intent, receiverPermission, resultReceiver,
				scheduler, initialCode, initialData, initialExtras);
	}

	@Override
	public void sendStickyBroadcast(Intent intent)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.sendStickyBroadcast(this, intent);
		}

		super.sendStickyBroadcast(intent);
	}

	@Override
	public void sendStickyOrderedBroadcast(Intent intent,
			BroadcastReceiver resultReceiver, Handler scheduler,
			int initialCode, String initialData, Bundle initialExtras)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.sendStickyOrderedBroadcast(this, intent, resultReceiver,
					scheduler, initialCode, initialData, initialExtras);
		}

		super.sendStickyOrderedBroadcast(intent, resultReceiver, scheduler,
				initialCode, initialData, initialExtras);
	}

	/**
	 * The Bitmap and stream overloads are forwarded separately.
	 */
	@Override
	public void setWallpaper(Bitmap bitmap) throws IOException
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setWallpaper(this, bitmap);
		}

		super.setWallpaper(bitmap);
	}

	/**
	 * Delegates run before super reads the stream. A delegate that reads from data first leaves
	 * less of it, or none, for super.
	 */
	@Override
	public void setWallpaper(InputStream data) throws IOException
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.setWallpaper(this, data);
		}

		super.setWallpaper(data);
	}

	@Override
	public boolean startInstrumentation(ComponentName className,
			String profileFile, Bundle arguments)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startInstrumentation(this, className, profileFile,
					arguments);
		}

		return super.startInstrumentation(className, profileFile, arguments);
	}

	/**
	 * Returns the component started, or null, as super reports it. Delegates share the Intent
	 * object with super.
	 */
	@Override
	public ComponentName startService(Intent service)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.startService(this, service);
		}

		return super.startService(service);
	}

	@Override
	public boolean stopService(Intent service)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.stopService(this, service);
		}

		return super.stopService(service);
	}

	/**
	 * Super throws IllegalArgumentException for a connection that was never bound, but only after
	 * every delegate has been notified.
	 */
	@Override
	public void unbindService(ServiceConnection conn)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.unbindService(this, conn);
		}

		super.unbindService(conn);
	}

	/**
	 * Mirrors registerReceiver. Super throws IllegalArgumentException for a receiver that is not
	 * registered, again after all delegates have run.
	 */
	@Override
	public void unregisterReceiver(BroadcastReceiver receiver)
	{
		for (ActivityDelegate delegate : mDelegates)
		{
			delegate.unregisterReceiver(this, receiver);
		}

		super.unregisterReceiver(receiver);
	}
}
