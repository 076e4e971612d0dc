/*
 * Exercises MainActivity under Robolectric by launching it, clicking menu and picker buttons,
 * touching the gun layout and pressing back, then advancing the main looper and reading shadows of
 * views, media players, the vibrator, toasts and logs. The @Before hook routes every created
 * MediaPlayer and every loaded data source into the players and loaded lists in creation order, so
 * tests pick a weapon's sound by list index. Casing views are counted by a hierarchy listener on
 * the bullets group, which the tests install after choosing a weapon. JUnit builds a new instance
 * for each test, so these lists and counters start empty every time.
 */
package com.misatra.weapongun2;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Data sources in the order their media info was requested; the launch test compares all ten
     * entries, so any change in how the activity prepares its sounds shows up here.
     */
    private final List<DataSource> loaded = new ArrayList<>();
    /**
     * Players in creation order; the tests use index n-1 for the shot sound of weapons 2, 3, 5 and
     * 7, and index 7 (loop) and 9 (bolt) for weapon 8.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Runs before each test so the static shadow hooks write into this instance's lists rather
     * than into those of an earlier test.
     */
    @Before
    public void mediaLengths() {
        // The host's part: Robolectric's MediaPlayer plays only media whose length it is told.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            loaded.add(source);
            // Duration 300 ms with no preparation delay, so players are prepared at once and a
            // seek to 200 stays inside the media.
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private void launch() {
        // setup() drives create, start, postCreate, resume and visible, so permission requests and
        // sound loading in start-up have already run.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    /**
     * The event is dispatched at the gun layout at (10, 10) with zero times; whichever listener
     * the activity put on that view or its children receives it.
     */
    private void touch(int action) {
        view(R.id.gun_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /**
     * Both down and up are sent, so the activity sees a full back press whether it acts on the key
     * down or the key up.
     */
    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * idleFor moves the clock forward and runs every task due by then; wait(0) runs only the tasks
     * already due.
     */
    private void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Gives the resource id the ImageView's drawable was built from, so it only works for
     * drawables created from resources.
     */
    private int drawn(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Counts only INVISIBLE bullets; a GONE bullet would not be counted.
     */
    private int hiddenBullets() {
        int hidden = 0;
        for (int id : new int[]{R.id.bullet1, R.id.bullet2, R.id.bullet3, R.id.bullet4, R.id.bullet5, R.id.bullet6}) {
            if (view(id).getVisibility() == View.INVISIBLE) hidden++;
        }
        return hidden;
    }

    private ShadowVibrator vibrator() {
        return shadowOf(activity.getSystemService(Vibrator.class));
    }

    /** Records the casings that stopGun adds to bullets, and counts those removed again. */
    private final List<Integer> casings = new ArrayList<>();
    private int casingsRemoved;
    private View lastRemoved;

    /**
     * Replaces any hierarchy listener already on the bullets group, and assumes each added child
     * is an ImageView whose drawable came from a resource, or the cast fails.
     */
    private void watchCasings() {
        ((ViewGroup) view(R.id.bullets)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                casings.add(shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                casingsRemoved++;
                lastRemoved = child;
            }
        });
    }

    private DataSource sound(int id) {
        // Matches the android.resource URI form the activity gives each player, so equality with
        // the recorded DataSource entries compares these strings.
        return DataSource.toDataSource("android.resource://com.misatra.weapongun2/" + id);
    }

    @Test
    public void launchShowsMenuLoadsSoundsAndAsksForVibrate() {
        launch();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(activity.getDelegate().hasWindowFeature(Window.FEATURE_NO_TITLE));
        assertEquals(View.VISIBLE, view(R.id.menu).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.inner_layout).getVisibility());
        assertEquals(Arrays.asList(sound(R.raw.snd_gun_1), sound(R.raw.snd_gun_2), sound(R.raw.snd_gun_1),
                sound(R.raw.snd_gun_2), sound(R.raw.snd_gun_1), sound(R.raw.snd_gun_2), sound(R.raw.snd_gun_7_2),
                sound(R.raw.snd_gun_8_2), sound(R.raw.snd_gun_7_1), sound(R.raw.snd_gun_8_1)), loaded);
        // The request code must be 1, because the result tests below answer with code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.VIBRATE}, request.requestedPermissions);
        assertEquals(1, request.requestCode);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void launchShowsToastInsteadOfRequestWhenRationaleIsDue() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before launch because the rationale check happens during start-up; when it is due, a
        // toast replaces the request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.VIBRATE, true);
        launch();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(activity.getString(R.string.permission_need), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedAnswerShowsGrantedToast() {
        launch();
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.VIBRATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.permission_granted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedOrEmptyAnswerShowsNotGrantedToast() {
        launch();
        String[] both = {Manifest.permission.VIBRATE, Manifest.permission.CAMERA};
        // One denied entry among granted ones is enough for the not-granted toast.
        activity.onRequestPermissionsResult(1, both, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_notgranted), ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion can only pass on a toast shown by the empty answer.
        ShadowToast.reset();
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(activity.getString(R.string.permission_notgranted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startShowsPicker() {
        launch();
        click(R.id.button1_start);
        assertEquals(View.INVISIBLE, view(R.id.menu).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.inner_layout).getVisibility());
    }

    @Test
    public void moreGamesOpensStoreSearch() {
        launch();
        click(R.id.button2_more);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://search?q=pub:SampleStudio"), intent.getData());
    }

    @Test
    public void moreGamesFallsBackToWebPageWithoutStore() {
        launch();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
        // that nothing resolves; only this web page intent has a resolver, so the store intent
        // fails and the activity must fall back to the page.
        Uri page = Uri.parse("http://play.google.com/store/search?q=pub:SampleStudio");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.button2_more);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void choosingWeaponShowsItsGunFlashAndMagazine() {
        launch();
        // Expected flash geometry in terms of screen height H: for instance with H = 800, weapon 7
        // gets height (int)(0.4 * 800) = 320 and width (int)(0.4 * 800 * 32 / 48) = (int)213.33 =
        // 213.
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        click(R.id.button1_start);
        click(R.id.choose3);
        assertEquals(View.INVISIBLE, view(R.id.inner_layout).getVisibility());
        assertEquals(R.drawable.gun_3, drawn(R.id.gunimg));
        assertEquals(R.drawable.fir_3, drawn(R.id.gunfire));
        assertEquals(View.INVISIBLE, view(R.id.gunfire).getVisibility());
        assertEquals(width * 0.8f, view(R.id.gunfire).getX(), 0.5f);
        assertEquals(height * 0.03f, view(R.id.gunfire).getY(), 0.5f);
        assertEquals((int) (height * 0.3), view(R.id.gunfire).getLayoutParams().height);
        assertEquals(R.drawable.pis_2, drawn(R.id.bullet1));
        assertEquals(R.drawable.pis_2, drawn(R.id.bullet6));

        // Back from the gun screen goes to the menu, so start has to be clicked again before the
        // next weapon can be chosen.
        back();
        click(R.id.button1_start);
        click(R.id.choose7);
        assertEquals(R.drawable.gun_7, drawn(R.id.gunimg));
        assertEquals(R.drawable.fir_7, drawn(R.id.gunfire));
        assertEquals(height * 0.23f, view(R.id.gunfire).getY(), 0.5f);
        RelativeLayout.LayoutParams flash = (RelativeLayout.LayoutParams) view(R.id.gunfire).getLayoutParams();
        assertEquals((int) (height * 0.4), flash.height);
        assertEquals((int) (height * 0.4 * 32 / 48), flash.width);
        assertEquals(R.drawable.aut_2, drawn(R.id.bullet1));
        assertEquals(R.drawable.aut_2, drawn(R.id.bullet6));
    }

    @Test
    public void singleShotFlashesPlaysVibratesAndDropsCasing() {
        launch();
        click(R.id.button1_start);
        click(R.id.choose2);
        watchCasings();
        for (int shot = 1; shot <= 2; shot++) {
            // Moves the shot sound to 200 ms so the later position-0 check shows the shot rewound
            // it.
            players.get(1).seekTo(200);
            wait(0);
            touch(MotionEvent.ACTION_DOWN);
            // For weapon 2 a down and up fire exactly one shot; the immediate checks show the
            // fired image, flash, 100 ms vibration and hidden bullet, while its casing is still
            // not added.
            touch(MotionEvent.ACTION_UP);
            wait(0);
            assertEquals(R.drawable.gun_2_1, drawn(R.id.gunimg));
            assertEquals(View.VISIBLE, view(R.id.gunfire).getVisibility());
            assertTrue(players.get(1).isPlaying());
            assertEquals(0, players.get(1).getCurrentPosition());
            assertEquals(shot, hiddenBullets());
            assertEquals(View.INVISIBLE, view(shot == 1 ? R.id.bullet1 : R.id.bullet2).getVisibility());
            assertEquals(100, vibrator().getMilliseconds());
            assertEquals(shot - 1, casings.size());

            // Within 300 ms the gun and flash are restored and the casing (pis_1) is added,
            // animated to the screen bottom with a 720 degree turn, and removed again.
            wait(300);
            assertEquals(R.drawable.gun_2, drawn(R.id.gunimg));
            assertEquals(View.INVISIBLE, view(R.id.gunfire).getVisibility());
            assertEquals(shot, casings.size());
            assertEquals(R.drawable.pis_1, (int) casings.get(shot - 1));
            assertEquals(shot, casingsRemoved);
            assertEquals(activity.getResources().getDisplayMetrics().heightPixels, lastRemoved.getY(), 0.5f);
            assertEquals(720f, lastRemoved.getRotation(), 0f);
        }
    }

    @Test
    public void magazineRefillsAfterSixthShot() {
        launch();
        click(R.id.button1_start);
        click(R.id.choose1);
        // Five shots each followed by 300 ms of idling hide five bullets; the sixth hides all six,
        // and the next 300 ms bring every bullet back.
        for (int shot = 1; shot <= 5; shot++) {
            touch(MotionEvent.ACTION_DOWN);
            wait(300);
        }
        assertEquals(5, hiddenBullets());
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(6, hiddenBullets());
        wait(300);
        assertEquals(0, hiddenBullets());
    }

    // In the default PAUSED looper mode Robolectric's main looper hangs at the first auto-fire tick.
    @Test
    @LooperMode(LooperMode.Mode.LEGACY)
    public void holdingAutoWeaponFiresEveryTickUntilRelease() {
        launch();
        click(R.id.button1_start);
        click(R.id.choose8);
        watchCasings();
        // Weapon 8 uses three sounds; the middle one (index 8) must stay silent during this whole
        // sequence.
        MediaPlayer loop = players.get(7);
        MediaPlayer bolt = players.get(9);
        // A single down fires the first shot at once, starts the looping sound and a vibration
        // pattern {0, 100, 200} that repeats from index 0.
        touch(MotionEvent.ACTION_DOWN);
        assertTrue(loop.isPlaying());
        assertTrue(loop.isLooping());
        assertEquals(R.drawable.gun_8_1, drawn(R.id.gunimg));
        assertEquals(1, hiddenBullets());
        assertArrayEquals(new long[]{0, 100, 200}, vibrator().getPattern());
        assertEquals(0, vibrator().getRepeat());

        // Two 300 ms ticks fire two more shots, so three bullets are hidden but only two casings
        // exist: each casing lags one shot behind.
        wait(300);
        wait(300);
        assertEquals(Arrays.asList(R.drawable.aut_1, R.drawable.aut_1), casings);
        assertEquals(3, hiddenBullets());
        assertEquals(R.drawable.gun_8_1, drawn(R.id.gunimg));
        assertTrue(vibrator().isVibrating());

        // Release stops the loop, plays the bolt sound, cancels vibration and adds the third
        // casing, matching the three shots fired.
        touch(MotionEvent.ACTION_UP);
        assertFalse(loop.isPlaying());
        assertTrue(bolt.isPlaying());
        assertFalse(players.get(8).isPlaying());
        assertTrue(vibrator().isCancelled());
        assertEquals(3, casings.size());
        assertEquals(R.drawable.gun_8, drawn(R.id.gunimg));
        assertEquals(View.INVISIBLE, view(R.id.gunfire).getVisibility());

        // After release no tick fires: 600 ms later neither casings nor hidden bullets have grown.
        wait(600);
        assertEquals(3, casings.size());
        assertEquals(3, hiddenBullets());
    }

    @Test
    @LooperMode(LooperMode.Mode.LEGACY)
    public void cancelledHoldOrLeavingStopsAutoFire() {
        launch();
        click(R.id.button1_start);
        click(R.id.choose7);
        watchCasings();
        // A cancel ends the hold like a release, so only the first shot's casing appears and the
        // sound and vibration stop.
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_CANCEL);
        wait(600);
        assertEquals(1, casings.size());
        assertFalse(players.get(6).isPlaying());
        assertFalse(vibrator().isVibrating());

        touch(MotionEvent.ACTION_DOWN);
        // Leaving the activity while holding also stops the auto fire, and no casing is added even
        // for the second shot.
        controller.pause().stop();
        wait(600);
        assertEquals(1, casings.size());
        assertFalse(players.get(6).isPlaying());
        assertFalse(vibrator().isVibrating());
    }

    @Test
    public void backReturnsToMenuAndResetsThenCloses() {
        launch();
        click(R.id.button1_start);
        click(R.id.choose3);
        watchCasings();
        // Back during a shot of weapon 3 resets everything: menu and picker visible, flash hidden,
        // all bullets shown, sound paused and no casing added later.
        touch(MotionEvent.ACTION_DOWN);
        back();
        assertEquals(View.VISIBLE, view(R.id.menu).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.inner_layout).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.gunfire).getVisibility());
        assertEquals(0, hiddenBullets());
        assertFalse(players.get(2).isPlaying());
        wait(300);
        assertTrue(casings.isEmpty());
        // The gun layout still takes touches behind the menu, and the first weapon's fired image
        // is shown after the reset.
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.gun_1_1, drawn(R.id.gunimg));

        // A back press while the menu is already shown finishes the activity.
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everySecondCountAsksForAnAd() {
        launch();
        click(R.id.button1_start);
        // Counts calls logged under the GAdv tag: none after start, one after choosing, still one
        // after back, and two after start again.
        assertEquals(0, ShadowLog.getLogsForTag("GAdv").size());
        click(R.id.choose4);
        assertEquals(1, ShadowLog.getLogsForTag("GAdv").size());
        back();
        assertEquals(1, ShadowLog.getLogsForTag("GAdv").size());
        click(R.id.button1_start);
        assertEquals(2, ShadowLog.getLogsForTag("GAdv").size());
    }

    @Test
    public void stoppingPausesPlayingSounds() {
        launch();
        click(R.id.button1_start);
        click(R.id.choose5);
        // Touching with weapon 5 starts its shot sound, which stop must pause.
        touch(MotionEvent.ACTION_DOWN);
        assertTrue(players.get(4).isPlaying());
        controller.pause().stop();
        assertFalse(players.get(4).isPlaying());
    }
}
