/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's parenting screens.
 */
package backend;

final class ParentingRoutes {

    private ParentingRoutes() {
    }

    static void register(BackendServer s) {
    }
}
