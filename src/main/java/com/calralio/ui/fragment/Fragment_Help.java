/*
 * Shows the help screen: a scroll view with an overscroll effect and three text entries that each
 * open a link stored in string resources through an ACTION_VIEW intent. On each resume the toolbar
 * is set to show only its back entry, and onPause clears anything pending on the class's
 * main-thread handler.
 */
package com.calralio.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class Fragment_Help extends Fragment {

    /**
     * Main-thread handler, static so every instance shares it; onPause removes anything posted to
     * it.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    /**
     * Keeps the toolbar visible but shows only the back entry, hiding the maintainer, door and
     * settings entries that the customer screen shows.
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
        final View rootView = inflater.inflate(R.layout.fragment_help, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = sharedPreferences.edit();
        editor.apply();
        // Adds an elastic overscroll effect to the help text's scroll view.
        OverScrollDecoratorHelper.setUpOverScroll((ScrollView) rootView.findViewById(R.id.scrollView));
        Initialize_Clicks(rootView);
        return rootView;
    }

    private void Initialize_Clicks(final View view) {
        view.findViewById(R.id.txt_conference_paper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read from string resources, so it can change without code changes;
                // startActivity hands it to whichever app handles ACTION_VIEW for that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.getResources().getString(R.string.conference_paper_link)));
                startActivity(intent);
            }
        });
        view.findViewById(R.id.txt_srs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.getResources().getString(R.string.srs_link)));
                startActivity(intent);
            }
        });
        view.findViewById(R.id.txt_sdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.getResources().getString(R.string.sdd_link)));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initializeToolbar();
    }

    @Override
    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
