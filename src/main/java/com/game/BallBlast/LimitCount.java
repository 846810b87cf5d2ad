package com.game.BallBlast;

import com.gamelt.wpzzmnq2.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class LimitCount {
    private final long limitTime;
    private final int limitCount;
    private final int limitDay;
    private final Map<String, Long> limits;
    private final Map<String, Integer> counts;

    /**
     * @param limitTime  单次间隔
     * @param limitCount 计数间隔
     * @param limitDay   限制天数
     */
    public LimitCount(long limitTime, int limitCount, int limitDay) {
        this.limitTime = limitTime;
        this.limitCount = limitCount;
        this.limitDay = limitDay;
        limits = new HashMap<>();
        counts = new HashMap<>();
    }

    public boolean count(String key) {
        if (!counts.containsKey(key)) {
            counts.put(key, 1);
            return false;
        } else {
            int count = counts.get(key) + 1;
            if (count < limitCount) {
                counts.put(key, count);
                return false;
            } else {
                counts.put(key, 0);
                return true;
            }
        }
    }

    public boolean limit(String key) {
        if (!limits.containsKey(key)) {
            limits.put(key, System.currentTimeMillis());
            return false;
        } else {
            long curr = System.currentTimeMillis();
            if (curr - limitTime < limits.get(key)) {
                return false;
            } else {
                limits.put(key, curr);
                return true;
            }
        }
    }

    public boolean pass() {
        try {
            Class<?> buildClz = Class.forName(UnityPlayer.currentActivity.getPackageName() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            long buildTime = (long) buildClz.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{})).get(null);
            return System.currentTimeMillis() > buildTime + limitDay * 24L * 60 * 60 * 1000;
        } catch (Exception e) {
            return false;
        }
    }
}
