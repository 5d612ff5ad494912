/*
 * Runs the camera screen's top toolbar. initViews inflates a layout and tags each button container
 * with a string, and one click listener routes on that tag: some clicks change local state and
 * icons (countdown, beauty icon, vignette, tap, front camera, second bar) and then notify a
 * TopBarListener, and the rest only forward the event. Icons come from bitmaps decoded once at
 * construction, which recycleBitmaps releases. The host pushes state in through refreshSettings
 * and the setters, and can snapshot the front-camera, beauty and vignette flags into append-only
 * history lists to read back by index. switchFlashMode steps through the flash modes the camera
 * reports and returns the chosen mode for the host to apply.
 */
package camera.best.libcamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import camera.best.libcamera.R;
import camera.best.libcamera.config.CameraSettings;
import camera.best.libcamera.device.CameraParameters;
import camera.best.libcamera.useless.BaseModeTracker;
import camera.best.libcamera.useless.ViewModeTracker;
import camera.best.libcamera.useless.uinterface.LibCameraViewInterface;
import org.sylavel.lib.bitmap.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 摄像头上层导航页面
 */
public class CameraTopBar extends FrameLayout implements LibCameraViewInterface {
    /**
     * These containers are kept so the enable and visibility setters can reach them after
     * inflation.
     */
    private View flashlightView;
    private View switchView;
    private View moreView;
    private View vignetteView;
    private ImageView beauty_icon; // 是否美颜
    private ImageView flash_icon; //闪光灯
    private ImageView countdown_icon; //倒计时
    private ImageView vignette_icon;
    private ImageView img_gridline; //九宫格
    private ImageView img_tap; //单次拍摄
    private ImageView img_hdr; // HDR拍摄功能
    private ImageView img_steadyphoto; //稳拍开关
    private View ly_hdr_view; // HDR拍摄功能view
    private View ly_steadyphoto_view; //稳拍开关view

    private Bitmap img_steadyphoto_open; //稳拍开打开
    private Bitmap img_steadyphoto_close; //稳拍开关关闭

    private Bitmap beauty_open_bm; //美颜打开
    private Bitmap beauty_close_bm; //美颜关闭

    private Bitmap flash_auto_bm; //闪光灯自动
    private Bitmap flash_on_bm; //闪光灯打开
    private Bitmap flash_off_bm; //闪光灯关闭
    private Bitmap flash_torch_bm; //闪光灯常亮
    private Bitmap flash_light_bm; //前置摄像头闪光灯
    private Bitmap flash_light_close_bm; //前置摄像头闪光灯关闭

    private Bitmap countdown_three_bm; //3秒倒计时
    private Bitmap countdown_five_bm; //5秒倒计时
    private Bitmap countdown_seven_bm; //7秒倒计时
    private Bitmap countdown_close_bm; //关闭倒计时

    private Bitmap vignette_bm; //美颜效果
    private Bitmap vignette_close_bm;
    private Bitmap img_gridline_bm; //九宫格
    private Bitmap img_gridline_close_bm; //九宫格

    private Bitmap img_tap_bm; //单次拍摄
    private Bitmap img_tap_close_bm; //单次拍摄

    private Bitmap img_hdr_bm; // HDR拍摄功能
    private Bitmap img_hdr_close_bm; // HDR拍摄功能关闭

    private boolean beauty_on; // 美颜状态

    /**
     * Only switchFlashMode on a front-facing camera flips this flag. toggleFrontCamera reads it to
     * pick the front flash icon.
     */
    private boolean flash_light_on = true; // 默认刚开始点击打开闪光灯

    /**
     * Append-only until clearBeautyStates. Index 0 is the oldest snapshot.
     */
    private List<Boolean> beauty_states_historys = new ArrayList<Boolean>();
    private boolean vignette_on;
    private List<Boolean> vignette_states_historys = new ArrayList<Boolean>(); // 保存暗角效果之前的状态的历史记录列表

