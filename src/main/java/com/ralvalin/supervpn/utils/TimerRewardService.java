package com.ralvalin.supervpn.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ralvalin.supervpn.R;

/**
 * Counts down the ad-free time the user earned with a reward ad, then brings the ads back.
 */
public class TimerRewardService extends Service {

    public static final long REWARD_MILLIS = 60 * 60 * 1000;
    private static final String CHANNEL_ID = "reward";

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler();
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            finishReward();
        }
    };
    private RewardListener listener;

    public class LocalBinder extends Binder {
        public TimerRewardService getService() {
            return TimerRewardService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.reward_channel), NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getString(R.string.reward_notification))
                    .build());
        }
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, REWARD_MILLIS);
        return START_NOT_STICKY;
    }

    private void finishReward() {
        getSharedPreferences("TOPVPN", MODE_PRIVATE).edit().putBoolean("EndReward", true).commit();
        if (listener != null) {
            listener.onRewardFinished();
        }
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(finish);
        super.onDestroy();
    }
}
