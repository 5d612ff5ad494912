/*
 * Shows a saved photo with buttons that pass its Uri to share helpers, plus a save toast and a way
 * back home. onCreate reads the Uri from the launching intent and turns a file Uri into a content
 * Uri. setupViews then builds one of two layouts: a single large image, or a small thumbnail that
 * expands into a centered square with an animation. The row of share buttons is filled according
 * to the device locale. previewBitmap is shared by both preview paths; it is replaced once on the
 * first expansion and is detached and recycled in onDestroy. Each lifecycle callback forwards to a
 * stage helper, stageOne through stageFour, until onDestroy drops it.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.aurona.lib.activity.BaseActivity;
import org.aurona.lib.util.ScreenInfoUtil;
import org.sylavel.lib.util.bitmap.BitmapLoader;
import org.sylavel.lib.util.share.EmailShare;
import org.sylavel.lib.util.share.FacebookShare;
import org.sylavel.lib.util.share.InstagramShare;
import org.sylavel.lib.util.share.MoreShare;
import org.sylavel.lib.util.share.QQShare;
import org.sylavel.lib.util.share.QZoneShare;
import org.sylavel.lib.util.share.TwitterShare;
import org.sylavel.lib.util.share.WeChatShare;
import org.sylavel.lib.util.share.WeiboShare;
import org.sylavel.lib.util.share.WhatsAppShare;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.ActivityStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCActivityInterface;

public class ShareActivity extends BaseActivity implements
        BCActivityInterface {
    
    /**
     * Null ends the activity in onCreate. After onCreate it is a content Uri whenever the intent
     * carried a file Uri, and that form is what every share helper receives.
     */
    private Uri photoUri;
    /**
     * Bitmap shown by the preview views. It is replaced once on the first expansion and recycled
     * in onDestroy, so each view must drop it before the recycle.
     */
    private Bitmap previewBitmap;
    /**
     * Side of the square full preview in pixels: 90% of the screen width, capped in simple mode at
     * the screen height minus 180dp. Example: a 1080-wide screen gives 1080*9/10 = 972.
     */
    int imageSize;
    /**
     * Thumbnail side, 75dp in pixels. It is set only in the non-simple layout and gives the small
     * end of the expand and collapse scale.
     */
    int thumbSize;
    
    private ImageView topPreview;
    private ImageView pictureShow;
    private ImageView shareApp1Icon;
    private ImageView shareApp2Icon;
    private ImageView shareApp3Icon;
    private ImageView shareApp4Icon;
    private ImageView shareApp5Icon;
    private ImageView shareLine;
    private TextView shareApp1Text;
    private TextView shareApp2Text;
    private TextView shareApp3Text;
    private TextView shareApp4Text;
    private TextView shareApp5Text;
    private TextView shareMoreText;
    /**
     * True while the enlarged picture is shown. The save, more and thumbnail handlers collapse it
     * first.
     */
    boolean previewExpanded = false;

    /**
     * Cleared after the first expansion, so the larger bitmap is loaded only once per activity.
     */
    boolean reloadAllowed = true;
    

    Handler handler = new Handler();
    boolean finishing = false;
    /**
     * onDestroy sets this to null, which is why every lifecycle callback checks it first.
     */
    private ShareLifecycleHelper lifecycleGuard = new ShareLifecycleHelper();
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.bc_activity_share_new);
        this.photoUri = getIntent().getParcelableExtra("uri");
        // Without the "uri" extra nothing can be shown or shared, so the activity closes before
        // any view is built.
        if (photoUri == null) {
            finish();
            return;
        }
        // A file:// Uri (the picker's capture) leaves the app as the FileProvider's content Uri.
        if ("file".equals(photoUri.getScheme())) {
            // The authority must match the provider declared as package name plus ".fileprovider".
            // getUriForFile throws if the file lies outside that provider's configured paths.
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(photoUri.getPath()));
        }
        setupViews();
        // Runs after setupViews, so a subclass override can already reach the views.
        setupExtras();
        if (lifecycleGuard != null)
            lifecycleGuard.stageOne();
    }

    /**
     * Empty hook for subclasses, called once from onCreate after the views exist.
     */
    protected void setupExtras() {
    }

    public void setupViews() {
        // Home starts disabled and the runnable below re-enables it after 500 ms, so a tap during
        // that first half-second does nothing.
        this.findViewById(R.id.share_home).setEnabled(false);
        this.findViewById(R.id.share_back_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishing = true;
                finish();
            }
        });
        this.findViewById(R.id.share_home).setOnClickListener(
                new HomeClickListener());
        this.findViewById(R.id.share_save).setOnClickListener(
                new SaveClickListener());
        setupShareButtons();
        this.findViewById(R.id.share_more).setOnClickListener(
                new MoreClickListener());

        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                ShareActivity.this.findViewById(R.id.share_home).setEnabled(true);
            }
            
        }, 500);
        
        imageSize = ScreenInfoUtil.screenWidth(this);
        // Example: 1080 * 9 / 10 = 972 pixels. Integer division drops any fraction.
        imageSize = imageSize * 9 / 10;
        // Simple mode loads the image straight into share_imageview at imageSize. Otherwise a
        // small top preview is loaded with size argument 100, and picture_show is prepared as the
        // target of the expand animation.
        if (QualityConfig.simpleMode) {
            this.findViewById(R.id.top_preview).setVisibility(View.GONE);
            this.findViewById(R.id.share_imageview).setVisibility(View.VISIBLE);
            // Keeps the square within the screen height minus 180dp left for controls. Example: a
            // 1080x1920 screen at density 3 gives 1920 - 540 = 1380, so 972 stays.
            int maxSize = ScreenInfoUtil.screenHeight(this) - ScreenInfoUtil.dip2px(this, 180);
            if(imageSize > maxSize)
            {
            	imageSize = maxSize;
            }
            previewBitmap = BitmapLoader.load(this, 
            		photoUri,
                    imageSize);
            ((ImageView) this.findViewById(R.id.share_imageview)).setImageBitmap(previewBitmap);
            this.findViewById(R.id.share_imageview).getLayoutParams().height = imageSize;
            this.findViewById(R.id.share_imageview).getLayoutParams().width = imageSize;
            
        } else {
            previewBitmap = BitmapLoader.load(this, 
            		photoUri, 100);
            this.findViewById(R.id.top_preview).setOnClickListener(new PreviewClickListener());
            pictureShow = (ImageView) findViewById(R.id.picture_show);
            pictureShow.setOnClickListener(new PreviewCollapseListener());
            
            topPreview = (ImageView) this.findViewById(R.id.share_top_preview);
            topPreview.setImageBitmap(previewBitmap);
            
            thumbSize = ScreenInfoUtil.dip2px(this, 75);
            // picture_show is sized to the full square and centered. PreviewClickListener scales
            // it between thumbSize and this size.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pictureShow.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            params.gravity = Gravity.CENTER;
        }
    	
    }
    
    private void setupShareButtons() {
        shareApp1Icon = (ImageView) this.findViewById(R.id.share_app_1);
        shareApp2Icon = (ImageView) this.findViewById(R.id.share_app_2);
        shareApp3Icon = (ImageView) this.findViewById(R.id.share_app_3);
        shareApp4Icon = (ImageView) this.findViewById(R.id.share_app_4);
        shareApp5Icon = (ImageView) this.findViewById(R.id.share_app_5);
        shareApp1Text = (TextView) this.findViewById(R.id.share_app_1_text);
        shareApp2Text = (TextView) this.findViewById(R.id.share_app_2_text);
        shareApp3Text = (TextView) this.findViewById(R.id.share_app_3_text);
        shareApp4Text = (TextView) this.findViewById(R.id.share_app_4_text);
        shareApp5Text = (TextView) this.findViewById(R.id.share_app_5_text);
        shareMoreText = (TextView) this.findViewById(R.id.share_more_text);
        shareLine = (ImageView) this.findViewById(R.id.share_line);
        
        // Simplified-Chinese locales (language zh, any country except TW) get one set of services;
        // every other locale gets the default set. Both fill the same five slots and the More
        // label.
        String language = getResources().getConfiguration().locale.getLanguage();
        if (language.equals("zh") && !getResources().getConfiguration().locale.getCountry().equals("TW")) {
            setupChineseShareButtons();
        } else {
            setupDefaultShareButtons();
        }
    }

    /**
     * Binds the five slots to the Chinese-market share helpers. The labels are literal strings,
     * not resources, so they do not follow further locale changes.
     */
    private void setupChineseShareButtons() {
        shareApp1Icon.setImageResource(R.drawable.share_wechat_moment);
        shareApp1Icon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                WeChatShare.shareToMoments(ShareActivity.this,photoUri, "");
            }
        });
        shareApp1Text.setText("朋友圈");
        shareApp2Icon.setImageResource(R.drawable.share_sina);
        shareApp2Icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiboShare.share(ShareActivity.this, photoUri);
            }
        });
        shareApp2Text.setText("微博");
        shareApp3Icon.setImageResource(R.drawable.share_qq);
        shareApp3Icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QQShare.share(ShareActivity.this, photoUri);
            }
        });
        shareApp3Text.setText("QQ");
        shareApp4Icon.setImageResource(R.drawable.share_wechat);
        shareApp4Icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WeChatShare.shareToFriend(ShareActivity.this, photoUri, "");
            }
        });
        shareApp4Text.setText("微信");
        shareApp5Icon.setImageResource(R.drawable.share_qqzone);
        shareApp5Icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QZoneShare.share(ShareActivity.this, photoUri);
            }
        });
        shareApp5Text.setText("空间");
        shareMoreText.setText("更多");
    }

    /**
     * Binds the five slots to the default share helpers with literal English labels. Instagram
     * sharing is called with false as its third argument.
     */
    private void setupDefaultShareButtons() {
        shareApp1Icon.setImageResource(R.drawable.share_instagram);
        shareApp1Icon.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                InstagramShare.share(ShareActivity.this, photoUri, false);
            }
        });
        shareApp1Text.setText("Instagram");
        shareApp2Icon.setImageResource(R.drawable.share_whatsapp);
        shareApp2Icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsAppShare.share(ShareActivity.this, photoUri);
            }
        });
        shareApp2Text.setText("Whatsapp");
        shareApp3Icon.setImageResource(R.drawable.share_facebook);
        shareApp3Icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FacebookShare.share(ShareActivity.this, photoUri);
            }
        });
        shareApp3Text.setText("Facebook");
        shareApp4Icon.setImageResource(R.drawable.share_twitter);
        shareApp4Icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TwitterShare.share(ShareActivity.this, photoUri);
            }
        });
        shareApp4Text.setText("Twitter");
        shareApp5Icon.setImageResource(R.drawable.share_email);
        shareApp5Icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailShare.share(ShareActivity.this, photoUri);
            }
        });
        shareApp5Text.setText("Email");
        shareMoreText.setText("More");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleGuard != null)
            lifecycleGuard.stageTwo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleGuard != null)
            lifecycleGuard.stageThree();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each view showing the bitmap is cleared before the recycle, because drawing a recycled
        // bitmap throws. In the non-simple layout topPreview is still null when onCreate ended
        // early for a missing Uri, so that branch is skipped.
        if (QualityConfig.simpleMode) {
            ((ImageView)this.findViewById(R.id.share_imageview)).setImageBitmap(null);
        } else if (topPreview != null) {
            topPreview.setImageBitmap(null);
            pictureShow.setImageBitmap(null);
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
        }
        previewBitmap = null;
        if (lifecycleGuard != null)
            lifecycleGuard.stageFour();
        // After this, any later lifecycle call skips the helper.
        lifecycleGuard = null;
    }
    
    private class HomeClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            openHome();
        }
    }
    
    /**
     * CLEAR_TOP makes Android close the activities above MainActivity, this one included, when
     * MainActivity is already in the task. The "backhome" extra tells MainActivity it was reached
     * this way.
     */
    void openHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backhome", true);
        startActivity(intent);
    }
    
    
    private class SaveClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The button writes no file. It collapses an expanded preview and toasts the path part
            // of photoUri; after the conversion in onCreate, that is the content Uri's path rather
            // than a file path.
            if (previewExpanded) {
                collapsePreview();
            }
            Toast.makeText(ShareActivity.this, "SaveTo:" + photoUri.getPath(), Toast.LENGTH_LONG).show();
        }
    }
    

    private class PreviewClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The thumbnail click toggles: a second tap while expanded collapses instead of
            // expanding again.
            if (previewExpanded) {
                collapsePreview();
                return;
            }
            // Load the full-size preview only on the first expansion
            if (reloadAllowed) {
                reloadAllowed = false;
                
                // The top preview drops the bitmap before the recycle so it never draws a recycled
                // bitmap. The new load at imageSize then feeds both the top preview and
                // picture_show.
                if (previewBitmap != null && !previewBitmap.isRecycled()) {
                    topPreview.setImageBitmap(null);
                    previewBitmap.recycle();
                }
                previewBitmap = BitmapLoader.load(ShareActivity.this, 
                		photoUri, imageSize);
                topPreview.setImageBitmap(previewBitmap);
                pictureShow.setImageBitmap(previewBitmap);

            }
            // The expansion runs from thumbnail scale up to full size. Example: thumbSize 225 and
            // imageSize 972 give a start scale of about 0.23.
            float scaleSize = thumbSize * 1f / imageSize * 1f;
            Animation scale = new ScaleAnimation(scaleSize, 1f,
                      scaleSize, 1f );
            scale.setDuration(500);
            // The scale pivots at the view's top-left, so the start offset places that corner at
            // the thumbnail slot: centered horizontally and 70dp from the top. Example: width
            // 1080, imageSize 972 and thumbSize 225 give paddingX 54, and startX = 540 - 112 - 54
            // = 374.
            float paddingX = (ScreenInfoUtil.screenWidth(ShareActivity.this) - imageSize) / 2f;
            float paddingY = (ScreenInfoUtil.screenHeight(ShareActivity.this) - imageSize) / 2f;
            float startX = ScreenInfoUtil.screenWidth(ShareActivity.this) / 2 - thumbSize / 2 - paddingX;
            float startY = ScreenInfoUtil.dip2px(ShareActivity.this,70) - paddingY;
            Animation move = new TranslateAnimation(startX, 0, startY, 0);
            move.setDuration(500);
            AnimationSet animSet=new AnimationSet(true);
            animSet.addAnimation(scale);
            animSet.addAnimation(move);
            // Fill-after keeps the full-size end state once the 500 ms run ends.
            animSet.setFillAfter(true);
            pictureShow.startAnimation(animSet);
            pictureShow.setVisibility(View.VISIBLE);
            previewExpanded = true;
        }
    }


    /**
     * The reverse of the expansion in PreviewClickListener: it always collapses to the thumbnail
     * slot and clears previewExpanded.
     */
    private void collapsePreview() {
        float scaleSize = thumbSize * 1f / imageSize * 1f;
        Animation scale = new ScaleAnimation(1f, scaleSize,
                  1f, scaleSize);
        scale.setDuration(500);
        float paddingX = (ScreenInfoUtil.screenWidth(ShareActivity.this) - imageSize) / 2f;
        float paddingY = (ScreenInfoUtil.screenHeight(ShareActivity.this) - imageSize) / 2f;
        float endX = ScreenInfoUtil.screenWidth(ShareActivity.this) / 2 - thumbSize / 2 - paddingX;
        float endY = ScreenInfoUtil.dip2px(ShareActivity.this,70) - paddingY;
        // Uses the same offsets as the expansion, run in reverse, so the square shrinks back onto
        // the thumbnail slot.
        Animation move = new TranslateAnimation(0, endX, 0, endY);
        move.setDuration(500);
        AnimationSet animSet=new AnimationSet(true);
        // picture_show is hidden only when the animation ends. Fill-after is off, so without this
        // the view would jump back to full size.
        animSet.setAnimationListener(new AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				pictureShow.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			} 

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
        	
        });
        animSet.addAnimation(scale);
        animSet.addAnimation(move);
        animSet.setFillAfter(false);
        pictureShow.startAnimation(animSet);
        // The flag is cleared as soon as the collapse starts, not when it ends, so a thumbnail tap
        // during those 500 ms starts a new expansion.
        previewExpanded = false;
    }
    
    private class PreviewCollapseListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Tapping the enlarged picture collapses it without checking previewExpanded.
            collapsePreview();
        }
        
    }

    private class MoreClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (previewExpanded) {
                collapsePreview();
            }
            // Collapses first so the enlarged picture is not left showing while the share chooser
            // opens.
            MoreShare.share(ShareActivity.this, photoUri);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly, like the back control in the layout, and consumes the
        // key so the default handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                finishing = true;
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void bcActivityUselessOne() {
    }


    @Override
    public void acai() {
    }
    private int unusedIndex = 0;
    /**
     * Static, so it holds no reference to the activity. It forwards state changes to ActivityStage
     * only for the ACTIVITY host type and ignores all others.
     */
    private static class ShareLifecycleHelper extends ActivityStage {
        @Override
        protected void onStateChange(HostStage.HostType hostType) {
            if (hostType != HostStage.HostType.ACTIVITY) {
                return;
            }
            super.onStateChange(hostType);
        }

    }
}
