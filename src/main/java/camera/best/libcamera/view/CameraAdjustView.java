/*
 * Builds a camera adjustment panel from an inflated layout: optional white-balance choices, ISO
 * buttons, and a seek bar with a number label that follows the thumb. Callers enable each
 * white-balance choice with its setup method, pass the flattened camera parameters string to
 * setupIso, and call setupSeekBar with a height and the two end values. Each click reports its
 * value to the AdjustListener, if one is set when the click happens, then marks that view selected
 * and clears the rest of its group. onMeasure and onLayout drive a private VIEW-only mode tracker.
 */
package camera.best.libcamera.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import camera.best.libcamera.R;
import camera.best.libcamera.useless.ViewModeTracker;
import camera.best.libcamera.useless.uinterface.LibCameraViewInterface;

import org.aurona.lib.util.DisplayUtil;

public class CameraAdjustView extends FrameLayout implements LibCameraViewInterface {

    /**
     * True only after parseIsoValues finds an ISO key whose value has at least two comma-separated
     * entries; setupIso uses it to choose between showing buttons and hiding the ISO row.
     */
    private boolean isoSupported = false;
    private String[] isoValues = null;
    /**
     * isoKey is the parameter name searched for in the string; isoType is the name handed to
     * onIsoSelected as its key, e.g. "iso-speed" for "iso-speed-values".
     */
    private String isoKey = null;
    private String isoType = null;

    /**
     * Each white-balance view stays null until its setup method runs, which makes setup idempotent
     * and lets setSelectedWB skip choices that were never shown.
     */
    private View wbAutoView;
    private View wbIncandescentView;
    private View wbDaylightView;
    private View wbFluorescentView;
    private View wbCloudyDaylightView;

    /**
     * Each ISO button stays null until setupIso finds a matching value for it; non-null means it
     * is visible and wired.
     */
    private Button isoAutoButton;
    private Button iso100Button;
    private Button iso200Button;
    private Button iso400Button;
    private Button iso800Button;
    private Button iso1600Button;
    private Button iso3200Button;

    private SeekBar seekBar;
    private TextView numTextView;
    /**
     * Cached label params; while null, setupSeekBar also sizes the label and its text, so that
     * sizing happens on the first call only.
     */
    private LayoutParams layoutParams;

    private AdjustListener adjustListener;

    /**
     * onWbSelected gets fixed strings such as "auto" or "cloudy-daylight"; onIsoSelected gets
     * isoType and the exact entry parsed from the parameters; onAdjustProgress gets the bar's
     * progress divided by 100.
     */
    public interface AdjustListener {
        void onWbSelected(String value);

        void onIsoSelected(String key, String value);

        void onAdjustProgress(float progress);
    }

