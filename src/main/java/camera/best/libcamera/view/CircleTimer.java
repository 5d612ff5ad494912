/*
 * Countdown ring view run by an inner ProgressTimer. A java.util.Timer fires every tickInterval ms
 * and posts each tick to a Handler, which adds one to mainProgress and redraws. start swaps
 * maxProgress for the run's tick count and shows the view; stop restores the saved maximum, zeroes
 * progress and hides the view. When the ticks pass the maximum, the timer stops itself and calls
 * OnTimerOverListener.
 */
package camera.best.libcamera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import camera.best.libcamera.R;
import camera.best.libcamera.useless.BaseModeTracker;
import camera.best.libcamera.useless.ViewModeTracker;
import camera.best.libcamera.useless.uinterface.LibCameraViewInterface;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Countdown ring. mainProgress counts elapsed ticks, and onDraw paints what is left: an arc in the
 * paint's colour (filled or stroked) from 12 o'clock that shrinks clockwise as progress grows.
 */
public class CircleTimer extends View implements LibCameraViewInterface {

 private ArcState arcState;
 private ProgressTimer progressTimer;
 private float maxProgress;
 private float mainProgress;
 private float subProgress;

 /**
  * Called when a run ends, with no null check, so set it before starting a run.
  */
 OnTimerOverListener timerOverListener;
 public void setOnTimerOverListener(OnTimerOverListener listener) {
     this.timerOverListener = listener;
 }

 public CircleTimer(Context context) {
  super(context);
  initState();
 }

 public CircleTimer(Context context, AttributeSet attrs) {
  super(context, attrs);

  initState();

  // Unset attributes fall back to a max of 100, filled, width 10.
  TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
  // 进度条默认最大值
  maxProgress = typedArray.getInteger(R.styleable.CircleProgressBar_max, 100);
  // 画笔宽度
  boolean fill = typedArray.getBoolean(R.styleable.CircleProgressBar_fill, true);
  int paintWidth = typedArray.getInt(R.styleable.CircleProgressBar_Paint_Width, 10);
  arcState.setFill(fill);
  // The stroke width applies only when not filled, since a filled wedge has no outline.
  // setStrokeWidth changes only the paint.
  if (!fill) {
      arcState.setStrokeWidth(paintWidth);
  }
  // 画笔颜色图
  int paintColor = typedArray.getColor(R.styleable.CircleProgressBar_Paint_Color, 0xFFFFCC00);
  Log.i("", "paintColor = " + Integer.toHexString(paintColor));
  arcState.setColor(paintColor);
  // 中间空心内部距离
  arcState.insideInterval = typedArray.getInt(R.styleable.CircleProgressBar_Inside_Interval, 0);
  typedArray.recycle();
 }

 private void initState() {
  arcState = new ArcState();
  progressTimer = new ProgressTimer();
  maxProgress = 100;
  mainProgress = 0;
  subProgress = 0;
 }

