/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's letter screens.
 */
package backend;

final class LetterRoutes {

    private LetterRoutes() {
    }

    static void register(BackendServer s) {
    }
}
