/*
 * Shows a splash screen built in code, with an icon and a privacy notice and link, then opens
 * MainActivity after a timed delay. onCreate compares a stored time with an interval from
 * StartPageConfig to choose a 3 s or 5 s delay and posts the navigation on a handler. onDestroy
 * removes that pending runnable. Lifecycle callbacks forward to a stage helper until onDestroy
 * clears it.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.aurona.lib.util.PreferencesUtil;
import org.aurona.lib.util.ScreenInfoUtil;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.application.StartPageConfig;
import photoeditor.beauty.selfiecamera.effect.useless.ActivityStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCActivityInterface;

public class StartPageActivity extends AppCompatActivity implements BCActivityInterface {
	/**
	 * Guards navigateToMain so MainActivity is started at most once.
	 */
	private boolean navigated = false;
	private boolean adShown = false;
	/**
	 * True selects the 5 s delay. False selects the 3 s delay together with the fade transition.
	 */
	boolean useLongDelay = false;

	private StartPageLifecycleHelper lifecycleHelper = new StartPageLifecycleHelper();
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		// Lets the window extend past the screen edges, so the splash can draw under the system
		// bars.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		View contentView = createContentView();
		setContentView(contentView);

		String intervalMinutes = StartPageConfig.getInstance().getStartPage(this);
		String storedTime = PreferencesUtil.get(this, "bestcamera_starpage", "gohomeact_delay_time");
		// Short delay only while the stored time plus the configured interval (minutes) lies in the future
		if (!intervalMinutes.equals("0") && storedTime != null && !storedTime.equals("")) {
			if (storedTime != null && !storedTime.equals("")) {
				// The interval is read as minutes. Example: "1.5" gives 90000 ms; a time stored 60
				// s ago plus 90 s is still in the future, so the short delay is used.
				// Float.valueOf and Long.valueOf throw on non-numeric strings.
				long intervalMillis = (long) (Float.valueOf(intervalMinutes) * 60000.0F);
				Log.d("StartPageActivity", "AdMobInterstitialDownload: " + intervalMillis);
				if (Long.valueOf(storedTime) + intervalMillis < System.currentTimeMillis()) {
					useLongDelay = true;
				} else {
					useLongDelay = false;
				}
			} else {
				useLongDelay = true;
			}
		} else {
			useLongDelay = true;
		}
		Log.d("StartPageActivity", "onCreate: " + storedTime + "///" + useLongDelay);
		if (!useLongDelay) {
			// Applies the fade pair to the transition into this screen, and only on the
			// short-delay path.
			overridePendingTransition(R.anim.startpage_fade_in, R.anim.startpage_fade_out);
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				navigateToMain();
			}
		}, useLongDelay ? 5000 : 3000);

		if (this.lifecycleHelper != null) {
			this.lifecycleHelper.stageOne();
		}
	}

	@NonNull
	private View createContentView() {
		FrameLayout root = new FrameLayout(this);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addPrivacyNotice(root);
		addSplashIcon(root);
		return root;
	}

	private void addPrivacyNotice(FrameLayout parent) {
		FrameLayout privacyContainer = new FrameLayout(this);
		parent.addView(privacyContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		TextView privacyText = new TextView(this);
		FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
		// The notice sits 32dp above the bottom. The link sits 8dp above the bottom with a fixed
		// 24dp height, so the notice shows just above the link.
		textParams.bottomMargin = ScreenInfoUtil.dip2px(this, 32.0f);
		privacyText.setText(getResources().getString(R.string.h_privacy));
		privacyText.setTextColor(0xFF666666);
		privacyText.setTextSize(9.0f);
		privacyText.setGravity(Gravity.CENTER);
		privacyContainer.addView(privacyText, textParams);

		TextView privacyLink = new TextView(this);
		FrameLayout.LayoutParams linkParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenInfoUtil.dip2px(this, 24.0f));
		linkParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
		linkParams.bottomMargin = ScreenInfoUtil.dip2px(this, 8.0f);
		privacyLink.setText(getResources().getString(R.string.h_privacy_link));
		privacyLink.setTextColor(0xFF7722BB);
		privacyLink.setTextSize(9.0f);
		privacyLink.setGravity(Gravity.CENTER);
		// Linkify.ALL makes any link text in the string tappable. The underline comes from the
		// paint flag, not from the text.
		privacyLink.setAutoLinkMask(Linkify.ALL);
		privacyContainer.addView(privacyLink, linkParams);
		privacyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		privacyLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any failure, such as no app able to view the Uri, is swallowed so the splash
				// keeps counting down.
				try {
					Uri uri = Uri.parse("http://203.0.113.10/Policy/Android/BestCameraPro/PrivacyPolicy.html");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Throwable t) {
				}
			}
		});
	}

	private void addSplashIcon(FrameLayout parent) {
		View splashIcon = new View(this);
		// The icon is half the screen width with a 0.72 height ratio, placed a quarter of the
		// screen height from the top. Example: a 1080x1920 screen gives a 540x388 icon with a 480
		// top margin.
		int width = ScreenInfoUtil.screenWidth(this) / 2;
		int height = (int) (width * 0.72f);
		FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(width, height);
		iconParams.topMargin = ScreenInfoUtil.screenHeight(this) / 4;
		iconParams.gravity = Gravity.CENTER_HORIZONTAL;
		splashIcon.setBackgroundResource(R.drawable.icon_splash);
		parent.addView(splashIcon, iconParams);
	}

	private void navigateToMain() {
		// A second call only finishes. CLEAR_TOP brings back an existing MainActivity in the task
		// instead of stacking a new one.
		if (!navigated) {
			navigated = true;
			Intent intent = new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (lifecycleHelper != null) {
			lifecycleHelper.stageTwo();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (lifecycleHelper != null) {
			lifecycleHelper.stageThree();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash before the delay ends opens no home screen.
		handler.removeCallbacksAndMessages(null);
		if (lifecycleHelper != null) {
			lifecycleHelper.stageFour();
		}
		// After this, any later lifecycle call skips the helper.
		lifecycleHelper = null;
	}

	@Override
	public void bcActivityUselessOne() {
	}

	@Override
	public void acai() {
	}

	/**
	 * Static, so it holds no reference to the activity. It passes only ACTIVITY host state changes
	 * on to ActivityStage.
	 */
	private static class StartPageLifecycleHelper extends ActivityStage {
		@Override
		protected void onStateChange(HostStage.HostType hostType) {
			if (hostType != HostStage.HostType.ACTIVITY) {
				return;
			}
			super.onStateChange(hostType);
		}
	}
}
