/*
 * Wraps a CountDownLatch so that each integer key counts down at most once. countDown records keys
 * in a SparseBooleanArray, and await blocks until as many distinct keys as the constructor's
 * taskCount have reported, or until the timeout passes.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 多任务完成回调，防续触发
 */
public class MultiCompletionLatch {

    private final CountDownLatch latch;
    /**
     * Keys already counted; it is read and written only from the synchronized countDown.
     */
    private final SparseBooleanArray completed;

    public MultiCompletionLatch(int taskCount) {
        latch = new CountDownLatch(taskCount);
        completed = new SparseBooleanArray();
    }

    private void markCompleted(int key) {
        completed.put(key, true);
        if (Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    private boolean isCompleted(int key) {
        boolean a = completed.get(key);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return a;
    }

    /**
     * Returns true if every task reported before the timeout, false if the wait expired first.
     */
    public boolean await(long timeout, TimeUnit unit) throws Exception {
        boolean a = latch.await(timeout, unit);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return a;
    }

    /**
     * @param key 任务对应的key，任务的顺序
     */
    public synchronized void countDown(int key) {
        // The check and the mark run under the method's lock, so two threads reporting the same
        // key decrement the latch once. With taskCount 2, the calls countDown(1), countDown(1),
        // countDown(2) release waiters only on the third call.
        if (!isCompleted(key)) {
            markCompleted(key);
            latch.countDown();
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
}
