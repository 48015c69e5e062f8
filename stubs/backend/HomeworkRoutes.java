/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's homework screens.
 */
package backend;

final class HomeworkRoutes {

    private HomeworkRoutes() {
    }

    static void register(BackendServer s) {
    }
}
