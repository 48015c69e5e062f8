/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's live screens.
 */
package backend;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(BackendServer s) {
    }
}
