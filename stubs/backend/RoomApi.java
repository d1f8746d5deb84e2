/* Stand-in for the app's backend (not to be had): the handlers for rooms: discover, enter and run a voice room (jobs B). */
package backend;

final class RoomApi {
    private final State s;

    RoomApi(Api api, State s) {
        this.s = s;
    }
}
