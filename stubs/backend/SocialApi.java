/* Stand-in for the app's backend (not to be had): the handlers for profiles, moments, follows, visits, gift wall, system and order messages (jobs D). */
package backend;

final class SocialApi {
    private final State s;

    SocialApi(Api api, State s) {
        this.s = s;
    }
}
