package backend;

/** Test set-up for the social jobs: what another user does on the backend. */
public final class SocialSetup {
    private SocialSetup() {
    }

    /** The follower follows the other user (as User/FocusOnUser would record it). */
    public static void follow(State state, int follower, int followed) {
        synchronized (state) {
            state.follows.add(follower + ">" + followed);
        }
    }

    public static boolean follows(State state, int follower, int followed) {
        synchronized (state) {
            return state.follows.contains(follower + ">" + followed);
        }
    }
}
