/*
 * Loads one picture, lets the user edit it through one bottom panel at a time, then saves and
 * shares the result. The image named by the intent is decoded off-thread with each side capped at
 * 1280 px and trimmed to even dimensions; it becomes both originalBitmap and workingBitmap. Scene,
 * filter, adjust and rotate/flip panels only change the live GPU preview. Apply bakes the recorded
 * transforms, the square composition or the current filter into a new workingBitmap; cancel drops
 * them and restores noFilter. Saving copies workingBitmap, draws the rotated text/sticker layer
 * over it, writes a JPEG and opens ShareActivity. Back closes an open panel, or leaves through an
 * interstitial ad or a confirmation dialog.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.aurona.instafilter.AdjustValueMapper;
import org.aurona.instafilter.GPUFilterRunner;
import org.aurona.lib.activity.BaseActivity;
import org.aurona.lib.filter.cpu.normal.FastBlurFilter;
import org.aurona.lib.filter.gpu.GPUImageView;
import org.aurona.lib.filter.gpu.adjust.GPUImageBrightnessFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageContrastFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageExposureFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageSaturationFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageSharpenFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.filter.gpu.father.GPUImageFilterGroup;
import org.aurona.lib.filter.gpu.normal.GPUImageNoFilter;
import org.aurona.lib.filter.gpu.util.Rotation;
import org.aurona.lib.filter.listener.OnPostFilteredListener;
import org.aurona.lib.resource.BaseResource;
import org.aurona.lib.resource.ImageResource;
import org.aurona.lib.util.ScreenInfoUtil;

import org.sylavel.lib.bitmap.load.AsyncBitmapLoader;
import org.sylavel.lib.bitmap.load.BitmapSampler;
import org.sylavel.lib.bitmap.load.OnBitmapLoadListener;
import org.sylavel.lib.bitmap.save.BitmapSaver;
import org.sylavel.lib.bitmap.save.OnSaveListener;
import org.sylavel.lib.bitmap.save.SaveDir;
import org.sylavel.lib.util.IntentUriHelper;

import org.free.swipe.ads.source.AdSourcePicker;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.activity.part.BCAMenuEditor;
import photoeditor.beauty.selfiecamera.effect.activity.part.BCBMenuEditorAdjust;
import photoeditor.beauty.selfiecamera.effect.activity.part.BCBMenuEditorFilter;
import photoeditor.beauty.selfiecamera.effect.activity.part.BCBMenuEditorRotate;
import photoeditor.beauty.selfiecamera.effect.activity.part.BCBMenuEditorScene;
import photoeditor.beauty.selfiecamera.effect.activity.part.BCTMenuCom2;
import photoeditor.beauty.selfiecamera.effect.activity.part.BCTMenuEditor;
import photoeditor.beauty.selfiecamera.effect.activity.part.SquareBgGroupBarNewView;
import photoeditor.beauty.selfiecamera.effect.activity.part.SquareView;
import photoeditor.beauty.selfiecamera.effect.application.BestCameraApplication;
import photoeditor.beauty.selfiecamera.effect.utils.BitmapTiler;
import photoeditor.beauty.selfiecamera.effect.useless.ActivityStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCActivityInterface;
import photoeditor.beauty.selfiecamera.effect.widget.background.FileBitmapResource;
import photoeditor.beauty.selfiecamera.effect.widget.label.ISShowTextStickerView;
import photoeditor.beauty.selfiecamera.effect.widget.sticker.StickerBar;
import photoeditor.beauty.selfiecamera.effect.widget.sticker.StickerInfo;

/**
 * 接收一个原始图片,对图片执行图片编辑操作
 */
public class EditorActivity extends BaseActivity implements BCActivityInterface{
	/**
	 * Live preview of workingBitmap with the selected filter, rotation and flips; showMainMenu
	 * puts noFilter back on it every time the main menu returns.
	 */
	private GPUImageView gpuEditorView;
	/**
	 * Plain image view that is shown with or instead of the GPU view, for example in the rotate
	 * panel and after an apply; fitStickerToImage reads its drawable bounds and image matrix.
	 */
	private ImageView displayImageView;
	private FrameLayout amenuContainer;
	private FrameLayout bmenuContainer;
	/**
	 * The loaded, even-sized image, set once in setPreviewBitmap; the apply paths never recycle
	 * it, so it lives until onDestroy.
	 */
	private Bitmap originalBitmap;
	/**
	 * Current edited result. It starts as the same object as originalBitmap and each apply
	 * replaces it, recycling the previous one unless that was originalBitmap or the new bitmap
	 * itself.
	 */
	private Bitmap workingBitmap;
	/**
	 * Mutable copy that is rebuilt on every save and recycled at the start of the next save.
	 */
	private Bitmap exportBitmap;
	
	private BCAMenuEditor amenuEditor;
	private BCBMenuEditorScene sceneMenu;
	private BCBMenuEditorFilter filterMenu;
	private BCBMenuEditorRotate rotateMenu;
	private BCBMenuEditorAdjust adjustMenu;
	private StickerBar stickerBar;
	private BCTMenuCom2 topBar;
	
	/**
	 * Makes the asynchronous load in onResume run once per activity instance, even though onResume
	 * runs on every return to the screen.
	 */
	private boolean imageLoadStarted = false;
	private Uri selectedImageUri;
	private ISShowTextStickerView stickerTextView;

	/**
	 * Empty hook; onCreate calls it only when AsyncTask loads by name and
	 * QualityConfig.isScreenAbove480 passes.
	 */
	protected void initAsyncFeatures() {
	}
	private SquareBgGroupBarNewView bgGroupBar;
	
