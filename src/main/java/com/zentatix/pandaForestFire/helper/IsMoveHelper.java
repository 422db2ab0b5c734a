/*
 * Samples the gyroscope to decide whether the device is moving, for automatic patrol. The sensor
 * listener works only while UserCacheImpl's autoXh flag is on and takes at most one reading per
 * moveInterval. It compares the angular-velocity magnitude with moveThresholdValue and pushes the
 * result into a fixed-size sliding queue; isMove then counts the moving samples in that queue.
 * Settings default to IsMoveConfig's values and may be overridden by a JSON copy cached under
 * CACHE_TAG, which is read once when the instance is built. destroy unregisters the listener and
 * clears the singleton, so the next getInstance reloads the settings.
 */
package com.zentatix.pandaForestFire.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.view.customview.PatrolInfoView;
import com.google.gson.Gson;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 描述：自动巡护监听是否在动
 */

public class IsMoveHelper {
    public static final String CACHE_TAG = "SP_IS_MOVE_HELPER";

    private static IsMoveHelper instance;
    private SensorManager sensorManager;
    private MaxQueue queue;
    private IsMoveConfig defaultData = new IsMoveConfig();
    private long time = 0;
    /**
     * Shares queue and time with isMove. Readings taken while autoXh is off are ignored and do not
     * advance time.
     */
    final SensorEventListener listener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            if (!UserCacheImpl.getInstance().autoXh) {
                //关闭自动巡护
                return;
            }
            //传感器信息改变时执行该方法
            //获取当前的时间
            if (System.currentTimeMillis() - time < defaultData.moveInterval) {
                return;
            }
            // Only readings at least moveInterval after the last accepted one get here. With the
            // default 2000 ms, a full queue of 20 covers at least 40 seconds.
            time = System.currentTimeMillis();
            float[] values = event.values;
            //获取x,y,z轴上的角速度
            float x = values[0];
            float y = values[1];
            float z = values[2];

            //计算合角速度
            float sqrt = (float) Math.sqrt(x * x + y * y + z * z);
            // Example: x=0.2, y=0.2, z=0.1 gives sqrt(0.09) = 0.3, which is not above the default
            // threshold of 0.3, so that sample counts as not moving.
            boolean isMove = sqrt > defaultData.moveThresholdValue ? true : false;


            queue.add(isMove);

            if (isMove) {
                DLog.e("动了");
                PatrolInfoView.test("动了" + String.format("%.2f", sqrt));
            } else {
                DLog.e("没动");
                PatrolInfoView.test("没动" + String.format("%.2f", sqrt));
            }
        }
    };

    public IsMoveHelper() {
        // Only the four tuning fields are copied from the cached JSON. Without a cached string the
        // defaults stay.
        if (CacheDoubleUtils.getInstance().getString(CACHE_TAG) != null) {
            IsMoveConfig configNew = new Gson().fromJson(CacheDoubleUtils.getInstance().getString(CACHE_TAG).toString(), IsMoveConfig.class);
            defaultData.moveMaxQueue = configNew.moveMaxQueue;
            defaultData.moveSuccessQueueNum = configNew.moveSuccessQueueNum;
            defaultData.moveInterval = configNew.moveInterval;
            defaultData.moveThresholdValue = configNew.moveThresholdValue;
        }
        // The capacity comes from the settings after any override. ArrayBlockingQueue rejects a
        // capacity below 1 with IllegalArgumentException.
        queue = new MaxQueue(defaultData.moveMaxQueue);
        sensorManager = (SensorManager) Application.getmAPP().getSystemService(Context.SENSOR_SERVICE);
        //说明：第一个参数是实现了SensorEventListener接口的类的实例；
        // 第二个参数便是Sensor（SUPPORT：传感器内容）；
        // 第三个参数决定更新内容的频率，必须采用常量定义的经验参数，如SensorManager.SENSOR_DELAY_FASTEST是传感器的内容尽可能快的刷新；
        // 另外的参数是SENSOR_DELAY_GAME, SENSOR_DELAY_NOMAL(系统默认值), SENSOR_DELAY_UI(访问传感器内容的频率不是那么高，因为这个代价低)。
        sensorManager.registerListener(
                listener,
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public boolean isMove() {
        // Until the queue has filled, the device is reported as moving.
        if (queue.getQueue().size() < defaultData.moveMaxQueue) {
            return true;
        }
        int count = 0;
        for (Boolean v : queue.getQueue()) {
            if (v) {
                count++;
            }
        }
        // With the defaults, a full queue of 20 needs at least 4 moving samples: 3 gives false and
        // 4 gives true.
        if (count < defaultData.moveSuccessQueueNum) {
            return false;
        }
        return true;
    }

    public void destroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
        // Clearing the instance makes the next getInstance register a new listener with freshly
        // loaded settings.
        instance = null;
    }

    public static IsMoveHelper getInstance() {
        if (instance == null) {
            synchronized (IsMoveHelper.class) {
                if (instance == null) {
                    instance = new IsMoveHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 参数配置
     */
    public static class IsMoveConfig {
        /**
         * 队列总长度
         */
        int moveMaxQueue = 20;
        /**
         * 判断为动的次数
         */
        int moveSuccessQueueNum = 4;
        /**
         * 间隔
         */
        long moveInterval = 2000;
        /**
         * 角速度阈值
         */
        float moveThresholdValue = (float) 0.3;

        public int getMoveMaxQueue() {
            return moveMaxQueue;
        }

        public IsMoveConfig setMoveMaxQueue(int moveMaxQueue) {
            this.moveMaxQueue = moveMaxQueue;
            return this;
        }

        public int getMoveSuccessQueueNum() {
            return moveSuccessQueueNum;
        }

        public IsMoveConfig setMoveSuccessQueueNum(int moveSuccessQueueNum) {
            this.moveSuccessQueueNum = moveSuccessQueueNum;
            return this;
        }

        public long getMoveInterval() {
            return moveInterval;
        }

        public IsMoveConfig setMoveInterval(long moveInterval) {
            this.moveInterval = moveInterval;
            return this;
        }

        public float getMoveThresholdValue() {
            return moveThresholdValue;
        }

        public IsMoveConfig setMoveThresholdValue(float moveThresholdValue) {
            this.moveThresholdValue = moveThresholdValue;
            return this;
        }
    }

    /**
     * 自定义队列
     */
    public class MaxQueue {
        private ArrayBlockingQueue<Boolean> queue;

        //传入容量
        MaxQueue(int maxSize) {
            queue = new ArrayBlockingQueue<Boolean>(maxSize);
        }

        //队列添加元素
        public void add(Boolean x) {
            //先offer()，若加不进去就poll()，再offer()
            if (!queue.offer(x)) {
                // When the queue is full, the oldest sample is dropped before the new one is
                // added. This keeps the last maxSize readings in arrival order.
                queue.poll();
                queue.offer(x);
            }
        }

        /**
         * Returns the live queue, which isMove iterates directly. ArrayBlockingQueue's iterator
         * tolerates adds made while it runs.
         */
        public ArrayBlockingQueue<Boolean> getQueue() {
            return queue;
        }
    }


}
