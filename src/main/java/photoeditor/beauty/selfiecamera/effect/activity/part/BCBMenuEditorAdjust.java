/*
 * Builds the adjust menu: it inflates a layout with three tabs (light, color, sharpen), each
 * backed by a panel of sliders, and passes every slider move to an AdjustListener as a raw
 * progress int. After a tab click, only that tab's label is selected and only its panel is
 * visible. The slider callbacks call the listener directly, so setOnMenuClickListener must run
 * before any slider can change. Each measure, layout and draw pass also signals a stage helper.
 */
package photoeditor.beauty.selfiecamera.effect.activity.part;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;

public class BCBMenuEditorAdjust extends RelativeLayout implements BCViewInterface {

    private SeekBar exposureSeekBar;
    private SeekBar brightnessSeekBar;
    private SeekBar contrastSeekBar;
    private SeekBar saturationSeekBar;
    private SeekBar temperatureSeekBar;
    private SeekBar sharpenSeekBar;

    private View lightPanel;
    private View colorPanel;
    private View sharpenPanel;

    private TextView lightLabel;
    private TextView colorLabel;
    private TextView sharpenLabel;

    /**
     * Receives every slider change. It stays null until setOnMenuClickListener is called.
     */
    AdjustListener listener;

    /**
     * Stage helper notified after each measure, layout and draw pass. It is set here and never
     * reassigned.
     */
    private AdjustLifecycleHelper lifecycleHelper = new AdjustLifecycleHelper();



    /**
     * Both constructors run the same setup, so the view behaves the same whether it is built in
     * code or inflated from XML.
     */
    public BCBMenuEditorAdjust(Context context) {
        super(context);
        initViews();
        initDefaults();
    }

    public BCBMenuEditorAdjust(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initDefaults();
    }

    private void initViews() {
        // Inflating with attachToRoot true makes the layout's views children of this
        // RelativeLayout, which is why the findViewById calls below can reach them.
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bc_bar_bmenu_editor_adjust, this, true);

        lightLabel = (TextView) findViewById(R.id.editorbmenu_adjust_light_id);
        colorLabel = (TextView) findViewById(R.id.editorbmenu_adjust_color_id);
        sharpenLabel = (TextView) findViewById(R.id.editorbmenu_adjust_sharpen_id);

        lightPanel = findViewById(R.id.editor_adjust_light_ly_id);
        colorPanel = findViewById(R.id.editor_adjust_color_ly_id);
        sharpenPanel = findViewById(R.id.editor_adjust_sharpen_ly_id);

        // The light tab starts out selected. Which panel is visible at start is decided by the
        // layout file, not here.
        lightLabel.setSelected(true);
        // Each tab's click target is its container view, not the label. A click clears all three
        // labels, selects its own, and sets the other two panels to GONE so they take no space.
        findViewById(R.id.editorbmenu_adjust_light_ly_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resetLabelSelection();
                lightLabel.setSelected(true);

                lightPanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.editorbmenu_adjust_color_ly_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resetLabelSelection();
                colorLabel.setSelected(true);

                lightPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.VISIBLE);
                sharpenPanel.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.editorbmenu_adjust_sharpen_ly_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resetLabelSelection();
                sharpenLabel.setSelected(true);

                lightPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.VISIBLE);
            }
        });

        // Each slider passes its raw progress on every change, ignoring the fromUser flag, so
        // moves made by code are forwarded too. Nothing is scaled here: the listener gets values
        // from 0 up to whatever max the layout gives that slider.
        exposureSeekBar = (SeekBar) findViewById(R.id.adjust_seekbar_exposure);
        exposureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                listener.setExposure(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        brightnessSeekBar = (SeekBar) findViewById(R.id.adjust_seekbar_brightness);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                listener.setBrightness(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        contrastSeekBar = (SeekBar) findViewById(R.id.adjust_seekbar_contrast);
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                listener.setContrast(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        saturationSeekBar = (SeekBar) findViewById(R.id.adjust_seekbar_saturation);
        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                listener.setSaturation(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        temperatureSeekBar = (SeekBar) findViewById(R.id.adjust_seekbar_temperature);
        temperatureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                listener.setTemperature(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sharpenSeekBar = (SeekBar) findViewById(R.id.adjust_seekbar_sharpen);
        sharpenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                listener.setSharpen(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Clears the selected state of all three labels. Each tab click calls this before selecting
     * its own label, so only one label stays highlighted.
     */
    private void resetLabelSelection() {
        if (lightLabel != null) {
            lightLabel.setSelected(false);
        }

        if (colorLabel != null) {
            colorLabel.setSelected(false);
        }

        if (sharpenLabel != null) {
            sharpenLabel.setSelected(false);
        }
    }

    private void initDefaults() {
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one for all six sliders.
     */
    public void setOnMenuClickListener(AdjustListener listener) {
        this.listener = listener;
    }

    /**
     * Children are measured first, then stageOne is signalled. Because the framework runs measure,
     * layout and draw in that order, a full pass gives stageOne, stageTwo, stageThree.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (lifecycleHelper != null) {
            lifecycleHelper.stageOne();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // stageTwo is signalled only after the children have been positioned.
        super.onLayout(changed, left, top, right, bottom);
        if (lifecycleHelper != null) {
            lifecycleHelper.stageTwo();
        }
    }

    /**
     * A ViewGroup skips onDraw when it has nothing of its own to draw, such as no background. So
     * stageThree can fire less often than the other two stages.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lifecycleHelper != null) {
            lifecycleHelper.stageThree();
        }
    }

    /**
     * One callback per slider; each value is that slider's current progress exactly as
     * onProgressChanged reports it.
     */
    public interface AdjustListener {
        void setExposure(int value);

        void setBrightness(int value);

        void setContrast(int value);

        void setSaturation(int value);

        void setTemperature(int value);

        void setSharpen(int value);
    }

    /**
     * Static nested class, so it holds no reference to the enclosing view.
     */
    private static class AdjustLifecycleHelper extends ViewStage {
        // Only the VIEW stage is handed on to the base class.
        @Override
        protected void onStateChange(HostStage.HostType stageType) {
            if (stageType != HostStage.HostType.VIEW) {
                return;
            }
            super.onStateChange(stageType);
        }
    }

    /**
     * Required by BCViewInterface; it does nothing in this view.
     */
    @Override
    public void avuewai() {

    }

    @Override
    public void bcViewUselessOne() {

    }
}
