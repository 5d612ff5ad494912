/*
 * Runs the capture screen around one android.hardware.Camera held in cameraParams: onResume opens
 * it through openCamera, onPause releases it, and the surface callbacks attach the preview
 * whenever both the camera and the surface exist. A shutter press sets capturing, then runs the
 * countdown or calls onTimerOver directly, which sizes a CollageLayout from the preview and starts
 * takeShot. Each onPictureTaken adds one decoded bitmap to shots and asks for the next until every
 * cell has one. composePhoto then builds a single bitmap, GPUFilterRunner filters it
 * asynchronously, and the callback stamps, saves and opens the preview screen before clearing
 * capturing. Choices that outlive the screen, such as look, layout, countdown and vignette, are
 * stored through CameraSettings.
 */
package camera.best.libcamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import camera.best.libcamera.R;
import camera.best.libcamera.border.CollageLayout;
import camera.best.libcamera.border2.BaseBorder;
import camera.best.libcamera.config.CameraSettings;
import camera.best.libcamera.device.CameraParameters;
import camera.best.libcamera.filter.adapter.BorderAdapter;
import camera.best.libcamera.filter.adapter.FilterAdapter;
import camera.best.libcamera.frame.FrameCatalog;
import camera.best.libcamera.view.CameraAdjustView;
import camera.best.libcamera.view.CameraTopBar;
import camera.best.libcamera.view.CircleTimer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aurona.instafilter.FilterFactory;
import org.aurona.instafilter.GPUFilterRunner;
import org.aurona.instafilter.resource.FilterResource;
import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.filter.gpu.adjust.GPUImageBeautyFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageVignetteFilter;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.filter.gpu.father.GPUImageFilterGroup;
import org.aurona.lib.filter.listener.OnPostFilteredListener;
import org.aurona.lib.resource.BaseResource;
import org.aurona.lib.util.PreferencesUtil;
import org.aurona.lib.util.ScreenInfoUtil;

/**
 * Camera screen: live preview, top bar, adjust panel, filter and border lists, countdown and
 * shutter. A shot takes one picture per cell of the chosen collage layout, composes them, applies
 * the chosen look with beauty and vignette when they are on, saves the photo and opens the preview
 * screen with it.
 */