 @Override
 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
  // 取宽高中较大的一个作为正方形边长
  widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
  heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
  if(widthMeasureSpec <= heightMeasureSpec){
   widthMeasureSpec = heightMeasureSpec;
  }
  setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
     if (viewFilter != null){viewFilter.activateView();}

 }

 @Override
 protected void onSizeChanged(int w, int h, int oldw, int oldh) {
  super.onSizeChanged(w, h, oldw, oldh);
  // Bounds are recomputed on every size change, so padding changed later takes effect only on the
  // next resize.
  arcState.setBounds(w, h);
 }

 @Override
 public void onDraw(Canvas canvas) {
  super.onDraw(canvas);

  // For example, max 100 and progress 25 give a sweepAngle of 90, so the arc starts at 0° (3
  // o'clock) and sweeps 270° round to 12 o'clock.
  float sweepAngle = mainProgress / maxProgress * 360f;
  final RectF oval = new RectF();

     // Only bounds.right is used. With right = 300: radius = √(2·300²) + 4 ≈ 428.26, left ≈
     // −72.13, right ≈ 364.13, so the oval is about 436 wide, more than the 424 diagonal of a 300
     // square.
     float radius = arcState.bounds.right * arcState.bounds.right;
     radius = (float) (Math.sqrt(0 + radius + radius) + 4);
     float left = -(radius - arcState.bounds.right) / 2 - 8;
     float right = radius - (radius - arcState.bounds.right) / 2;
     oval.set(left, left, right, right);

     // useCenter follows fill, so the filled style draws a pie wedge and the stroke style draws a
     // bare arc.
     canvas.drawArc(oval, sweepAngle - 90, 360 - sweepAngle, arcState.fill, arcState.paint);
 }

 /**
  * 设置倒计时是否可见
  * @param visibility
  */
 public void setCircleVisible(int visibility){
     setVisibility(visibility);
 }

 // 设置进度
 public synchronized void setMainProgress(int mainProgress) {
  // Clamped to [0, maxProgress]. For example, 70 with max 60 becomes 60.
  this.mainProgress = mainProgress;
  if (this.mainProgress < 0) {
   this.mainProgress = 0;
  }
  if (this.mainProgress > maxProgress) {
   this.mainProgress = maxProgress;
  }
  invalidate();
 }
 // 获取进度
 public synchronized float getMainProgress() {
  return mainProgress;
 }
 // 设置进度
 public synchronized void setSubProgress(int subProgress) {
  this.subProgress = subProgress;
  if (this.subProgress < 0) {
   this.subProgress = 0;
  }
  if (this.subProgress > maxProgress) {
   this.subProgress = maxProgress;
  }
  invalidate();
 }
 // 获取进度
 public synchronized float getSubProgress() {
  return subProgress;
 }

 class ArcState {
    public RectF bounds;
    public boolean fill;
    public int insideInterval;
    public Paint paint;
    public int strokeWidth;
    public int color;
    public int startAngle;

     public ArcState() {
         super();
         bounds = new RectF();
         fill = true;
         insideInterval = 0;
         strokeWidth = 0;
         color = 0xFFFFCC00;
         startAngle = -90;
         paint = new Paint();
         paint.setAntiAlias(true);
         paint.setStyle(Paint.Style.FILL);
         paint.setStrokeWidth(strokeWidth);
         paint.setColor(color);
     }
     public void setStrokeWidth(int strokeWidth) {
         paint.setStrokeWidth(strokeWidth);
     }
     public void setColor(int color) {
         paint.setColor(color);
     }
     public void setFill(boolean fill) {
         this.fill = fill;
         if (fill) {
             paint.setStyle(Paint.Style.FILL);
         } else {
             paint.setStyle(Paint.Style.STROKE);
         }
     }
  public void setBounds(int width, int height) {
   // A nonzero insideInterval replaces the padding. For example, width 300 with an interval of 20
   // gives bounds 20 to 280. The strokeWidth field here stays 0.
   if (insideInterval != 0) {
    bounds.set(strokeWidth / 2 + insideInterval, strokeWidth / 2 + insideInterval, width - strokeWidth / 2 - insideInterval, height - strokeWidth / 2
      - insideInterval);
   } else {
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int paddingTop = getPaddingTop();
    int paddingBottom = getPaddingBottom();
    bounds.set(paddingLeft + strokeWidth / 2, paddingTop + strokeWidth / 2, width - paddingRight - strokeWidth / 2, height - paddingBottom
      - strokeWidth / 2);
   }
  }
 }

 /**
  * Handler() binds to the Looper of the thread that constructs the view. Ticks, setMainProgress
  * and onTimerOver therefore run there, not on the Timer thread. Each start makes a Timer for its
  * run and stop cancels it, so no Timer thread outlives a run.
  */
 class ProgressTimer {
  public Timer timer;
  public boolean running;
     public ProgressTask timerTask;
     public Handler tickHandler;
  public float savedMaxProgress;
  public float tickInterval;
  public float elapsedTicks;

  public ProgressTimer() {
   super();
   tickHandler = new Handler() {
    @Override
    public void handleMessage(Message message) {
     // Only the message code posted by ProgressTask is handled.
     if (message.what == 0x10) {
      // Drops ticks already queued when stop ran.
      if (!running) {
       return;
      }
      ProgressTimer.this.elapsedTicks += 1;
      setMainProgress((int) elapsedTicks);
      // For example, with max 60 the 61st tick (about 3.05 s) ends the run. stop runs first, so
      // the listener sees the view hidden and the old maximum restored.
      if (ProgressTimer.this.elapsedTicks > maxProgress) {
       stop();
    timerOverListener.onTimerOver();
      }
     }
    }
   };
   timer = null;
   running = false;
   savedMaxProgress = 0;
   tickInterval = 50;
   elapsedTicks = 0;
  }

  public synchronized void start(float time) {
   // A second start while running is ignored, and so is a time of zero or less.
   if (time <= 0 || running == true) {
    return;
   }
   running = true;

   setCircleVisible(View.VISIBLE);
   // Progress is reset before maxProgress is swapped, so it clamps against the old maximum.
   setMainProgress(0);

   // Kept so stop can put back the maximum from XML.
   savedMaxProgress = maxProgress;
   // Time in seconds turned into ticks: 1000 / 50 × 3 = 60 ticks for 3 s.
   maxProgress = 1000f / tickInterval * time;
   elapsedTicks = 0;

   timer = new Timer();
   timerTask = new ProgressTask();
   timer.schedule(timerTask, (long) tickInterval, (long) tickInterval);
  }

  public synchronized void stop() {
   // Calling stop while idle does nothing. The Timer goes with its task; the next start makes
   // a new one.
   if (running == false) {
    return;
   }
   running = false;

   // Restored before the reset so later setMainProgress calls clamp against the normal maximum.
   maxProgress = savedMaxProgress;
   setMainProgress(0);

   setCircleVisible(View.INVISIBLE);
   if (timerTask != null) {
    timerTask.cancel();
    timerTask = null;
    timer.cancel();
   }
  }

     class ProgressTask extends TimerTask {
  @Override
  public void run() {
   // Runs on the Timer thread and only posts a message; the Handler does the work.
   tickHandler.obtainMessage(0x10).sendToTarget();
  }
 }
 }

 public void startProgressTimer(float time) {
  // time is in seconds.
  progressTimer.start(time);
 }

 public void stopProgressTimer() {
  progressTimer.stop();
 }

    public interface OnTimerOverListener {
        void onTimerOver();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        if (viewFilter != null){
            // Same pattern as onMeasure's activateView: activate on measure, pause after layout.
            viewFilter.pauseView();
        }
    }

    @Override
    public void onViewReady() {
    }
    private CircleTimerViewFilter viewFilter = new CircleTimerViewFilter();
    private static class CircleTimerViewFilter extends ViewModeTracker {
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

    @Override
    public void bcViewUselessOne() {

    }
}
