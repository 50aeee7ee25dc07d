package com.example.refugiacraft;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

/**
 * Implements NameDialog.NameDialogListener so the name dialog can hand the entered name back
 * through applyTexts.
 */
public class MainActivity extends AppCompatActivity implements NameDialog.NameDialogListener {
    // Sound played when the player name is tapped.
    public static MediaPlayer villagerOk;

    // Name of the PREF used to identify the prefs.xml inside the apps files.
    public static final String mypreference = "mypref";
    /**
     * The preference file name and this key are also declared in the fragments, so keep all copies
     * equal.
     */
    public static final String Name = "nameKey";
    /**
     * HasVoted2 and HasVoted3 are assigned from this one, so all three are always 0 and change
     * together.
     */
    public static final Integer HasVoted1 = 0;
    public static final Integer HasVoted2 = HasVoted1;
    public static final Integer HasVoted3 = HasVoted2;
    private AppBarConfiguration mAppBarConfiguration;

    // Create a Shared Prefrerence object called sharedpreferences
    SharedPreferences sharedpreferences;

    private MenuItem settingsItem;
    private TextView textViewName;

    public NavController navController;

    // Update the voteIcon to a different one
    public void updateVoteIcon1(){
        settingsItem.setIcon(R.drawable.haus64);
    }

    public Intent spielerIntent;


    /**
     * Called by NameDialog with the entered name. It shows the name right away, then stores it so
     * onCreate can restore it on the next start.
     */
    @Override
    public void applyTexts(String name) {
        textViewName.setText(name);

        // Add the Spielername to the shared preferences, apply() writes it to the preferences file
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Name, name);
        // apply() writes in the background and returns at once, so the value can be read back from
        // the preferences object right after this.
        editor.apply();
    }

    // Sets the content view and loads most things like the sharedprefs and navigation tabs
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Add the name from the dialog to the textElement on the bottom left
        textViewName = findViewById(R.id.textView_Spielername);

        // Define the shared preferences group by its title to access them later
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);

        // Check if a name is already in the shared preferences and if yes apply it
        if (sharedpreferences.contains(Name)) {
            // Only reached when the key exists, so the empty default is never shown here.
            textViewName.setText(sharedpreferences.getString(Name, ""));
        }


        // Navigation tabs creation and setup
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // Separation and order of the tabs in the for the menu and the app bar configuration
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                 R.id.nav_home, R.id.nav_vote_1,
                 R.id.nav_vote_2, R.id.nav_vote_3,
                 R.id.nav_ueber_uns, R.id.nav_maps,
                 R.id.nav_events, R.id.nav_users,
                 R.id.nav_stats, R.id.nav_stream,
                 R.id.nav_contact, R.id.nav_imprint,
                 R.id.nav_market,
                 R.id.nav_games, R.id.nav_news,
                 R.id.nav_shop)
                .setDrawerLayout(drawer)
                .build();
        // This must run after setContentView, because nav_host_fragment only exists once the
        // layout is inflated.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Destinations listed in the configuration count as top level, so the bar shows the drawer
        // icon there instead of an Up arrow.
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // Eventlistener on the name field to play a sound onclick :)
        textViewName.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Every tap creates a new player, and the static field keeps only the latest one;
                // each player releases itself once its sound has finished.
                villagerOk = MediaPlayer.create(getApplicationContext(), R.raw.sound_villager);
                villagerOk.setOnCompletionListener(MediaPlayer::release);
                villagerOk.start();
            }
        });
    }

    // Sets the overflow menu at the page on the top right
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        settingsItem = menu.findItem(R.id.action_name);
        // This icon replaces whatever icon the menu resource sets for action_name.
        settingsItem.setIcon(ContextCompat.getDrawable(this , R.drawable.ic_menu_camera));
        return true;
    }

    // Opens the name dialog when the name action is clicked
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_name) {
            openDialog();
            // Returning true marks the tap as handled. Every other item goes to the default
            // handling.
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Tries the navigation back stack first and falls back to the default Up behaviour when
        // there is nothing to go back to.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }


    public void openDialog() {
        NameDialog nameDialog = new NameDialog();
        // The tag names this dialog inside the fragment manager.
        nameDialog.show(getSupportFragmentManager(), "name dialog");
    }
}
