// Stand-in for J2V8 (com.eclipsesource.v8), which has no build that loads on Linux on Arm and x86: the members this app calls, running on Mozilla Rhino.
package com.eclipsesource.v8;

import java.io.Closeable;

public interface Releasable extends Closeable {

    void close();

    void release();
}
