/*
 * Static helpers shared across screens: they build a change message from coin counts, put
 * fragments into the container R.id.fragment_place, and show timed toasts and a drop-down warning.
 * Every fragment and toast method wraps its work in runOnUiThread. The fragment methods first hide
 * the current drop-down and pick animations through setFragmentAnimation. They use the fragment's
 * class name as both tag and back-stack name, and log the back stack before the change and again
 * 400 ms later through the shared main-looper handler. The static fields dropDownWarning and
 * animateDropDown are shared state: showToastWithTimer writes both, and hideToast reads the first.
 */
package com.calralio.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;

import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.calralio.R;
import com.calralio.custom_views.DropDownWarning;
import com.calralio.custom_views.animation_toast.Style;
import com.calralio.custom_views.animation_toast.SuperActivityToast;

import java.io.Serializable;
import java.util.List;

public class StaticsMethods {
    /**
     * The drop-down most recently built by showToastWithTimer; it stays null until that runs,
     * which is why hideToast checks it.
     */
    public static DropDownWarning dropDownWarning;
    private static int mLatitude;
    private static int mLongitude;
    /**
     * Created when the class loads and bound to the main looper, so runnables posted here run on
     * the UI thread and may touch views.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());//bound to the main looper
    /**
     * Gate for showToastWithTimer: a static boolean starts false, so no drop-down appears until
     * other code sets it true; after each show it is set back to true 4500 ms after showing.
     */
    public static boolean animateDropDown;

    /**
     * build string to show user what he get
     */
    public static String BuildStringReturnValue(List<Long> change) {
        String message = "";
        // A non-empty list must hold at least four counts in the order one ringgit, fifty, twenty,
        // ten cent, because index 3 is read inside this branch; an empty list returns an empty
        // string.
        if (change.size() != 0) { //coin was shown this way[1Rm,2*50cent,0*20cent,0*10cent]
            if (change.get(0) != 0)
                message = change.get(0) + " of one ringgit";

            // Zero counts are skipped, and ' & ' is added only when text already exists: [1,2,0,0]
            // gives '1 of one ringgit & 2 of fifty cent', while [0,0,3,0] gives '3 of twenty
            // cent'.
            if (change.get(1) != 0)
                message = message.equals("") ? new StringBuilder().append(message).append(change.get(1)).append(" of fifty cent").toString() : new StringBuilder().append(message).append(" & ").append(change.get(1)).append(" of fifty cent").toString();

            if (change.get(2) != 0)
                message = message.equals("") ? new StringBuilder().append(message).append(change.get(2)).append(" of twenty cent").toString() : new StringBuilder().append(message).append(" & ").append(change.get(2)).append(" of twenty cent").toString();

            if (change.get(3) != 0)
                message = message.equals("") ? new StringBuilder().append(message).append(change.get(3)).append(" of ten cent").toString() : new StringBuilder().append(message).append(" & ").append(change.get(3)).append(" of ten cent").toString();
        }

        return message;
    }

