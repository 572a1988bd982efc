package com.letv.shared.widget.slide;

/**
 * Settings for SlideManager.attach. Built with SlideConfig.Builder; a built config does not
 * change.
 */
public class SlideConfig {
    private final boolean slideEnabled;

    private SlideConfig(Builder builder) {
        this.slideEnabled = builder.slideEnabled;
    }

    /**
     * Whether the attached activity can be closed by sliding its content to the right.
     */
    boolean isSlideEnabled() {
        return slideEnabled;
    }

    public static class Builder {
        private boolean slideEnabled;

        public Builder setSlideEnabled(boolean slideEnabled) {
            this.slideEnabled = slideEnabled;
            return this;
        }

        public SlideConfig build() {
            return new SlideConfig(this);
        }
    }
}
