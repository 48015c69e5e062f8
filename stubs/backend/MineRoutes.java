/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's mine screens.
 */
package backend;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(BackendServer s) {
    }
}
