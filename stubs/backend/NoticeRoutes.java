/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's notice screens.
 */
package backend;

final class NoticeRoutes {

    private NoticeRoutes() {
    }

    static void register(BackendServer s) {
    }
}
