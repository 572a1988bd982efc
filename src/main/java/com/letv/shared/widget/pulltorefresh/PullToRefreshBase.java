package com.letv.shared.widget.pulltorefresh;

/**
 * The modes and orientations a pull-to-refresh view and its loading layouts are built with.
 */
public abstract class PullToRefreshBase {
    /**
     * Which ends of the content can be pulled.
     */
    public static enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /**
     * The direction the content scrolls and is pulled in.
     */
    public static enum Orientation {
        VERTICAL, HORIZONTAL
    }
}