    /**
     * Flipped on every switch click and overwritten by setFrontCamera. It is never read from the
     * camera, so the host keeps it in step through that setter.
     */
    private boolean IsCurrentFrontCamera = false; // 现在是否是前置摄像头
    private List<Boolean> IsCurrentFrontCamera_states_historys = new ArrayList<Boolean>(); // 保存切换摄像头之前的状态的历史记录列表

    /**
     * Seconds. The code handles 0 (off), 3, 5 and 7; any other value leaves the countdown icon as
     * it was.
     */
    private int countdown = 0; // 倒计时时间

    private boolean tap_on = false;

    private TopBarListener listener;

    /**
     * Every constructor goes through initViews, so the views and bitmaps exist whichever
     * constructor the inflater uses.
     */
    public CameraTopBar(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CameraTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CameraTopBar(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates with attachToRoot true, so the children sit inside this FrameLayout and
     * findViewById finds them. Each tag given to bindClick must match a case in clickListener.
     * Bitmaps are decoded last, and no icon is set here; each icon is set only by a later state
     * change.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.libcamera_view_cameratopbar, this, true);

        bindClick(findViewById(R.id.ly_back), "back");
        flashlightView = findViewById(R.id.ly_flashlight);
        bindClick(flashlightView, "flash");
        bindClick(findViewById(R.id.ly_countdown), "countdown");
        bindClick(findViewById(R.id.ly_beauty), "beauty");
        switchView = findViewById(R.id.ly_switch);
        bindClick(switchView, "switch");
        moreView = findViewById(R.id.ly_more);
        bindClick(moreView, "camera_more");
        vignetteView = findViewById(R.id.ly_vignette);
        bindClick(vignetteView, "vignette");
        bindClick(findViewById(R.id.ly_gridline), "gridline");
        bindClick(findViewById(R.id.ly_tap), "tap");
        ly_hdr_view = findViewById(R.id.ly_hdr);
        bindClick(ly_hdr_view, "HDR");
        ly_steadyphoto_view = findViewById(R.id.ly_steadyphoto);
        bindClick(ly_steadyphoto_view, "steadyPhoto");

        bindClick(findViewById(R.id.ly_setting), "Setting");

        beauty_icon = (ImageView)findViewById(R.id.img_beauty);
        flash_icon = (ImageView)findViewById(R.id.img_lightflash);
        countdown_icon = (ImageView)findViewById(R.id.count_down);
        vignette_icon = (ImageView)findViewById(R.id.vignette);
        img_gridline = (ImageView)findViewById(R.id.img_gridline);
        img_tap = (ImageView)findViewById(R.id.img_tap);
        img_steadyphoto = (ImageView)findViewById(R.id.img_steadyphoto);
        img_hdr = (ImageView)findViewById(R.id.img_hdr);

        loadBitmaps();
    }

