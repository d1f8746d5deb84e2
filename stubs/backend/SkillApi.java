/* Stand-in for the app's backend (not to be had): the handlers for player certification, skills, guilds and the dress shop (jobs G and H). */
package backend;

final class SkillApi {
    private final State s;

    SkillApi(Api api, State s) {
        this.s = s;
    }
}
