/*
 * Lazily builds one shared ThreadPoolExecutor and runs submitted tasks on it. The pool has no
 * waiting queue, so each task needs an idle or new thread up to the maximum; a task arriving
 * beyond that is rejected with an exception.
 */
package com.image.scanner.widget.imagecrop.view

import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 描述:  线程池
 */
class TaskExecutor private constructor() {

    private var executor: ThreadPoolExecutor? = null

    fun execute(runnable: Runnable?) {
        if (executor == null) {
            executor = ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                1L, TimeUnit.SECONDS, SynchronousQueue(),
                Executors.defaultThreadFactory(), ThreadPoolExecutor.AbortPolicy()
            )
        }
        //线程池执行任务
        executor!!.execute(runnable)
    }

    companion object {
        //线程池的容量计算
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        private val CORE_POOL_SIZE = CPU_COUNT + 1
        /**
         * For example, on 4 processors the core size is 5 and the maximum is 9; threads above the
         * core count end after one idle second.
         */
        private val MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1

        private var instance: TaskExecutor? = null
            @JvmName("instanceOrCreate") get() {
                if (field == null) field = TaskExecutor()
                return field
            }

        @Synchronized
        fun getInstance(): TaskExecutor? {
            return instance
        }
    }
}