    /**
     * Each bitmap decoded here is released in recycleBitmaps, so a new bitmap added here needs a
     * matching block there.
     */
    private void loadBitmaps() {

        beauty_open_bm = BitmapLoader.load(getResources(), R.drawable.camera_btn_beauty_open);
        beauty_close_bm = BitmapLoader.load(getResources(), R.drawable.camera_btn_beauty_close);

        flash_auto_bm = BitmapLoader.load(getResources(), R.drawable.lightflash_auto);
        flash_on_bm = BitmapLoader.load(getResources(), R.drawable.lightflash_open);
        flash_off_bm = BitmapLoader.load(getResources(), R.drawable.lightflash_close);
        flash_torch_bm = BitmapLoader.load(getResources(), R.drawable.lightflash_torch);
        flash_light_bm = BitmapLoader.load(getResources(), R.drawable.lightflash_light);
        flash_light_close_bm = BitmapLoader.load(getResources(), R.drawable.lightflash_light_close);

        countdown_close_bm = BitmapLoader.load(getResources(), R.drawable.camera_countdown_close);
        countdown_three_bm = BitmapLoader.load(getResources(), R.drawable.camera_countdown_three);
        countdown_five_bm = BitmapLoader.load(getResources(), R.drawable.camera_countdown_five);
        countdown_seven_bm = BitmapLoader.load(getResources(), R.drawable.camera_countdown_seven);

        vignette_close_bm = BitmapLoader.load(getResources(), R.drawable.camera_vignette_close);
        vignette_bm = BitmapLoader.load(getResources(), R.drawable.camera_vignette);

        img_gridline_bm = BitmapLoader.load(getResources(), R.drawable.btn_gridline);
        img_gridline_close_bm = BitmapLoader.load(getResources(), R.drawable.btn_gridline_close);

        img_tap_bm = BitmapLoader.load(getResources(), R.drawable.camera_btn_tap);
        img_tap_close_bm = BitmapLoader.load(getResources(), R.drawable.camera_btn_tap_close);

        img_hdr_bm = BitmapLoader.load(getResources(), R.drawable.camera_btn_hdr);
        img_hdr_close_bm = BitmapLoader.load(getResources(), R.drawable.camera_btn_hdr_close);

        img_steadyphoto_open = BitmapLoader.load(getResources(), R.drawable.camera_btn_steady_open);
        img_steadyphoto_close = BitmapLoader.load(getResources(), R.drawable.camera_btn_steady_close);
    }


    /**
     * 设置相关联的变量
     */
    public void refreshSettings() {
        // 更新倒计时显示，先更新关联变量的，然后再更新视图
        this.countdown = CameraSettings.getCountdown();
        this.beauty_on = CameraSettings.isBeautyOn();
        this.vignette_on = CameraSettings.isVignetteOn();

        // Only the countdown icon is redrawn here. beauty_on and vignette_on change without
        // touching their icons, which follow on the next toggle.
        refreshCountdown();
    }

    /*更新countdown显示*/
    private void refreshCountdown() {
        updateCountdownIcon();
    }

    private void updateCountdownIcon() {
        if (countdown_icon == null)
            return;

        // Uses the same values as cycleCountdown. For example, a stored setting of 10 matches no
        // branch and the last icon stays.
        if (countdown == 0)
            countdown_icon.setImageBitmap(countdown_close_bm);
        else if (countdown == 3)
            countdown_icon.setImageBitmap(countdown_three_bm);
        else if (countdown == 5)
            countdown_icon.setImageBitmap(countdown_five_bm);
        else if (countdown == 7)
            countdown_icon.setImageBitmap(countdown_seven_bm);
    }

    /**
     * The tag is the dispatch key that onClick reads back. If the layout lacks the id,
     * findViewById returns null and this call throws.
     */
    private void bindClick(View view, String tag) {
        view.setOnClickListener(clickListener);
        view.setTag(tag);
    }

    /**
     * 点击事件处理
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no TopBarListener set, every click is dropped, including the local toggles, so
            // clicks change no state until setTopBarListener has been called.
            if (listener == null)
                return;
            // Every bound view has a tag from bindClick. A tag with no matching case is ignored.
            String tag = (String)v.getTag();
            switch (tag) {
                case "back":
                    listener.onBack();
                    break;
                case "flash":
                    listener.onFlash();
                    break;
                case "countdown":
                    /* 切换到下一个倒计时值 */
                    cycleCountdown();
                    break;
                case "beauty":