public abstract class BaseCameraActivity extends AppCompatActivity implements CameraTopBar.TopBarListener,
        CameraAdjustView.AdjustListener, CircleTimer.OnTimerOverListener, BorderAdapter.OnBorderSelectedListener,
        SurfaceHolder.Callback, Camera.PictureCallback {

    /**
     * The date stamp patterns, in the order of the settings screen's "time_format" index.
     */
    private static final String[] TIME_FORMATS = {"MM-dd-yy hh:mm a", "yyyy-MM-dd hh:mm a",
            "MM/dd/yy hh:mm a", "MM/dd/yyyy hh:mm a", "MM.dd.yyyy hh:mm a"};

    /**
     * Holds the open camera; its camera field is null between onPause and the next openCamera,
     * which is what onShutter and onPictureTaken check before using it.
     */
    protected CameraParameters cameraParams = new CameraParameters();
    protected CameraTopBar topBar;
    protected CameraAdjustView adjustView;
    protected CircleTimer circleTimer;
    private SurfaceView preview;
    private SurfaceHolder surfaceHolder;
    private View gridLineView;
    private View screenFlashView;
    private GridView filterList;
    private GridView borderList;
    private FrameCatalog frameCatalog;
    private BorderAdapter borderAdapter;
    private FilterResource[] filters;
    private FilterAdapter filterAdapter;

    /**
     * These toggles live only as long as this activity; openCamera resets hdrOn and steadyOn so
     * the top bar matches a freshly opened camera whose parameters they have not touched.
     */
    private boolean gridLineOn = false;
    private boolean hdrOn = false;
    private boolean steadyOn = false;
    private boolean tapOn = false;

    /**
     * Replaced at the start of each sequence by onTimerOver; onPictureTaken reads its cell count
     * and composePhoto its shape.
     */
    private CollageLayout collage;
    /**
     * Decoded pictures of the current sequence in capture order, so index i fills cell i;
     * composePhoto recycles them and empties the list.
     */
    private final List<Bitmap> shots = new ArrayList<Bitmap>();
    /**
     * Blocks a second shutter press while a countdown, capture or filter is running; it is cleared
     * when the filtered photo is saved, when a picture fails, or in onPause.
     */
    private boolean capturing = false;

    public abstract Class getPreviewClass();

    public abstract Class getPhotoSelectorClass();

    public abstract Class getShareClass();

    public abstract Class getSettingClass();

    public String getActivityName() {
        return getClass().getSimpleName();
    }

    /**
     * Shows the stored countdown, beauty and vignette settings on the top bar.
     */
    public void refreshUi() {
        topBar.refreshSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libcamera_activity_camera);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        preview = (SurfaceView) findViewById(R.id.camera_preview);
        // Registered before the surface exists so surfaceCreated can start the preview if the
        // camera opened first.
        preview.getHolder().addCallback(this);
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap mode turns a touch on the preview into a shutter press; onShutter's
                // capturing check ignores touches during a sequence.
                if (tapOn) {
                    onShutter();
                }
            }
        });
        gridLineView = findViewById(R.id.camera_gridline);
        screenFlashView = findViewById(R.id.camera_screen_flash);
        topBar = (CameraTopBar) findViewById(R.id.camera_top_bar);
        topBar.setTopBarListener(this);
        adjustView = (CameraAdjustView) findViewById(R.id.camera_adjust_view);
        adjustView.setAdjustListener(this);
        circleTimer = (CircleTimer) findViewById(R.id.camera_circle_timer);
        circleTimer.setOnTimerOverListener(this);

        // The border list offers the frames of the stored shape, each drawn at frame size 64 by
        // 64.
        frameCatalog = new FrameCatalog(CameraSettings.getShape());
        borderAdapter = new BorderAdapter(this, frameCatalog.getFrames());
        borderAdapter.setFrameSize(64, 64);
        borderAdapter.setListener(this);
        borderList = (GridView) findViewById(R.id.camera_border_list);
        borderList.setAdapter(borderAdapter);
        filters = cameraFilters();
        filterAdapter = new FilterAdapter(this, filters, ScreenInfoUtil.dip2px(this, 80), null, 0);
        filterList = (GridView) findViewById(R.id.camera_filter_list);
        filterList.setAdapter(filterAdapter);
        // Each GPUFilterType appears at most once in filters, so this marks at most one position,
        // the stored look.
        for (int i = 0; i < filters.length; i++) {
            if (filters[i].getFilterType() == CameraSettings.getFilterType()) {
                filterAdapter.selectPosition(i);
            }
        }
        filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                filterAdapter.selectPosition(position);
                // Storing the type right away is what onPictureTaken reads when it builds the
                // look, and it keeps the choice for the next launch.
                CameraSettings.setFilterType(filters[position].getFilterType());
            }
        });

        findViewById(R.id.camera_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShutter();
            }
        });
        findViewById(R.id.camera_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseCameraActivity.this, getPhotoSelectorClass());
                // The selector receives the preview and share screens as class names under these
                // two keys.
                intent.putExtra("PreviewActivity", getPreviewClass().getName());
                intent.putExtra("ShareActivity", getShareClass().getName());
                startActivity(intent);
            }
        });
        // The three panels share one spot, so at most one is visible at a time.
        bindPanel(R.id.camera_filter, filterList);
        bindPanel(R.id.camera_border, borderList);
        bindPanel(R.id.camera_adjust, adjustView);
        refreshUi();
    }

    /**
     * The button shows its panel and hides the other two, or hides its panel when it shows.
     */
    private void bindPanel(int buttonId, final View panel) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the three panels are hidden: pressing the button of the panel
                // already showing closes it, any other press switches to this panel.
                boolean show = panel.getVisibility() != View.VISIBLE;
                filterList.setVisibility(View.GONE);
                borderList.setVisibility(View.GONE);
                adjustView.setVisibility(View.GONE);
                panel.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera was released in onPause, so it is reopened here facing the way the top bar
        // reports.
        openCamera(topBar.isFrontCamera());
    }

    @Override
    protected void onPause() {
        super.onPause();
        circleTimer.stopProgressTimer();
        // Releasing frees the camera while the screen is hidden; clearing capturing lets the
        // shutter work after resume even if a sequence was cut off.
        cameraParams.release();
        capturing = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        topBar.recycleBitmaps();
        borderAdapter.recycleViews();
        filterAdapter.recycleHolders();
        circleTimer.stopProgressTimer();
    }

    /**
     * The looks other than the scene presets, each shown on the placeholder photo, with the stored
     * look selected.
     */
    private FilterResource[] cameraFilters() {
        List<FilterResource> looks = new ArrayList<FilterResource>();
        for (GPUFilterType type : GPUFilterType.values()) {
            // Every type whose name starts with SCENE_ is left out; all remaining looks share the
            // placeholder asset icon, which FilterResource shows with that look applied.
            if (!type.name().startsWith("SCENE_")) {
                FilterResource look = new FilterResource();
                look.setContext(this);
                look.setName(type.name());
                look.setFilterType(type);
                look.setIconFileName("filter/mm.jpg");
                look.setIconType(BaseResource.LocationType.ASSERT);
                looks.add(look);
            }
        }
        return looks.toArray(new FilterResource[looks.size()]);
    }

    private void openCamera(boolean front) {
        // open releases any camera first, so switching facing also goes through this method.
        cameraParams.open(front);
        Camera.Parameters parameters = cameraParams.camera.getParameters();
        List<String> wb = parameters.getSupportedWhiteBalance();
        // Only white balance modes the device lists are offered; a null list hides the white
        // balance row.
        adjustView.setWbLayoutVisible(wb != null);
        if (wb != null) {
            if (wb.contains("auto")) adjustView.setupWbAuto();
            if (wb.contains("incandescent")) adjustView.setupWbIncandescent();
            if (wb.contains("daylight")) adjustView.setupWbDaylight();
            if (wb.contains("fluorescent")) adjustView.setupWbFluorescent();
            if (wb.contains("cloudy-daylight")) adjustView.setupWbCloudyDaylight();
        }
        // The ISO row is built from the flattened parameters, the semicolon-separated key=value
        // string of every camera setting.
        adjustView.setupIso(parameters.flatten());
        // The exposure bar gets its length in pixels and the camera's compensation limits, which
        // onAdjustProgress maps to.
        adjustView.setupSeekBar(ScreenInfoUtil.dip2px(this, 144), parameters.getMaxExposureCompensation(),
                parameters.getMinExposureCompensation());
        // A new camera comes up with the HDR and steady toggles off on the top bar.
        hdrOn = false;
        steadyOn = false;
        topBar.setHdrState(false);
        topBar.setSteadyState(false);
        startPreview();
    }

    private void startPreview() {
        try {
            // Without a surface the preview starts with no display; surfaceCreated later stores
            // the holder and calls startPreview again to attach it.
            if (surfaceHolder != null) {
                cameraParams.camera.setPreviewDisplay(surfaceHolder);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        cameraParams.camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // The surface can appear before onResume opens the camera; in that case openCamera starts
        // the preview instead.
        if (cameraParams.camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Forgetting the holder keeps startPreview from attaching a destroyed surface.
        surfaceHolder = null;
    }

    /**
     * Reads the full parameter set, changes one key and writes it all back, since the camera only
     * accepts whole parameter sets.
     */
    private void setParameter(String key, String value) {
        Camera.Parameters parameters = cameraParams.camera.getParameters();
        parameters.set(key, value);
        cameraParams.camera.setParameters(parameters);
    }

    // TopBarListener

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onFlash() {
        // A null mode leaves the camera's flash as it is.
        String mode = topBar.switchFlashMode(cameraParams);
        if (mode != null) {
            cameraParams.setFlashMode(mode);
        }
    }

    @Override
    public void onBeauty() {
        // The new state is stored for refreshUi, while onPictureTaken reads the top bar's state
        // when it builds the look.
        topBar.setBeautyOn(!topBar.isBeautyOn());
        CameraSettings.setBeautyOn(topBar.isBeautyOn());
    }

    @Override
    public void onSwitchCamera() {
        // Opens the camera facing the other way from the current one; openCamera also resets HDR
        // and steady.
        openCamera(!cameraParams.isFrontFacing());
    }

    @Override
    public void onGridLine() {
        gridLineOn = !gridLineOn;
        topBar.setGridLineState(gridLineOn);
        gridLineView.setVisibility(gridLineOn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHdr() {
        hdrOn = !hdrOn;
        topBar.setHdrState(hdrOn);
        // The top bar state flips on every press, but the scene mode is only written when the
        // camera lists "hdr".
        List<String> modes = cameraParams.camera.getParameters().getSupportedSceneModes();
        if (modes != null && modes.contains("hdr")) {
            setParameter("scene-mode", hdrOn ? "hdr" : "auto");
        }
    }

    @Override
    public void onSteadyPhoto() {
        steadyOn = !steadyOn;
        topBar.setSteadyState(steadyOn);
        // As with HDR, the toggle always flips and the parameter is written only when the camera
        // supports stabilization.
        if (cameraParams.camera.getParameters().isVideoStabilizationSupported()) {
            setParameter("video-stabilization", String.valueOf(steadyOn));
        }
    }

    @Override
    public void onSetting() {
        startActivity(new Intent(this, getSettingClass()));
    }

    @Override
    public void onVignette(boolean on) {
        CameraSettings.setVignetteOn(on);
    }

    @Override
    public void onCountdown(int seconds) {
        CameraSettings.setCountdown(seconds);
    }

    @Override
    public void onTap(boolean on) {
        tapOn = on;
    }

    // AdjustListener

    @Override
    public void onWbSelected(String value) {
        // The value is one of the modes openCamera found in the camera's supported list.
        setParameter("whitebalance", value);
    }

    @Override
    public void onIsoSelected(String key, String value) {
        setParameter(key, value);
    }

    /**
     * 0.5 is no compensation; the ends reach the camera's maximum and minimum, as the panel's
     * label shows.
     */
    @Override
    public void onAdjustProgress(float progress) {
        Camera.Parameters parameters = cameraParams.camera.getParameters();
        // pf maps progress 0 to 1 onto -1 to 1. With limits 12 and -12, progress 0.75 gives pf 0.5
        // and value 6; progress 0.25 gives pf -0.5, limit 12 and value -6; progress 0.5 gives 0.
        float pf = (progress - 0.5f) / 0.5f;
        int limit = pf >= 0 ? parameters.getMaxExposureCompensation() : -parameters.getMinExposureCompensation();
        parameters.setExposureCompensation((int) (limit * pf));
        cameraParams.camera.setParameters(parameters);
    }

    @Override
    public void onBorderSelected(int position) {
        // Only the frame's layout type is stored; onTimerOver reads it when a sequence starts.
        CameraSettings.setLayoutType(frameCatalog.getFrame(position).getLayoutType());
    }

    // Capture

    private void onShutter() {
        // A null camera means onPause has released it, so the press is dropped.
        if (capturing || cameraParams.camera == null) {
            return;
        }
        capturing = true;
        // The timer calls onTimerOver when the countdown ends, so both branches meet there.
        if (CameraSettings.getCountdown() > 0) {
            circleTimer.startProgressTimer(CameraSettings.getCountdown());
        } else {
            onTimerOver();
        }
    }

    @Override
    public void onTimerOver() {
        collage = new CollageLayout();
        // The stored layout type, configured to the preview's current size, fixes how many shots
        // this sequence takes.
        collage.configure(preview.getWidth(), preview.getHeight(), CameraSettings.getLayoutType());
        shots.clear();
        takeShot();
    }

    private void takeShot() {
        // The shutter sounds only when the stored setting is exactly "open"; a missing setting
        // keeps it silent.
        cameraParams.camera.enableShutterSound("open".equals(PreferencesUtil.get(this, "setting", "shutter_sound")));
        // The front camera has no flash: the white screen lights the face instead.
        if (cameraParams.isFrontFacing() && topBar.isFlashLightOn()) {
            screenFlashView.setVisibility(View.VISIBLE);
        }
        // Only the JPEG callback is given, so onPictureTaken receives compressed bytes.
        cameraParams.camera.takePicture(null, null, this);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        screenFlashView.setVisibility(View.GONE);
        // A null or undecodable buffer yields a null bitmap, handled below.
        Bitmap shot = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        // A released camera or a failed decode ends the sequence; bitmaps already collected stay
        // in shots until the next onTimerOver clears them.
        if (cameraParams.camera == null || shot == null) {
            capturing = false;
            return;
        }
        // The preview stops when a picture is taken, so it is restarted before the next shot and
        // for the return to live view.
        cameraParams.camera.startPreview();
        shots.add(shot);
        // With a four-cell layout the first three pictures each call takeShot again, and the
        // fourth falls through to compose.
        if (shots.size() < collage.getCellCount()) {
            takeShot();
            return;
        }
        // Beauty as the top bar shows it (switching to the front camera turns it on there).
        GPUImageFilterGroup look = new GPUImageFilterGroup(new ArrayList<GPUImageFilter>());
        // The group applies the stored look first, then beauty and vignette when they are on.
        look.addFilter(FilterFactory.createFilter(this, CameraSettings.getFilterType()));
        if (topBar.isBeautyOn()) {
            look.addFilter(new GPUImageBeautyFilter());
        }
        if (CameraSettings.isVignetteOn()) {
            look.addFilter(new GPUImageVignetteFilter());
        }
        // composePhoto runs here and recycles every shot before the filter starts; the listener
        // receives the filtered bitmap.
        GPUFilterRunner.filterAsync(composePhoto(), look,
                new OnPostFilteredListener() {
                    @Override
                    public void postFiltered(Bitmap photo) {
                        // stampDate draws on the filtered bitmap itself, and savePhoto recycles it
                        // after writing.
                        Uri uri = savePhoto(stampDate(photo));
                        capturing = false;
                        if (uri != null) {
                            // The saved Uri is stored and passed to the preview screen only when
                            // saving worked; capturing is cleared either way.
                            CameraSettings.setImageUri(uri);
                            Intent intent = new Intent(BaseCameraActivity.this, getPreviewClass());
                            intent.putExtra("SelectPicturePath", uri);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * The photo is as wide as the first shot's shorter side, square or 4:3 upright as the frame
     * shape. Each shot fills its cell, centred and cropped, mirrored for the front camera unless
     * the settings turn mirroring off.
     */
    private Bitmap composePhoto() {
        BaseBorder shape = collage.getShape();
        // ratio is height over width: 1 for the square shape, else the stored aspect ratio.
        float ratio = CameraSettings.getShape() == FrameCatalog.FrameType.SQUARE ? 1f : CameraSettings.getAspectRatio();
        // A 4000x3000 first shot gives side 3000, and with ratio 4/3 a 3000x4000 photo.
        int side = Math.min(shots.get(0).getWidth(), shots.get(0).getHeight());
        Bitmap photo = Bitmap.createBitmap(side, Math.round(side * ratio), Bitmap.Config.ARGB_8888);
        // cellRects probes the shape for each cell's corner, so its side and ratio must be set
        // before that call.
        shape.setSide(side);
        shape.setRatio(ratio);
        shape.setShowGrid(false);
        Rect[] cells = cellRects(shape, shots.size(), photo.getWidth(), photo.getHeight());
        // Front camera shots are mirrored unless the frontmirror setting is exactly "close".
        boolean mirror = cameraParams.isFrontFacing()
                && !"close".equals(PreferencesUtil.get(this, "setting", "frontmirror"));
        // Grid lines are drawn between cells only when there is more than one shot.
        shape.setShowGrid(shots.size() > 1);
        Canvas canvas = new Canvas(photo);
        for (int i = 0; i < shots.size(); i++) {
            Bitmap shot = shots.get(i);
            Bitmap cell = Bitmap.createBitmap(cells[i].width(), cells[i].height(), Bitmap.Config.ARGB_8888);
            // The larger factor makes the shot cover the cell; a 4000x3000 shot in a 1500x2000
            // cell takes max(0.375, 0.667), giving 2667x2000 with the sides cropped.
            float scale = Math.max(cell.getWidth() / (float) shot.getWidth(), cell.getHeight() / (float) shot.getHeight());
            Matrix matrix = new Matrix();
            // The shot's centre moves to the origin so scaling and the mirroring negative x scale
            // act about it, then it moves to the cell's centre.
            matrix.setTranslate(-shot.getWidth() / 2f, -shot.getHeight() / 2f);
            matrix.postScale(mirror ? -scale : scale, scale);
            matrix.postTranslate(cell.getWidth() / 2f, cell.getHeight() / 2f);
            new Canvas(cell).drawBitmap(shot, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            // Styles count from 1 in the same order cellRects used, so cell i and style i + 1
            // match.
            shape.setStyle(i + 1);
            // drawBorder places the cell bitmap onto the photo canvas.
            shape.drawBorder(canvas, cell);
            // Each shot is recycled once drawn; the list is cleared below so no recycled bitmap
            // stays in it.
            shot.recycle();
        }
        shots.clear();
        return photo;
    }

    /**
     * Borders draw each cell's bitmap at the cell's corner and later cells over earlier ones. A
     * cell reaches right to the next later cell that starts to its right at or above its top, and
     * down to the next later cell below it, else to the photo's edge.
     */
    private Rect[] cellRects(BaseBorder shape, int count, int width, int height) {
        // Holds each cell's left and top as drawBorder places it.
        final float[][] corners = new float[count][2];
        Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            final float[] corner = corners[i];
            shape.setStyle(i + 1);
            // The Canvas subclass records the left and top passed to drawBitmap instead of
            // drawing, so each style reveals its corner on a 1x1 probe without any rendering.
            shape.drawBorder(new Canvas() {
                @Override
                public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                    corner[0] = left;
                    corner[1] = top;
                }
            }, probe);
        }
        Rect[] cells = new Rect[count];
        for (int i = 0; i < count; i++) {
            float right = width;
            float bottom = height;
            for (int j = i + 1; j < count; j++) {
                // Two cells at (0,0) and (1500,0) in a 3000x4000 photo: cell 0 stops at 1500 on
                // the right and reaches the bottom, 1500x4000; cell 1 has no later cell and also
                // gets 1500x4000.
                if (corners[j][1] <= corners[i][1] && corners[j][0] > corners[i][0]) {
                    right = Math.min(right, corners[j][0]);
                }
                if (corners[j][0] <= corners[i][0] && corners[j][1] > corners[i][1]) {
                    bottom = Math.min(bottom, corners[j][1]);
                }
            }
            // Only width and height matter, since drawBorder supplies the position.
            cells[i] = new Rect(0, 0, Math.round(right - corners[i][0]), Math.round(bottom - corners[i][1]));
        }
        return cells;
    }

    /**
     * Draws the date in the settings screen's format at the bottom right when the stamp is on.
     */
    private Bitmap stampDate(Bitmap photo) {
        // The stamp is drawn only when the setting is exactly "open".
        if (!"open".equals(PreferencesUtil.get(this, "setting", "time_stamp"))) {
            return photo;
        }
        String index = PreferencesUtil.get(this, "setting", "time_format");
        // The stored value is an index into TIME_FORMATS; with none stored the first pattern is
        // used.
        String pattern = TIME_FORMATS[index == null ? 0 : Integer.parseInt(index)];
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(255, 160, 0));
        // Text is a twentieth of the width, 150 px on a 3000-wide photo, right-aligned at 97% of
        // the width with its baseline one text height above the bottom.
        paint.setTextSize(photo.getWidth() / 20f);
        paint.setTextAlign(Paint.Align.RIGHT);
        new Canvas(photo).drawText(new SimpleDateFormat(pattern).format(new Date()), photo.getWidth() * 0.97f,
                photo.getHeight() - paint.getTextSize(), paint);
        return photo;
    }

    private Uri savePhoto(Bitmap photo) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files folder is used then.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The name carries the current time in milliseconds.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 95.
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The photo is recycled on success and failure alike, so callers must not use it after
            // this call.
            photo.recycle();
        }
        // From Android 7 a file:// Uri may not leave the app, and the preview hands this one on to
        // the share screen's targets.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
    }
}
