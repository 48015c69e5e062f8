/*
 * Stand-in for RongCloud IMKit's resources (cloud IM, not to be had here): the one drawable the app names,
 * aliased to a placeholder drawable of the app.
 */
package io.rong.imkit;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int conversation_bg = com.jinanyouer.com.R.drawable.conversation_bg;
    }
}