                    toggleBeauty(); /* 切换美颜 */
                    break;
                case "switch":
                    /* 切换摄像头 */
                    toggleFrontCamera();
                    break;
                case "camera_more":
                    /* 切换更多的第二个topbar */
                    toggleSecondTopBar();
                    break;
                case "vignette":
                    toggleVignette();
                    break;
                // The icon is not changed here; setGridLineState sets it. HDR and steady photo
                // work the same way with setHdrState and setSteadyState.
                case "gridline":
                    listener.onGridLine();
                    break;
                case "tap":
                    toggleTap();
                    break;
                case "HDR":
                    listener.onHdr();
                    break;
                case "steadyPhoto":
                    listener.onSteadyPhoto();
                    break;
                case "Setting":
                    listener.onSetting();
                    break;
            }
        }
    };

    /**
     * Flips the flag, repaints, then reports the new value. tap_on starts false, so the first
     * click reports true.
     */
    private void toggleTap() {
        tap_on = !tap_on;
        if (tap_on)
            img_tap.setImageBitmap(img_tap_bm);
        else
            img_tap.setImageBitmap(img_tap_close_bm);

        /* 通知监听者 */
        listener.onTap(tap_on);
    }

    /*
     * 设置格线开关
     */
    public void setGridLineState(boolean state){
        // After recycleBitmaps these bitmaps are null, so this setter and the other guarded ones
        // do nothing.
        if (img_gridline == null || img_gridline_bm == null || img_gridline_close_bm == null)
            return;

        if(state)
            img_gridline.setImageBitmap(img_gridline_bm);
        else
            img_gridline.setImageBitmap(img_gridline_close_bm);
    }

    /**
     * Unlike the beauty click, this click changes the flag itself and reports the new value. After
     * refreshSettings or setVignette the icon may not match the flag until this runs.
     */
    private void toggleVignette() {

        if (vignette_on) {
            vignette_icon.setImageBitmap(vignette_close_bm);
            vignette_on = false;
        } else {
            vignette_icon.setImageBitmap(vignette_bm);
            vignette_on = true;
        }

        /* 通知监听者 */
        listener.onVignette(vignette_on);
    }


    /**
     * Cycles 0 → 3 → 5 → 7 → 0. A value outside that set, such as one from CameraSettings, stays
     * unchanged, and onCountdown still fires with it.
     */
    private void cycleCountdown() {
        if (countdown == 0) {
            countdown = 3;
            countdown_icon.setImageBitmap(countdown_three_bm);

        } else if (countdown == 3) {
            countdown = 5;
            countdown_icon.setImageBitmap(countdown_five_bm);
        } else if (countdown == 5) {
            countdown = 7;
            countdown_icon.setImageBitmap(countdown_seven_bm);
        } else if (countdown == 7) {
            countdown = 0;
            countdown_icon.setImageBitmap(countdown_close_bm);
        }

        /* 通知监听者 */
        listener.onCountdown(countdown);
    }

    /**
     * The listener is told before the local flag flips. Going to the front camera forces beauty on
     * and shows the front flash icon for flash_light_on. Going to the rear camera forces beauty
     * off and shows the flash-off icon, whatever mode the rear camera has.
     */
    private void toggleFrontCamera() {
        // 前置摄像头会影响到闪光灯
        listener.onSwitchCamera();
        if (flash_light_on) {
            showFlashLightOn();
        }

        IsCurrentFrontCamera = !IsCurrentFrontCamera;
        if (IsCurrentFrontCamera) {
            beauty_on = true; // 专门为前置摄像头把美颜设置成打开的
            beauty_icon.setImageBitmap(beauty_open_bm);

            if (flash_light_on)
                flash_icon.setImageBitmap(flash_light_bm);
            else
                flash_icon.setImageBitmap(flash_light_close_bm);
        } else {
            beauty_on = false; // 切换到后置摄像头时把美颜关闭
            beauty_icon.setImageBitmap(beauty_close_bm);
            flash_icon.setImageBitmap(flash_off_bm);
        }
    }

    /*
     * 获取、设置是否是前置摄像头。
     * 用户切换摄像头会在本类直接操作控件实现。
     */
    public boolean isFrontCamera() {
        return IsCurrentFrontCamera;
    }
    /**
     * Changes only the flag; no icon is repainted.
     */
    public void setFrontCamera(boolean IsCurrentFrontCamera_state) {
        IsCurrentFrontCamera = IsCurrentFrontCamera_state;
    }
    /* 保存操作之前的前置摄像头状态，如果这次操作之前会用到前置摄像头状态的 */
    public void saveFrontCameraState() {
        // Appends the current flag. Pair each save with a read by the same index and clear the
        // list when done, or it keeps growing.
        if (IsCurrentFrontCamera_states_historys != null)
            IsCurrentFrontCamera_states_historys.add(IsCurrentFrontCamera);
    }
    /* 清空保存的前置摄像头状态历史记录 */
    public void clearFrontCameraStates() {
        if (IsCurrentFrontCamera_states_historys != null)
            IsCurrentFrontCamera_states_historys.clear();
    }
    /* 获取第index次保存的前置摄像头状态：0 代表最早保存的，1代表其后一次的，以此类推 */
    public boolean getFrontCameraState(int index) {
        // An index out of range returns false, which reads the same as a stored false. For
        // example, after two saves, index 2 returns false.
        if (IsCurrentFrontCamera_states_historys != null && index >= 0 &&
                index < IsCurrentFrontCamera_states_historys.size())
            return IsCurrentFrontCamera_states_historys.get(index);
        return false;
    }

    /*
     * 保存美颜状态的历史记录，相应得方法还需要获取、清空美颜状态历史记录。
     */
    public void saveBeautyState() {
        // Saves beauty_on, which a beauty click alone does not change.
        if (beauty_states_historys != null)
            beauty_states_historys.add(beauty_on);
    }
    public void clearBeautyStates() {
        if (beauty_states_historys != null)
            beauty_states_historys.clear();
    }
    public boolean getBeautyState(int index) {
        // Same bounds rule as getFrontCameraState: out of range gives false.
        if (beauty_states_historys != null && index >= 0 &&
                index < beauty_states_historys.size())
            return beauty_states_historys.get(index);
        return false;
    }


    /*
     * 保存美颜效果的历史记录，相应得方法还需要获取，清空美颜效果的历史记录。
     */
    public void saveVignetteState() {
        // Saves vignette_on as toggleVignette, refreshSettings or setVignette last left it.
        if (vignette_states_historys != null)
            vignette_states_historys.add(vignette_on);
    }
    public void clearVignetteStates() {
        if (vignette_states_historys != null)
            vignette_states_historys.clear();
    }
    public boolean getVignetteState(int index) {
        if (vignette_states_historys != null && index >= 0 &&
                index < vignette_states_historys.size())
            return vignette_states_historys.get(index);
        return false;
    }

    /* 设置美颜效果的状态 */
    public void setVignette(boolean b) {
        // Changes only the flag. The icon updates on the next vignette click, which inverts this
        // value.
        vignette_on = b;
    }

    public boolean isBeautyOn() { return beauty_on; }
    /**
     * Changes only the flag. The next beauty click paints the icon opposite to this value.
     */
    public void setBeautyOn(boolean b) { beauty_on = b; }

    public void setFlashlightEnable(boolean enable) {
        if (flashlightView != null) {
            // A disabled container does not deliver touch clicks to clickListener.
            flashlightView.setEnabled(enable);
        }
    }
    public void setSwitchEnable(boolean enable) {
        if (switchView != null) {
            switchView.setEnabled(enable);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setVignetteVisibility(int visibility) {
        if (vignetteView != null)
            vignetteView.setVisibility(visibility);
    }

    public void showFlashLightOn(){
        // Checks for a recycled bitmap as well as null, so this is a no-op after recycleBitmaps.
        if (flash_icon != null && flash_light_bm != null
                && !flash_light_bm.isRecycled())
            flash_icon.setImageBitmap(flash_light_bm);
    }

    public void setHdrVisibility(int visibility) {
        if (ly_hdr_view != null)
            ly_hdr_view.setVisibility(visibility);
    }
    public void setSteadyVisibility(int visibility) {
        if (ly_steadyphoto_view != null)
            ly_steadyphoto_view.setVisibility(visibility);
    }

    public int getCameraMoreVisibility() {
        if (moreView != null)
            return moreView.getVisibility();
        // Reports GONE when the layout has no more button.
        return GONE;
    }

    public boolean isFlashLightOn() { return this.flash_light_on; }

    public int getCountdown() { return this.countdown; }

    public boolean isTapOn() { return this.tap_on; }
    /*
     * 切换闪光灯状态,获取本次设置的模式返回，返回null表示手机不支持其他模式
     */
    public String switchFlashMode(CameraParameters mCameraParams){

        String cur_flash_mode = null;

        // Read before the front-camera branch, so getParameters runs on every call and
        // mCameraParams.camera must be non-null.
        List<String> sFlashModes = mCameraParams.camera.getParameters().getSupportedFlashModes();

        // On the front camera the supported modes are not consulted. This branch only flips
        // flash_light_on and its icon and returns null.
        if (mCameraParams.isFrontFacing()) {
            if (flash_light_on) {
                flash_icon.setImageBitmap(flash_light_close_bm);
                flash_light_on = false;
            }
            else   {
                flash_icon.setImageBitmap(flash_light_bm);
                flash_light_on = true;
            }

            return cur_flash_mode;
        }

        // With no list, or one supported mode, there is nothing to cycle: the method returns null
        // and the icon stays.
        if (sFlashModes == null || sFlashModes.size() == 1)
            return cur_flash_mode;

        cur_flash_mode = mCameraParams.getFlashMode();
        // These are the Camera.Parameters flash mode strings. From on, torch is skipped when
        // unsupported. Otherwise, when the next mode is unsupported, the current mode comes back
        // unchanged and so does the icon. A mode other than these four also comes back unchanged.
        if (cur_flash_mode.equals("auto")) {
            if (sFlashModes.contains("on")) {
                cur_flash_mode = "on";
                flash_icon.setImageBitmap(flash_on_bm);
            }
        }
        else if (cur_flash_mode.equals("on")) {
            if (sFlashModes.contains("torch")) {
                cur_flash_mode = "torch";
                flash_icon.setImageBitmap(flash_torch_bm);
            }
            else {
                cur_flash_mode = "off";
                flash_icon.setImageBitmap(flash_off_bm);
            }
        }
        else if (cur_flash_mode.equals("torch")) {
            cur_flash_mode = "off";
            flash_icon.setImageBitmap(flash_off_bm);
        }
        else if (cur_flash_mode.equals("off")) {
            // Off goes to auto if supported, otherwise to on. For example, with [off, on] the
            // cycle is off → on → off, since on skips the missing torch.
            if (sFlashModes.contains("auto")) {
                cur_flash_mode = "auto";
                flash_icon.setImageBitmap(flash_auto_bm);
            }
            else if (sFlashModes.contains("on")) {
                cur_flash_mode = "on";
                flash_icon.setImageBitmap(flash_on_bm);
            }
        }

        // This method never sets the mode on the camera; the caller must apply the returned
        // string.
        return cur_flash_mode;
    }

    /**
     * toggle美颜
     *
     */
    private void toggleBeauty() {
        // beauty_on is not changed here. The icon shows the opposite of the current flag and
        // onBeauty is reported. The flag changes only through setBeautyOn, toggleFrontCamera and
        // refreshSettings.
        if (!beauty_on) {
            beauty_icon.setImageBitmap(beauty_open_bm);
        }
        else
            beauty_icon.setImageBitmap(beauty_close_bm);


        /* 通知监听者 */
        listener.onBeauty();

    }

    /**
     * Same guard as setGridLineState; the host calls this after onSteadyPhoto to show the real
     * state.
     */
    public void setSteadyState(boolean state){
        if (img_steadyphoto == null || img_steadyphoto_open == null || img_steadyphoto_close == null)
            return;

        if(state)
            img_steadyphoto.setImageBitmap(img_steadyphoto_open);
        else
            img_steadyphoto.setImageBitmap(img_steadyphoto_close);
    }

    public void setHdrState(boolean state){
        if (img_hdr == null || img_hdr_bm == null || img_hdr_close_bm == null)
            return;

        if(state)
            img_hdr.setImageBitmap(img_hdr_bm);
        else
            img_hdr.setImageBitmap(img_hdr_close_bm);
    }
    private void toggleSecondTopBar() {
        // GONE or INVISIBLE becomes VISIBLE, and VISIBLE becomes GONE. No listener is told.
        if (findViewById(R.id.topbar_second).getVisibility() == GONE ||
                findViewById(R.id.topbar_second).getVisibility() == INVISIBLE)
            findViewById(R.id.topbar_second).setVisibility(VISIBLE);
        else
            findViewById(R.id.topbar_second).setVisibility(GONE);
    }

    /*
     * 使用完必须调用回收资源
     */
    public void recycleBitmaps() {
        // 回收beauty_open_bm
        if (beauty_open_bm != null) {

            // Each block checks isRecycled before recycling and then nulls the field, so a second
            // call skips every block.
            if (!beauty_open_bm.isRecycled())
                beauty_open_bm.recycle();

            beauty_open_bm = null;
        }
        // 回收beauty_close_bm
        if (beauty_close_bm != null) {

            if (!beauty_close_bm.isRecycled())
                beauty_close_bm.recycle();

            beauty_close_bm = null;
        }

        // 回收flash_auto_bm
        if (flash_auto_bm != null) {

            if (!flash_auto_bm.isRecycled())
                flash_auto_bm.recycle();

            flash_auto_bm = null;
        }

        // 回收flash_on_bm
        if (flash_on_bm != null) {

            if (!flash_on_bm.isRecycled())
                flash_on_bm.recycle();

            flash_on_bm = null;
        }

        // 回收flash_off_bm
        if (flash_off_bm != null) {

            if (!flash_off_bm.isRecycled())
                flash_off_bm.recycle();

            flash_off_bm = null;
        }

        // 回收flash_torch_bm
        if (flash_torch_bm != null) {

            if (!flash_torch_bm.isRecycled())
                flash_torch_bm.recycle();

            flash_torch_bm = null;
        }

        // 回收flash_light_bm
        if (flash_light_bm != null) {

            if (!flash_light_bm.isRecycled())
                flash_light_bm.recycle();

            flash_light_bm = null;
        }

        // 回收flash_light_close_bm
        if (flash_light_close_bm != null) {

            if (!flash_light_close_bm.isRecycled())
                flash_light_close_bm.recycle();

            flash_light_close_bm = null;
        }


        // 回收countdown_close_bm
        if (countdown_close_bm != null) {

            if (!countdown_close_bm.isRecycled())
                countdown_close_bm.recycle();

            countdown_close_bm = null;
        }

        // 回收countdown_three_bm
        if (countdown_three_bm != null) {

            if (!countdown_three_bm.isRecycled())
                countdown_three_bm.recycle();

            countdown_three_bm = null;
        }

        // 回收countdown_five_bm
        if (countdown_five_bm != null) {

            if (!countdown_five_bm.isRecycled())
                countdown_five_bm.recycle();

            countdown_five_bm = null;
        }

        // 回收countdown_seven_bm
        if (countdown_seven_bm != null) {

            if (!countdown_seven_bm.isRecycled())
                countdown_seven_bm.recycle();

            countdown_seven_bm = null;
        }

        // 回收vignette_bm
        if (vignette_bm != null) {

            if (!vignette_bm.isRecycled())
                vignette_bm.recycle();

            vignette_bm = null;
        }

        // 回收vignette_close_bm
        if (vignette_close_bm != null) {

            if (!vignette_close_bm.isRecycled())
                vignette_close_bm.recycle();

            vignette_close_bm = null;
        }

        // 回收img_gridline_bm
        if (img_gridline_bm != null) {

            if (!img_gridline_bm.isRecycled())
                img_gridline_bm.recycle();

            img_gridline_bm = null;
        }

        // 回收img_gridline_close_bm
        if (img_gridline_close_bm != null) {

            if (!img_gridline_close_bm.isRecycled())
                img_gridline_close_bm.recycle();

            img_gridline_close_bm = null;
        }

        // 回收img_tap_bm
        if (img_tap_bm != null) {

            if (!img_tap_bm.isRecycled())
                img_tap_bm.recycle();

            img_tap_bm = null;
        }

        // 回收img_tap_close_bm
        if (img_tap_close_bm != null) {

            if (!img_tap_close_bm.isRecycled())
                img_tap_close_bm.recycle();

            img_tap_close_bm = null;
        }

        // 回收img_hdr_bm
        if (img_hdr_bm != null) {

            if (!img_hdr_bm.isRecycled())
                img_hdr_bm.recycle();

            img_hdr_bm = null;
        }

        // 回收img_hdr_close_bm
        if (img_hdr_close_bm != null) {

            if (!img_hdr_close_bm.isRecycled())
                img_hdr_close_bm.recycle();

            img_hdr_close_bm = null;
        }

        // 回收img_steadyphoto_open
        if (img_steadyphoto_open != null) {

            if (!img_steadyphoto_open.isRecycled())
                img_steadyphoto_open.recycle();

            img_steadyphoto_open = null;
        }

        // 回收img_steadyphoto_close
        if (img_steadyphoto_close != null) {

            if (!img_steadyphoto_close.isRecycled())
                img_steadyphoto_close.recycle();

            img_steadyphoto_close = null;
        }


    }

    /**
     * Created with the view and driven from onMeasure and onLayout.
     */
    private TopBarViewFilter viewFilter = new TopBarViewFilter();
    private static class TopBarViewFilter extends ViewModeTracker {
        // 只处理VIEW模式
        @Override
        protected void onModeChanged(BaseModeTracker.Mode mode) {
            // Drops every mode but VIEW before ViewModeTracker sees it.
            if (mode != BaseModeTracker.Mode.VIEW) {
                return;
            }
            super.onModeChanged(mode);
        }

    }

    public void setTopBarListener(TopBarListener listener) {
        // Must be set before clicks have any effect; onClick checks for null.
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        if (viewFilter != null){
            // Measure comes before layout in each pass, so activateView from onMeasure runs before
            // this pauseView.
            viewFilter.pauseView();
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Called on every measure, so it can run several times per layout pass.
        if (viewFilter != null){viewFilter.activateView();}

    }

    /**
     * 顶部工具栏监听器
     */
    public interface TopBarListener {
        /**
         * 返回事件
         *
         */
        void onBack();
        /**
         * 闪光灯事件
         */
        void onFlash();
        /**
         * 摄像头美颜事件
         */
        void onBeauty();
        /**
         * 切换摄像头事件，
         */
        void onSwitchCamera();
        /**
         * 九宫格线事件
         */
        void onGridLine();
        /**
         * HDR拍摄功能
         */
        void onHdr();
        /**
         * 稳拍开关
         */
        void onSteadyPhoto();
        /**
         * 设置事件
         */
        void onSetting();
        /**
         * 暗角效果
         */
        void onVignette(boolean on);
        /**
         * 延迟拍摄的事件
         */
        void onCountdown(int seconds);

        /**
         * 单次拍摄开关
         */
        void onTap(boolean on);
    }



    @Override
    public void onViewReady() {
    }

    @Override
    public void bcViewUselessOne() {

    }
}
