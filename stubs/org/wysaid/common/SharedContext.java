// Stand-in for the wysaid CGE library's org.wysaid.common.SharedContext (an off-screen EGL context).
// The stand-in filters on the CPU, so there is no context to make.
package org.wysaid.common;

public class SharedContext {

    /**
     * Makes no EGL context, unlike CGE's.
     */
    public static SharedContext create() {
        return new SharedContext();
    }

    public void makeCurrent() {
    }

    public void release() {
    }
}
