// Stand-in for J2V8 (com.eclipsesource.v8), which has no build that loads on Linux on Arm and x86: the members this app calls, running on Mozilla Rhino.
package com.eclipsesource.v8;

public class V8Locker {
    private final V8 runtime;
    private Thread thread;

    V8Locker(V8 runtime) {
        this.runtime = runtime;
        acquire();
    }

    public synchronized void acquire() {
        if (thread != null && thread != Thread.currentThread()) {
            throw new Error("Invalid V8 thread access: current thread is " + Thread.currentThread() + " while the locker has thread " + thread);
        }
        thread = Thread.currentThread();
    }

    public synchronized void release() {
        if (thread == null || runtime.isReleased()) {
            return;
        }
        checkThread();
        thread = null;
    }

    public boolean hasLock() {
        return thread == Thread.currentThread();
    }

    void checkThread() {
        if (thread != Thread.currentThread()) {
            throw new Error("Invalid V8 thread access: current thread is " + Thread.currentThread() + " while the locker has thread " + thread);
        }
    }
}
