/*
 * Robolectric tests that start MainActivity through its full lifecycle and then check the screens,
 * the drawer, the name dialog, the villager sound and the toolbar icon. Each test starts from
 * launch, which builds the activity and drains the main looper so posted work has run before any
 * assertion. Navigation and dialog clicks post work, so each one is followed by another idle
 * before checking. A second launch inside one test reads the same SharedPreferences, which is how
 * persistence of the name is checked.
 */
package com.example.refugiacraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs create, start, resume and visible on the activity, then idles the main looper so queued
     * messages and fragment transactions have finished.
     */
    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Checks three things for a screen: the WebView's last loaded URL, that JavaScript is enabled,
     * and the toolbar title. For example, page "games" must end the URL in "?games&mobile=true".
     */
    private static void assertScreen(MainActivity activity, int webViewId, String page, String title) {
        WebView webView = activity.findViewById(webViewId);
        assertEquals("https://mc-server.example/gravel/?" + page + "&mobile=true",
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(title, ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void startShowsNewsAndNoName() {
        MainActivity activity = launch();
        assertScreen(activity, R.id.news_WebView, "news", "Neuigkeiten");
        assertEquals("", ((TextView) activity.findViewById(R.id.textView_Spielername)).getText().toString());
    }

    @Test
    public void drawerSwitchesScreensAndUpOpensIt() {
        MainActivity activity = launch();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(R.id.nav_games, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertScreen(activity, R.id.games_WebView, "games", "Minigames");
        navigationView.getMenu().performIdentifierAction(R.id.nav_shop, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertScreen(activity, R.id.shop_WebView, "shop", "Fanshop");

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertTrue(activity.onSupportNavigateUp());
        // Runs 20 steps of 50 ms, one second of simulated time. After each step computeScroll
        // advances the drawer's settling scroll, so the drawer ends fully open rather than
        // mid-animation.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Opens the dialog through the action_name menu item and idles so the fragment commit runs.
     * The fragment is found by the tag "name dialog". The text is typed but no button is clicked,
     * so the caller chooses OK or cancel.
     */
    private static AlertDialog enterName(MainActivity activity, String name) {
        shadowOf(activity).clickMenuItem(R.id.action_name);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((NameDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("name dialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.editText_Spielername)).setText(name);
        return dialog;
    }

    @Test
    public void nameDialogShowsAndStoresNameAndCancelKeepsIt() {
        MainActivity activity = launch();
        enterName(activity, "Steve").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Steve", ((TextView) activity.findViewById(R.id.textView_Spielername)).getText().toString());
        assertEquals("Steve", activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("nameKey", null));

        // A fresh activity must show the stored name, which is read from "mypref" under "nameKey".
        MainActivity relaunched = launch();
        TextView name = relaunched.findViewById(R.id.textView_Spielername);
        assertEquals("Steve", name.getText().toString());
        AlertDialog dialog = enterName(relaunched, "Alex");
        // Cancel must close the dialog and leave both the shown name and the stored "Steve"
        // unchanged, even though "Alex" was typed.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("Steve", name.getText().toString());
    }

    @Test
    public void tappingNamePlaysVillagerSound() {
        // Registers the raw resource URI with a 1000 ms duration and no preparation delay, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.example.refugiacraft/"
                + R.raw.sound_villager), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = launch();
        activity.findViewById(R.id.textView_Spielername).performClick();
        // Holds the player created by the first tap so its state can still be checked after the
        // second tap.
        MediaPlayer first = MainActivity.villagerOk;
        assertTrue(first.isPlaying());
        activity.findViewById(R.id.textView_Spielername).performClick();
        // Two seconds is longer than the 1000 ms clip, so by then the first player must have
        // reached END, that is, been released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void updateVoteIcon1ShowsHaus64() {
        MainActivity activity = launch();
        // Checks that the action_name menu icon is built from the haus64 drawable resource.
        activity.updateVoteIcon1();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(R.drawable.haus64, shadowOf(toolbar.getMenu().findItem(R.id.action_name).getIcon())
                .getCreatedFromResId());
    }
}