    /**
     * To add a fragment using [android.support.v4] fragment
     */
    public static void FragmentAdd(final Fragment fragmentContent, final AppCompatActivity activity, final String BACK_PRESSED, final boolean addToStack, final boolean isAddition) {
        // runOnUiThread runs the body at once when already on the UI thread, or posts it there
        // otherwise, since FragmentManager work must happen on that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StaticsMethods.hideToast();
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                ft = setFragmentAnimation(BACK_PRESSED, ft);

                Log.i("STACK ", " BEFORE");
                LogFragmentStack(activity);

                Log.i("STACKnotHere ", (activity.getSupportFragmentManager().findFragmentByTag(fragmentContent.getClass().getName()) == null) + "");

                // The back-stack name and the tag are both the class name, which isFragmentInStack
                // matches later. A fragment added with addToStack false gets no entry, so this
                // check won't find it and a later call adds another instance.
                if (addToStack && !isFragmentInStack(activity, fragmentContent.getClass().getName())) {
                    Log.i("STACKaddToStack ", "ADD");
                    ft.addToBackStack(fragmentContent.getClass().getName());
                }

                if (!isFragmentInStack(activity, fragmentContent.getClass().getName())) {
                    Log.i("fragment", " fragment not exist");

                    ft.add(R.id.fragment_place, fragmentContent, fragmentContent.getClass().getName());
                    // commitAllowingStateLoss lets the add go through even after the activity
                    // saved its state; the change is then lost if that saved state is restored.
                    ft.commitAllowingStateLoss();

                } else {
                    Log.i("fragment", " fragment exist");
                    Log.i("fragmentTagg", fragmentContent.getClass().getName());

                    // Flag 0 pops every entry above the one with this name but keeps that entry,
                    // so the existing instance returns to the top and fragmentContent itself is
                    // not used.
                    fm.popBackStackImmediate(fragmentContent.getClass().getName(), 0);
                }

                // Logs the stack again after 400 ms, giving the asynchronous commit time to run
                // first.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Log.i("STACK ", " AFTER");
                        LogFragmentStack(activity);
                    }
                }, 400);
            }
        });
    }

    /**
     * To add a fragment using [android.support.v4] fragment
     */
    public static void FragmentAddWithBundle(final Fragment fragmentContent, final AppCompatActivity activity, final String BACK_PRESSED, final boolean addToStack, final Serializable data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StaticsMethods.hideToast();
                Bundle bundle = new Bundle();
                // The data is stored under the fragment's class name, so the fragment must read
                // its argument back with that same key.
                bundle.putSerializable(fragmentContent.getClass().getName(), data);
                fragmentContent.setArguments(bundle);

                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                ft = setFragmentAnimation(BACK_PRESSED, ft);

                Log.i("STACK ", " BEFORE");
                LogFragmentStack(activity);

                Log.i("STACKnotHere ", (activity.getSupportFragmentManager().findFragmentByTag(fragmentContent.getClass().getName()) == null) + "");

                if (addToStack && !isFragmentInStack(activity, fragmentContent.getClass().getName())) {
                    Log.i("STACKaddToStack ", "ADD");
                    ft.addToBackStack(fragmentContent.getClass().getName());
                }

                if (!isFragmentInStack(activity, fragmentContent.getClass().getName())) {
                    Log.i("fragment", " fragment not exist");

                    ft.add(R.id.fragment_place, fragmentContent, fragmentContent.getClass().getName());
                    ft.commitAllowingStateLoss();

                } else {
                    Log.i("fragment", " fragment exist");
                    Log.i("fragmentTagg", fragmentContent.getClass().getName());
                    //only to highlight the last fragment , we did not add new one
                    fm.popBackStackImmediate(fragmentContent.getClass().getName(), 0);
                }

                handler.postDelayed(new Runnable() {
                    public void run() {
                        Log.i("STACK ", " AFTER");
                        LogFragmentStack(activity);
                    }
                }, 400);
            }
        });
    }

    /**
     * To replace a fragment using [android.support.v4] fragment
     */
    public static void FragmentReplace(final Fragment fragmentContent, final AppCompatActivity activity, final String BACK_PRESSED, final boolean addToStack, final boolean isAddition) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StaticsMethods.hideToast();
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                ft = setFragmentAnimation(BACK_PRESSED, ft);

                Log.i("STACK ", " BEFORE");
                LogFragmentStack(activity);

                Log.i("STACKnotHere ", "" + !isFragmentInStack(activity, fragmentContent.getClass().getName()));

                if (addToStack && !isFragmentInStack(activity, fragmentContent.getClass().getName())) {
                    Log.i("STACKaddToStack ", "ADD");
                    ft.addToBackStack(fragmentContent.getClass().getName());
                }

                // Unlike FragmentAdd, there is no branch for an existing entry: if the class name
                // is already on the back stack, nothing is replaced or popped.
                if (!isFragmentInStack(activity, fragmentContent.getClass().getName())) {
                    Log.i("fragment", " fragment not exist");

                    // replace removes the fragments currently in R.id.fragment_place before adding
                    // this one; back press restores them only if this transaction went on the back
                    // stack.
                    ft.replace(R.id.fragment_place, fragmentContent, (fragmentContent.getClass().getName()));
                    ft.commitAllowingStateLoss();

                }

                handler.postDelayed(new Runnable() {
                    public void run() {
                        Log.i("STACK ", " AFTER");
                        LogFragmentStack(activity);
                    }
                }, 400);
            }
        });
    }

    /**
     * To replace a fragment using [android.support.v4] fragment
     */
    public static void FragmentReplaceWithBundle(final Fragment fragmentContent, final AppCompatActivity activity, final String BACK_PRESSED, final boolean addToStack, final Serializable data) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StaticsMethods.hideToast();
                Bundle bundle = new Bundle();
                bundle.putSerializable(fragmentContent.getClass().getName(), data);
                fragmentContent.setArguments(bundle);

                Log.i("STACKnotHere ", " BEFORE");
                LogFragmentStack(activity);

                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                ft = setFragmentAnimation(BACK_PRESSED, ft);

                Log.i("STACKnotHere ", "" + !isFragmentInStack(activity, fragmentContent.getClass().getName()));

                // With addToStack true, an entry is always added, even when one with this name
                // already exists, so the stack can hold several entries with the same name.
                if (addToStack) {
                    Log.i("STACKaddToStack ", " FIRST ADD");
                    ft.addToBackStack(fragmentContent.getClass().getName());
                } else if (addToStack && !isFragmentInStack(activity, fragmentContent.getClass().getName())) {
                    Log.i("STACKaddToStack ", "ADD");
                    ft.addToBackStack(fragmentContent.getClass().getName());
                }

                if (!isFragmentInStack(activity, fragmentContent.getClass().getName())) {
                    Log.i("fragment", " fragment not exist");
                } else {
                    Log.i("fragment", " fragment exist");
                    Log.i("fragmentTagg", fragmentContent.getClass().getName());
                }

                // Here the replace always happens, whether or not the class name is already on the
                // stack; the checks above only write logs.
                ft.replace(R.id.fragment_place, fragmentContent, (fragmentContent.getClass().getName()));
                ft.commitAllowingStateLoss();

                handler.postDelayed(new Runnable() {
                    public void run() {
                        Log.i("STACKnotHere ", " AFTER");
                        LogFragmentStack(activity);
                    }
                }, 400);
            }
        });
    }

    /**
     * To Hide toast dropDown from everywhere
     */
    public static void hideToast() {
        // Does nothing until showToastWithTimer has built a drop-down, so the fragment methods can
        // call it at any time.
        if (dropDownWarning != null)
            dropDownWarning.hide();
    }

    /**
     * Check if the required fragment is visible or not
     */
    public static boolean isFragmentVisible(final AppCompatActivity activity, final String name) {
        // True only when a fragment with this tag is attached and currently visible; a fragment
        // that is attached but hidden or covered gives false.
        return activity.getSupportFragmentManager().findFragmentByTag(name) != null && activity.getSupportFragmentManager().findFragmentByTag(name).isVisible();

    }

    /**
     * Check if the required fragment is currently in stack
     */
    public static boolean isFragmentInStack(final AppCompatActivity activity, String fragmentTagName) {
        boolean isInStack = false;
        FragmentManager fm = activity.getSupportFragmentManager();
        // An empty stack gives false.
        if (fm.getBackStackEntryCount() == 0) {
            isInStack = false;
        } else {
            // Scans from the bottom entry upward and stops at the first entry that is null or has
            // no name, returning false even if a later entry matches: with names [A, null, B],
            // searching for B gives false.
            for (int entry = 0; entry < fm.getBackStackEntryCount(); entry++) {
                if (fm.getBackStackEntryAt(entry) == null) {
                    isInStack = false;
                    break;
                } else if (fm.getBackStackEntryAt(entry).getName() == null) {
                    isInStack = false;
                    break;
                } else if (fm.getBackStackEntryAt(entry).getName().equals(fragmentTagName)) {
                    isInStack = true;
                    break;
                }
            }
        }

        return isInStack;
    }

    /**
     * log back Stack tags as defined
     */
    private static void LogFragmentStack(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();

        for (int entry = 0; entry < fm.getBackStackEntryCount(); entry++) {
            // Each line shows the index and the entry name, with ': No Tag' for entries added
            // under a null name.
            Log.i("STACKfragmentTag ", entry + ((fm.getBackStackEntryAt(entry) == null ? ": Null Fragment" : (fm.getBackStackEntryAt(entry).getName() == null ? ": No Tag" : ": " + fm.getBackStackEntryAt(entry).getName())) + ""));
        }
    }

    /**
     * set fragment animation
     */
    private static FragmentTransaction setFragmentAnimation(String typeAnimation, FragmentTransaction ft) {
        // typeAnimation must not be null, since equals is called on it; a string that matches none
        // of the keys leaves the transaction's default animations.
        if (typeAnimation.equals(StaticsNames.Animation_FADE)) {
            // The four resources are enter, exit, pop-enter and pop-exit; the last two play when
            // this entry is popped off the back stack.
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        } else if (typeAnimation.equals(StaticsNames.Animation_Swipe_to_right)) {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (typeAnimation.equals(StaticsNames.Animation_Swipe_to_left)) {
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (typeAnimation.equals(StaticsNames.Animation_Top_To_Bottom)) {
            ft.setCustomAnimations(R.anim.slide_in_top_to_bottom, R.anim.slide_out_top_to_bottom, R.anim.slide_in_top_to_bottom, R.anim.slide_out_top_to_bottom);
        } else if (typeAnimation.equals(StaticsNames.Animation_Bottom_To_Top)) {
            // Entering slides bottom to top, while the pop pair reuses the top-to-bottom
            // resources.
            ft.setCustomAnimations(R.anim.slide_bottom_to_top, R.anim.slide_out_bottom_to_top, R.anim.slide_in_top_to_bottom, R.anim.slide_out_top_to_bottom);
        }
        return ft;
    }

    /**
     * Shows a short green animated toast
     */
    public static void showMaterialToast_Animate_Green(final Context context, final String message) {

        ((AppCompatActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // The context must be an AppCompatActivity because of the cast above; the font is
                // loaded from assets again on each call.
                Typeface font = Typeface.createFromAsset(context.getAssets(), StaticsNames.AppFontPath);

                // Shown for 2000 ms; the Long variant below differs only in its 4500 ms duration.
                SuperActivityToast.create(context, new Style(), 1)
                        .setProgressBarColor(Color.WHITE)
                        .setText(message)
                        .setTypeface(font)
                        .setDuration(2000)
                        .setFrame(3)
                        .setColor(PaletteUtils.getSolidColor("4CAF50"))
                        .setAnimations(4).show();

            }
        });
    }

    /**
     * Shows a long green animated toast
     */
    public static void showMaterialToast_Animate_Green_Long(final Context context, final String message) {
        ((AppCompatActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {


                Typeface font = Typeface.createFromAsset(context.getAssets(), StaticsNames.AppFontPath);

                SuperActivityToast.create(context, new Style(), 1)
                        .setProgressBarColor(Color.WHITE)
                        .setText(message)
                        .setTypeface(font)
                        .setDuration(4500)
                        .setFrame(3)
                        .setColor(PaletteUtils.getSolidColor("4CAF50"))
                        .setAnimations(4).show();

            }
        });
    }

    /**
     * Same as the short green toast, with 2000 ms and a different colour string; a context that is
     * not an AppCompatActivity makes the cast throw ClassCastException.
     */
    public static void showMaterialToast_Animate_Red(final Context context, final String message) {
        ((AppCompatActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Typeface font = Typeface.createFromAsset(context.getAssets(), StaticsNames.AppFontPath);

                SuperActivityToast.create(context, new Style(), 1)
                        .setProgressBarColor(Color.WHITE)
                        .setText(message)
                        .setTypeface(font)
                        .setDuration(2000)
                        .setFrame(3)
                        .setColor(PaletteUtils.getSolidColor("F44336"))
                        .setAnimations(4).show();

            }
        });
    }

    /**
     * One of dropDown is used here
     */
    public static void showToastWithTimer(final Context context, final View parent, final String text) {
        ((AppCompatActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared at once, so calls that arrive before the gate reopens are
                // dropped instead of stacking several drop-downs.
                if (animateDropDown) {
                    animateDropDown = false;

                    // Replaces the shared reference, so hideToast, which the fragment methods
                    // call, hides this drop-down.
                    dropDownWarning = new DropDownWarning.Builder(context, (ViewGroup) parent)
                            .animationLength(1000)
                            .interpolatorIn(new AnticipateOvershootInterpolator())
                            .interpolatorOut(new AnticipateOvershootInterpolator())
                            .textHeight(140)
                            .message(text)
                            .foregroundColor(Color.WHITE)
                            .backgroundColor(ContextCompat.getColor(context, R.color.whitegray))
                            .build();

                    // Timeline from the call: built at once, shown after 400 ms, hidden 4000 ms
                    // later (at 4400 ms), and the gate reopened at 4900 ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("showToastTimer ", "show");
                            Log.i("isActivated: ", dropDownWarning.isActivated() + "");
                            // The inner runnables read the static field when they run, so they act
                            // on whatever drop-down the field holds at that moment.
                            dropDownWarning.show();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("showToastTimer ", "hide ");
                                    dropDownWarning.hide();
                                }
                            }, 4000);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animateDropDown = true;
                                }
                            }, 4500);

                        }
                    }, 400);
                }
            }
        });
    }

    /**
     * set the recent apps title, icon and color
     */
    public static void updatingRecentUi(AppCompatActivity activity) {
        // Task descriptions exist from API 21 (LOLLIPOP) onward; on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The bitmap is decoded on each call, then passed to the task description together
            // with the app name and the primary colour.
            Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_white);
            activity.setTaskDescription(new ActivityManager.TaskDescription(activity.getResources().getString(R.string.app_name), icon, ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary)));
        }
    }
}
