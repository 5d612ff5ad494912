/*
 * Shows one centred ProgressBar over the screen, created and added on the first showProgress and
 * only toggled visible or gone afterwards; hideProgress before any showProgress does nothing.
 */
package org.aurona.lib.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * An AppCompat activity that can show a plain progress indicator over its screen.
 */
public class BaseActivity extends AppCompatActivity {
	private ProgressBar progressBar;

	public void showProgress() {
		if (progressBar == null) {
			progressBar = new ProgressBar(this);
			// addContentView layers the bar above the existing content instead of replacing it.
			addContentView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		progressBar.setVisibility(ProgressBar.VISIBLE);
	}

	public void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(ProgressBar.GONE);
		}
	}
}
