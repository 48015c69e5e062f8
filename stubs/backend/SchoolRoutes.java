/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's school screens.
 */
package backend;

final class SchoolRoutes {

    private SchoolRoutes() {
    }

    static void register(BackendServer s) {
    }
}
