/*
 * Bottom menu that inflates ten scene choices and, on a tap, highlights that choice's icon and
 * label and passes a newly built GPU filter to the registered SceneFilterListener. Every tap
 * handler follows the same order. It checks that a listener is set and that the scene differs from
 * selectedScene, clears all highlights, marks the tapped scene (which also records it in
 * selectedScene), then creates and delivers the filter. The constructors inflate and look up the
 * views before adjusting sizes for large screens, because the size step reads the inflated views.
 * The measure, layout and draw passes each forward to a private ViewStage helper.
 */
package photoeditor.beauty.selfiecamera.effect.activity.part;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.activity.QualityConfig;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;

/**
 * 编辑器场景bottom menu
 * */
public class BCBMenuEditorScene extends RelativeLayout implements BCViewInterface {

    /**
     * Receives the filter for each new scene choice; while it is null, taps are dropped entirely,
     * so no highlight changes either.
     */
    SceneFilterListener menuClickListener;

    /**
     * Callback through which the menu hands out a filter; the menu keeps no reference to the
     * filter after the call.
     */
    public interface SceneFilterListener {
        void onFilterSelected(GPUImageFilter filter);
    }

    /**
     * Each icon has a matching label below, and setSceneSelected and clearSelection always change
     * both views of a pair together.
     */
    private ImageView indoorIcon; // 室内imageview
    private ImageView cloudyIcon; // 多云cloudy
    private ImageView backlightIcon; // 逆光背阳
    private ImageView flashIcon; // 闪烁
    private ImageView landscapeIcon; // 风景
    private ImageView nightIcon; // 夜晚night
    private ImageView sundownIcon; // 日落sunset
    private ImageView foodIcon; // 食物food
    private ImageView beachIcon;    // 海滩
    private ImageView daylightlampIcon;


    private TextView indoorText; // 室内imageview
    private TextView cloudyText; // 多云cloudy
    private TextView backlightText; // 逆光背阳
    private TextView flashText; // 闪烁
    private TextView landscapeText; // 风景
    private TextView nightText; // 夜晚night
    private TextView sundownText; // 日落sunset
    private TextView foodText; // 食物food
    private TextView beachText; // 海滩beach
    private TextView daylightlampText; // 白炽灯Daylightlamp

    /**
     * Both constructors run initViews before adjustContentSize; the reverse order would look up
     * views that have not been inflated yet.
     */
    public BCBMenuEditorScene(Context context) {
        super(context);
        initViews();
        adjustContentSize();
    }

