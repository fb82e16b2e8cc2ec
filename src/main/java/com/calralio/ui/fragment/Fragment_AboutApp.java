/*
 * Shows the about screen: it inflates a scrolling layout with an overscroll effect, wires click
 * listeners that open contact and document links, and sets toolbar visibility on each resume.
 * Links come from string resources and open through ACTION_VIEW intents, while the email entry
 * opens a chooser for a send intent. The Facebook and Twitter entries first try their installed
 * apps and fall back to the plain web link.
 */
package com.calralio.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.calralio.R;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class Fragment_AboutApp extends Fragment {

    static Handler handler = new Handler(Looper.getMainLooper());

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    /**
     * Takes the inflated root so each listener can read string resources through it; it is called
     * once from onCreateView, before the view is returned.
     */
    private void Initialize_Clicks(final View rootView) {


        rootView.findViewById(R.id.txt_facebook).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String facebookUrl = rootView.getResources().getString(R.string.facebook_link);
                Uri uri = Uri.parse(facebookUrl);
                try {
                    // Looks up the installed Facebook app package. When it is present and enabled,
                    // the page opens inside it through its web-modal scheme; when disabled or not
                    // installed, the plain link is opened instead.
                    ApplicationInfo applicationInfo = getActivity().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    if (applicationInfo.enabled) {
                        facebookUrl = "fb://facewebmodal/f?href=" + facebookUrl;
                        uri = Uri.parse(facebookUrl);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                    // Thrown when the package is not installed; uri still holds the unmodified
                    // link here, because it is only reassigned after the enabled check.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
        });


        rootView.findViewById(R.id.txt_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // A view keeps only one click listener, so this registration replaces the empty one set
        // just above, and this is the one that runs.
        rootView.findViewById(R.id.txt_email).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Build intent
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("plain/text");
                String[] to = {rootView.getResources().getString(R.string.gmail_link)};
                // EXTRA_EMAIL takes an array of addresses; here it holds the single address read
                // from resources.
                intent.putExtra(Intent.EXTRA_EMAIL, to);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                // The chooser lets the user pick which mail app handles the send intent.
                startActivity(Intent.createChooser(intent, "Send mail to Developer:"));
            }
        });

        rootView.findViewById(R.id.txt_linkedin).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(rootView.getResources().getString(R.string.linkedin_link)));
                startActivity(i);
            }
        });

        rootView.findViewById(R.id.txt_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + rootView.getResources().getString(R.string.twitter_id)));
                    startActivity(twitter);
                } catch (Exception e) {
                    Intent twitter2 = new Intent(Intent.ACTION_VIEW, Uri.parse(rootView.getResources().getString(R.string.twitter_link)));
                    startActivity(twitter2);
                }
            }
        });

        rootView.findViewById(R.id.txt_conference_paper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rootView.getResources().getString(R.string.conference_paper_link)));
                startActivity(intent);
            }
        });
        rootView.findViewById(R.id.txt_srs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rootView.getResources().getString(R.string.srs_link)));
                startActivity(intent);
            }
        });
        rootView.findViewById(R.id.txt_sdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rootView.getResources().getString(R.string.sdd_link)));
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the main toolbar with its back button and hides the maintainer, door and settings
     * toolbars. getActivity() is dereferenced directly, so the fragment must be attached, which
     * holds in onResume.
     */
    private void initializeToolbar() {
        getActivity().findViewById(R.id.tToolbar).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar_maintainer).setVisibility(View.GONE);
        getActivity().findViewById(R.id.toolbar_door).setVisibility(View.GONE);
        getActivity().findViewById(R.id.toolbar_settings).setVisibility(View.GONE);
        getActivity().findViewById(R.id.toolbar_back).setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Create view
        View rootView = inflater.inflate(R.layout.fragment_about_app, container, false);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = sharedPreferences.edit();
        editor.apply();

        // The cast requires the scrollView id in fragment_about_app to be a ScrollView.
        OverScrollDecoratorHelper.setUpOverScroll((ScrollView) rootView.findViewById(R.id.scrollView));

        Initialize_Clicks(rootView);

        //View returned.
        return rootView;
    }

    @Override
    public void onPause() {
        // Drops every pending callback and message on the handler shared by all instances of this
        // class before the fragment leaves the foreground.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just at creation, so the toolbar is set again whenever this
        // screen comes back.
        initializeToolbar();
    }
}
