/*
 * Home screen: a fullscreen layout with a navigation drawer, an edit button and a camera button.
 * On create it asks for camera and storage permissions under request code 1. Each button checks
 * its own permissions and either opens its screen or requests them again under code 2 or 3;
 * onRequestPermissionsResult then opens the screen for whatever was granted. Back closes an open
 * drawer; otherwise the key handler shows an exit dialog. Resume and pause are reported to
 * MobclickAgent and, like create and destroy, advance a private stage helper.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import org.aurona.lib.util.ScreenUtil;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.ActivityStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCActivityInterface;
import photoeditor.beauty.selfiecamera.effect.utils.EventTracker;
import photoeditor.beauty.selfiecamera.effect.utils.PermissionHelper;

/**
 * The type Main activity.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, BCActivityInterface {
    private DrawerLayout drawerLayout;

    private NavigationView navigationView;
    private ImageView navigationButton;
    private ImageView backgroundImage;
    private LinearLayout singleButton, cameraButton;

    private LifecycleHelper lifecycleHelper = new LifecycleHelper();

    @Override
    public void onBackPressed() {
        // Closing an open drawer comes first; super.onBackPressed, which finishes the screen, runs
        // only when no drawer is open.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This up-front request uses code 1, which onRequestPermissionsResult ignores. Granting
        // here therefore opens nothing, and each button checks again when tapped.
        PermissionHelper.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // bindViews and adjustTopMargin look up views, so they must run after setContentView;
        // setListeners needs the fields that bindViews fills.
        setContentView(R.layout.bc_activity_main);
        bindViews();
        adjustTopMargin();
        setListeners();

        backgroundImage.setImageResource(R.drawable.main_background_first);

        if (lifecycleHelper != null) {
            lifecycleHelper.stageOne();
        }
    }

    private void adjustTopMargin() {
        View operationContainer =  findViewById(R.id.op_container);
        // Places the button row 53 dp above three quarters of the screen height. For a 1920 px
        // tall screen at density 3 that is 1440 - about 159 = about 1281 px.
        int topMargin = (int) (3 * ScreenUtil.getScreenHeight(this) / 4.0f
                - ScreenUtil.dip2px(this, 53));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) operationContainer
                .getLayoutParams();
        // The params object is changed in place without setLayoutParams; because this runs in
        // onCreate, before the first layout pass, the new margin is used when the view is first
        // laid out.
        layoutParams.topMargin = topMargin;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (lifecycleHelper != null) {
            lifecycleHelper.stageFour();
        }

        lifecycleHelper = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        if (lifecycleHelper != null) {
            lifecycleHelper.stageTwo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        if (lifecycleHelper != null) {
            lifecycleHelper.stageThree();
        }
    }

    private void setListeners() {
        navigationView.setNavigationItemSelectedListener(this);
        navigationButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
    }

    private void bindViews() {
        drawerLayout =  findViewById(R.id.drawer_layout);
        navigationView =  findViewById(R.id.nav_view);
        navigationButton =  findViewById(R.id.iv_main_navigation);
        backgroundImage =  findViewById(R.id.iv_main_background);
        singleButton =  findViewById(R.id.ll_main_single);
        cameraButton =  findViewById(R.id.ll_main_camera);
        ImageView mHomtopTriggerArea =  findViewById(R.id.homtop_trigger);

        // setHomeIcon needs the content view to be set; it looks up home_icon itself rather than
        // using a field.
        setHomeIcon();
    }

    /**
     * Sets home icon.
     */
    private void setHomeIcon() {
        View icon = findViewById(R.id.home_icon);
        // The drawable is decoded only to read its aspect ratio. The view shows it through
        // setBackgroundResource, and the decoded bitmap is recycled afterwards.
        Bitmap bitmap = org.sylavel.lib.bitmap.BitmapLoader.decodeResource(getResources(),
                R.drawable.home_app_icon);
        // If decoding returns null, the icon keeps its layout size and gets no background.
        if (bitmap != null) {
            // Height over width keeps the icon's proportions: a 400x200 image on a 1080 px wide
            // screen gets width 540 and height (int)(540 * 0.5) = 270.
            float ratio = (float) (bitmap.getHeight()) / bitmap.getWidth();
            int width = ScreenUtil.getScreenWidth(this) / 2;
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width * ratio);
            icon.setLayoutParams(layoutParams);

            icon.setBackgroundResource(R.drawable.home_app_icon);
            bitmap.recycle();
        }
    }

    /**
     * On navigation item selected boolean.
     *
     * @param menuItem the menu item
     * @return the boolean
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        // The share text's store link is built from getPackageName, so it matches the installed
        // package.
        if (id == R.id.nav_share) {
            org.sylavel.lib.share.ShareUtil.share(this, null, "BestCamera", "BestCameraPro:The unique camera currently,you can be different.get it from Google play： " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        } else if (id == R.id.nav_policy) {
            // Any failure to start the viewer, such as no app able to open the link, is swallowed,
            // so the tap only closes the drawer.
            try {
                Uri uri = Uri.parse("http://203.0.113.10/Policy/Android/BestCameraPro/PrivacyPolicy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Throwable e) {
            }
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(this, AboutActivity.class));
        }

        // Every item, including ids not matched above, closes the drawer and is reported as
        // handled.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * On click.
     *
     * @param view the view
     */
    @Override
    public void onClick(View view) {
        // Each button checks only the permissions its own screen needs, so refusing storage does
        // not block the camera, and the reverse.
        switch (view.getId()) {
            case R.id.iv_main_navigation:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.ll_main_single:
                if(PermissionHelper.hasPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                })){
                    openEditor();
                }else{
                    // Storage requests use code 3 and camera requests code 2; the result handler
                    // treats both codes the same way and matches results by permission name.
                    PermissionHelper.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    ,3);
                }
                break;
            case R.id.ll_main_camera:

                if(PermissionHelper.hasPermissions(this, new String[]{
                        Manifest.permission.CAMERA

                })){
                    openCamera();
                }else{
                    PermissionHelper.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA
                    },2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Open editor.
     */
    public void openEditor() {
        EventTracker.logEvent(this,"Main","Home","EDIT");
        Intent intent = new Intent(this, CameraPhotoSelectorActivity.class);
        // Only the editor path adds the whichActivity extra; openCamera starts CameraActivity with
        // none.
        intent.putExtra("whichActivity", "editor");
        startActivity(intent);
    }

    /**
     * Open camera.
     */
    public void openCamera() {
        EventTracker.logEvent(this,"Main","Home","CAMERA");
        Intent intent = new Intent(this, CameraActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are matched by permission name, not request code. A granted entry opens the
        // screen for that permission, once per answer: READ and WRITE both open the editor.
        if(requestCode == 2 || requestCode == 3) {
            // READ and WRITE grants are collected into this flag, so the editor opens at most once
            // per result even when both are granted.
            boolean editorGranted = false;
            for (int i = 0; i < permissions.length; i++) {
                if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Called inside the loop, once for each granted CAMERA entry in the
                        // result.
                        openCamera();
                    }
                }else if(TextUtils.equals(permissions[i], Manifest.permission.READ_EXTERNAL_STORAGE) || TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        editorGranted = true;
                    }

                }
            }
            if (editorGranted) {
                openEditor();
            }
        }
    }

    /**
     * Show exit dialog.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.bc_box_back_title));
        builder.setMessage(getResources().getString(R.string.bc_box_exit_message));
        builder.setPositiveButton(getResources().getString(R.string.bc_box_back_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Only the positive button ends the screen; the negative button just
                        // dismisses the dialog.
                        MainActivity.this.finish();
                        System.gc();
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.bc_box_back_canel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * On key down boolean.
     *
     * @param keyCode the key code
     * @param event   the event
     * @return the boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the drawer closed, the back key opens the exit dialog and is consumed here, so
        // default back handling does not run for this key; with it open, onBackPressed closes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
            showExitDialog();
            return true;
        }
        // Other keys, and back while the drawer is open, go to the default handling, which routes
        // back to onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bcActivityUselessOne() {
    }

    @Override
    public void acai() {
    }

    private static class LifecycleHelper extends ActivityStage {

        @Override
        protected void onStateChange(HostStage.HostType state) {
            // Only activity hosts are forwarded
            if (state != HostStage.HostType.ACTIVITY) {
                return;
            }
            super.onStateChange(state);
        }
    }
}
