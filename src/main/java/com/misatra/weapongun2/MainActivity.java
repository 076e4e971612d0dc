/*
 * A shooting simulator screen with a start menu, eight weapon choices and a touch area that fires
 * the chosen weapon. A choose1 to choose8 button sets choose, and setChoose loads that weapon's
 * images and places its muzzle flash. A touch on gun_layout calls startGun, which shows the flash,
 * plays a sound and hides one bullet icon; stopGun then restores the idle image, drops an animated
 * casing and refills the six icons once all are hidden. Weapons 1–6 fire one shot that gunR ends
 * after 300 ms, while 7 and 8 repeat through gunAkR for as long as touched stays true. The guns
 * list is indexed by choose - 1 and bolts by choose - 7, so both depend on the order of creation
 * in onCreate.
 */
package com.misatra.weapongun2;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    private GAdv adv;
    private SFun sFun;

    // настройки и отображение
    private int displayW, displayH;
    /**
     * Selected weapon, from 1 to 8. It picks the drawables by name, the sound indexes and the
     * casing start point, and backButton resets it to 1.
     */
    private int choose = 1;
    private boolean startGame = true;
    private boolean mainScreen = true;
    private boolean endGame = false;
    /**
     * One player per weapon: index 0 is weapon 1, and so on up to index 7 for weapon 8. The last
     * two loop, for held auto-fire.
     */
    private ArrayList<MediaPlayer> guns = new ArrayList<MediaPlayer>();
    /**
     * Release sounds for the two automatic weapons: index 0 for weapon 7 and index 1 for weapon 8,
     * read as choose - 7.
     */
    private ArrayList<MediaPlayer> bolts = new ArrayList<MediaPlayer>();
    /**
     * True only while a finger holds weapon 7 or 8 down. gunAkR re-posts itself only while it is
     * set.
     */
    private boolean touched = false;
    /**
     * Counts showAd calls. Its parity decides whether an ad is shown.
     */
    private int countGames = 0;

    public Vibrator vibrator;

    Handler gunH = new Handler();
    /**
     * Ends a single shot of weapons 1–6, 300 ms after touch-down.
     */
    Runnable gunR = new Runnable() {
        @Override
        public void run() {
            stopGun();
        }
    };

    Handler gunAkH = new Handler();
    /**
     * Auto-fire tick. Each run ends the shot and starts a new one, so each 300 ms gives a casing
     * and hides a bullet icon. Example: held for one second, ticks run at 300, 600 and 900 ms,
     * giving three casings, and the release adds one more.
     */
    Runnable gunAkR = new Runnable() {
        @Override
        public void run() {
            stopGun();
            if (MainActivity.this.touched) {
                startGun();
                gunAkH.postDelayed(gunAkR, 300);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so these calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adv = new GAdv(this);
        sFun = new SFun(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        String[] requestS= {
                Manifest.permission.VIBRATE,
        };
        boolean requestPerm=false;
        // requestPerm ends true if any listed permission is not yet granted. The loop stops at the
        // first one.
        for (int i = 0; i < requestS.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, requestS[i]) != PackageManager.PERMISSION_GRANTED) {
                requestPerm= true;
                break;
            } else {
                requestPerm= false;
            }
        }
        if (requestPerm) requestPermission(requestS, REQUEST_CODE);
        // The display size must be known before setChoose and stopGun size and place views from
        // it.
        setSizes();

        // обработка нажатий на кнопки выбора
        for (int i = 1; i <= 8; i++) {
            final int chooseId = getResources().getIdentifier("choose" + i, "id", getPackageName());
            final int finalI = i;
            findViewById(chooseId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // choose is set before setChoose, because setChoose reads this.choose to pick
                    // the bullet icons.
                    choose = finalI;
                    setChoose(finalI);
                }
            });
        }

        // Index i holds weapon i + 1's sound. Weapons 1–6 alternate between two sounds.
        guns.add(MediaPlayer.create(this, R.raw.snd_gun_1));
        guns.add(MediaPlayer.create(this, R.raw.snd_gun_2));
        guns.add(MediaPlayer.create(this, R.raw.snd_gun_1));
        guns.add(MediaPlayer.create(this, R.raw.snd_gun_2));
        guns.add(MediaPlayer.create(this, R.raw.snd_gun_1));
        guns.add(MediaPlayer.create(this, R.raw.snd_gun_2));
        guns.add(MediaPlayer.create(this, R.raw.snd_gun_7_2));
        // The automatic weapons loop until stopMusic pauses them on release.
        guns.get(guns.size() - 1).setLooping(true);
        guns.add(MediaPlayer.create(this, R.raw.snd_gun_8_2));
        guns.get(guns.size() - 1).setLooping(true);

        bolts.add(MediaPlayer.create(this, R.raw.snd_gun_7_1));
        bolts.add(MediaPlayer.create(this, R.raw.snd_gun_8_1));

        findViewById(R.id.gun_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startGun();
                        if (MainActivity.this.choose == 7 || MainActivity.this.choose == 8) {
                            touched = true;
                            gunAkH.postDelayed(gunAkR, 300);
                            // Pattern {0, 100, 200} repeated from index 0: buzz 100 ms, rest 200
                            // ms, over and over, which matches the 300 ms tick until cancel.
                            vibrator.vibrate(new long[]{0, 100, 200}, 0);
                        } else {
                            vibrator.vibrate(100);
                            // Single shot: one 100 ms buzz, and gunR finishes the shot after 300
                            // ms.
                            gunH.postDelayed(gunR, 300);
                        }
                        break;
                    // For weapons 1–6 release does nothing more. The shot is ended by gunR. A
                    // cancelled gesture ends the hold as a release does.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Clearing touched and removing the pending tick together end the
                        // auto-fire chain.
                        touched = false;
                        gunAkH.removeCallbacks(gunAkR);
                        if (vibrator.hasVibrator()) {
                            vibrator.cancel();
                        }
                        if (MainActivity.this.choose == 7 || MainActivity.this.choose == 8) {
                            // Pauses the looping gun sound, then plays the bolt from its start
                            // unless it is already playing, and drops the last casing.
                            stopMusic();
                            if (!bolts.get(choose - 7).isPlaying()) {
                                bolts.get(choose - 7).seekTo(0);
                                bolts.get(choose - 7).start();
                            }
                            stopGun();
                        }
                        break;
                }
                return true;
            }
        });
    }

    // все нажатия кнопок
    public void onClick(View v) {
        // Start hides the menu to reveal the game area and counts toward the ad rhythm. More opens
        // the store app, or the web store if no app handles the market URI.
        switch (v.getId()) {
            case R.id.button1_start:
                findViewById(R.id.menu).setVisibility(View.INVISIBLE);
                if (startGame) {
                    startGame = false;
                }
                showAd();
                break;
            case R.id.button2_more:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleStudio")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:SampleStudio")));
                }
                break;
        }
    }

    /**
     * An ad is shown only on odd counts. Example: the first call sees 0 and shows none, and the
     * second sees 1 and calls showAD. Start, weapon choice and back all go through here.
     */
    public void showAd() {
        if (countGames % 2 != 0) {
            adv.showAD(100);
        }
        countGames++;
    }



    private void startGun() {

        // Firing image named gun_<choose>_1, e.g. gun_3_1 for weapon 3. stopGun swaps back to
        // gun_3.
        final int gunIdImg = getResources().getIdentifier("gun_" + choose + "_1", "drawable", getPackageName());
        ((ImageView) findViewById(R.id.gunimg)).setImageResource(gunIdImg);
        findViewById(R.id.gunfire).setVisibility(View.VISIBLE);
        // For 7 and 8 a sound already playing is left running, so the loop carries on across
        // ticks. Weapons 1–6 rewind on every shot.
        if (choose == 7 || choose == 8) {
            if (!guns.get(choose - 1).isPlaying()) {
                guns.get(choose - 1).seekTo(0);
                guns.get(choose - 1).start();
            }
        } else {
            guns.get(choose - 1).seekTo(0);
            guns.get(choose - 1).start();
        }
        // Hides the first still-visible icon from bullet1 to bullet6, one per shot.
        for (int i = 1; i <= 6; i++) {
            final int bulletId = getResources().getIdentifier("bullet" + i, "id", getPackageName());

            if (findViewById(bulletId).getVisibility() == View.VISIBLE) {
                findViewById(bulletId).setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    private void stopGun() {

        final int gunIdImg = getResources().getIdentifier("gun_" + choose, "drawable", getPackageName());
        ((ImageView) findViewById(R.id.gunimg)).setImageResource(gunIdImg);
        findViewById(R.id.gunfire).setVisibility(View.INVISIBLE);

        // A new casing view is made per shot, sized at 8% of the display width on each side, e.g.
        // 86 px on a 1080 px wide screen.
        final ImageView image = new ImageView(this);
        image.setLayoutParams(new RelativeLayout.LayoutParams((int) (this.displayW * 0.08), (int) (this.displayW * 0.08)));
        image.setScaleX(1.0f);
        image.setScaleY(1.0f);
        if (choose == 7 || choose == 8) {
            image.setImageResource(R.drawable.aut_1);
        } else {
            image.setImageResource(R.drawable.pis_1);
        }
        ((RelativeLayout) findViewById(R.id.bullets)).addView(image);
        // Lays the casing out at once, so that getWidth and getHeight below centre it.
        image.layout(0, 0, image.getLayoutParams().width, image.getLayoutParams().height);

        // Start point of the casing per weapon, centred on a fraction of the screen with integer
        // division. Example: weapon 1 at 1080×1920 with an 86 px casing gives x = 540 - 43 = 497
        // and y = 320 - 43 = 277.
        switch (choose) {
            case 1:
                image.setX(this.displayW / 2 - image.getWidth() / 2);
                image.setY(this.displayH / 6 - image.getHeight() / 2);
                break;
            case 2:
                image.setX(this.displayW / 3 - image.getWidth() / 2);
                image.setY(this.displayH / 5 - image.getHeight() / 2);
                break;
            case 3:
                image.setX(this.displayW / 3 - image.getWidth() / 2);
                image.setY(this.displayH / 6 - image.getHeight() / 2);
                break;
            case 4:
                image.setX(this.displayW / 3 - image.getWidth() / 2);
                image.setY(this.displayH / 5 - image.getHeight() / 2);
                break;
            case 5:
                image.setX(this.displayW / 2 - image.getWidth() / 2);
                image.setY(this.displayH / 5 - image.getHeight() / 2);
                break;
            case 6:
                image.setX(this.displayW / 3 - image.getWidth() / 2);
                image.setY(this.displayH / 5 - image.getHeight() / 2);
                break;
            case 7:
                image.setX(this.displayW / 3 - image.getWidth() / 2);
                image.setY(this.displayH / 3 - image.getHeight() / 2);

                break;
            case 8:
                image.setX(this.displayW / 3 - image.getWidth() / 2);
                image.setY(this.displayH / 3 - image.getHeight() / 2);
                break;
        }

        // The casing falls to y = displayH while turning to 720 degrees over one second.
        // onAnimationEnd removes it, so casings don't pile up in the bullets layout.
        ObjectAnimator downAnim = ObjectAnimator.ofFloat(image, "y", this.displayH);
        ObjectAnimator rotAnim = ObjectAnimator.ofFloat(image, "rotation", 720);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(downAnim, rotAnim);
        as.setDuration(1000);
        as.setInterpolator(new AccelerateDecelerateInterpolator());
        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((RelativeLayout) findViewById(R.id.bullets)).removeView(image);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        as.start();
        // All six icons are shown again only when every one is hidden. So the refill comes in the
        // stopGun that follows the sixth shot, after its startGun hid bullet6.
        int hiddenBullets = 0;
        for (int i = 1; i <= 6; i++) {
            final int bulletId = getResources().getIdentifier("bullet" + i, "id", getPackageName());
            if (findViewById(bulletId).getVisibility() == View.INVISIBLE) {
                hiddenBullets++;
            }
        }
        if (hiddenBullets == 6) {
            for (int i = 1; i <= 6; i++) {
                final int bulletId = getResources().getIdentifier("bullet" + i, "id", getPackageName());
                findViewById(bulletId).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the default display's size in pixels, used for every placement and size in setChoose
     * and stopGun.
     */
    private void setSizes() {
        final DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.displayH = displaymetrics.heightPixels; //  определяем высоту экрана
        this.displayW = displaymetrics.widthPixels; //  определяем ширину экрана
    }

    /**
     * Returns from the game to the menu. It shows the menu and choices again, refills the icons,
     * pauses sounds, resets choose to 1 and removes pending runnables, so no late tick fires on
     * the menu.
     */
    private void backButton() {
        findViewById(R.id.menu).setVisibility(View.VISIBLE);
        findViewById(R.id.inner_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.gunfire).setVisibility(View.INVISIBLE);
        showAd();
        for (int i = 1; i <= 6; i++) {
            final int bulletId = getResources().getIdentifier("bullet" + i, "id", getPackageName());
            findViewById(bulletId).setVisibility(View.VISIBLE);
        }
        stopMusic();
        touched = false;
        mainScreen = true;
        endGame = false;
        choose = 1;
        gunH.removeCallbacks(gunR);
        gunAkH.removeCallbacks(gunAkR);
    }

    /**
     * Prepares the game view for weapon ch: hides the choice panel, loads gun_<ch> and fir_<ch>,
     * and positions and sizes the flash for that weapon.
     */
    private void setChoose(int ch) {
        showAd();
        findViewById(R.id.inner_layout).setVisibility(View.INVISIBLE);
        final int gunIdImg = getResources().getIdentifier("gun_" + ch, "drawable", getPackageName());
        final int gunfireIdImg = getResources().getIdentifier("fir_" + ch, "drawable", getPackageName());
        ((ImageView) findViewById(R.id.gunimg)).setImageResource(gunIdImg);
        ((ImageView) findViewById(R.id.gunfire)).setImageResource(gunfireIdImg);
        // The cast requires fir_<ch> to resolve to a BitmapDrawable. ratio is the bitmap's height
        // divided by its width.
        BitmapDrawable gunfireDrawable = (BitmapDrawable) ContextCompat.getDrawable(this, gunfireIdImg);
        float ratio = (float) gunfireDrawable.getBitmap().getHeight() / (float) gunfireDrawable.getBitmap().getWidth();
        // The flash stays hidden until startGun shows it on a shot.
        findViewById(R.id.gunfire).setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams gunfire_lp = (RelativeLayout.LayoutParams) findViewById(R.id.gunfire).getLayoutParams();
        // The flash is placed at a fraction of the display. Its height is a share of displayH
        // (0.3, or 0.40 for weapon 7), and its width is that height times ratio.
        switch (ch) {
            case 1:
                findViewById(R.id.gunfire).setX(this.displayW * 0.8f);
                findViewById(R.id.gunfire).setY(this.displayH * 0.01f);

                gunfire_lp.width = (int) ((this.displayH * 0.3) * ratio);
                gunfire_lp.height = (int) (this.displayH * 0.3);


                break;
            case 2:
                findViewById(R.id.gunfire).setX(this.displayW * 0.8f);
                findViewById(R.id.gunfire).setY(this.displayH * 0.08f);

                gunfire_lp.width = (int) ((this.displayH * 0.3) * ratio);
                gunfire_lp.height = (int) (this.displayH * 0.3);

                break;
            case 3:

                findViewById(R.id.gunfire).setX(this.displayW * 0.8f);
                findViewById(R.id.gunfire).setY(this.displayH * 0.03f);

                gunfire_lp.width = (int) ((this.displayH * 0.3) * ratio);
                gunfire_lp.height = (int) (this.displayH * 0.3);

                break;
            case 4:

                findViewById(R.id.gunfire).setX(this.displayW * 0.8f);
                findViewById(R.id.gunfire).setY(this.displayH * 0.1f);

                gunfire_lp.width = (int) ((this.displayH * 0.3) * ratio);
                gunfire_lp.height = (int) (this.displayH * 0.3);

                break;
            case 5:

                findViewById(R.id.gunfire).setX(this.displayW * 0.8f);
                findViewById(R.id.gunfire).setY(this.displayH * 0.05f);

                gunfire_lp.width = (int) ((this.displayH * 0.3) * ratio);
                gunfire_lp.height = (int) (this.displayH * 0.3);

                break;
            case 6:

                findViewById(R.id.gunfire).setX(this.displayW * 0.8f);
                findViewById(R.id.gunfire).setY(this.displayH * 0.06f);

                gunfire_lp.width = (int) ((this.displayH * 0.3) * ratio);
                gunfire_lp.height = (int) (this.displayH * 0.3);

                break;
            case 7:

                findViewById(R.id.gunfire).setX(this.displayW * 0.770f);
                findViewById(R.id.gunfire).setY(this.displayH * 0.230f);

                gunfire_lp.width = (int) ((this.displayH * 0.40) * ratio);
                gunfire_lp.height = (int) (this.displayH * 0.40);

                break;
            case 8:

                findViewById(R.id.gunfire).setX(this.displayW * 0.770f);
                findViewById(R.id.gunfire).setY(this.displayH * 0.2f);

                gunfire_lp.width = (int) ((this.displayH * 0.3) * ratio);
                gunfire_lp.height = (int) (this.displayH * 0.3);

                break;
        }

        // Weapons 7 and 8 show aut_2 bullet icons and the others pis_2.
        for (int i = 1; i <= 6; i++) {
            final int bulletId = getResources().getIdentifier("bullet" + i, "id", getPackageName());
            if (this.choose == 7 || this.choose == 8) {
                ((ImageView) findViewById(bulletId)).setImageResource(R.drawable.aut_2);
            } else {
                ((ImageView) findViewById(bulletId)).setImageResource(R.drawable.pis_2);
            }
        }
        // The changed width and height take effect only once the params are set back on the view.
        findViewById(R.id.gunfire).setLayoutParams(gunfire_lp);

        mainScreen = false;
    }


    /**
     * Only pauses all sounds. ch is not read.
     */
    private void startMusic(int ch) {
        stopMusic();
    }

    /**
     * Pauses rather than stops every playing sound, so a later seekTo(0) and start can reuse the
     * same player.
     */
    private void stopMusic() {
        for (int i = 0; i < this.bolts.size(); i++) {
            if (this.bolts.get(i).isPlaying() && this.bolts.get(i) != null) {
                this.bolts.get(i).pause();
            }
        }
        for (int i = 0; i < this.guns.size(); i++) {
            if (this.guns.get(i).isPlaying() && this.guns.get(i) != null) {
                this.guns.get(i).pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sounds are paused when the activity leaves the screen. Looping sounds would otherwise
        // keep playing. A held trigger is let go too, so the auto-fire tick and the vibration end.
        stopMusic();
        touched = false;
        gunAkH.removeCallbacks(gunAkR);
        vibrator.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The players are released with the activity. A new activity creates its own in onCreate.
        for (int i = 0; i < this.bolts.size(); i++) {
            this.bolts.get(i).release();
        }
        for (int i = 0; i < this.guns.size(); i++) {
            this.guns.get(i).release();
        }
    }

    @Override
    public void onBackPressed() {
        // While the game is shown (menu hidden), Back returns to the menu. From the menu it keeps
        // the default behaviour.
        if (findViewById(R.id.menu).getVisibility() == View.INVISIBLE) {
            backButton();
        } else {
            super.onBackPressed();
        }
    }

    //запрос на разрешения
    private int REQUEST_CODE = 1;
    /**
     * Collects the permissions not yet granted. If the system says a rationale should be shown for
     * any of them, it shows a toast and asks nothing; otherwise it requests them all. The code is
     * kept in REQUEST_CODE for onRequestPermissionsResult.
     */
    private void requestPermission(String[] permission, int requestCode) {
        REQUEST_CODE=  requestCode;
        boolean callPermission = false;
        ArrayList<String> requestPermArray = new ArrayList<>();
        for (int i = 0; i < permission.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                requestPermArray.add(permission[i]);
            }
        }
        String[] requestPerm = requestPermArray.toArray(new String[requestPermArray.size()]);
        if (requestPerm.length>0) {
            for (int i = 0; i < requestPerm.length; i++) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, requestPerm[i])) {
                    callPermission = true;
                    break;
                } else {
                    callPermission = false;
                }
            }
            if (callPermission) {
                Toast.makeText(this, R.string.permission_need, Toast.LENGTH_SHORT).show();

            } else {
                ActivityCompat.requestPermissions(this, requestPerm, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // permissionsGranted is true only when every result is granted. An empty grantResults, as
        // from an interrupted request, leaves it false and shows the not-granted toast.
        if (requestCode == REQUEST_CODE) {
            boolean permissionsGranted = false;

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = true;
                } else {
                    permissionsGranted = false;
                    break;
                }
            }
            if (permissionsGranted) {
                Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.permission_notgranted, Toast.LENGTH_SHORT).show();
            }
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
            }
            return;
        }
        // Results for other request codes go to the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