	private GPUImageFilter noFilter;
	private SquareView squareView;
	/**
	 * When set, the next onResume opens the sticker panel and then clears the flag.
	 */
	private boolean pendingStickerMenu;
    /**
     * Set while the square panel is open. Apply uses it to take the square-render path, and
     * showMainMenu hides squareView and clears it.
     */
    private boolean pendingSquareHide = false;
    /**
     * Side of the square view in pixels; adjustLayout overwrites the 720 default from the real
     * screen.
     */
    private int squareSize = 720;
    private InterstitialAd interstitialAd;
	private View adHintView;
	/**
	 * Blur strength in percent. It goes to the seek bar as is and to applyBlur divided by 100, so
	 * the default 20 gives 0.2 and a blur radius of 11.
	 */
	private int blurProgress = 20;
	/**
	 * Mirrors squareSize so applySquareSizeToSticker can make the sticker layer match the square
	 * canvas.
	 */
	private int stickerViewSize = 0;
	private ImageView editTrigger;
	FrameLayout toolbarFrame;
	private View imageContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bc_activity_editor);
		Intent intent = getIntent();
		// Views are bound and sized only when the intent carries SelectPicturePath. The parcelable
		// is turned into a string and then a Uri before the empty check below.
		if (intent.getExtras().getParcelable("SelectPicturePath") != null) {
			String imagePath = intent.getExtras().getParcelable("SelectPicturePath").toString();
			if (imagePath!= null)
				selectedImageUri = Uri.parse(imagePath);

			// An empty path shows a warning and finishes here, so initViews and adjustLayout never
			// run for it.
			if (imagePath == null||imagePath.equals("")) {
				Toast.makeText(this,R.string.warning_no_image, Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			initViews();
			adjustLayout();
		}
		// Loading android.os.AsyncTask by name works as a probe: if the load or the screen check
		// throws, QualityConfig.overrideQuality runs instead of initAsyncFeatures.
		try {
			Class.forName("android.os.AsyncTask");
			if (QualityConfig.isScreenAbove480(this)) {
				initAsyncFeatures();
			}

		} catch (Throwable e) {
			QualityConfig.overrideQuality();
		}
		// The interstitial is requested as early as possible, so exitWithAd can find it loaded
		// later.
		setupAds();
		// The helper's four stages follow the lifecycle: stageOne here, stageTwo in onResume,
		// stageThree in onPause and stageFour in onDestroy.
		if (activityHelper != null)
		activityHelper.stageOne();
	}
	
	private void setupAds() {
		// The hint view is inflated without a parent; exitWithAd attaches it to the window's decor
		// view as a full-screen cover while the ad is pending.
		adHintView = LayoutInflater.from(this).inflate(R.layout.app_view_adshow_hint, null);
		interstitialAd = new InterstitialAd(EditorActivity.this);
		String interstitialId = AdSourcePicker.getBackAdUnit();
		interstitialAd.setAdUnitId(interstitialId);
		AdRequest adEditorRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adEditorRequest);
	}
	
	@Override
	protected void onDestroy() {
		// When workingBitmap is still the same object as originalBitmap, the isRecycled test below
		// keeps the shared bitmap from being recycled twice.
		if (originalBitmap != null&&!originalBitmap.isRecycled()) {
			originalBitmap.recycle();
		}
		originalBitmap = null;
		
		if (workingBitmap != null&&!workingBitmap.isRecycled()) {
			workingBitmap.recycle();
		}
		workingBitmap = null;
		if (activityHelper != null)
		activityHelper.stageFour();
		
		// With the helper set to null, any later lifecycle callback skips its stage call.
		activityHelper = null;
		super.onDestroy();
	}
	
	private void initViews() {
		editTrigger = (ImageView) findViewById(R.id.edit_trigger);
		Glide.with(this).load(R.drawable.edit_top_trigger).into(editTrigger);
		toolbarFrame = (FrameLayout) findViewById(R.id.vw_tool);
		topBar = (BCTMenuCom2) findViewById(R.id.top_Bar);
		// The top bar's back button leads to the ad-or-dialog exit, and its share button leads to
		// the save-then-share flow.
		topBar.setOnTopBarEventListener( new BCTMenuCom2.TopBarListener() {
			
			@Override
			public void onBackClick() {
				exitWithAd();
			}
			
			@Override
			public void onShareClick() {
				saveAndShare();
			}
		});

		gpuEditorView = (GPUImageView) findViewById(R.id.editor);
		gpuEditorView.setBackgroundColor(getResources().getColor(R.color.bc_main_bg_color));
		// One identity filter instance is kept. ApplyClickListener compares the GPU view's filter
		// against it by reference to decide that nothing needs filtering.
		noFilter = new GPUImageNoFilter();
		gpuEditorView.setFilter(noFilter);
		displayImageView = (ImageView) findViewById(R.id.display);
		squareView = (SquareView) findViewById(R.id.squareview);
		amenuContainer = (FrameLayout) findViewById(R.id.bar_amenu_content);
		amenuEditor = (BCAMenuEditor) findViewById(R.id.bar_amenu_editor);
		// Taps on main-menu items go through AMenuClickHandler, which opens at most one bottom
		// panel at a time.
		amenuEditor.setOnAMenuClickListener(new AMenuClickHandler());
		bmenuContainer = (FrameLayout) findViewById(R.id.bar_bmenu_content);
		FrameLayout textRoot = (FrameLayout) findViewById(R.id.text_root);
		stickerTextView = (ISShowTextStickerView) findViewById(R.id.show_text_view);
	}
	
	protected void adjustLayout() {
		// On larger screens the top bar and main menu get taller, and the image container's bottom
		// margin grows to keep clear of them.
		if (QualityConfig.isScreenAtLeast800(this)) {
			FrameLayout vwTop = (FrameLayout) findViewById(R.id.topbar);
			vwTop.getLayoutParams().height = ScreenInfoUtil.dip2px(this,70);
			
			amenuContainer.getLayoutParams().height = ScreenInfoUtil.dip2px(this,120);
		}
		if (ScreenInfoUtil.getScreenWidthDp(getApplication())>560) {
			RelativeLayout rl_bottom_panel = (RelativeLayout)findViewById(R.id.editoramenu_content);
			rl_bottom_panel.getLayoutParams().width = ScreenInfoUtil.getScreenWidth(getApplication());
		}
		// Screens that fail the 480 check get zero bottom margins on both menu containers and a 10
		// dp top, 100 dp bottom margin on the image area (130 dp on screens passing the 800
		// check).
		if (!QualityConfig.isScreenAbove480(this)) {
			
			((RelativeLayout.LayoutParams)amenuContainer.getLayoutParams())
			.bottomMargin = ScreenInfoUtil.dip2px(this,0);
			((RelativeLayout.LayoutParams)bmenuContainer.getLayoutParams())
			.bottomMargin = ScreenInfoUtil.dip2px(this,0);
			
			imageContainer = findViewById(R.id.image_container);
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams)imageContainer.getLayoutParams();
			rl.topMargin = ScreenInfoUtil.dip2px(this,10);
			rl.bottomMargin = ScreenInfoUtil.dip2px(this,100);
			if (QualityConfig.isScreenAtLeast800(this)) {
				rl.bottomMargin = ScreenInfoUtil.dip2px(this,130);
			}
			
		} else {
			imageContainer = findViewById(R.id.image_container);
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams)imageContainer.getLayoutParams();
			if (QualityConfig.isScreenAtLeast800(this)) {
				rl.bottomMargin = ScreenInfoUtil.dip2px(this,180);
			}
		}
		
		int screenWidth = ScreenInfoUtil.getScreenWidth(this);
		int screenHeightDp = ScreenInfoUtil.getScreenHeightDp(this);
		
		// Image area height in dp is the screen height minus 50 + 52 + 130 = 232 dp. A 640 dp
		// screen leaves 408 dp, or 816 px at density 2.
		int imageAreaHeightDp = screenHeightDp - 50 - 52 - 130;
		int showHeight = ScreenInfoUtil.dip2px(this, imageAreaHeightDp);
		
		// The square is the smaller of screen width and image area height. In the example, 816 px
		// is more than a 720 px wide screen, so the square is 720 px.
		if (showHeight>screenWidth) {
			FrameLayout.LayoutParams parm = (FrameLayout.LayoutParams) squareView.getLayoutParams();
			parm.width = screenWidth;
			parm.height = screenWidth;
			squareSize = screenWidth;
		} else {
			FrameLayout.LayoutParams parm = (FrameLayout.LayoutParams) squareView.getLayoutParams();
			parm.width = showHeight;
			parm.height = showHeight;
			squareSize = showHeight;
		}
		stickerViewSize = squareSize;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The full image is loaded only on the first resume. It is bounded to 1280 px, and the
		// progress indicator stays up until it arrives or turns out not to decode.
		if (!imageLoadStarted) {
			imageLoadStarted = true;
			if (selectedImageUri == null) {
				return;
			}
			showProgress();
			final int OPTIMAL_SIZE = 1280;
			AsyncBitmapLoader.loadBitmap(BestCameraApplication.getAppContext(), selectedImageUri, OPTIMAL_SIZE, new OnBitmapLoadListener() {

				@Override
				public void onBitmapLoaded(Bitmap originalBitmap) {
					if (originalBitmap == null) {
						hideProgress();
						Toast.makeText(EditorActivity.this, R.string.warning_no_image, Toast.LENGTH_LONG).show();
						return;
					}
					// A recycled result returns before setPreviewBitmap, so no image is set for
					// this load.
					if (originalBitmap.isRecycled()) {
						return;
					}
					// Odd sides are trimmed by one pixel by drawing into a smaller ARGB_8888
					// bitmap at 0,0, which drops the last column or row; 1279x961 becomes
					// 1278x960. Because w and h keep the loaded sizes, exactly one of the four
					// copies below runs.
					int w = originalBitmap.getWidth();
					int h = originalBitmap.getHeight();
					if (w % 2 == 1 && h % 2 == 1) {
						Bitmap temp = Bitmap.createBitmap(w-1, h-1, Config.ARGB_8888);
						Canvas canvas = new Canvas(temp);
						canvas.drawBitmap(originalBitmap, 0, 0, new Paint());
						
						originalBitmap.recycle();
						originalBitmap = temp;
					}
					//处理奇数
					else if (w % 2 == 1) {
						Bitmap temp = Bitmap.createBitmap(w-1, h, Config.ARGB_8888);
						Canvas canvas = new Canvas(temp);
						canvas.drawBitmap(originalBitmap, 0, 0, new Paint());
						originalBitmap.recycle();
						originalBitmap = temp;
					}
					else if (h % 2 == 1) {
						Bitmap temp = Bitmap.createBitmap(w, h-1, Config.ARGB_8888);
						Canvas canvas = new Canvas(temp);
						canvas.drawBitmap(originalBitmap, 0, 0, new Paint());
						originalBitmap.recycle();
						originalBitmap = temp;
					}
					// Even-sized images are still copied, so every loaded image reaches
					// setPreviewBitmap as a new ARGB_8888 bitmap with even width and height, and
					// the decoded one is recycled.
					if (w % 2 != 1 && h % 2 != 1) {
						Bitmap temp = Bitmap.createBitmap(w, h, Config.ARGB_8888);
						Canvas canvas = new Canvas(temp);
						canvas.drawBitmap(originalBitmap, 0, 0, new Paint());
						originalBitmap.recycle();
						originalBitmap = temp;
					}
					
					// setPreviewBitmap runs before hideProgress, so the indicator stays up until
					// both views hold the image.
					setPreviewBitmap(originalBitmap);
					hideProgress();
				}
			});
		}
		// The blurred square background comes from a separate small decode of the same URI,
		// bounded to 400 px. It is made synchronously here only while none exists yet;
		// onActivityResult can replace it.
		if (blurSourceBitmap == null) {
			blurSourceBitmap = BitmapSampler.decodeSampledBitmap(BestCameraApplication.getAppContext(), selectedImageUri, 400);
		}
		// Opening the sticker panel waits for onResume, after the views are bound and resumed.
		if (pendingStickerMenu) {
			showStickerMenu();
			pendingStickerMenu = false;
		}

		if (activityHelper != null)
		activityHelper.stageTwo();
	}
	
	protected void onPause() {
		super.onPause();
		if (activityHelper != null)
		activityHelper.stageThree();
	}
	/**
	 * After this call both bitmap fields point to the same object. Apply steps compare
	 * workingBitmap with originalBitmap before recycling, so the shared object survives until
	 * onDestroy.
	 */
	private void setPreviewBitmap(Bitmap previewBitmap) {
		originalBitmap = previewBitmap;
		workingBitmap = originalBitmap;
		gpuEditorView.setImage(originalBitmap);
		displayImageView.setImageBitmap(originalBitmap);
	}
	
	/**
	 * True while a bottom panel is open. AMenuClickHandler sets it, and only the end of
	 * showMainMenu's slide-out animation clears it, so main-menu taps are ignored for those 500 ms
	 * too.
	 */
	boolean bmenuOpen = false;
	
	/**
	 * Back cancels an open panel as the cancel button does, or starts the exit when no panel is
	 * open. While an apply is still running with a panel open, back does nothing. The method
	 * returns false in every case.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (bmenuOpen && !applying) {
				showMainMenu(true);
			} else if (!bmenuOpen) {
				exitWithAd();
			}
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
		// Request code 3 is the gallery pick started from the square panel's blur-image button.
		switch (requestCode) {
		
		case 3:
			if (returnedIntent != null) {
				// The picked image is looked up in order: getData, then IntentUriHelper on the
				// extras, then a bitmap under the "data" extra, which is used directly as the blur
				// source without decoding.
				Uri imageuri = returnedIntent.getData();
				if (imageuri == null) {
					if (returnedIntent.getExtras() != null) {
						imageuri = IntentUriHelper.uriFromIntent(returnedIntent);
						if (imageuri == null) {
							Bundle bundle = returnedIntent.getExtras();
							// The old blur source is recycled before it is replaced; refreshBlur
							// then passes the new one to the bar and redraws the blurred
							// background.
							if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
								blurSourceBitmap.recycle();
								blurSourceBitmap = null;
							}
							blurSourceBitmap = (Bitmap) bundle.get("data");
							refreshBlur();
							break;
						}
					}
				}
				if (imageuri != null) {
					if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
						blurSourceBitmap.recycle();
						blurSourceBitmap = null;
					}
					// A picked URI is decoded with the same 400 px bound as the blur source loaded
					// in onResume.
					blurSourceBitmap = BitmapSampler.decodeSampledBitmap(this, imageuri, 400);
					refreshBlur();
				} else {
					Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}
	
	/**
	 * True from the moment a save is handed to BitmapSaver until either save callback runs.
	 */
	boolean saving = false;
	private void saveAndShare() {
		
		// A save already in progress, an apply still filtering, or an image not loaded yet blocks
		// a new save. saving is cleared in both save callbacks.
		if (saving || applying || workingBitmap == null)
			return;
		
		// Text/sticker layers live only in stickerTextView until now. They are flattened into the
		// export copy here, so workingBitmap itself never holds them.
		if (stickerTextView.getStickerCount() > 0) {
			if (exportBitmap != null&&!exportBitmap.isRecycled()) {
				exportBitmap.recycle();
			}
			exportBitmap = null;
			// Export works on a mutable ARGB_8888 copy, so drawing the sticker layer cannot change
			// workingBitmap.
			exportBitmap = workingBitmap.copy(Config.ARGB_8888, true);
			Bitmap temp = stickerTextView.getResultBitmap();
			
			// The sticker layer is rendered unrotated and is turned by the same stickerAngle the
			// on-screen layer uses. When rotateBitmap returns a new bitmap, the unrotated one is
			// recycled and temp switches to the rotated one.
			Bitmap sticker = rotateBitmap(temp, stickerAngle);
			
			if (temp != null&&!temp.isRecycled() && temp != sticker) {
				temp.recycle();
				temp = sticker;
			}
			
			if (temp != null && !temp.isRecycled()) {
				Canvas canvas = new Canvas(exportBitmap);
				// The destination rect is the full workingBitmap size, so the layer is stretched
				// to cover the image exactly, whatever the on-screen size of the sticker view.
				canvas.drawBitmap(temp, null, new RectF(0, 0, workingBitmap.getWidth(), workingBitmap.getHeight()), new Paint());
				temp.recycle();
			}
		} else {
			if (exportBitmap != null&&!exportBitmap.isRecycled()) {
				exportBitmap.recycle();
			}
			exportBitmap = null;
			exportBitmap = workingBitmap.copy(Config.ARGB_8888, true);
		}
		
		showProgress();
		saving = true;
		// The image is written as JPEG under the pictures app directory, with the given file
		// provider authority for its content URI. Only a successful save with a non-null URI opens
		// ShareActivity; both callbacks clear saving and hide the progress indicator.
		BitmapSaver.saveBitmap(getApplicationContext(), exportBitmap, SaveDir.PICTURESAPPDIR,
				CompressFormat.JPEG,
				new OnSaveListener() {

					@Override
					public void onSaveDone(String filePath, Uri resultUri) {
						if (resultUri != null) {
							Intent intent = new Intent(EditorActivity.this, ShareActivity.class);
							intent.putExtra("uri", resultUri);
							startActivity(intent);
						}
						saving = false;
						hideProgress();
					}

					@Override
					public void onSaveFailed(Exception exception) {
						saving = false;
						hideProgress();
					}
				}, "photoeditor.beauty.selfiecamera.effect.fileprovider");
	}
	
	/**
	 * Rotates about the bitmap's centre. Bitmap.createBitmap sizes its output to the bounds of the
	 * transformed rectangle and moves those bounds to the origin, so 90 degrees on 800x600 gives a
	 * 600x800 result.
	 */
	public Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		int width = source.getWidth();
		int height = source.getHeight();
		matrix.postRotate(angle, width/2, height/2);
		matrix.postTranslate(width, height);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	/**
	 * Appends the same centre rotation and translation to a matrix that ApplyClickListener builds
	 * for its single final createBitmap. The centre comes from the unrotated working bitmap for
	 * every step in the chain.
	 */
	public Matrix appendRotation(Bitmap bitmap,Matrix matrix, float angle) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		matrix.postRotate(angle, width/2, height/2);
		matrix.postTranslate(width, height);
		return matrix;
	}

	/**
	 * Mirrors across an axis through the origin: vertical negates y, otherwise x. The final
	 * createBitmap moves the mirrored bounds back to the origin of the result.
	 */
	public Matrix flipMatrix(Matrix matrix, boolean vertical) {
		if (vertical) {
			matrix.postScale(1, -1);
		} else {
			matrix.postScale(-1, 1);
		}
		return matrix;
	}
	
	/**
	 * Set while transformHistory is replayed in apply; each apply path clears it before returning.
	 */
	private boolean hasTransform = false;
	
	/**
	 * Sets the view's rotation property to topos through a zero-length animator whose keyframes
	 * run from 0, so the change is immediate.
	 */
	private void animateRotation(View view, float frompos, float topos) {
		ObjectAnimator animator  = ObjectAnimator.ofFloat(view, "rotation", new float[]{0, topos});
		animator.setDuration(0);
		animator.start();
	}
	
	/**
	 * One code per edit-panel tap: 1 rotate right, 2 rotate left, 3 flip vertical, 4 flip
	 * horizontal. Apply replays them in order; showMainMenu and a baked transform clear the list.
	 */
	private List<Integer> transformHistory = new ArrayList<Integer>();
	
	private void showMainMenu(boolean animation) {
		// Returns early when menuEnabled is false.
		if (!menuEnabled) {
			return;
		}

		gpuEditorView.setVisibility(View.VISIBLE);
		displayImageView.setVisibility(View.VISIBLE);
		
		if (amenuEditor != null) {
			amenuEditor.clearSelection();
		}
		
		// Clearing the history here means cancelled rotations and flips are never baked into
		// workingBitmap.
		transformHistory.clear();
		// true is the cancel path. It resets the GPU rotation, re-renders, restores noFilter,
		// returns the sticker layer to the last applied angle and resizes it to the displayed
		// image. false follows an apply whose new image is already in place.
		if (animation) {
			gpuEditorView.setRotation(toRotation(0), false, false);
			gpuEditorView.requestRender();
			gpuEditorView.setFilter(noFilter);
			
			if (savedStickerAngle != stickerAngle) {
				stickerAngle = savedStickerAngle;
				animateRotation(stickerTextView, 0, savedStickerAngle);
			}
			
			fitStickerToImage();
		} else {
			gpuEditorView.setFilterWithOutRender(noFilter);
		}
		
		// The next edit panel starts its preview angle from 0, matching the freshly applied or
		// restored image.
		imageAngle = 0;
		
		amenuContainer.setVisibility(View.VISIBLE);
		topBar.setVisibility(View.VISIBLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Slides the top bar and the image container back from 50 dp above, and slides the
			// main menu up from 70 dp below, over 500 ms.
			ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY", new float[]{-ScreenInfoUtil.dip2px(getApplicationContext(),50),0});
			animator.addListener(new AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			animator.setDuration(500);
			animator.start();
			
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageContainer, "translationY", new float[]{-ScreenInfoUtil.dip2px(getApplicationContext(),50),0});
			animator2.addListener(new AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {

				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			animator2.setDuration(500);
			animator2.start();
			
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(amenuContainer, "translationY", new float[]{ScreenInfoUtil.dip2px(getApplicationContext(),70),0});
			animator.addListener(new AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {

				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			animator.setDuration(500);
			animator.start();
			
			// The panel container slides down by its own height. Only when that slide ends is
			// bmenuOpen cleared and the panels released, so their views stay in place while they
			// animate out.
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(bmenuContainer, "translationY", new float[]{0,bmenuContainer.getHeight()});
			animator2.addListener(new AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					bmenuOpen = false;
					releaseMenus();
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			animator2.setDuration(500);
			animator2.start();
		}

		// Hide square view on the editor
		if (pendingSquareHide) {
			squareView.setVisibility(View.INVISIBLE);
			pendingSquareHide = false;
		}
	
	}
	private void releaseMenus() {
		// Each panel gets its reset or release call before its reference is dropped, and its views
		// are removed from the container first.
		bmenuContainer.removeAllViews();
		if (sceneMenu!=null) {
			sceneMenu.onReset();
		}
		sceneMenu = null;
		if (filterMenu != null) {
			filterMenu.release();
		}
		filterMenu = null;
		if (rotateMenu != null) {
			rotateMenu.resetRotation();
		}
		rotateMenu = null;
		stickerBar = null;
	}
	
	private void showSceneMenu() {
		sceneMenu = new BCBMenuEditorScene(this);
		sceneMenu.setOnMenuClickListener(new BCBMenuEditorScene.SceneFilterListener() {
			
			@Override
			public void onFilterSelected(GPUImageFilter filter) {
				// Choosing a scene only previews it on the GPU view, and a null choice means no
				// filter; the filter is baked into the image only on apply.
				if (filter != null) {
					gpuEditorView.setFilter(filter);
				} else {
					gpuEditorView.setFilter(noFilter);
				}
			}
		});

		HorizontalScrollView hlayout = new HorizontalScrollView(this);
		FrameLayout.LayoutParams scene_menu_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The scroll view's 40 dp top margin leaves room for the cancel/ok strip added below,
		// which has the same 40 dp height.
		scene_menu_lp.topMargin = ScreenInfoUtil.dip2px(getApplicationContext(),40);
		scene_menu_lp.height = ScreenInfoUtil.dip2px(this,120);
		hlayout.addView(sceneMenu);
		hlayout.setBackgroundColor(this.getResources().getColor(R.color.bc_menu_color));
		hlayout.setHorizontalScrollBarEnabled(false);
		bmenuContainer.addView(hlayout, scene_menu_lp);
		BCTMenuEditor tmenuBack = new BCTMenuEditor(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.height = ScreenInfoUtil.dip2px(getApplicationContext(),40);
		// Cancel drops the preview through showMainMenu(true); OK bakes it through
		// ApplyClickListener.
		tmenuBack.findViewById(R.id.editortmenu_layout_cancel).setOnClickListener(new CancelClickListener());
		tmenuBack.findViewById(R.id.editortmenu_layout_ok).setOnClickListener(new ApplyClickListener());
		bmenuContainer.addView(tmenuBack, lp);
	}
	
	private void showFilterMenu() {
		filterMenu = new BCBMenuEditorFilter(this);
		filterMenu.setOnMenuClickListener(new BCBMenuEditorFilter.FilterSelectionListener() {
			
			@Override
			public void onFilterSelected(GPUImageFilter filter) {
				if (filter != null) {
					gpuEditorView.setFilter(filter);
				} else {
					gpuEditorView.setFilter(noFilter);
				}
			}
		});
		
		FrameLayout.LayoutParams filter_menu_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		filter_menu_lp.topMargin = ScreenInfoUtil.dip2px(getApplicationContext(),40);
		bmenuContainer.addView(filterMenu, filter_menu_lp);
		BCTMenuEditor tmenuBack = new BCTMenuEditor(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.height = ScreenInfoUtil.dip2px(getApplicationContext(),40);
		tmenuBack.findViewById(R.id.editortmenu_layout_cancel).setOnClickListener(new CancelClickListener());
		tmenuBack.findViewById(R.id.editortmenu_layout_ok).setOnClickListener(new ApplyClickListener());
		bmenuContainer.addView(tmenuBack, lp);
	}
	
	boolean rotateAnimating = false;
	private void showRotateMenu() {
		// In this panel the plain image view is shown instead of the GPU view. The panel is added
		// without a cancel/ok strip.
		displayImageView.setVisibility(View.VISIBLE);
		gpuEditorView.setVisibility(View.INVISIBLE);
		rotateMenu = new BCBMenuEditorRotate(this);
		rotateMenu.setOnMenuClickListener(new BCBMenuEditorRotate.RotateListener() {

			@Override
			public void rotateRight() {
				if (rotateAnimating) {
					return;
				} else {
					// rotateAnimating is set and cleared within the same call.
					rotateAnimating = true;
				}
				RotateAnimation animation = new RotateAnimation(
		                   0, 90,
		                   Animation.RELATIVE_TO_SELF, 0.5f ,
		                   Animation.RELATIVE_TO_SELF, 0.5f);
		           animation.setDuration(1000);
		           animation.setFillAfter(true);
		           rotateAnimating = false;
			}

			@Override
			public void rotateLeft() {
				
			}

			@Override
			public void flipVertical() {
				
			}

			@Override
			public void flipHorizontal() {
				
			}
		});
		bmenuContainer.addView(rotateMenu);
	}
	private void fitStickerToImage() {
		// Sizes the sticker layer to the image's size on screen: drawable bounds times the scale
		// entries of the image matrix (indices 0 and 4). This needs an image already set on
		// displayImageView.
		int width = displayImageView.getDrawable().getBounds().width();
		int height = displayImageView.getDrawable().getBounds().height();
		
		Matrix imageMatrix = displayImageView.getImageMatrix();
		float[] matrixValues = new float[10];
		imageMatrix.getValues(matrixValues);
		//get the image scaleX and scaleY
		float imageScaleX = matrixValues[0];
		float imageScaleY = matrixValues[4];
		
		int imageScaledWidth = (int) (width*imageScaleX);
		int imageScaledHeight = (int) (height*imageScaleY);
		
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) stickerTextView.getLayoutParams();
		
		// A 1280x960 image shown at scale 0.5 gives 640x480. At 90 or 270 degrees the layer
		// becomes 480x640, because the layer view itself is rotated by stickerAngle.
		if (stickerAngle == 90 || stickerAngle == 270) {
			lp.height = imageScaledWidth;
			lp.width = imageScaledHeight;
		} else {
			lp.height = imageScaledHeight;
			lp.width = imageScaledWidth;
		}
		
		stickerTextView.setLayoutParams(lp);
	}
	
	/**
	 * Like fitStickerToImage, but it takes the image size from the GPU view and swaps width and
	 * height for quarter turns.
	 */
	private void fitStickerToRotation(int rotation) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) stickerTextView.getLayoutParams();
		if (rotation == 90 || rotation == 270) {
			lp.height = gpuEditorView.getmImageWidth();
			lp.width = gpuEditorView.getmImageHeight();
		} else {
			lp.height = gpuEditorView.getmImageHeight();
			lp.width = gpuEditorView.getmImageWidth();
		}
		
		stickerTextView.setLayoutParams(lp);
	}
	
	/**
	 * In the square panel the sticker layer covers the whole square canvas, whose side
	 * adjustLayout computed.
	 */
	private void applySquareSizeToSticker() {
		FrameLayout.LayoutParams stickerParams = (FrameLayout.LayoutParams)stickerTextView.getLayoutParams();
		stickerParams.height = stickerViewSize;
		stickerParams.width = stickerViewSize;
		stickerTextView.setLayoutParams(stickerParams);
	}
	
	/**
	 * Preview rotation in the edit panel, kept within 0, 90, 180 and 270; showMainMenu sets it
	 * back to 0.
	 */
	private int imageAngle = 0;
	/**
	 * Sticker angle at the last applied rotation. Cancel restores stickerAngle to it, and apply
	 * with a transform advances it.
	 */
	private int savedStickerAngle = 0;
	/**
	 * Current rotation of the sticker layer, changed live together with imageAngle. Saving rotates
	 * the flattened layer by it.
	 */
	private int stickerAngle = 0;
	private void showStickerMenu() {
			/**
			 * 把imageview的大小赋值给stickerview
			 */
			fitStickerToImage();
		
			stickerBar = new StickerBar(this);
	        stickerBar.setListener(new StickerBar.OnStickerSelectedListener() {
				@Override
				public void onStickerSelected(StickerInfo info) {
					// The sticker bitmap loads asynchronously; the cap and the add both happen in
					// its callback.
					info.loadBitmap(EditorActivity.this, new ImageResource.BitmapLoadListener() {
						@Override
						public void onImageLoaded(Bitmap bitmap) {
							if (stickerTextView != null) {
								// At eight stickers further picks are refused with a toast, so
								// this panel never adds a ninth.
								if (stickerTextView.getStickerCount() >= 8) {
									String titles = getResources().getString(R.string.bc_max_sticker_toast);
									Toast.makeText(EditorActivity.this, titles, Toast.LENGTH_LONG).show();
								} else {
									stickerTextView.showBitmap(bitmap);
								}
							}
						}


						@Override
						public void onImageLoadFailed() {
							Toast.makeText(EditorActivity.this,"Resource Load faile !", Toast.LENGTH_LONG).show();
						}
					});
				}
	        });
	        // Only an OK button is wired here. Stickers stay as live layers, and apply without
	        // transforms or a filter just returns to the main menu.
	        stickerBar.findViewById(R.id.sticker_ok).setOnClickListener(new ApplyClickListener());
	        // Adding the bar only when it is not already a child keeps a repeated call from
	        // inserting it twice.
	        if (bmenuContainer.indexOfChild(stickerBar) == -1) {
	        	bmenuContainer.addView(stickerBar);
	        }
	}
	
	private int squareColor = Color.WHITE;
	private void showEditMenu() {
		rotateMenu = new BCBMenuEditorRotate(this);
		rotateMenu.setOnMenuClickListener(new BCBMenuEditorRotate.RotateListener() {

			@Override
			public void rotateRight() {
				// Angles wrap within 0..270: 270 + 90 gives 360, which becomes 0. In rotateLeft, 0
				// - 90 gives -90, which becomes 270.
				imageAngle = imageAngle+90;
				if (imageAngle>=360) {
					imageAngle = imageAngle - 360;
				}
				gpuEditorView.setRotate(toRotation(imageAngle));
				gpuEditorView.requestRender();
				
				// The GPU view only previews the turn; recording code 1 is what lets apply repeat
				// it on the real bitmap.
				transformHistory.add(1);
				
				//将右旋90度添加到 sticker view
				stickerAngle = stickerAngle + 90;
				if (stickerAngle >= 360) {
					stickerAngle = stickerAngle - 360;
				}
				// The sticker layer turns with the image and swaps its width and height, so it
				// keeps covering the rotated preview.
				animateRotation(stickerTextView, 0, stickerAngle);
				fitStickerToRotation(stickerAngle);
			}

			@Override
			public void rotateLeft() {
				imageAngle = imageAngle-90;
				if (imageAngle<0) {
					imageAngle = imageAngle + 360;
				}
				gpuEditorView.setRotate(toRotation(imageAngle));
				gpuEditorView.requestRender();
				transformHistory.add(2);

                //将左旋90度添加到sticker view
				stickerAngle += -90;
				if (stickerAngle < 0) {
					stickerAngle += 360;
				}
				animateRotation(stickerTextView, 0, stickerAngle);
				fitStickerToRotation(stickerAngle);
			}

			@Override
			public void flipVertical() {
				// With the preview at a quarter turn, the opposite flag is toggled, so a vertical
				// flip tapped on the rotated preview toggles the GPU view's horizontal flag.
				if (!(imageAngle == 90 || imageAngle == 270)) {
					if (gpuEditorView.getFlipVertically()) {
						gpuEditorView.setFlipVertically(false);
					} else {
						gpuEditorView.setFlipVertically(true);
					}
				} else {
					if (gpuEditorView.getFlipHorizontally()) {
						gpuEditorView.setFlipHorizontally(false);
					} else {
						gpuEditorView.setFlipHorizontally(true);
					}
				}
				gpuEditorView.requestRender();
				// Code 3 is recorded whichever flag was toggled. Apply replays it as a y mirror
				// after any rotations recorded before it.
				transformHistory.add(3);
			}

			@Override
			public void flipHorizontal() {
				if (!(imageAngle == 90 || imageAngle == 270)) {
					//水平方向翻转
					if (gpuEditorView.getFlipHorizontally()) {
						gpuEditorView.setFlipHorizontally(false);
					} else {
						gpuEditorView.setFlipHorizontally(true);
					}
				} else {
					if (gpuEditorView.getFlipVertically()) {
						gpuEditorView.setFlipVertically(false);
					} else {
						gpuEditorView.setFlipVertically(true);
					}
				}
				gpuEditorView.requestRender();
				transformHistory.add(4);
			}
			
		});
		
		FrameLayout.LayoutParams rotate_menu_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		rotate_menu_lp.topMargin = ScreenInfoUtil.dip2px(getApplicationContext(),40);
		rotate_menu_lp.height = ScreenInfoUtil.dip2px(this,120);
		bmenuContainer.addView(rotateMenu, rotate_menu_lp);
		BCTMenuEditor tmenuBack = new BCTMenuEditor(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.height = ScreenInfoUtil.dip2px(getApplicationContext(),40);
		tmenuBack.findViewById(R.id.editortmenu_layout_cancel).setOnClickListener(new CancelClickListener());
		tmenuBack.findViewById(R.id.editortmenu_layout_ok).setOnClickListener(new ApplyClickListener());
		bmenuContainer.addView(tmenuBack, lp);
	}
	
	/**
	 * Maps 0, 90, 180 and 270 to the library's rotation values; any other angle falls back to
	 * NORMAL.
	 */
	private Rotation toRotation(int angle) {
		switch (angle) {
		case 90:
			return Rotation.ROTATION_90;
		case 180:
			return Rotation.ROTATION_180;
		case 270:
			return Rotation.ROTATION_270;
		case 0:
			return Rotation.NORMAL;
		default:
			return Rotation.NORMAL;
		}
	}
	
	
	private void showAdjustMenu() {
		// A fresh, empty filter group is made each time the panel opens, and all six sliders share
		// it.
		final LinkedList<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
		final GPUImageFilterGroup groupFilter = new GPUImageFilterGroup(filters);
		adjustMenu = new BCBMenuEditorAdjust(this);
		adjustMenu.setOnMenuClickListener(new BCBMenuEditorAdjust.AdjustListener() {
			
			@Override
			public void setTemperature(int temperature) {
				float filterTemperature = AdjustValueMapper.toTemperature(temperature);
				boolean found = false;
				if(!(gpuEditorView.getFilter() instanceof GPUImageNoFilter)){
					List<GPUImageFilter> lists = ((GPUImageFilterGroup)gpuEditorView.getFilter()).getFilters();
					for(GPUImageFilter f:lists){
						if(f instanceof GPUImageWhiteBalanceFilter){
							((GPUImageWhiteBalanceFilter) f).setTemperature(filterTemperature);
							found = true;
						}
					}
				}
				// For example, the first brightness move adds a brightness filter and installs the
				// group. Later brightness moves only change its value, and a contrast move appends
				// a second filter to the same group.
				if(found == false){
					groupFilter.addFilter(new GPUImageWhiteBalanceFilter(filterTemperature));
					gpuEditorView.setFilter(groupFilter);
				}
				gpuEditorView.requestRender();
			}
			
			@Override
			public void setSharpen(int sharpen) {
				float filterSharpness = AdjustValueMapper.toSharpness(sharpen);
				boolean found = false;
				if(!(gpuEditorView.getFilter() instanceof GPUImageNoFilter)){
					List<GPUImageFilter> lists = ((GPUImageFilterGroup)gpuEditorView.getFilter()).getFilters();
					for(GPUImageFilter f:lists){
						if(f instanceof GPUImageSharpenFilter){
							((GPUImageSharpenFilter) f).setSharpness(filterSharpness);
							found = true;
						}
					}
				}
				if(found == false){
					groupFilter.addFilter(new GPUImageSharpenFilter(filterSharpness));
					gpuEditorView.setFilter(groupFilter);
				}
				gpuEditorView.requestRender();
			}
			
			@Override
			public void setSaturation(int saturation) {
				float filterSaturation = AdjustValueMapper.toSaturation(saturation);
				boolean found = false;
				if(!(gpuEditorView.getFilter() instanceof GPUImageNoFilter)){
					List<GPUImageFilter> lists = ((GPUImageFilterGroup)gpuEditorView.getFilter()).getFilters();
					for(GPUImageFilter f:lists){
						if(f instanceof GPUImageSaturationFilter){
							((GPUImageSaturationFilter) f).setSaturation(filterSaturation);
							found = true;
						}
					}
				}
				if(found == false){
					groupFilter.addFilter(new GPUImageSaturationFilter(filterSaturation));
					gpuEditorView.setFilter(groupFilter);
				}
				gpuEditorView.requestRender();
			}
			
			@Override
			public void setExposure(int exposure) {
				float filterExposure = AdjustValueMapper.toExposure(exposure);
				boolean found = false;
				if(!(gpuEditorView.getFilter() instanceof GPUImageNoFilter)){
					List<GPUImageFilter> lists = ((GPUImageFilterGroup)gpuEditorView.getFilter()).getFilters();
					for(GPUImageFilter f:lists){
						if(f instanceof GPUImageExposureFilter){
							((GPUImageExposureFilter) f).setExposure(filterExposure);
							found = true;
						}
					}
				}
				if(found == false){
					groupFilter.addFilter(new GPUImageExposureFilter(filterExposure));
					gpuEditorView.setFilter(groupFilter);
				}
				gpuEditorView.requestRender();
			}
			
			@Override
			public void setContrast(int contrast) {
				float filterContrast = AdjustValueMapper.toContrast(contrast);
				boolean found = false;
				if(!(gpuEditorView.getFilter() instanceof GPUImageNoFilter)){
					List<GPUImageFilter> lists = ((GPUImageFilterGroup)gpuEditorView.getFilter()).getFilters();
					for(GPUImageFilter f:lists){
						if(f instanceof GPUImageContrastFilter){
							((GPUImageContrastFilter) f).setContrast(filterContrast);
							found = true;
						}
					}
				}
				if(found == false){
					groupFilter.addFilter(new GPUImageContrastFilter(filterContrast));
					gpuEditorView.setFilter(groupFilter);
				}
				gpuEditorView.requestRender();
			}
			
			@Override
			public void setBrightness(int brightness) {
				float filterBrightness = AdjustValueMapper.toBrightness(brightness);
				boolean found = false;
				if(!(gpuEditorView.getFilter() instanceof GPUImageNoFilter)){
					List<GPUImageFilter> lists = ((GPUImageFilterGroup)gpuEditorView.getFilter()).getFilters();
					for(GPUImageFilter f:lists){
						if(f instanceof GPUImageBrightnessFilter){
							((GPUImageBrightnessFilter) f).setBrightness(filterBrightness);
							found = true;
						}
					}
				}
				if(found == false){
					groupFilter.addFilter(new GPUImageBrightnessFilter(filterBrightness));
					gpuEditorView.setFilter(groupFilter);
				}
				gpuEditorView.requestRender();
			}
		});
		// Cancel and OK sit inside the adjust panel itself rather than in a separate strip.
		adjustMenu.findViewById(R.id.editortmenu_layout_cancel).setOnClickListener(new CancelClickListener());
		adjustMenu.findViewById(R.id.editortmenu_layout_ok).setOnClickListener(new ApplyClickListener());
		
		FrameLayout.LayoutParams adjust_menu_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		adjust_menu_lp.height = ScreenInfoUtil.dip2px(this,160);
		bmenuContainer.addView(adjustMenu, adjust_menu_lp);
	}
	
	private void showCropMenu() {

	}

	private void showFrameMenu() {

	}

	private void showSquareMenu() {
		// The sticker layer is sized to the square canvas before the square composition is shown.
		applySquareSizeToSticker();
		bgGroupBar = new SquareBgGroupBarNewView(this);
		bgGroupBar.setOnBgGroupClickedListener(new SquareBgGroupBarNewView.BgGroupListener() {

			@Override
			public void onBgSelected(org.aurona.lib.resource.ResourceItem bgItem, int position) {
				// Copies the chosen background's file name, location (assets or cache) and fit
				// type into a FileBitmapResource, which then decodes the bitmap.
				ImageResource bgResource = (ImageResource) bgItem;
				
				ImageResource fileBitmapResource = new FileBitmapResource();
				fileBitmapResource.setContext(EditorActivity.this);
				fileBitmapResource.setImageFileName(bgResource.getImageFileName());
				if (bgResource.getImageType() == BaseResource.LocationType.ASSERT) {
					fileBitmapResource.setImageType(BaseResource.LocationType.ASSERT);
				} else if (bgResource.getImageType() == BaseResource.LocationType.CACHE) {
					fileBitmapResource.setImageType(BaseResource.LocationType.CACHE);
				}
				
				if (bgResource.getFitType() == ImageResource.FitType.TITLE) {
					fileBitmapResource.setFitType(ImageResource.FitType.TITLE);
				} else if(bgResource.getFitType() == ImageResource.FitType.SCALE) {
					fileBitmapResource.setFitType(ImageResource.FitType.SCALE);
				}
				Bitmap bitmap = fileBitmapResource.getImageBitmap();
				
				// A background smaller than 612 px on either side is tiled up to 612x612 by
				// BitmapTiler. It is then stretched to squareView's current bounds.
				if (bitmap.getWidth() < 612 ||
				    bitmap.getHeight() < 612) {
					  bitmap = BitmapTiler.tile(bitmap, 612, 612);
				}
				
				BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
				bd.setBounds(0, 0, squareView.getWidth(), squareView.getHeight());
				squareView.setSquareBackground(bd);
			}
			
			@Override
			public void onShadowClicked() {
				// Each shadow tap takes a fresh copy of workingBitmap as the shadow source, so
				// toggling never touches workingBitmap or the bitmap shown before.
				backupBitmap = workingBitmap.copy(workingBitmap.getConfig(), true);
				squareSourceBitmap = backupBitmap;
				toggleSquareShadow();
			}
			
			@Override
			public void onBlurChanged(float progress) {
				applyBlur(progress);
			}
			
			@Override
			public void onBlurImageClicked() {
				try {
					// Opens the system image picker over external images. If that cannot start, it
					// falls back to ACTION_GET_CONTENT; both use request code 3, which
					// onActivityResult handles.
					Intent gallery_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					gallery_intent.setType("image/*");
					startActivityForResult(gallery_intent, 3);
				} catch (Exception e) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(intent, 3);
				}
			}
			
			@Override
			public void onColorSelected(int color) {
				// A solid colour replaces any blurred or image background, and squareView's
				// currentColor keeps track of the choice.
				squareColor = color;
				squareView.currentColor = color;
		
				ColorDrawable colorDrawable = new ColorDrawable(color);
				squareView.setSquareBackground(colorDrawable);
			}
		});
		bgGroupBar.findViewById(R.id.editortmenu_layout_cancel).setOnClickListener(new CancelClickListener());
		bgGroupBar.findViewById(R.id.editortmenu_layout_ok).setOnClickListener(new ApplyClickListener());

		// This must come after bgGroupBar is created, because refreshBlur calls
		// setBlurSeekBarRatio on it without a null check.
		if (blurSourceBitmap == null) {
			blurSourceBitmap = BitmapSampler.decodeSampledBitmap(BestCameraApplication.getAppContext(), selectedImageUri, 400);
		}
		refreshBlur();
		
		// The square gets its own copy of workingBitmap as its picture. Its size is read before
		// the null check, so this relies on AMenuClickHandler opening panels only after the image
		// has loaded.
		Bitmap bitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		if (workingBitmap != null && !workingBitmap.isRecycled()) {
			canvas.drawBitmap(workingBitmap, 0, 0, null);
		}
		squareView.setPictureImageBitmap(bitmap);
		// The square starts without a shadow; a shadow bitmap left from an earlier square was the
		// picture just replaced, which recycled it.
		squareShadowOn = false;
		squareShadowBitmap = null;
		squareView.currentColor = Color.WHITE;
		ColorDrawable whiteColorDrawable = new ColorDrawable(Color.WHITE);
		if (blurSourceBitmap != null) {
			applyBlur(blurProgress/100.0f);
		} else {
			squareView.setSquareBackground(whiteColorDrawable);
		}
		
		// Only the square composition stays visible. pendingSquareHide sends the next apply
		// through the square-render path.
		displayImageView.setVisibility(View.INVISIBLE);
		gpuEditorView.setVisibility(View.INVISIBLE);
		squareView.setVisibility(View.VISIBLE);

        pendingSquareHide = true;
		FrameLayout.LayoutParams square_menu_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		square_menu_lp.height = ScreenInfoUtil.dip2px(this,160);
		bmenuContainer.addView(bgGroupBar, square_menu_lp);
	}
	
	//-----------------------for square view shadow----------------------------
	private Bitmap squareShadowBitmap;
	/**
	 * Unshadowed picture for the square, the copy taken on the shadow tap; the toggle puts it back
	 * when the shadow is turned off.
	 */
	private Bitmap squareSourceBitmap;
	/**
	 * Switches the square's picture between the source and a black shadow-bordered version with
	 * radius 15. The shadowed bitmap is built only when turned on and recycled when turned off.
	 */
	private void toggleSquareShadow() {
		if (squareShadowOn) {
			squareView.setPictureImageBitmap(squareSourceBitmap);
			if (squareShadowBitmap != null) {
				if (!squareShadowBitmap.isRecycled())
					squareShadowBitmap.recycle();
				squareShadowBitmap = null;
			}
			squareShadowOn = false;
		} else {
			if (squareShadowBitmap == null) {
				squareShadowBitmap = addShadowBorder(squareSourceBitmap, Color.BLACK, 15);
			}
			squareView.setPictureImageBitmap(squareShadowBitmap);
			squareShadowOn = true;
		}
	}
	boolean squareShadowOn = false;
	/**
	 * Returns the input unchanged when it is null, recycled, or the radius is not positive.
	 * Otherwise it keeps the long side and shrinks the other side, so the result's aspect equals
	 * (long + 2r) / (short + 2r).
	 */
	public static Bitmap addShadowBorder(Bitmap bitmap, int shadowColor, int shadowRadius) {
		
		if (bitmap == null) {
			return bitmap;
		}
		
		if (bitmap.isRecycled()) {
			return bitmap;
		}
		
	    if (shadowRadius <= 0) {
	        return bitmap;
	    }
	    int longEdge = 0;
	    int shortEdge = 0;
	    int width = bitmap.getWidth();
	    int height = bitmap.getHeight();
	    if (height > width) {
	        longEdge = height;
	        shortEdge = width;
	    } else {
	        longEdge = width;
	        shortEdge = height;
	    }
	
	    Bitmap result;
	    Paint paint ;
	    // Portrait input keeps its height and gets a narrower width; landscape or square input
	    // below keeps its width and gets a shorter height.
	    if (height > width) {
	    	
	        float ratio = (float)(longEdge + shadowRadius * 2) / (float)(shortEdge + shadowRadius * 2);
	        width = (int)((float)height / ratio + 0.5f);
	        result = Bitmap.createBitmap(width,height, Config.ARGB_8888);
	        Canvas canvas = new Canvas(result);
	
	        paint = new Paint();
	        paint.setColor(shadowColor);
	        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
	        Rect r = new Rect(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius);
	        canvas.drawRect(new Rect(r), paint);
	
	        // The shadow layer is cleared before the bitmap is drawn, so only the rectangle
	        // underneath casts the shadow and the picture covers its fill.
	        paint.setShadowLayer(0, 0, 0, 0);
	        canvas.drawBitmap(bitmap, null, r, paint);
	    } else {
	        // An 800x600 input with r 15 gives ratio 630/830 and height (int)(607.2 + 0.5) = 607.
	        // The picture is stretched into the inset rect from 15,15 to 785,592, which is
	        // 770x577.
	        float ratio = (float)(shortEdge + shadowRadius * 2) / (float)(longEdge + shadowRadius * 2);
	        height = (int)((float)width * ratio + 0.5f);
	        result = Bitmap.createBitmap(width, height, Config.ARGB_8888);
	        Canvas canvas = new Canvas(result);
	
	        paint = new Paint();
	        paint.setColor(shadowColor);
	        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
	        Rect r = new Rect(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius);
	        canvas.drawRect(new Rect(r), paint);
	
	        paint.setShadowLayer(0, 0, 0, 0);
	        canvas.drawBitmap(bitmap, null, r, paint);
	    }
	    return result;
	}
	
	/**
	 * Copy of workingBitmap taken on each shadow tap; it is the same object as squareSourceBitmap.
	 */
	private Bitmap backupBitmap;
	/**
	 * Small source for the blurred square background, decoded with a 400 px bound or taken from a
	 * gallery pick.
	 */
	private Bitmap blurSourceBitmap;
	/**
	 * Last blurred background handed to squareView; each applyBlur replaces it.
	 */
	Bitmap blurredBitmap = null;
	/**
	 * Passes the blur source to the bar, moves the seek bar to blurProgress and redraws the
	 * background at that strength.
	 */
	private void refreshBlur() {
		if (blurSourceBitmap != null && bgGroupBar != null) {
			bgGroupBar.setBlurImage(blurSourceBitmap);
		}
		bgGroupBar.setBlurSeekBarRatio(blurProgress);
		applyBlur(blurProgress/100.0f);
	}

	/**
	 * Scales the source to 300x300 and blurs it with radius 55 times progress: 0.2 gives 11 and
	 * 1.0 gives 55. Progress 0 shows the scaled image unblurred. With no usable source it leaves
	 * the background as it was.
	 */
	private void applyBlur(float progress) {
		if (blurSourceBitmap == null || blurSourceBitmap.isRecycled()) {
			return;
		}
		blurredBitmap = BitmapSampler.scaleBitmap(blurSourceBitmap, 300, 300);
		if (progress != 0) {
			blurredBitmap = FastBlurFilter.blur(blurredBitmap, (int)(55*progress), true);
		}
		if (blurredBitmap != null&&!blurredBitmap.isRecycled()) {
			BitmapDrawable blurDrawable = new BitmapDrawable(getResources(), blurredBitmap);
			blurDrawable.setDither(true);
			squareView.setSquareBackground(blurDrawable);
		}
	}
	
	/**
	 * True only while the square panel is open. It keeps the slide-animation callbacks below from
	 * bringing the image views back over the square composition.
	 */
	boolean squareMenuActive = false;
	
	/**
	 * Read by showMainMenu and by the slide-in below; this handler sets it to true before opening
	 * a panel.
	 */
	boolean menuEnabled = true;
	private class AMenuClickHandler implements BCAMenuEditor.OnAMenuClickListener{
		@Override
		public void onMenuItemClick(BCAMenuEditor.AMenuItem item) {
			
			// Taps do nothing until the image has loaded, because every panel reads originalBitmap
			// or workingBitmap.
			if (originalBitmap == null || originalBitmap.isRecycled()) {
				return;
			}
			
			// The visibility switch happens before the bmenuOpen check, so it runs even for a tap
			// that is then ignored because a panel is already open.
			gpuEditorView.setVisibility(View.VISIBLE);
			displayImageView.setVisibility(View.INVISIBLE);

			if (bmenuOpen) {
				return;
			}
			
			bmenuOpen = true;
			squareMenuActive = false;
			menuEnabled = true;
			
			switch (item) {
			case Scene:
				showSceneMenu();
				break;
			case Filter:
				showFilterMenu();
				break;
			case Rotate:
				showRotateMenu();
				break;
			case Crop:
				showCropMenu();
				break;
			case Frame:
				showFrameMenu();
				break;
			case Sticker:
					showStickerMenu();
				break;
			case Editor:
				showEditMenu();
				break;
			case Square:
				squareMenuActive = true;
				showSquareMenu();
				break;
			case Adjuts:
				showAdjustMenu();
				break;
			default:
				break;
			}
			if (menuEnabled) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// Slides the top bar and image container 50 dp up while the panel opens,
					// mirroring the slide back in showMainMenu.
					ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY", new float[]{0,-ScreenInfoUtil.dip2px(getApplicationContext(),50)});
					animator.setDuration(500);
					animator.start();
					
					ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageContainer, "translationY", new float[]{0,-ScreenInfoUtil.dip2px(getApplicationContext(),50)});
					animator2.addListener(new AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator animation) {
							// Both image views are visible during the slide and only the GPU view
							// afterwards. The square panel is left with the visibilities
							// showSquareMenu set.
							if (!squareMenuActive) {
								gpuEditorView.setVisibility(View.VISIBLE);
								displayImageView.setVisibility(View.VISIBLE);
							}
						}
						
						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animator animation) {
							if (!squareMenuActive) {
								gpuEditorView.setVisibility(View.VISIBLE);
								displayImageView.setVisibility(View.INVISIBLE);
							}
						}
						
						@Override
						public void onAnimationCancel(Animator animation) {
							if (!squareMenuActive) {
								gpuEditorView.setVisibility(View.VISIBLE);
								displayImageView.setVisibility(View.INVISIBLE);
							}
						}
					});
					animator2.setDuration(500);
					animator2.start();
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// The main menu slides 70 dp down as the panel container slides up from 130
					// dp. Below Honeycomb the main menu is simply hidden.
					ObjectAnimator animator = ObjectAnimator.ofFloat(amenuContainer, "translationY", new float[]{0,ScreenInfoUtil.dip2px(getApplicationContext(),70)});
					animator.setDuration(500);

					ObjectAnimator animator2 = ObjectAnimator.ofFloat(bmenuContainer, "translationY", new float[]{ScreenInfoUtil.dip2px(getApplicationContext(),130),0});
					animator2.setDuration(500);
					
					animator.start();
					animator2.start();
				} else {
					amenuContainer.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	private class CancelClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Cancel drops all previews: recorded transforms, the preview filter and sticker
			// rotation since the last apply.
			showMainMenu(true);
		}
	}
	private class ApplyClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// applying blocks a second apply, a save and closing the panel with back until the
			// current apply finishes, including the asynchronous filter path.
			if (applying)
				return;
			
			applying = true;
			
			Matrix matrix = new Matrix();
			// Recorded taps are replayed onto one matrix. For example, codes [1, 3] rotate 90
			// degrees about the working bitmap's centre and then mirror y; createBitmap applies
			// the result once.
			for(int i=0;i<transformHistory.size();i++){
				switch(transformHistory.get(i)){
				case 1://rotate 90
					matrix = appendRotation(workingBitmap, matrix, 90);
					hasTransform = true;
					break;
				case 2://rotate -90
					matrix = appendRotation(workingBitmap, matrix, -90);
					hasTransform = true;
					break;
				case 3://flip over x
					matrix = flipMatrix(matrix, true);
					hasTransform = true;
					break;
				case 4://flip over y
					matrix = flipMatrix(matrix, false);
					hasTransform = true;
					break;
				}
			}

			if (pendingSquareHide) {
				// Square path: the square rendered at QualityConfig's quality limit becomes
				// workingBitmap. The matrix built above is not used on this path, and hasTransform
				// is reset without baking.
				Bitmap squareBitmap = squareView.renderSquare(QualityConfig.getImageQualityLimit());
				if (workingBitmap != null&&!workingBitmap.isRecycled()) {
					if (workingBitmap != originalBitmap && workingBitmap != squareBitmap)
					workingBitmap.recycle();
				}
				workingBitmap = null;
				workingBitmap = squareBitmap;
				gpuEditorView.setImageWithOutRender(workingBitmap);
				displayImageView.setImageBitmap(workingBitmap);
				displayImageView.setVisibility(View.VISIBLE);
				gpuEditorView.setVisibility(View.VISIBLE);
				squareView.setVisibility(View.INVISIBLE);

				Bitmap recycleBitmap = gpuEditorView.getBitmap();
				if (recycleBitmap != null&&!recycleBitmap.isRecycled() && recycleBitmap != recycleBitmap) {
					recycleBitmap.recycle();
				}
				
				showMainMenu(false);
				applying = false;
				pendingSquareHide = false;

				hasTransform = false;
				return;
			}
			
			if (hasTransform) {    //图片有旋转或翻转操作
				// Once the rotation is baked, the current sticker angle becomes the angle a later
				// cancel returns to.
				if (savedStickerAngle != stickerAngle) {
					savedStickerAngle = stickerAngle;
				}
				
				// The whole transform chain is applied in a single createBitmap. The old working
				// bitmap is recycled only when it is neither originalBitmap nor the result itself.
				Bitmap tmpBmp = Bitmap.createBitmap(workingBitmap, 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight(), matrix, true);
				if (workingBitmap != null&&!workingBitmap.isRecycled()) {
					if (workingBitmap != originalBitmap && tmpBmp != workingBitmap)
						workingBitmap.recycle();
				}	
				workingBitmap = null;
				workingBitmap = tmpBmp;
				
				transformHistory.clear();
			}

			currentFilter = gpuEditorView.getFilter();
			
			// Without a filter nothing is rendered. After a transform, the GPU rotation goes back
			// to 0 before the baked image is set, so the preview is not rotated a second time.
			if(currentFilter == null || currentFilter == noFilter){
				
				if(hasTransform){
					displayImageView.setImageBitmap(workingBitmap);
					displayImageView.setVisibility(View.VISIBLE);
					gpuEditorView.setRotation(toRotation(0), false, false);
					gpuEditorView.setImageWithOutRender(workingBitmap);
					Bitmap recycleBitmap = gpuEditorView.getBitmap();
					if (recycleBitmap != null&&!recycleBitmap.isRecycled() && recycleBitmap != recycleBitmap) {
						recycleBitmap.recycle();
					}
					
					showMainMenu(false);
					applying = false;
				}else{
					showMainMenu(false);
					applying = false;
				}
				
				hasTransform = false;
				return ;
			}
			// With a filter, workingBitmap is rendered through currentFilter asynchronously. The
			// callback swaps in the filtered bitmap, returns to the main menu and only then clears
			// applying.
			GPUFilterRunner.filterAsync(workingBitmap, currentFilter, new OnPostFilteredListener() {
				
				@Override
				public void postFiltered(Bitmap bitmap) {
					displayImageView.setImageBitmap(bitmap);
					displayImageView.setVisibility(View.VISIBLE);
					
					gpuEditorView.setImageWithOutRender(bitmap);
					if (workingBitmap != null&&!workingBitmap.isRecycled()) {
						if (workingBitmap != originalBitmap && workingBitmap != bitmap) 
						workingBitmap.recycle();
					}
					workingBitmap = null;
					workingBitmap = bitmap;
					
					showMainMenu(false);
					applying = false;
				}
			});
			// hasTransform is cleared as soon as the filter job is scheduled, before its result
			// arrives.
			hasTransform = false;
		}
	}
	
	/**
	 * Set for the whole of an apply. saveAndShare, onKeyDown and ApplyClickListener check it
	 * before acting.
	 */
	boolean applying = false;
	private GPUImageFilter currentFilter;



	@Override
	public void acai() {

	}

	@Override
	public void bcActivityUselessOne() {

	}

	/**
	 * Passes state changes on to ActivityStage only when the host type is ACTIVITY; any other host
	 * type is ignored.
	 */
	private static class ActivityScopeHelper extends ActivityStage {
		@Override
		protected void onStateChange(HostStage.HostType hostType) {
			if (hostType != HostStage.HostType.ACTIVITY) {
				return;
			}

			super.onStateChange(hostType);
		}
	}

	private ActivityScopeHelper activityHelper = new ActivityScopeHelper();


	private void exitWithAd() {
		// Returns while the hint view is already attached to a parent, so back presses during the
		// one-second delay do not schedule the ad again.
		if (!(adHintView == null || adHintView.getParent() == null)) {
			return;
		}
		
		// With an ad loaded, the hint view covers the whole window and the ad shows one second
		// later, followed by finish. Otherwise the user must confirm leaving.
		if (interstitialAd != null && interstitialAd.isLoaded() && adHintView != null) {
			if (adHintView.getParent() != null) {
				((ViewGroup)adHintView.getParent()).removeView(adHintView);
			}
			((ViewGroup)getWindow().getDecorView()).addView(adHintView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					interstitialAd.show();
					finish();
				}
			}, 1000);
		}else{
			showExitDialog();
		}
	}
	
	/**
	 * Yes dismisses the dialog and finishes the activity; No only dismisses it, leaving the editor
	 * open.
	 */
	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.bc_box_back_title));
		builder.setMessage(getResources().getString(R.string.bc_box_back_message));
		builder.setPositiveButton(getResources().getString(R.string.bc_box_back_yes) , new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.bc_box_back_canel) , new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