    public BCBMenuEditorScene(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        adjustContentSize();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes this RelativeLayout the parent of the layout's
        // views, so the findViewById calls below search the inflated content directly.
        inflater.inflate(R.layout.bc_bar_bmenu_editor_scene, this, true);

        // init text
        indoorText = (TextView) findViewById(R.id.editorbmenu_scene_textview_indoor);
        cloudyText = (TextView) findViewById(R.id.editorbmenu_scene_textview_cloudy);
        backlightText = (TextView) findViewById(R.id.editorbmenu_scene_textview_backlight);
        flashText = (TextView) findViewById(R.id.editorbmenu_scene_textview_flash);
        landscapeText = (TextView) findViewById(R.id.editorbmenu_scene_textview_landscape);
        nightText = (TextView) findViewById(R.id.editorbmenu_scene_textview_night);
        sundownText = (TextView) findViewById(R.id.editorbmenu_scene_textview_sundown);
        foodText = (TextView) findViewById(R.id.editorbmenu_scene_textview_food);
        beachText = (TextView) findViewById(R.id.editorbmenu_scene_textview_beach);
        daylightlampText = (TextView) findViewById(R.id.editorbmenu_scene_textview_daylightlamp);

        // One handler per scene container follows, each mapping its scene to a filter type: Indoor
        // uses SCENE_F_DARKEN, Backlight SCENE_F_BACKLIT, Sundown SCENE_F_SUNSET, Beach
        // SCENE_F_SANDSNOW and Daylightlamp SCENE_F_FLUORESCENT, while Cloudy, Flash, Landscape,
        // Night and Food use the type with the same name.
        findViewById(R.id.editorbmenu_scene_layout_indoor).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the scene that is already selected does nothing, so the listener never
                // gets two filters in a row for the same choice; with no listener set the tap is
                // dropped before any highlight changes.
                if(menuClickListener != null && selectedScene != SceneType.Indoor) {
                    // Clearing first keeps at most one icon and label highlighted, since
                    // setSceneSelected only touches the tapped pair.
                    clearSelection();
                    setSceneSelected(SceneType.Indoor, true);
                    // The factory builds a new filter object on each accepted tap, using this
                    // view's context; the listener receives it only after the highlight and
                    // selectedScene are updated.
                    menuClickListener.onFilterSelected(org.aurona.instafilter.FilterFactory.createFilter(getContext(), GPUFilterType.SCENE_F_DARKEN));
                }
            }
        });

        findViewById(R.id.editorbmenu_scene_layout_cloudy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuClickListener != null && selectedScene != SceneType.Cloudy) {
                    clearSelection();
                    setSceneSelected(SceneType.Cloudy, true);
                    menuClickListener.onFilterSelected(org.aurona.instafilter.FilterFactory.createFilter(getContext(), GPUFilterType.SCENE_F_CLOUDY));
                }
            }
        });

        findViewById(R.id.editorbmenu_scene_layout_backlight).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuClickListener != null && selectedScene != SceneType.Backlight) {
                    clearSelection();
                    setSceneSelected(SceneType.Backlight, true);
                    menuClickListener.onFilterSelected(org.aurona.instafilter.FilterFactory.createFilter(getContext(), GPUFilterType.SCENE_F_BACKLIT));
                }
            }
        });

        findViewById(R.id.editorbmenu_scene_layout_flash).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuClickListener != null && selectedScene != SceneType.Flash) {
                    clearSelection();
                    setSceneSelected(SceneType.Flash, true);
                    menuClickListener.onFilterSelected(org.aurona.instafilter.FilterFactory.createFilter(getContext(), GPUFilterType.SCENE_F_FLASH));
                }
            }
        });

        findViewById(R.id.editorbmenu_scene_layout_landscape).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuClickListener != null && selectedScene != SceneType.Landscape) {
                    clearSelection();
                    setSceneSelected(SceneType.Landscape, true);
                    menuClickListener.onFilterSelected(org.aurona.instafilter.FilterFactory.createFilter(getContext(), GPUFilterType.SCENE_F_LANDSCAPE));
                }
            }
        });




        findViewById(R.id.editorbmenu_scene_layout_night).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuClickListener != null && selectedScene != SceneType.Night) {
                    clearSelection();
                    setSceneSelected(SceneType.Night, true);
                    menuClickListener.onFilterSelected(org.aurona.instafilter.FilterFactory.createFilter(getContext(), GPUFilterType.SCENE_F_NIGHT));
                }
            }
        });

        findViewById(R.id.editorbmenu_scene_layout_sundown).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuClickListener != null && selectedScene != SceneType.Sundown) {
                    clearSelection();
                    setSceneSelected(SceneType.Sundown, true);
                    menuClickListener.onFilterSelected(org.aurona.instafilter.FilterFactory.createFilter(getContext(), GPUFilterType.SCENE_F_SUNSET));
                }
            }
        });

        findViewById(R.id.editorbmenu_scene_layout_food).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuClickListener != null && selectedScene != SceneType.Food) {
                    clearSelection();
                    setSceneSelected(SceneType.Food, true);
                    menuClickListener.onFilterSelected(org.aurona.instafilter.FilterFactory.createFilter(getContext(), GPUFilterType.SCENE_F_FOOD));
                }
            }
        });

        findViewById(R.id.editorbmenu_scene_layout_beach).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuClickListener != null && selectedScene != SceneType.Beach) {
                    clearSelection();
                    setSceneSelected(SceneType.Beach, true);
                    menuClickListener.onFilterSelected(org.aurona.instafilter.FilterFactory.createFilter(getContext(), GPUFilterType.SCENE_F_SANDSNOW));
                }
            }
        });

        findViewById(R.id.editorbmenu_scene_layout_daylightlamp).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuClickListener != null && selectedScene != SceneType.Daylightlamp) {
                    clearSelection();
                    setSceneSelected(SceneType.Daylightlamp, true);
                    menuClickListener.onFilterSelected(org.aurona.instafilter.FilterFactory.createFilter(getContext(), GPUFilterType.SCENE_F_FLUORESCENT));
                }
            }
        });


        // init icon
        indoorIcon = (ImageView) findViewById(R.id.editorbmenu_scene_imageview_indoor);
        // The icons are looked up after the click handlers are attached; the handlers only read
        // these fields when a tap arrives, after the constructor has assigned them.
        cloudyIcon = (ImageView) findViewById(R.id.editorbmenu_scene_imageview_cloudy);
        backlightIcon = (ImageView) findViewById(R.id.editorbmenu_scene_imageview_backlight);
        flashIcon = (ImageView) findViewById(R.id.editorbmenu_scene_imageview_flash);
        landscapeIcon = (ImageView) findViewById(R.id.editorbmenu_scene_imageview_landscape);
        nightIcon = (ImageView) findViewById(R.id.editorbmenu_scene_imageview_night);
        sundownIcon = (ImageView) findViewById(R.id.editorbmenu_scene_imageview_sundown);
        foodIcon = (ImageView) findViewById(R.id.editorbmenu_scene_imageview_food);
        beachIcon = (ImageView) findViewById(R.id.editorbmenu_scene_imageview_beach);
        daylightlampIcon = (ImageView) findViewById(R.id.editorbmenu_scene_imageview_daylightlamp);
    }

    /**
     * Writes sizes straight into the existing layout params during construction, before the first
     * layout pass, so they apply without a requestLayout call.
     */
    private void adjustContentSize() {
        // On screens that pass the 800 check, the content and icon containers both get a fixed
        // height of 120 dp, converted to pixels for this device.
        if(QualityConfig.isScreenAtLeast800(getContext())){
            findViewById(R.id.editorbmenu_scene_content).getLayoutParams().height =
                    org.aurona.lib.util.ScreenInfoUtil.dip2px(getContext(), 120f);
            findViewById(R.id.editorbmenu_scene_icon).getLayoutParams().height =
                    org.aurona.lib.util.ScreenInfoUtil.dip2px(getContext(), 120f);
        }

        // Above 700 dp of screen width the content is stretched to the full screen width in
        // pixels; a 720 dp tablet matches, while a 411 dp phone or a screen of exactly 700 dp
        // keeps the width from the layout.
        if(org.aurona.lib.util.ScreenInfoUtil.getScreenWidthDp(getContext()) > 700 ){
            findViewById(R.id.editorbmenu_scene_content).getLayoutParams().width =
                    org.aurona.lib.util.ScreenInfoUtil.getScreenWidth(getContext());
        }
    }


    /**
     * Removes the highlight from all ten icons and labels but leaves selectedScene unchanged, so a
     * later tap on the last selected scene is still ignored until another scene is chosen.
     */
    public void clearSelection() {
        indoorIcon.setSelected(false);
        cloudyIcon.setSelected(false);
        backlightIcon.setSelected(false);
        flashIcon.setSelected(false);
        landscapeIcon.setSelected(false);
        nightIcon.setSelected(false);
        sundownIcon.setSelected(false);
        foodIcon.setSelected(false);
        beachIcon.setSelected(false);
        daylightlampIcon.setSelected(false);

        indoorText.setSelected(false);
        cloudyText.setSelected(false);
        backlightText.setSelected(false);
        flashText.setSelected(false);
        landscapeText.setSelected(false);
        nightText.setSelected(false);
        sundownText.setSelected(false);
        foodText.setSelected(false);
        beachText.setSelected(false);
        daylightlampText.setSelected(false);
    }

    /**
     * Sets the selected state of one scene's icon and label and leaves other scenes untouched, so
     * callers who want a single highlight call clearSelection first, as the tap handlers do.
     */
    public void setSceneSelected(SceneType scene, boolean isSelected) {
        if(scene == SceneType.Indoor) {
            indoorIcon.setSelected(isSelected);
        } else if(scene == SceneType.Cloudy) {
            cloudyIcon.setSelected(isSelected);
        } else if(scene == SceneType.Backlight) {
            backlightIcon.setSelected(isSelected);
        } else if(scene == SceneType.Flash) {
            flashIcon.setSelected(isSelected);
        } else if(scene == SceneType.Landscape) {
            landscapeIcon.setSelected(isSelected);
        } else if(scene == SceneType.Night) {
            nightIcon.setSelected(isSelected);
        } else if(scene == SceneType.Sundown) {
            sundownIcon.setSelected(isSelected);
        } else if(scene == SceneType.Food) {
            foodIcon.setSelected(isSelected);
        } else if(scene == SceneType.Beach) {
            beachIcon.setSelected(isSelected);
        } else if(scene == SceneType.Daylightlamp) {
            daylightlampIcon.setSelected(isSelected);
        }

        // Labels go through a second chain with the same branches, so each scene's icon and label
        // end in the same state.
        if(scene == SceneType.Indoor) {
            indoorText.setSelected(isSelected);
        } else if(scene == SceneType.Cloudy) {
            cloudyText.setSelected(isSelected);
        } else if(scene == SceneType.Backlight) {
            backlightText.setSelected(isSelected);
        } else if(scene == SceneType.Flash) {
            flashText.setSelected(isSelected);
        } else if(scene == SceneType.Landscape) {
            landscapeText.setSelected(isSelected);
        } else if(scene == SceneType.Night) {
            nightText.setSelected(isSelected);
        } else if(scene == SceneType.Sundown) {
            sundownText.setSelected(isSelected);
        } else if(scene == SceneType.Food) {
            foodText.setSelected(isSelected);
        } else if(scene == SceneType.Beach) {
            beachText.setSelected(isSelected);
        } else if(scene == SceneType.Daylightlamp) {
            daylightlampText.setSelected(isSelected);
        }
        // Only a true call records the scene; passing false removes the highlight but keeps
        // selectedScene as it was. Passing None with true changes no view and sets selectedScene
        // to None, which lets the next tap on any scene through.
        if(isSelected) {
            selectedScene = scene;
        }
    }

    /**
     * None has no matching views or filter; it is the starting value of selectedScene, so the
     * first tap on any scene passes the repeat check.
     */
    public enum SceneType {
        None,
        Indoor,     // 室内
        Cloudy,     // 多云
        Backlight,  // 逆光
        Flash,      // 闪烁
        Landscape,  // 风景
        Night,      // 夜晚
        Sundown,    // 日落
        Food,       // 食物
        Beach,
        Daylightlamp
    }

    /**
     * Last scene marked through setSceneSelected with true; every tap handler compares against it
     * to skip repeats.
     */
    private SceneType selectedScene = SceneType.None;

    /**
     * Replaces any earlier listener; passing null makes taps do nothing again.
     */
    public void setOnMenuClickListener(SceneFilterListener listener) {
        menuClickListener = listener;
    }

    /**
     * Each pass calls super first and then the matching helper stage. The helper comes from a
     * field initializer that runs only after the RelativeLayout constructor returns, so the null
     * check skips any pass that arrives before that.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewHelper != null) {
            viewHelper.stageOne();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (viewHelper != null) {
            viewHelper.stageTwo();
        }
    }

    /**
     * A ViewGroup does not draw by default unless it has a background or drawing is enabled, so
     * stageThree may not run on every frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewHelper != null) {
            viewHelper.stageThree();
        }
    }

    /**
     * Empty body kept to satisfy BCViewInterface.
     */
    @Override
    public void avuewai() {

    }

    public void onReset() {

    }

    /**
     * Empty body kept to satisfy BCViewInterface.
     */
    @Override
    public void bcViewUselessOne() {

    }

    /**
     * Forwards a state change to ViewStage only for the VIEW host type; any other type returns
     * before reaching the base class.
     */
    private static class SceneViewHelper extends ViewStage {
        @Override
        protected void onStateChange(HostStage.HostType tp) {
            if (tp != HostStage.HostType.VIEW) {
                return;
            }
            super.onStateChange(tp);
        }
    }

    /**
     * One helper per menu, created at construction and never replaced.
     */
    private SceneViewHelper viewHelper = new SceneViewHelper();
}