    /**
     * Attaches the layout to this view; each constructor calls it after super, and every
     * findViewById here depends on it having run.
     */
    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.libcamera_view_camera_adjust, this, true);
    }

    public CameraAdjustView(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public CameraAdjustView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CameraAdjustView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * Only hides the white-balance row and its title; passing true leaves visibility as it is.
     */
    public void setWbLayoutVisible(boolean isVisible) {
        if (!isVisible) {
            findViewById(R.id.camera_wb_layout).setVisibility(View.GONE);
            findViewById(R.id.adjust_camera_wb_txt).setVisibility(View.GONE);
        }
    }

    /**
     * The first call finds the view, shows it and wires its click; later calls do nothing because
     * the field is already set. On click the listener is told before the highlight changes, and
     * the highlight changes even with no listener.
     */
    public void setupWbAuto() {
        if (wbAutoView == null) {
            wbAutoView = findViewById(R.id.adjust_camera_wb_auto);
            wbAutoView.setVisibility(View.VISIBLE);
            wbAutoView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    if (adjustListener != null) {
                        adjustListener.onWbSelected("auto");
                    }
                    setSelectedWB(wbAutoView);
                }
            });
        }
    }

    public void setupWbIncandescent() {
        if (wbIncandescentView == null) {
            wbIncandescentView = findViewById(R.id.adjust_camera_wb_incandescent);
            wbIncandescentView.setVisibility(View.VISIBLE);
            wbIncandescentView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    if (adjustListener != null) {
                        adjustListener.onWbSelected("incandescent");
                    }
                    setSelectedWB(wbIncandescentView);
                }
            });
        }
    }

    public void setupWbDaylight() {
        if (wbDaylightView == null) {
            wbDaylightView = findViewById(R.id.adjust_camera_wb_daylight);
            wbDaylightView.setVisibility(View.VISIBLE);
            wbDaylightView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    if (adjustListener != null) {
                        adjustListener.onWbSelected("daylight");
                    }
                    setSelectedWB(wbDaylightView);
                }
            });
        }
    }

    public void setupWbFluorescent() {
        if (wbFluorescentView == null) {
            wbFluorescentView = findViewById(R.id.adjust_camera_wb_fluorescent);
            wbFluorescentView.setVisibility(View.VISIBLE);
            wbFluorescentView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    if (adjustListener != null) {
                        adjustListener.onWbSelected("fluorescent");
                    }
                    setSelectedWB(wbFluorescentView);
                }
            });
        }
    }

    public void setupWbCloudyDaylight() {
        if (wbCloudyDaylightView == null) {
            wbCloudyDaylightView = findViewById(R.id.adjust_camera_wb_cloudy_daylight);
            wbCloudyDaylightView.setVisibility(View.VISIBLE);
            wbCloudyDaylightView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    if (adjustListener != null) {
                        adjustListener.onWbSelected("cloudy-daylight");
                    }
                    setSelectedWB(wbCloudyDaylightView);
                }
            });
        }
    }

    /**
     * flatParams must be non-null, because parseIsoValues calls contains on it. Fewer than two parsed
     * values hide the whole ISO row.
     */
    public void setupIso(String flatParams) {
        // Parsing must come first: it sets isoSupported, isoValues and isoType, all read below.
        parseIsoValues(flatParams);
        if (isoSupported) {
            findViewById(R.id.adjust_camera_iso_txt).setVisibility(View.VISIBLE);
            // The entry found is captured by the click listener, so a click reports the exact
            // string from the parameters, not the search text.
            final String selectedISO = findMatchingValue(isoValues, "auto");
            // A button is created only when a matching entry exists and the button does not yet
            // exist, so calling setupIso again keeps the buttons and values bound by the first
            // call.
            if (!(selectedISO == null || isoAutoButton != null)) {
                isoAutoButton = (Button) findViewById(R.id.adjust_camera_iso_auto);
                isoAutoButton.setVisibility(View.VISIBLE);
                isoAutoButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (adjustListener != null) {
                            adjustListener.onIsoSelected(isoType, selectedISO);
                        }
                        setSelectedISO(isoAutoButton);
                    }
                });
            }

            // For "100" in {"ISO100", "100"} the shorter "100" is the value bound to this button.
            final String selectedISO100 = findMatchingValue(isoValues, "100");
            if (!(selectedISO100 == null || iso100Button != null)) {
                iso100Button = (Button) findViewById(R.id.adjust_camera_iso_100);
                iso100Button.setVisibility(View.VISIBLE);
                iso100Button.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (adjustListener != null) {
                            adjustListener.onIsoSelected(isoType, selectedISO100);
                        }
                        setSelectedISO(iso100Button);
                    }
                });
            }
            final String selectedISO200 = findMatchingValue(isoValues, "200");
            if (!(selectedISO200 == null || iso200Button != null)) {
                iso200Button = (Button) findViewById(R.id.adjust_camera_iso_200);
                iso200Button.setVisibility(View.VISIBLE);
                iso200Button.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (adjustListener != null) {
                            adjustListener.onIsoSelected(isoType, selectedISO200);
                        }
                        setSelectedISO(iso200Button);
                    }
                });
            }
            final String selectedISO400 = findMatchingValue(isoValues, "400");
            if (!(selectedISO400 == null || iso400Button != null)) {
                iso400Button = (Button) findViewById(R.id.adjust_camera_iso_400);
                iso400Button.setVisibility(View.VISIBLE);
                iso400Button.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (adjustListener != null) {
                            adjustListener.onIsoSelected(isoType, selectedISO400);
                        }
                        setSelectedISO(iso400Button);
                    }
                });
            }
            final String selectedISO800 = findMatchingValue(isoValues, "800");
            if (!(selectedISO800 == null || iso800Button != null)) {
                iso800Button = (Button) findViewById(R.id.adjust_camera_iso_800);
                iso800Button.setVisibility(View.VISIBLE);
                iso800Button.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (adjustListener != null) {
                            adjustListener.onIsoSelected(isoType, selectedISO800);
                        }
                        setSelectedISO(iso800Button);
                    }
                });
            }
            final String selectedISO1600 = findMatchingValue(isoValues, "1600");
            if (!(selectedISO1600 == null || iso1600Button != null)) {
                iso1600Button = (Button) findViewById(R.id.adjust_camera_iso_1600);
                iso1600Button.setVisibility(View.VISIBLE);
                iso1600Button.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (adjustListener != null) {
                            adjustListener.onIsoSelected(isoType, selectedISO1600);
                        }
                        setSelectedISO(iso1600Button);
                    }
                });
            }
            final String selectedISO3200 = findMatchingValue(isoValues, "3200");
            if (!(selectedISO3200 == null || iso3200Button != null)) {
                iso3200Button = (Button) findViewById(R.id.adjust_camera_iso_3200);
                iso3200Button.setVisibility(View.VISIBLE);
                iso3200Button.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (adjustListener != null) {
                            adjustListener.onIsoSelected(isoType, selectedISO3200);
                        }
                        setSelectedISO(iso3200Button);
                    }
                });
            }
        } else {
            // No usable ISO list, so the whole ISO row is removed from layout.
            findViewById(R.id.camera_iso_layout).setVisibility(View.GONE);
        }
    }

    // Returns the shortest entry containing the given text, or null if none does.
    private String findMatchingValue(String[] values, String text) {
        // At most every entry matches, so values.length is enough room; an empty array gives no
        // matches and so null.
        String[] matches = new String[values.length];
        int matchCount = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i].contains(text)) {
                matches[matchCount] = values[i];
                matchCount++;
            }
        }
        // Among several matches the strictly shorter wins and ties keep the earlier entry: for
        // "auto" in {"iso-auto", "auto"} the second is returned.
        if (matchCount >= 2) {
            int shortest = matches[0].length();
            int shortestIndex = 0;
            for (int i = 1; i < matchCount; i++) {
                if (matches[i].length() < shortest) {
                    shortest = matches[i].length();
                    shortestIndex = i;
                }
            }
            return matches[shortestIndex];
        } else if (matchCount == 1) {
            return matches[0];
        } else {
            return null;
        }
    }

    // Reads the supported ISO values out of the flattened camera parameters string.
    private void parseIsoValues(String flatParams) {
        // The first key found wins, in the order checked here. iso-values is matched as a whole
        // key, after a ';' or at the start, so nv-picture-iso-values does not count as it.
        if ((";" + flatParams).contains(";iso-values=")) {
            isoKey = "iso-values";
            isoType = "iso";
        } else if (flatParams.contains("iso-mode-values")) {
            isoKey = "iso-mode-values";
            isoType = "iso";
        } else if (flatParams.contains("iso-speed-values")) {
            isoKey = "iso-speed-values";
            isoType = "iso-speed";
        } else if (flatParams.contains("nv-picture-iso-values")) {
            isoKey = "nv-picture-iso-values";
            isoType = "nv-picture-iso";
        }
        if (isoType != null) {
            try {
                // Example: "...;iso-values=auto,100,200;x=1" gives "auto,100,200" and three
                // values.
                // ";key=" in ";" + flatParams starts where "key=" starts in flatParams.
                String additionalIsoValues = flatParams.substring((";" + flatParams).indexOf(";" + isoKey + "="));
                // The first '=' after the key's start is the key's own, since the substring now
                // begins at the key.
                additionalIsoValues = additionalIsoValues.substring(additionalIsoValues.indexOf("=") + 1);
                // The value runs to the next ';', or to the end when the key is last.
                if (additionalIsoValues.contains(";")) {
                    additionalIsoValues = additionalIsoValues.substring(0, additionalIsoValues.indexOf(";"));
                }
                isoValues = additionalIsoValues.split(",");
                // A single entry gives no choice, so fewer than two entries count as unsupported;
                // split drops trailing empty strings, so "auto," also yields one.
                if (isoValues.length < 2) {
                    isoSupported = false;
                } else {
                    isoSupported = true;
                }
            } catch (Exception e) {
                isoSupported = false;
            }
        } else {
            isoSupported = false;
        }
    }

    /**
     * Last seek bar progress, starting at 20 until the first change; the other three are label
     * placement values filled by setupSeekBar and its listener.
     */
    int progress = 20;
    int textOffset = 0;
    int trackWidth = 0;
    int trackStart = 0;

    public void setupSeekBar(int height, final int maxPlus, final int maxNeg) {
        seekBar = (SeekBar) findViewById(R.id.camera_adjust_seekbar);
        // Space assumed at each end of the track, 20 dp in pixels, used below to map progress onto
        // the thumb's travel.
        final int padding = DisplayUtil.dip2px(getContext(), 20);

        // The label is five twelfths of a third of the given height: height 360 gives 360 / 3 / 12
        // * 5 = 50 px.
        int labelHeight = (int) (height / 3.0f / 12.0f * 5.0f);
        numTextView = (TextView) findViewById(R.id.num_tv);
        if (layoutParams == null) {
            layoutParams = (LayoutParams) numTextView.getLayoutParams();
            layoutParams.height = labelHeight;
            layoutParams.topMargin = 0;
            int fontValue = DisplayUtil.px2dip(getContext(), labelHeight);
            // Text size is three fifths of the label height in dp; at a density of 2, 50 px is 25
            // dp and the text is 15 dp.
            numTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontValue / 5.0f * 3.0f);
            // Half the label's layout width, subtracted later to centre it; this is a real width
            // only when the layout gives the label a fixed size.
            textOffset = layoutParams.width / 2;
        }

        // Each call installs a new listener, replacing any earlier one, and the closure keeps this
        // call's padding, maxPlus and maxNeg.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progress = seekBar.getProgress();
                float currentProgress = progress / 100.0f;
                if (CameraAdjustView.this.adjustListener != null) {
                    CameraAdjustView.this.adjustListener.onAdjustProgress(currentProgress);
                }
                layoutParams = (LayoutParams) numTextView.getLayoutParams();
                // The bar and the label share a parent, so the bar's left is the track's start there.
                trackWidth = seekBar.getWidth();
                trackStart = seekBar.getLeft();
                // Keep the number label centred above the thumb
                layoutParams.leftMargin = (int) ((trackWidth - padding * 2) * currentProgress + (padding + trackStart) - textOffset);
                numTextView.setLayoutParams(layoutParams);
                // Progress 50 shows 0 and 100 shows maxPlus; the cast truncates, so progress 75
                // with maxPlus 3 shows (int) 1.5 = 1.
                if (progress >= 50) {
                    float pf = (progress - 50) / 50.0f;
                    numTextView.setText(((int) (maxPlus * pf)) + "");
                } else {
                    // Below 50 pf is negative and the result is negated, so the sign shown follows
                    // maxNeg: progress 25 with maxNeg 10 shows 5, with maxNeg -10 shows -5.
                    float pf = (progress - 50) / 50.0f;
                    numTextView.setText((-(int) (maxNeg * pf)) + "");
                }
            }

            // Only progress changes matter; touch start and stop do nothing.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Clears every white-balance view that has been set up, then selects the given one; null
     * leaves all cleared.
     */
    private void setSelectedWB(View view) {
        if (wbAutoView != null) {
            wbAutoView.setSelected(false);
        }
        if (wbIncandescentView != null) {
            wbIncandescentView.setSelected(false);
        }
        if (wbDaylightView != null) {
            wbDaylightView.setSelected(false);
        }
        if (wbFluorescentView != null) {
            wbFluorescentView.setSelected(false);
        }
        if (wbCloudyDaylightView != null) {
            wbCloudyDaylightView.setSelected(false);
        }
        if (view != null) {
            view.setSelected(true);
        }
    }

    private void setSelectedISO(View view) {
        if (isoAutoButton != null) {
            isoAutoButton.setSelected(false);
        }
        if (iso100Button != null) {
            iso100Button.setSelected(false);
        }
        if (iso200Button != null) {
            iso200Button.setSelected(false);
        }
        if (iso400Button != null) {
            iso400Button.setSelected(false);
        }
        if (iso800Button != null) {
            iso800Button.setSelected(false);
        }
        if (iso1600Button != null) {
            iso1600Button.setSelected(false);
        }
        if (iso3200Button != null) {
            iso3200Button.setSelected(false);
        }
        if (view != null) {
            view.setSelected(true);
        }
    }

    /**
     * May be null or replaced at any time; every call site checks it at the moment it fires.
     */
    public void setAdjustListener(AdjustListener adjustListener) {
        this.adjustListener = adjustListener;
    }

    @Override
    public void onViewReady() {}

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout pauses the tracker after measuring activated it, so a measure then layout pass
        // leaves its state at 2.
        if (modeTracker != null) modeTracker.pauseView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // modeTracker is set by a field initializer that runs only after the FrameLayout
        // constructor returns, so the check covers any call before then.
        if (modeTracker != null) modeTracker.activateView();
    }

    // Only reacts to VIEW mode changes
    private static class ViewOnlyModeTracker extends ViewModeTracker {
        @Override
        protected void onModeChanged(Mode newMode) {
            // activateView and pauseView always pass VIEW, so this filter changes nothing for
            // them; it only drops other modes.
            if (newMode != Mode.VIEW) return;
            super.onModeChanged(newMode);
        }
    }

    private ViewOnlyModeTracker modeTracker = new ViewOnlyModeTracker();

    @Override
    public void bcViewUselessOne() {}
}
