/*
 * Runs the app's main screen. onCreate loads the default SharedPreferences, seeds the default
 * database on first launch, wires the toolbar buttons, and starts a timed splash that shows
 * Fragment_Customer about 7.2 seconds later. The maintainer button opens Fragment_Maintainer only
 * after a six-character password passes Password_DataHelper. The door button asks for confirmation
 * before going back, and the settings button toggles a popup leading to the about and help
 * fragments or a share chooser. Splash steps run on the static handler; onDestroy clears it and
 * resets static state kept in Fragment_Cash and Fragment_Customer.
 */
package com.calralio.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.florent37.viewanimator.ViewAnimator;
import com.calralio.R;
import com.calralio.db.Provider.DefaultDataBase;
import com.calralio.db.Provider.Password_DataHelper;
import com.calralio.ui.fragment.Fragment_AboutApp;
import com.calralio.ui.fragment.Fragment_Cash;
import com.calralio.ui.fragment.Fragment_Customer;
import com.calralio.ui.fragment.Fragment_Help;
import com.calralio.ui.fragment.Fragment_Maintainer;
import com.calralio.util.SharedOrg;
import com.calralio.util.StaticsMethods;
import com.calralio.util.StaticsNames;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so one preferences object and one editor are shared by every MainActivity instance;
     * both are assigned in onCreate.
     */
    private static SharedPreferences.Editor editor;
    private static SharedPreferences sharedPreferences;
    /**
     * Stays null until showPopup first runs. The settings button and onBackPressed read it to
     * choose between dismissing the menu and their other action.
     */
    PopupWindow popupWindow;

    /**
     * Main-looper handler. The splash runnables change views, which must happen on the UI thread.
     * onDestroy drops the ones still queued, so none runs on a destroyed activity.
     */
    public static Handler handler =new Handler(Looper.getMainLooper());
    /**
     * Every delay counts from this call, not from the previous step: background at 500 ms, logo at
     * 1000, short text at 2500, its fade at 4000, long text at 4200, exit animations at 6000,
     * splash fade at 6800 and the first fragment at 7200. Changing one delay does not shift the
     * others, so steps can overlap; the long text starts fading in 200 ms before the short text's
     * 400 ms fade ends.
     */
    private void ShowSplash(){
        // The container is shown first so that each child made visible later appears inside it.
        findViewById(R.id.splash_ui).setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.splash_background_image).setVisibility(View.VISIBLE);
                YoYo.with(Techniques.Landing)
                        .duration(1300)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .playOn(findViewById(R.id.splash_background_image));
            }
        },500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.image_splash).setVisibility(View.VISIBLE);
                // Scales from 0 up to 1.4 and settles at 1 over 1500 ms, finishing at 2500 ms,
                // just as the text step starts.
                ViewAnimator.animate(findViewById(R.id.image_splash))
                        .scale(0.0f, 1.4f, 1f)
                        .duration(1500)
                        .start();
            }
        },1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.splash_text_vms).setVisibility(View.VISIBLE);
                ViewAnimator.animate(findViewById(R.id.splash_text_vms))
                        .slit()
                        .duration(800)
                        .start();
            }
        },2500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewAnimator.animate(findViewById(R.id.splash_text_vms))
                        .fadeOut()
                        .duration(400)
                        .start();
            }
        },4000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.splash_text_vms_long).setVisibility(View.VISIBLE);
                ViewAnimator.animate(findViewById(R.id.splash_text_vms_long))
                        .fadeIn()
                        .duration(600)
                        .start();
            }
        },4200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Reverses the logo's entry: it grows to 1.5 and then shrinks to 0 with
                // acceleration, and is gone at 6800 ms, when the whole splash starts fading.
                ViewAnimator.animate(findViewById(R.id.image_splash))
                        .scale(1f, 1.5f, 0f)
                        .duration(800)
                        .accelerate()
                        .start();
                ViewAnimator.animate(findViewById(R.id.splash_text_vms_long))
                        .zoomOut()
                        .duration(1000)
                        .start();
                ViewAnimator.animate(findViewById(R.id.splash_background_image))
                        .fadeOut()
                        .duration(1000)
                        .start();
            }
        },6000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    // This 500 ms fade ends at 7300 ms, so the fragment replacement at 6900 + 300
                    // = 7200 ms begins during its last 100 ms.
                    ViewAnimator.animate(findViewById(R.id.splash_ui))
                            .fadeOut()
                            .duration(500)
                            .start();
            }
        },6800);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    initializeFragment();
            }
        },6900+300);
    }
    private void initializeActionBar() {
        // setSupportActionBar throws IllegalStateException when the window already supplies an
        // action bar, so the layout toolbar is installed only when none exists.
        if (getSupportActionBar() == null) {
            Toolbar toolbar = findViewById(R.id.toolbar_activity_main);
            setSupportActionBar(toolbar);
        }
    }
    private void initializeActionBarClick() {
        findViewById(R.id.toolbar_maintainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogPassword();
            }
        });
        findViewById(R.id.toolbar_door).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogUnlockDoor();

            }
        });

        findViewById(R.id.toolbar_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping settings toggles the menu: a second tap dismisses an open popup instead
                // of stacking another one.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopup();
                }

            }
        });
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    private void initializeFragment() {
        StaticsMethods.FragmentReplace(new Fragment_Customer(),MainActivity.this,StaticsNames.Animation_FADE,false,false);
    }
    private void initializeToolbar() {
        findViewById(R.id.tToolbar).setVisibility(View.VISIBLE);

        findViewById(R.id.toolbar_maintainer).setVisibility(View.VISIBLE);
        // At start only the maintainer and settings buttons show; the door and back buttons stay
        // hidden.
        findViewById(R.id.toolbar_door).setVisibility(View.GONE);
        findViewById(R.id.toolbar_settings).setVisibility(View.VISIBLE);
        findViewById(R.id.toolbar_back).setVisibility(View.GONE);


    }
    private void showDialogPassword() {
        // Both fonts are loaded from assets each time the dialog opens.
        Typeface regularFont = Typeface.createFromAsset(getAssets(), StaticsNames.AppFontPath);
        Typeface boldFont = Typeface.createFromAsset(getAssets(), StaticsNames.AppFontPath_bold);
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_title_passowrd)
                .content(R.string.dialog_content_password)
                .positiveText(R.string.dialog_positive_password)

                .negativeText(R.string.dialog_negative)


                .typeface(boldFont, regularFont)
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .titleColorRes(R.color.colorPrimary)

                .inputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .inputRangeRes(0,6,R.color.red)
                .input(R.string.hint_password, R.string.hint_prefill, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull  MaterialDialog dialog, CharSequence input) {
                        // alwaysCallInputCallback runs this on every change, including the
                        // prefilled text, so the positive button is enabled only while the input
                        // is exactly six characters. inputRangeRes(0, 6) marks longer input in
                        // red.
                        if (input.toString().length()!=6)
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        else dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                    }
                })
                .alwaysCallInputCallback()
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // autoDismiss(false) keeps the dialog open after a button press, so each
                        // button must dismiss it itself. The input text can still be read after
                        // dismissal.
                        dialog.dismiss();
                        // A new Password_DataHelper is created for each check. A correct password
                        // swaps in Fragment_Maintainer; a wrong one only shows a red toast.
                        boolean isPasswordValid =new Password_DataHelper(MainActivity.this).isPasswordValid(dialog.getInputEditText().getText().toString());
                        if (isPasswordValid){
                            StaticsMethods.showMaterialToast_Animate_Green(MainActivity.this,"The password is correct!");

                            StaticsMethods.FragmentReplace(new Fragment_Maintainer(),MainActivity.this,StaticsNames.Animation_Swipe_to_left,true,false);
                        }
                        else
                            StaticsMethods.showMaterialToast_Animate_Red(MainActivity.this,"The password is incorrect!");
                    }
                } )
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    private void showDialogUnlockDoor() {
        Typeface regularFont = Typeface.createFromAsset(getAssets(), StaticsNames.AppFontPath);
        Typeface boldFont = Typeface.createFromAsset(getAssets(), StaticsNames.AppFontPath_bold);

        new MaterialDialog.Builder(this)

                .title(R.string.dialog_title_door)
                .content(R.string.dialog_content_door)
                .positiveText(R.string.dialog_positive_door)

                .negativeText(R.string.dialog_negative)

                .typeface(boldFont, regularFont)
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .titleColorRes(R.color.colorPrimary)

                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Confirming goes back through onBackPressed, so an open popup would be
                        // closed instead of leaving the screen.
                        dialog.dismiss();
                        onBackPressed();
                    }
                } )
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup; only a press with no popup showing reaches the default
        // back handling.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
        editor= sharedPreferences.edit();
        editor.apply();
        StaticsMethods.updatingRecentUi(this);

        // The flag defaults to false, so the database is seeded only on launches before true has
        // been saved. Saving true afterwards makes later launches skip seeding.
        Boolean isFirstDataReady = sharedPreferences.getBoolean(SharedOrg.isFirstDataReady,false);
        if (!isFirstDataReady){
            //InitializeDBDefault is called only on the first run of the app
            DefaultDataBase.InitializeDBDefault(MainActivity.this);
            editor.putBoolean(SharedOrg.isFirstDataReady,true);
            editor.apply();
        }


        // These run after setContentView, which they need because they look up views in the
        // inflated layout.
        initializeActionBar();
        initializeActionBarClick();
        initializeToolbar();

        // Started last; the customer fragment does not appear until the splash's final step.
        ShowSplash();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this shared static handler,
        // so splash steps still queued never run against this destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // These static fields outlive the activity, so they are reset here. A new MainActivity
        // then starts with empty coin lists, no selected can and a zero inserted total.
        Fragment_Cash.listCoins.clear();
        Fragment_Customer.selected_can = null;
        Fragment_Customer.total_inserted = 0;
        Fragment_Customer.listCoins.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();

        StaticsMethods.animateDropDown = true;
    }

    public void showPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's size attributes are ignored and the
        // window size comes from the WRAP_CONTENT values below.
        View contentView = inflater.inflate(R.layout.pop_layout, null);

        // Each call builds a new popup and replaces the reference, so only the newest one can be
        // dismissed through popupWindow.
        popupWindow = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
// Closes the popup window when touch outside of it - when looses focus
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // Shown as a dropdown anchored below the settings button.
        popupWindow.showAsDropDown(findViewById(R.id.toolbar_settings));

        contentView.findViewById(R.id.about_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the fragment change so it does not stay open over
                // the new screen.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                StaticsMethods.FragmentReplace(new Fragment_AboutApp(), MainActivity.this, StaticsNames.Animation_Swipe_to_right, true, false);

            }
        });
        contentView.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                StaticsMethods.FragmentReplace(new Fragment_Help(), MainActivity.this, StaticsNames.Animation_Swipe_to_right, true, false);

            }
        });
        contentView.findViewById(R.id.share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type text/plain lets any app that accepts shared text receive
                // the message. createChooser shows the app list every time instead of using a
                // default app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out \"VMS\" app\nhttps://play.google.com/store/apps/details?id=com.calralio");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share link to"));
            }
        });
    }
}
