/* Stand-in for the Bukkit API (not the real one): one burst of a firework, made by its builder. */
package org.bukkit;

public final class FireworkEffect {

    public enum Type {
        BALL, BALL_LARGE, STAR, BURST, CREEPER
    }

    private final boolean flicker;
    private final boolean trail;
    private final Type type;
    private final Color color;

    private FireworkEffect(Builder builder) {
        this.flicker = builder.flicker;
        this.trail = builder.trail;
        this.type = builder.type;
        this.color = builder.color;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + " " + color + (flicker ? " flicker" : "") + (trail ? " trail" : "");
    }

    public static final class Builder {
        private boolean flicker;
        private boolean trail;
        private Type type = Type.BALL;
        private Color color;

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Keeps only the last colour, where Bukkit's builder adds each one to a list.
         */
        public Builder withColor(Color color) {
            this.color = color;
            return this;
        }

        /**
         * Builds with no colour, unlike Bukkit, which throws IllegalStateException.
         */
        public FireworkEffect build() {
            return new FireworkEffect(this);
        }
    }
}
